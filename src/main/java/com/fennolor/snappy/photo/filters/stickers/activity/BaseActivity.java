package com.fennolor.snappy.photo.filters.stickers.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editing screens; holds the crop that CropActivity hands on.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static so that the crop outlives CropActivity; EditActivity reads it after it starts.
     */
    static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }
}
