/*
 * Shows banner and interstitial ads from two networks through static state shared across the app,
 * trying Facebook first and falling back to AdMob. initialFacebookInterstitial creates both
 * interstitials. It must run before any request call, and before any show call that finds no
 * loaded ad, because those paths call loadAd on the static fields directly. Each counted show call
 * advances mCount and only tries to display an ad when mCount reaches
 * SettingsClasse.interstitialFrequence; an uncounted call tries at once. A shown interstitial is
 * reloaded afterwards: on dismissal for Facebook, and five seconds after showing for AdMob.
 */
package com.miralia.girlaniwp.adsconfig;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.miralia.girlaniwp.globals.SettingsClasse;

public class admobfacebook {

    private static InterstitialAd fbInterstitialAd;
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Starts one below the frequency so the first counted call reaches it and may show an ad
     * straight away. With a frequency of 3, it starts at 2; the first counted call makes 3, shows
     * and resets to 0, the next calls make 1 and 2, and the fourth call reaches 3 again.
     */
    public static int mCount = SettingsClasse.interstitialFrequence - 1;


    public static void admobBannerCall(final Activity activity, final LinearLayout linearLayout) {
        // The container stays GONE until the banner reports loaded, so a failed request leaves no
        // empty gap.
        linearLayout.setVisibility(View.GONE);
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(SettingsClasse.admBanner);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearLayout.setVisibility(View.GONE);
        linearLayout.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);

            }
        });

    }

    public static void facebookBannerCall(final Activity activity, final LinearLayout linearLayout) {
        linearLayout.setVisibility(View.GONE);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, SettingsClasse.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "BanneronError ");
                // On a Facebook failure the same container also gets an AdMob banner; it becomes
                // visible only when that AdMob banner loads.
                admobBannerCall(activity, linearLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "onAdLoaded ");
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("TAG", "onAdClicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("TAG", "onLoggingImpression ");
            }
        });
        adView.loadAd();
    }


    public static void initialAdmobInterstitial(Activity activity) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(SettingsClasse.admInterstitial);
        requestNewAdmobInterstitial();

    }

    public static void initialFacebookInterstitial(Activity activity) {

        // Creating the AdMob interstitial here as well gives showFacebookInterstitial its
        // fallback, and both networks start loading at once.
        initialAdmobInterstitial(activity);
        fbInterstitialAd = new InterstitialAd(activity, SettingsClasse.fbInterstitial);
        requestNewFacebookInterstitial();

    }

    public static void requestNewAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void requestNewFacebookInterstitial() {
        fbInterstitialAd.loadAd();
    }

    public static void showadmobInterstitial(boolean count) {

        if (count) {
            mCount++;
            if (SettingsClasse.interstitialFrequence == mCount) {

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // new Handler() binds to the calling thread's Looper, so this must be called
                    // on a thread that has one, such as the main thread; the reload waits 5
                    // seconds after show.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestNewAdmobInterstitial();
                        }
                    }, 5000);


                    mCount = 0;
                } else {
                    requestNewAdmobInterstitial();
                    // Undoing the increment keeps mCount one below the frequency, so the very next
                    // counted call tries again instead of waiting a full cycle.
                    mCount--;
                }

            }
        } else {
            // Uncounted calls neither read nor change mCount.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNewAdmobInterstitial();
                    }
                }, 5000);

            } else {
                requestNewAdmobInterstitial();
            }
        }


    }

    public static void showFacebookInterstitial(boolean count) {

        if (count) {
            mCount++;
            if (SettingsClasse.interstitialFrequence == mCount) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                    // The listener is attached after show, and only its dismissal callback does
                    // anything: it requests the next Facebook interstitial.
                    fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            requestNewFacebookInterstitial();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {


                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }
                    });
                    mCount = 0;
                } else {
                    // The decrement comes before delegating because showadmobInterstitial(true)
                    // increments again, so AdMob sees the same count. With a frequency of 3, 2
                    // becomes 3 here and drops back to 2; AdMob then raises it to 3 and either
                    // shows or, if not loaded, requests a new ad and leaves mCount at 2.
                    mCount--;
                    showadmobInterstitial(true);
                }

            }
        } else {

            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        requestNewFacebookInterstitial();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });
            } else {
                // Falls back to an uncounted AdMob attempt, which requests a new AdMob ad when
                // none is loaded.
                showadmobInterstitial(false);
            }
        }

    }
}
