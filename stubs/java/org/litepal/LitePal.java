// Small replacement for the LitePal library's query entry point, written for this project.
package org.litepal;

import java.util.List;

/** Static queries over the model tables kept by {@link LitePalStore}. */
public final class LitePal {

    private LitePal() {
    }

    /** Every stored row of the model class, in insertion (id) order, as new objects. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.findAll(modelClass);
    }
}
