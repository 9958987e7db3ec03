/* Stand-in for the Google Mobile Ads SDK (not served here): fetches nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Reports on the main looper after loadAd returns, to the listener set by then: an empty ad-unit
 * id fails, any other loads a plain view with the word "Ad".
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean loaded = !TextUtils.isEmpty(adUnitId);
                if (loaded) {
                    TextView text = new TextView(getContext());
                    text.setText("Ad");
                    addView(text);
                }
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(0);
                }
            }
        });
    }
}
