// Small replacement for the LitePal library's model base class, written for this project.
package org.litepal.crud;

import org.litepal.LitePalStore;

/**
 * Base class of stored models. The subclass declares a long (or int) field named "id"; 0 means
 * "not stored yet".
 */
public class LitePalSupport {

    /** Inserts the row when id is 0 (and sets id to the new row id), otherwise updates row id. */
    public boolean save() {
        return LitePalStore.save(this);
    }

    /** Deletes the row with this model's id; returns the number of rows removed. */
    public int delete() {
        return LitePalStore.delete(this);
    }
}
