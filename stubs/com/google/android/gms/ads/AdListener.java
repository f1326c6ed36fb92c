// Stand-in for Google's ads SDK, which no registry here serves: only the members that app/Ads.java calls.
package com.google.android.gms.ads;

/**
 * Told when an interstitial closes.
 */
public class AdListener {
    public void onAdClosed() {
    }
}
