/*
 * Robolectric tests of setting the wallpaper from the detail screen. Each of the three dialog
 * items must leave a bitmap on exactly its screens in the shadow WallpaperManager and show its
 * snackbar string. Recreating the activity while the dialog is open must drop the dialog yet leave
 * the button working. The detail screen is reached as a user would, from a tap on the first row of
 * MainActivity.
 */
package com.miralia.girlaniwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.miralia.girlaniwp.activities.MainActivity;
import com.miralia.girlaniwp.activities.WallpaperDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    /**
     * Both arrays are indexed by dialog item: 0 home, 1 lock, 2 both.
     */
    private static final int[] SNACKS = {R.string.home_set, R.string.lock_screen_set, R.string.both_set};
    // Which of (home, lock) each dialog item sets, in the order of set_wallpaper_options.
    private static final boolean[][] SETS = {{true, false}, {false, true}, {true, true}};

    @Test
    public void eachDialogItemSetsItsScreensAndShowsItsString() {
        for (int item = 0; item < 3; item++) {
            // Clears bitmaps set by the previous item, so a null check really means that screen
            // was not set.
            ShadowWallpaperManager.reset();
            WallpaperDetail detail = openSakura().get();
            assertEquals("Sakura", ((TextView) detail.findViewById(R.id.wallpaperName)).getText().toString());
            chooseItem(detail, item);

            ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(detail));
            Bitmap home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = wallpapers.getBitmap(WallpaperManager.FLAG_LOCK);
            if (SETS[item][0]) assertNotNull(home); else assertNull(home);
            if (SETS[item][1]) assertNotNull(lock); else assertNull(lock);
            // The design library's snackbar text view holds the message shown.
            TextView snack = detail.findViewById(android.support.design.R.id.snackbar_text);
            assertEquals(detail.getString(SNACKS[item]), snack.getText().toString());
        }
    }

    @Test
    public void recreatingTheDetailWithTheDialogOpenClosesItAndTheButtonStillWorks() {
        ActivityController<WallpaperDetail> controller = openSakura();
        controller.get().findViewById(R.id.setWallpaper).performClick();
        Rows.settle();
        // Destroys and rebuilds the activity with the dialog showing.
        controller.recreate();
        Rows.settle();
        WallpaperDetail detail = controller.get();
        assertNull(detail.getFragmentManager().findFragmentByTag("set_wallpaper"));

        // The new onCreate loads the bitmap again and sets a fresh listener, so the first item
        // still sets the home screen.
        chooseItem(detail, 0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    private static ActivityController<WallpaperDetail> openSakura() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Rows.row((RecyclerView) main.findViewById(R.id.recyclerView), 0).findViewById(R.id.wallpaperThumb).performClick();
        // Launches the detail with the exact intent MainActivity started, then settles until the
        // bitmap loads and the button has its listener.
        ActivityController<WallpaperDetail> controller = Robolectric.buildActivity(WallpaperDetail.class, shadowOf(main).getNextStartedActivity()).setup();
        Rows.settle();
        return controller;
    }

    private static void chooseItem(WallpaperDetail detail, int item) {
        detail.findViewById(R.id.setWallpaper).performClick();
        Rows.settle();
        // Clicks the item in the most recently shown AlertDialog, which is the set-wallpaper
        // dialog.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
        Rows.settle();
    }
}
