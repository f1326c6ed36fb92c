/*
 * Displays the crop held in the shared static finalCropedImage, reading it once when the screen is
 * created, so it must be stored before this activity starts.
 */
package com.fennolor.snappy.photo.filters.stickers.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.fennolor.snappy.photo.filters.stickers.R;

/**
 * Shows the crop that CropActivity stored in BaseActivity.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((ImageView) findViewById(R.id.iv_edit)).setImageBitmap(finalCropedImage);
    }
}
