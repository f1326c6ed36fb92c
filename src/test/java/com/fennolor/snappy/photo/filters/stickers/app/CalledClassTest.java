/*
 * Robolectric tests of CalledClass's rating prompts. RateUs goes through RateMeDialogTimer's
 * launch count and start date, and showRateMe opens the rate dialog. The outcomes are read back
 * from the Rate log tag, SaveActivity.rate_type and the timer's stored flags. The system clock is
 * advanced to pass the day threshold.
 */
package com.fennolor.snappy.photo.filters.stickers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennolor.snappy.photo.filters.stickers.R;
import com.fennolor.snappy.photo.filters.stickers.activity.SaveActivity;
import com.fennolor.snappy.photo.filters.stickers.customlibs.rateme.RateMeDialogTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

// Instrumented so that the timer reads Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fennolor.snappy.photo.filters.stickers.customlibs")
public class CalledClassTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Dialog shown() {
        // Idling the main looper runs pending work, so a dialog that was just requested has been
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private int dialogs() {
        shadowOf(Looper.getMainLooper()).idle();
        // The shown-dialog list is cumulative within a test, so the count grows only when a new
        // dialog appears.
        return ShadowDialog.getShownDialogs().size();
    }

    /**
     * For low ratings, the latest dialog after the click is the feedback prompt, which is why this
     * returns shown() again.
     */
    private Dialog rate(float stars) {
        Dialog dialog = shown();
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setRating(stars);
        dialog.findViewById(R.id.rate_ok).performClick();
        return shown();
    }

    private String reported() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Rate");
        // The latest message under the tag Rate is expected to name the reported action.
        return logs.get(logs.size() - 1).msg;
    }

    private int rateUs(int calls) {
        for (int call = 0; call < calls; call++) {
            CalledClass.RateUs(activity);
        }
        return dialogs();
    }

    @Test
    public void rateUsWaitsThreeDaysFromItsFirstCall() {
        rateUs(1);
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        // Six calls in all but only two days elapsed, so no dialog appears.
        assertEquals(0, rateUs(5));
    }

    @Test
    public void rateUsWaitsForTheSixthCallThenStopsOnceRated() {
        rateUs(1);
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        // Five calls after three days still show none; the sixth shows one.
        assertEquals(0, rateUs(4));
        assertEquals(1, rateUs(1));

        rate(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + activity.getPackageName()));
        assertTrue(RateMeDialogTimer.wasRated(activity));
        RateMeDialogTimer.setOptOut(activity, false);
        // The count stays at 1 even with the opt-out cleared, so a rated app gets no further
        // dialog.
        assertEquals(1, rateUs(1));
    }

    @Test
    public void refusedFeedbackIsReportedAndClearsOptOut() {
        CalledClass.showRateMe(activity);
        AlertDialog feedback = (AlertDialog) rate(2);
        feedback.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", reported());
        // The test expects the refusal to set rate_type to -1 and to leave the opt-out cleared,
        // since shouldShowRateDialog with zero thresholds fails only when opted out.
        assertEquals(-1, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    @Test
    public void dialogShowsTheAppAndReportsCrossAndShare() {
        CalledClass.showRateMe(activity);
        Dialog dialog = shown();
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.rate_title)).getText().toString());
        dialog.findViewById(R.id.rate_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("DISMISSED_WITH_CROSS", reported());

        CalledClass.showRateMe(activity);
        shown().findViewById(R.id.rate_share).performClick();
        // The share button starts a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("SHARED_APP", reported());
    }
}
