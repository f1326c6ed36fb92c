package com.fennolor.snappy.photo.filters.stickers.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told once how the rate dialog ended, with the stars given.
 */
public interface OnRatingListener extends Parcelable {

    /**
     * rating is the bar's value when the report is made, also for share and dismissals.
     */
    void onRating(RatingAction action, float rating);

    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }
}
