/*
 * Checks that NavigationAppWidget's onUpdate gives each placed widget the app's own layout, a
 * LinearLayout whose second child shows the app name.
 */
package com.eltelio.favorite.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.favorite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class NavigationAppWidgetTest {

    // onUpdate replaces every widget's view with the app's widget layout.
    @Test
    public void onUpdatePushesLayoutToEveryWidget() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The three widgets start with a stock one-line layout, and createWidgets runs the
        // provider's update, so finding a LinearLayout afterwards shows the layout was replaced.
        int[] ids = widgets.createWidgets(NavigationAppWidget.class, android.R.layout.simple_list_item_1, 3);
        for (int id : ids) {
            View view = widgets.getViewFor(id);
            assertTrue(view instanceof LinearLayout);
            // Index 1 depends on the title being the second child of the widget layout.
            TextView title = (TextView) ((LinearLayout) view).getChildAt(1);
            assertEquals(app.getString(R.string.app_name), title.getText().toString());
        }
    }
}
