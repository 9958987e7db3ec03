/* Stand-in for the Facebook Audience Network SDK (not runnable here): fetches nothing. */
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A loaded banner is a plain view with the word "Ad". */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                boolean loaded = !TextUtils.isEmpty(placementId);
                if (loaded) {
                    TextView text = new TextView(getContext());
                    text.setText("Ad");
                    addView(text);
                }
                StandInAd.report(AdView.this, loaded, adListener);
            }
        });
    }
}
