/*
 * Robolectric tests of AISPreference and CameraSc. They check that a bitmap survives a serialize
 * and deserialize round trip, that remove and clear act on files in the aisPreferece folder under
 * external files, and that cameraAllowed finishes an activity of this app's package.
 */
package com.fennolor.snappy.photo.filters.stickers.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fennolor.snappy.photo.filters.stickers.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bitmapRoundTripKeepsSizeAndPixels() {
        AISPreference preference = AISPreference.getInstance(context);
        // A 3 by 2 bitmap with two set pixels; sameAs compares size, config and every pixel, so a
        // lost or moved pixel fails the check.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 0, Color.BLUE);
        bitmap.setPixel(2, 1, Color.RED);
        assertTrue(bitmap.sameAs(preference.deserializeBitmap(preference.serializeBitmap(bitmap))));
        // Deserializing null must give null rather than throw.
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeDeletesOnlyTheNamedKeysAndClearEmptiesTheFolder() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        for (String name : new String[]{"a.txt", "b.txt", "a.png"}) {
            // createNewFile throws when the folder is missing, so the test relies on getInstance
            // having created it.
            new File(folder, name).createNewFile();
        }
        // Removes key a. The test expects only a.txt to be gone, a.png and b.txt to be kept, and
        // no error for the absent key.
        preference.remove("a", "absent");
        assertFalse(new File(folder, "a.txt").exists());
        assertTrue(new File(folder, "b.txt").exists() && new File(folder, "a.png").exists());
        preference.clear();
        assertArrayEquals(new String[0], folder.list());
    }

    @Test
    public void cameraAllowedFinishesAnActivityOfThisPackage() {
        Activity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
