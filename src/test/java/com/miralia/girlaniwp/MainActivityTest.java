/*
 * Robolectric tests of the main screen against the bundled wallpapers.json, whose five rows are
 * checked in file order with the fourth a house ad. They cover thumbnails loading, favourites
 * saved under the favorites preference and shown on the second tab, sharing from either list, and
 * taps that open the detail screen or the house ad's site. Rows are always fetched through
 * Rows.row so that they are bound and their images decoded.
 */
package com.miralia.girlaniwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miralia.girlaniwp.activities.MainActivity;
import com.miralia.girlaniwp.activities.WallpaperDetail;
import com.miralia.girlaniwp.models.wallpaperModel.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Row titles in file order; index 3 is the house ad.
     */
    private static final String[] TITLES = {"Sakura", "Ocean", "Forest", "More wallpapers", "Sunset"};

    private static MainActivity start() {
        // setup() runs create, start and resume, so the list is laid out before rows are read.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static boolean heart(View row) {
        ImageView favorite = row.findViewById(R.id.wallpaperFavorite);
        // The heart is on when the drawable was created from ic_favorite_true.
        return shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_true;
    }

    private static String savedFavorites() {
        // null means nothing has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("favorites", null);
    }

    @Test
    public void startListsDataFileWallpapersWithLoadedThumbnails() {
        RecyclerView list = list(start());
        assertEquals(TITLES.length, list.getAdapter().getItemCount());
        for (int i = 0; i < TITLES.length; i++) {
            View row = Rows.row(list, i);
            assertEquals(TITLES[i], ((TextView) row.findViewById(R.id.wallpaperTitle)).getText().toString());
            ImageView thumb = row.findViewById(R.id.wallpaperThumb);
            // The placeholder is 16 px wide; a loaded, centre-cropped thumbnail fills the view.
            assertEquals(thumb.getWidth(), ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
            // Only the house ad row shows the ad label and hides share and favourite.
            boolean houseAd = i == 3;
            assertEquals(houseAd, row.findViewById(R.id.layout_ad).getVisibility() == View.VISIBLE);
            assertEquals(houseAd, row.findViewById(R.id.wallpaperShare).getVisibility() == View.GONE);
            assertEquals(houseAd, row.findViewById(R.id.wallpaperFavorite).getVisibility() == View.GONE);
        }
    }

    @Test
    public void favoritesSurviveRestartAndShowOnFavoritesTab() {
        MainActivity activity = start();
        RecyclerView list = list(activity);
        // Row 0 on, row 1 on, then row 0 off again leaves only the ocean URL saved.
        Rows.row(list, 0).findViewById(R.id.wallpaperFavorite).performClick();
        Rows.row(list, 1).findViewById(R.id.wallpaperFavorite).performClick();
        Rows.row(list, 0).findViewById(R.id.wallpaperFavorite).performClick();
        assertEquals("[\"file:///android_asset/wallpapers/ocean.png\"]", savedFavorites());
        activity.finish();

        // The preference outlives the finished activity, and the new onCreate rebuilds the statics
        // from it.
        MainActivity restarted = start();
        assertFalse(heart(Rows.row(list(restarted), 0)));
        assertTrue(heart(Rows.row(list(restarted), 1)));
        ((TabLayout) restarted.findViewById(R.id.tabs)).getTabAt(1).select();
        // The favourites RecyclerView is the container's first child, the fragment's root view.
        RecyclerView favorites = (RecyclerView) ((android.view.ViewGroup) restarted.findViewById(R.id.favoritesContainer)).getChildAt(0);
        // Lets the fragment's rows lay out and bind after the tab switch.
        Rows.settle();
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("Ocean", ((TextView) Rows.row(favorites, 0).findViewById(R.id.wallpaperTitle)).getText().toString());
    }

    @Test
    public void favoritesTabSharesAndRemovesAFavorite() {
        // Saved before start, so onCreate reads two favourites; commit writes at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("favorites", "[\"file:///android_asset/wallpapers/sakura.png\",\"file:///android_asset/wallpapers/forest.png\"]").commit();
        MainActivity activity = start();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView favorites = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.favoritesContainer)).getChildAt(0);
        Rows.settle();

        // favoriteData follows file order, so row 1 is Forest whatever order the URLs were saved
        // in.
        Rows.row(favorites, 1).findViewById(R.id.wallpaperShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("forest.png"));

        // Removing Sakura leaves one row, Forest, and the saved list shrinks to match.
        Rows.row(favorites, 0).findViewById(R.id.wallpaperFavorite).performClick();
        Rows.settle();
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("Forest", ((TextView) Rows.row(favorites, 0).findViewById(R.id.wallpaperTitle)).getText().toString());
        assertEquals("[\"file:///android_asset/wallpapers/forest.png\"]", savedFavorites());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        // Row 0's heart is off once the tab switch rebinds the main list.
        assertFalse(heart(Rows.row(list(activity), 0)));
    }

    @Test
    public void thumbnailTapOpensDetailOrHouseAdSite() {
        MainActivity activity = start();
        RecyclerView list = list(activity);
        // Row 2 is Forest, a plain wallpaper, so the tap starts WallpaperDetail with it as
        // wallpaperObject.
        Rows.row(list, 2).findViewById(R.id.wallpaperThumb).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Forest", ((Wallpaper) detail.getSerializableExtra("wallpaperObject")).getWallpaperName());

        // Row 3 is the house ad, so the tap views its openSiteUrl instead.
        Rows.row(list, 3).findViewById(R.id.wallpaperThumb).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://apps.example/wallpapers", site.getDataString());

        // With no app that can open the site, the tap must not crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities makes Robolectric throw when no activity resolves the intent, so this
        // tap runs that path.
        Rows.row(list, 3).findViewById(R.id.wallpaperThumb).performClick();
    }

    @Test
    public void shareTapStartsChooserWithRowUrl() {
        MainActivity activity = start();
        // Share on row 1 wraps a send intent carrying Ocean's name and URL in a chooser.
        Rows.row(list(activity), 1).findViewById(R.id.wallpaperShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Ocean"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("file:///android_asset/wallpapers/ocean.png"));
    }
}
