// Stand-in for Google's ads SDK, which no registry here serves: only the members that app/Ads.java calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An ad is loaded once loadAd is called; show() shows nothing, uses the ad up and reports it
 * closed at once.
 */
public class InterstitialAd {
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Closes at once, unlike the SDK's user-closed ad.
     */
    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
