/*
 * Robolectric tests of the ad paths in MainActivity. They cover the banner falling back from
 * Facebook to AdMob, interstitials shown every interstitialFrequence counted taps with Facebook's
 * used once loaded, and native ad rows placed every nativeAdCount wallpapers. Tests change static
 * SettingsClasse fields, which outlive a test, so each field is restored afterwards.
 */
package com.miralia.girlaniwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miralia.girlaniwp.activities.MainActivity;
import com.miralia.girlaniwp.adapter.WallpaperAdapter;
import com.miralia.girlaniwp.adsconfig.admobfacebook;
import com.miralia.girlaniwp.globals.SettingsClasse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new instance for each test method, so these capture the settings just before
     * each test runs.
     */
    private final boolean facebookAdPriority = SettingsClasse.isFacebookAdPriority;
    private final boolean facebookNativeAds = SettingsClasse.isFacebookNativeAds;
    private final int nativeAdCount = SettingsClasse.nativeAdCount;
    private final int interstitialFrequence = SettingsClasse.interstitialFrequence;
    private final String fbInterstitial = SettingsClasse.fbInterstitial;
    private final String fbNativeAd = SettingsClasse.fbNativeAd;

    @After
    public void restoreSettings() {
        SettingsClasse.isFacebookAdPriority = facebookAdPriority;
        SettingsClasse.isFacebookNativeAds = facebookNativeAds;
        SettingsClasse.nativeAdCount = nativeAdCount;
        SettingsClasse.interstitialFrequence = interstitialFrequence;
        SettingsClasse.fbInterstitial = fbInterstitial;
        SettingsClasse.fbNativeAd = fbNativeAd;
    }

    @Test
    public void bannerContainerShowsAdMobBannerOnlyAfterFacebookFails() {
        SettingsClasse.isFacebookAdPriority = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        ViewGroup banner = controller.get().findViewById(R.id.bannerContainer);
        // The Facebook view is added first while the container stays hidden until some banner is
        // ready.
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        // Running queued main-thread work delivers the Facebook failure, after which the AdMob
        // view is added as the second child and the container shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        com.google.android.gms.ads.AdView adMob = (com.google.android.gms.ads.AdView) banner.getChildAt(1);
        assertEquals("Ad", ((TextView) adMob.getChildAt(0)).getText().toString());
    }

    @Test
    public void countedTapsShowInterstitialEveryFrequencyCallsFacebookFirst() {
        SettingsClasse.interstitialFrequence = 2;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View thumb = Rows.row((RecyclerView) activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.wallpaperThumb);
        // Starting the count at 1 with a frequency of 2, taps one and three show AdMob's
        // interstitial and tap two shows none.
        admobfacebook.mCount = 1;

        thumb.performClick();
        // A shown interstitial is no longer loaded, which is how the test tells a show happened.
        assertFalse("first counted call shows AdMob", admobfacebook.mInterstitialAd.isLoaded());
        // Five seconds of looper time let the reload finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("a shown interstitial is requested again", admobfacebook.mInterstitialAd.isLoaded());
        thumb.performClick();
        assertTrue("second call shows nothing", admobfacebook.mInterstitialAd.isLoaded());
        thumb.performClick();
        assertFalse("third call shows AdMob", admobfacebook.mInterstitialAd.isLoaded());

        // With a placement set, the Facebook interstitial loads; the next two taps use it, leaving
        // mCount at 0 and AdMob's still loaded.
        SettingsClasse.fbInterstitial = "test-placement";
        admobfacebook.initialFacebookInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idle();
        thumb.performClick();
        thumb.performClick();
        assertEquals("Facebook's interstitial showed", 0, admobfacebook.mCount);
        assertTrue("AdMob's was not used", admobfacebook.mInterstitialAd.isLoaded());
    }

    @Test
    public void nativeRowsFollowEveryNativeAdCountWallpapersAndShowOnceAnAdLoads() {
        SettingsClasse.isFacebookNativeAds = true;
        SettingsClasse.nativeAdCount = 2;
        // An empty placement means no native ad loads at first.
        SettingsClasse.fbNativeAd = "";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Five wallpapers with slots after the second and fourth give seven rows, with natives at
        // positions 2 and 5.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(2));
        assertEquals(1, list.getAdapter().getItemViewType(5));
        // A slot with no ad is hidden.
        assertEquals(View.GONE, Rows.row(list, 2).getVisibility());

        // An ad that loads after its rows were bound shows in them.
        SettingsClasse.fbNativeAd = "test-placement";
        ((WallpaperAdapter) list.getAdapter()).loadNativeAd();
        // Lets the ad's callbacks reach rows already bound.
        Rows.settle();
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Stand-in advertiser", ((TextView) row.findViewById(R.id.native_ad_title)).getText().toString());
    }
}
