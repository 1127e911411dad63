// Stand-in for the Audience Network SDK's interstitial (the ad network is not rebuilt here): a load
// reports the ad loaded, and showing it reports its display and impression and uses it up.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
