/*
 * Asks the package manager for the activities that answer a launcher MAIN intent and turns them
 * into App beans, one per package, with the label of the first activity found as the app name.
 */
package com.eltelio.favorite.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.eltelio.favorite.bean.App;

import java.util.ArrayList;
import java.util.List;

public class AppLister {
    /**
     * The apps that the launcher can start, one entry per package, with their labels.
     */
    public static List<App> getInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<App> apps = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            // A package with several launcher activities gets one entry, labelled by whichever
            // activity the query returned first. The lookup in the list is linear, so the loop is
            // quadratic in the number of activities.
            if (!packages.contains(packageName)) {
                packages.add(packageName);
                App app = new App(packageName);
                app.setAppName(info.loadLabel(packageManager).toString());
                apps.add(app);
            }
        }
        return apps;
    }
}
