package com.fennolor.snappy.photo.filters.stickers.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Decides when the rate dialog is offered; its state is kept in SharedPreferences.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String START_DATE = "start_date";
    private static final String LAUNCHES = "launches";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    /**
     * Each call counts one launch, and the first records the start date. Passes once both the days
     * since that date and the launches are reached, unless the user opted out.
     */
    public static boolean shouldShowRateDialog(Context context, int days, int launches) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // The first call stores now as the start; later calls keep the stored value.
        long start = prefs.getLong(START_DATE, now);
        int count = prefs.getInt(LAUNCHES, 0) + 1;
        // The count is saved even when the result is false or the user opted out.
        prefs.edit().putLong(START_DATE, start).putInt(LAUNCHES, count).apply();
        // days is multiplied as a long, so it cannot overflow. With days 3 and launches 6, the
        // sixth call made at least 259,200,000 ms after the first passes.
        return !prefs.getBoolean(OPT_OUT, false) && count >= launches && now - start >= days * DateUtils.DAY_IN_MILLIS;
    }

    /**
     * shouldShowRateDialog does not read this; only opt-out blocks it.
     */
    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
