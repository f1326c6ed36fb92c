/*
 * Checks what each Ads overload does to navigation on a plain activity. The intent and class forms
 * start an activity, the no-argument and selfInterstitial forms start none, and the activity form
 * finishes its argument.
 */
package com.fennolor.snappy.photo.filters.stickers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fennolor.snappy.photo.filters.stickers.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void eachOverloadNavigatesAsItsCodeSays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Ads ads = new Ads(activity);

        Intent intent = new Intent(activity, EditActivity.class);
        ads.showInterstitial(intent);
        // The very intent passed is started, not a rebuilt one.
        assertSame(intent, shadow.getNextStartedActivity());
        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        ads.showInterstitial();
        ads.selfInterstitial(intent);
        // getNextStartedActivity consumes started intents, so null here means neither call started
        // anything.
        assertNull(shadow.getNextStartedActivity());

        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
    }
}
