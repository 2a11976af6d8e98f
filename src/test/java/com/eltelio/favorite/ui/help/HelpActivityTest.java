/*
 * Builds HelpActivity and checks that a view carrying the help_text string is on screen, searching
 * the whole decor view by text.
 */
package com.eltelio.favorite.ui.help;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltelio.favorite.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    // HelpActivity shows its static help text.
    @Test
    public void showsHelpText() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        help.getWindow().getDecorView().findViewsWithText(found, help.getString(R.string.help_text), View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if no view matched, so a missing text fails the test as well as a
        // hidden one.
        assertTrue(found.get(0).isShown());
    }
}
