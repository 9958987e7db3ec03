/* Stand-in for the Facebook Audience Network SDK (not runnable here): fetches nothing. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Reports on the main looper after the call returns, to the listener set by then: an empty
 * placement id fails, any other loads.
 */
abstract class StandInAd implements Ad {
    private final String placementId;
    boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    abstract AdListener listener();

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                report(StandInAd.this, loaded, listener());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void report(Ad ad, boolean loaded, AdListener listener) {
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError("No fill: empty placement id"));
        }
    }
}
