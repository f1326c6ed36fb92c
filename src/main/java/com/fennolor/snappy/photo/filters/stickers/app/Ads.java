/*
 * Wraps one interstitial ad: the constructor decodes the ad unit id, creates the ad and starts
 * loading it, and the show methods then either display the loaded ad or skip straight to the
 * follow-up action. The follow-up (finishing an activity, starting a class or starting an intent)
 * runs right away when no ad is ready, or from the ad's close listener after an ad is shown. Every
 * close listener reloads the ad, so each display queues the next one. A static click counter,
 * shared by all instances and overloads, limits how often the Context overload shows an ad.
 */
package com.fennolor.snappy.photo.filters.stickers.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private InterstitialAd mmInterstitialAd;
    private Context mContext;
    /**
     * Static, so clicks counted in one Ads instance carry over to every other instance; it starts
     * at 1 and is raised before each check.
     */
    private static int countClickIntertitial=1;
    private int MaxIntertitial=4;

    public Ads(@NonNull final Context context) {
        mContext = context;

        // The ad unit id is kept Base64-encoded and decoded here.
        byte[] data= Base64.decode("Y2EtYXBwLXB1Yi0xMTA2NjU5NDUzNzkyOTQ1LzIyODMxNTUyMDk=", Base64.DEFAULT);
        // Load interstitial ad
        mmInterstitialAd = new InterstitialAd(context);
        // The ad unit id is decoded from the Base64 bytes using the platform's default charset.
        mmInterstitialAd.setAdUnitId(new String(data));
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Context context) {

        countClickIntertitial++;

        // With the counter at 1 and a limit of 4, calls raise it to 2, 3 and 4, so the third call
        // shows the ad; if the ad isn't loaded, the counter keeps climbing and the next call with
        // a loaded ad shows it at once.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            showAdThen(context);
            countClickIntertitial = 1;
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Shows the ad whenever it is loaded, with no counter limit and no follow-up action; the
     * counter rises here but isn't reset.
     */
    public void showInterstitial(){ //Show only

        countClickIntertitial++;

        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Load ads
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }
    }

    public void showInterstitial(final Class<?> cls) {

        countClickIntertitial++;

        // No counter limit applies here: a loaded ad is always shown before the class is started.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showAdThen(cls);
            countClickIntertitial = 1;
        } else {
            // Starts the activity from the context given to the constructor, so that context must
            // be able to start activities.
            mContext.startActivity(new Intent(mContext, cls));
        }
    }

    public void showInterstitial(final Intent intent) {

        countClickIntertitial++;

        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showAdThen(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    public void selfInterstitial(Intent intent) {

        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            // Shows the ad only when it is loaded; otherwise nothing happens and the intent isn't
            // started.
            selfInvokerInter();
        }
    }

    private void selfInvokerInter(){

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load ads
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    private void showAdThen(final Context context) {
        // The ad holds a single listener, so each call replaces the previous one and only the
        // latest follow-up runs on close.
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load ads
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The activity finishes only after the ad closes, so the ad appears above the
                // screen it is leaving.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mmInterstitialAd.show();
    }

    private void showAdThen(final Class<?> cls) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load ads
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Reloading before navigating lets the next show call find a fresh ad once loading
                // completes.
                mContext.startActivity(new Intent(mContext, cls));
            }
        });
        mmInterstitialAd.show();
    }

    private void showAdThen(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load ads
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }

}
