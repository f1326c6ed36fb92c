/*
 * Decides when to show a rating dialog and builds it. RateUs shows the dialog only when the timer
 * check passes and the app hasn't been rated, while showRateMe shows it unconditionally. Both use
 * a single builder that sets colours, feedback, the app icon and sharing. Its listener reacts to
 * certain dismiss and share outcomes by changing shared state in SaveActivity and in the timer.
 */
package com.fennolor.snappy.photo.filters.stickers.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.fennolor.snappy.photo.filters.stickers.R;
import com.fennolor.snappy.photo.filters.stickers.activity.SaveActivity;
import com.fennolor.snappy.photo.filters.stickers.customlibs.rateme.DefaultOnRatingListener;
import com.fennolor.snappy.photo.filters.stickers.customlibs.rateme.OnRatingListener;
import com.fennolor.snappy.photo.filters.stickers.customlibs.rateme.RateMeDialog;
import com.fennolor.snappy.photo.filters.stickers.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(Context context) {
        // The dialog needs both conditions: the timer check with arguments 3 and 6, and no earlier
        // rating.
        if (RateMeDialogTimer.shouldShowRateDialog(context, 3, 6) && !RateMeDialogTimer.wasRated(context)) {
            showCustomRateMeDialog(context);
        }
    }

    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    /**
     * The context must be an Activity, because it is cast to one to get the fragment manager that
     * shows the dialog.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        // initializes RateMeDialog with package name of the app and the app name
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white)) // body background color
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent)) // body text color
                .enableFeedbackByEmail("feedback@app.example") // enables feedback by email
                .showAppIcon(R.mipmap.ic_launcher) // shows app icon in body
                .setShowShareButton(true) // enables sharing link to app
                .setShowOKButtonByDefault(true) // OK button is shown by default
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction ratingAction, float v) {
                        Log.d("Rate", ratingAction.name());
                        // Actions are matched by enum name, so a renamed constant in the rating
                        // library would stop matching without an error.
                        List<String> playStoreFailList = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS", "SHARED_APP");

                        if (playStoreFailList.contains(ratingAction.name())) {
                            // The action names listed cover refusing feedback, sharing and
                            // dismissing, so rate_type becomes -1 and opt-out is set to false
                            // through the application context.
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // Parcel methods that the listener type requires; nothing is written, so the
                    // listener carries no state through a parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {}
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent)) // rate button on press color
                .setShowShareButton(true)
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
