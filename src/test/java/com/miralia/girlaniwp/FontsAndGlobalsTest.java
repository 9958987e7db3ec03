/*
 * Checks that the custom text views in the native ad row carry the OpenSans asset font, and that
 * Globals' preference accessors return defaults before any write and the written values
 * afterwards.
 */
package com.miralia.girlaniwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miralia.girlaniwp.activities.MainActivity;
import com.miralia.girlaniwp.globals.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontsAndGlobalsTest {
    @Test
    public void customTextViewAndButtonCarryTheAssetFont() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Inflated with the started activity as context and no parent, so each view's own
        // construction sets the font.
        View row = LayoutInflater.from(activity).inflate(R.layout.single_row_native_layout, null);
        for (int id : new int[]{R.id.native_ad_title, R.id.native_ad_call_to_action}) {
            TextView view = row.findViewById(id);
            // Robolectric's typeface shadow records what the font was created from, here the asset
            // path.
            assertEquals("fonts/OpenSans-Regular.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void globalsDefaultUntilSetThenReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // Each Robolectric test gets a fresh application, so nothing is stored yet: zero, false,
        // false and an empty string.
        assertEquals(0, Globals.getAppOpenCounting(context));
        assertFalse(Globals.isRated(context));
        assertFalse(Globals.isPopupOpen(context));
        assertEquals("", Globals.getWeekDate(context));

        // Writes all four before reading any back, so one key overwriting another would show.
        Globals.setAppOpenCounting(context, 3);
        Globals.setRated(context, true);
        Globals.setPopupOpen(context, true);
        Globals.setWeekDate(context, "2026-12-14");
        assertEquals(3, Globals.getAppOpenCounting(context));
        assertTrue(Globals.isRated(context));
        assertTrue(Globals.isPopupOpen(context));
        assertEquals("2026-12-14", Globals.getWeekDate(context));
    }
}
