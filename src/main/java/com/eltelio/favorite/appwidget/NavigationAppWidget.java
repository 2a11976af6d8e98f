/*
 * Home-screen widget provider that, on each update broadcast, pushes a freshly built RemoteViews
 * from the navigation_app_widget layout to every widget id it is given. No data or click actions
 * are bound, and enabling or disabling the widget does nothing.
 */
package com.eltelio.favorite.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.eltelio.favorite.R;

/**
 * Implementation of App Widget functionality.
 */
public class NavigationAppWidget extends AppWidgetProvider {

    /**
     * A new RemoteViews is built on each call, so the widget shows the layout just as it is
     * declared.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetID) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.navigation_app_widget);
        appWidgetManager.updateAppWidget(widgetID, views);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);

        }
    }


    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
