/*
 * Robolectric tests of the photo flow, from MainActivity's image pick through CropActivity's ratio
 * menu, save and close, to EditActivity. Images are generated in memory as PNG bytes and reached
 * either through a registered content uri or a file path in the cache directory. Both are passed
 * under the imageuri extra.
 */
package com.fennolor.snappy.photo.filters.stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.fennolor.snappy.photo.filters.stickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {

    /**
     * A blank 400 by 300 image encoded as PNG; its 4:3 shape differs from both ratios tested
     * below.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Each call overwrites the same photo.png and returns a plain path, which CropActivity
     * receives under the imageuri extra.
     */
    private static String file(byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }

    private static CropActivity crop(Intent intent) {
        // setup drives the activity through create, start and resume, so its views and menu exist
        // on return.
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private static CropActivity crop(String path) {
        return crop(new Intent().putExtra("imageuri", path));
    }

    private static float tapRatio(CropActivity activity, int position, String label) {
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView);
        menu.scrollToPosition(position);
        // Idling the main looper lets the RecyclerView lay out after scrolling; without it,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View item = menu.findViewHolderForAdapterPosition(position).itemView;
        // Checking the label first ties each position to the ratio it should apply.
        assertEquals(label, ((TextView) item).getText().toString());
        item.performClick();
        RectF rect = ((CropImageView) activity.findViewById(R.id.iv_cropview)).getActualCropRect();
        // For example, a 16:9 lock gives width over height near 1.78.
        return rect.width() / rect.height();
    }

    @Test
    public void startPicksAnImageAndOpensTheCropScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // A content uri whose stream is registered below, so CropActivity can open it like a
        // picked image.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Intent next = shadow.getNextStartedActivity();
        assertEquals(uri.toString(), next.getStringExtra("imageuri"));
        // Visible here and hidden in the failed-load test, so visibility shows whether the image
        // loaded.
        assertEquals(View.VISIBLE, crop(next).findViewById(R.id.rl_cropper_layout).getVisibility());

        Activity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancelled pick with null data must only finish the activity.
        shadowOf(cancelled).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void ratioItemsLockTheCropWindow() throws Exception {
        CropActivity activity = crop(file(png()));
        // Twelve entries are expected in the crop ratio menu.
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView)).getAdapter().getItemCount());
        // Position 1 is 1:1 and position 10 is 16:9; the 0.02 tolerance allows for the crop
        // rectangle not matching the ratio exactly.
        assertEquals(1f, tapRatio(activity, 1, "1:1"), 0.02f);
        assertEquals(16f / 9, tapRatio(activity, 10, "16:9"), 0.02f);
    }

    @Test
    public void saveHandsTheCropToEditAndCloseFinishes() throws Exception {
        CropActivity activity = crop(file(png()));
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_edit)).getDrawable()).getBitmap();
        // assertSame shows that EditActivity displays the very bitmap object stored in
        // BaseActivity, not a copy.
        assertSame(BaseActivity.finalCropedImage, shown);

        CropActivity closed = crop(file(png()));
        closed.findViewById(R.id.closeBtn).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void anImageThatDoesNotLoadLeavesTheCropperHidden() {
        // A path with no file behind it, so the image fails to load.
        CropActivity activity = crop("/no/such/photo.png");
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        // With nothing loaded, save finishes without starting EditActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
