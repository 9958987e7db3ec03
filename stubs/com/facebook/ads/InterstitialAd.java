/* Stand-in for the Facebook Audience Network SDK (not runnable here): fetches nothing. */
package com.facebook.ads;

import android.content.Context;

/** show() uses up a loaded interstitial, then reports that it was displayed and dismissed. */
public class InterstitialAd extends StandInAd {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    AdListener listener() {
        return adListener;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
