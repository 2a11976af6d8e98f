// Small replacement for the LitePal library's application class, written for this project.
package org.litepal;

import android.app.Application;

/** Application base class: hands the running application to the SQLite store on every onCreate. */
public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePalStore.attach(this);
    }
}
