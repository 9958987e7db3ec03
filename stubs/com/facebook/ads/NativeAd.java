/* Stand-in for the Facebook Audience Network SDK (not runnable here): fetches nothing. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A loaded native ad has plain texts that say it is a stand-in. */
public class NativeAd extends StandInAd {
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    AdListener listener() {
        return adListener;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdBodyText() {
        return "Stand-in native ad: nothing was fetched.";
    }

    public String getAdSocialContext() {
        return "Stand-in";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
