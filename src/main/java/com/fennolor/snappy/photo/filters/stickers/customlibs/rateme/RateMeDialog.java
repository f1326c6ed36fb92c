/*
 * A dialog fragment that asks for a star rating, configured through its nested Builder, which
 * writes directly into one instance's fields. onCreateDialog inflates the layout, applies the
 * colors and wires the OK, share and close buttons, and moving the rating bar reveals OK. OK with
 * at least 4 stars opens the store page and marks the app rated, while fewer opens a second,
 * non-cancelable dialog asking for e-mail feedback. Each way out ends in report, which sets the
 * timer's opt-out and then tells the listener the action and the current rating.
 */
package com.fennolor.snappy.photo.filters.stickers.customlibs.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennolor.snappy.photo.filters.stickers.R;
import com.fennolor.snappy.photo.filters.stickers.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks the user to rate the app: 4 or 5 stars open its store page, fewer ask for feedback by
 * e-mail. Each way out is reported once to the listener, after opting out of the timer.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Prefix of the store page; appending packageName gives the address used both to open the page
     * and as the shared text.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Set only through Builder before the dialog is shown; any value left unset keeps its Java
     * default, so an unset color is 0, which draws fully transparent.
     */
    private String packageName, appName, feedbackEmail;
    private int headerBackgroundColor, bodyBackgroundColor, bodyTextColor, rateButtonPressedBackgroundColor;
    private int appIcon;
    private boolean showShareButton, showOKButtonByDefault;
    private OnRatingListener onRatingListener;
    /**
     * Kept as a field so report can read the stars after the dialog closes; it is assigned in
     * onCreateDialog.
     */
    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // The root is null because the view is handed to the AlertDialog through setView rather
        // than attached here.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate_me, null);
        view.findViewById(R.id.rate_header).setBackgroundColor(headerBackgroundColor);
        ((TextView) view.findViewById(R.id.rate_title)).setText(appName);
        view.findViewById(R.id.rate_body).setBackgroundColor(bodyBackgroundColor);
        ((ImageView) view.findViewById(R.id.rate_icon)).setImageResource(appIcon);
        ((TextView) view.findViewById(R.id.rate_text)).setTextColor(bodyTextColor);
        ratingBar = (RatingBar) view.findViewById(R.id.rate_bar);

        final Button okButton = (Button) view.findViewById(R.id.rate_ok);
        // StateListDrawable uses the first state set that matches, so the pressed color must be
        // added before the empty set, which matches every state.
        StateListDrawable okBackground = new StateListDrawable();
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedBackgroundColor));
        okBackground.addState(new int[0], new ColorDrawable(headerBackgroundColor));
        okButton.setBackground(okBackground);
        // With showOKButtonByDefault false, OK stays hidden until the rating first changes.
        okButton.setVisibility(showOKButtonByDefault ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // fromUser is ignored, so a rating set in code also reveals OK.
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                okButton.setVisibility(View.VISIBLE);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // dismiss does not trigger onCancel, so the report that follows is the only one
                // for this tap.
                dismiss();
                // For example, 4 or 5 stars go to the store, while 3 stars go to the feedback
                // prompt.
                if (ratingBar.getRating() >= 4) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)));
                    RateMeDialogTimer.setRated(activity);
                    report(activity, RatingAction.HIGH_RATING_WENT_TO_STORE);
                } else {
                    // No report here; it waits for the user's answer in the feedback dialog.
                    askForFeedback(activity);
                }
            }
        });

        View shareButton = view.findViewById(R.id.rate_share);
        shareButton.setVisibility(showShareButton ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                // The chooser wraps a plain-text send whose subject is the app name and whose body
                // is the store address.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, appName).putExtra(Intent.EXTRA_TEXT, STORE_URL + packageName);
                startActivity(Intent.createChooser(share, appName));
                report(activity, RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rate_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                report(activity, RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        // The builder leaves the dialog cancelable, so the back key or a tap outside reaches
        // onCancel.
        return new AlertDialog.Builder(activity).setView(view).create();
    }

    /**
     * Called for the back key and a tap outside; dismiss() does not call it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(getActivity(), RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void askForFeedback(final Activity activity) {
        // setCancelable(false) leaves the two buttons as the only ways out, so a low rating ends
        // in one report from whichever button is tapped.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_feedback)
                .setCancelable(false)
                .setPositiveButton(R.string.rate_send, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A mailto uri addressed to feedbackEmail opens the mail app with the app
                        // name as the subject.
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", feedbackEmail, null))
                                .putExtra(Intent.EXTRA_SUBJECT, appName));
                        report(activity, RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    }
                })
                .setNegativeButton(R.string.rate_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        report(activity, RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                })
                .show();
    }

    /**
     * The opt-out is written before the listener runs, so a listener may set it back. The rating
     * sent is whatever the bar shows at that moment, also for share and close.
     */
    private void report(Activity activity, RatingAction action) {
        RateMeDialogTimer.setOptOut(activity, true);
        onRatingListener.onRating(action, ratingBar.getRating());
    }

    /**
     * Creates one dialog up front; every setter writes into it and returns this for chaining, and
     * build returns that same instance, so setters called after build still change it.
     */
    public static class Builder {
        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String packageName, String appName) {
            dialog.packageName = packageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int icon) {
            dialog.appIcon = icon;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            dialog.showShareButton = show;
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            dialog.showOKButtonByDefault = show;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            dialog.onRatingListener = listener;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedBackgroundColor = color;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
