/*
 * Lets the user crop one image, passed in as a path or a content URI, and hands the cropped bitmap
 * to the editing screen. onCreate wires the views and the ratio menu through initCrop, loads the
 * image synchronously, and sizes the crop area once the container is laid out. Tapping a menu item
 * centers it in the strip and fixes or frees the crop ratio by the item's id. Save stores the crop
 * through BaseActivity and passes an EditActivity intent to the ads helper; close only finishes.
 */
package com.fennolor.snappy.photo.filters.stickers.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennolor.snappy.photo.filters.stickers.Interface.bottomMenuItemClickListener;
import com.fennolor.snappy.photo.filters.stickers.R;
import com.fennolor.snappy.photo.filters.stickers.adapter.BottomMenuAdapter;
import com.fennolor.snappy.photo.filters.stickers.app.Ads;
import com.fennolor.snappy.photo.filters.stickers.constants.Constants;
import com.fennolor.snappy.photo.filters.stickers.model.BottomMenuModel;
import com.fennolor.snappy.photo.filters.stickers.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {

    CropImageView iv_cropimage;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    ImageView btnClose, btnSave;
    private Ads ads;

    /**
     * Display options shared from Constants, used for the synchronous load in onCreate.
     */
    public DisplayImageOptions options = Constants.options;
    private ImageLoader imageLoader;
    /**
     * Full-size loaded image; it stays null when loading fails, and then save just finishes.
     */
    Bitmap origBitmap;

    private BottomMenuAdapter mbottomMenuAdapter;

    private RecyclerView BottomMenuRecyclerView;
    LinearLayoutManager horizontalLayoutManager;

    /**
     * The adapter holds this list, so items added in loadMenu appear after notifyDataSetChanged.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<BottomMenuModel>();
    private RelativeLayout ration_free, ration_1_1, ration_3_2, ration_9_16, ration_16_9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must come after setContentView and before the loader init and the click listeners,
        // because it assigns imageLoader, btnSave and btnClose.
        initCrop();
        ads = new Ads(getApplicationContext());
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no loaded image the cropper has nothing to crop and getCroppedImage throws.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The crop is taken again from the scaled copy shown in the cropper, not from
                // origBitmap at full size.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());

                final Intent intent = new Intent(CropActivity.this, EditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is handed to the ads helper instead of being started here, and this
                // screen finishes right after.
                ads.showInterstitial(intent);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        String path = getIntent().getStringExtra("imageuri");
        if (path.contains("content")) {
            origBitmap = imageLoader.loadImageSync(path, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + path, options);
        }
        setCropLayout(origBitmap);

    }

    private void setCropLayout(final Bitmap bitmap) {
        // A failed load leaves the crop area hidden, because only the posted runnable makes it
        // visible.
        if (bitmap == null) {
            return;
        }
        // Posted so that main_layout has been measured; read during onCreate, its width and height
        // would still be 0.
        main_layout.post(new Runnable() {
            public void run() {
                // Fit the image inside main_layout while keeping its aspect ratio
                int newHeight;
                int newWidth;
                float screenRatio = (float) main_layout.getWidth() / main_layout.getHeight();
                float imageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                // Example: a 1080x1920 container (ratio 0.5625) and a 4000x3000 image (ratio
                // 1.333) take the else branch, giving width 1080 and height 3000*1080/4000 = 810.
                if (screenRatio > imageRatio) {
                    newHeight = main_layout.getHeight();
                    newWidth = (bitmap.getWidth() * newHeight) / bitmap.getHeight();
                } else {
                    newWidth = main_layout.getWidth();
                    newHeight = (bitmap.getHeight() * newWidth) / bitmap.getWidth();
                }
                // Filtering is off, so scaling uses nearest neighbor; from here on the cropper
                // works on this scaled copy.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(newWidth, newHeight);
                // The container gets the exact fitted size and is centered, so the crop frame
                // lines up with the image.
                relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rl_cropresize.setLayoutParams(relativeParams);
                iv_cropimage.setImageBitmap(resizedBitmap);
                rl_cropper_layout.setVisibility(View.VISIBLE);
                rl_cropper_layout.bringToFront();
            }
        });
    }


    public void initCrop() {

        // Runs before the other views are found; it needs only the recycler view and the listener
        // field, which is set before onCreate runs.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = (CropImageView) findViewById(R.id.iv_cropview);
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        rl_cropper_layout = (RelativeLayout) findViewById(R.id.rl_cropper_layout);
        btnClose = (ImageView) findViewById(R.id.closeBtn);
        btnSave = (ImageView) findViewById(R.id.saveBtn);
        rl_cropresize = (RelativeLayout) findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);

        BottomMenuRecyclerView = (RecyclerView) findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();

    }

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            // Scrolls the tapped item to the center of the strip; for example, a 1000 px strip and
            // a 200 px item give an offset of 400.
            int itemPosition = BottomMenuRecyclerView.getChildPosition(view);
            int padding = (BottomMenuRecyclerView.getWidth() / 2) - (view.getWidth() / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, padding);
            BottomMenuModel bottomMenuModel = BottomMenuList.get(pos);
            // The item's id, not its position, chooses the ratio: id 1 frees the frame, ids 2 to
            // 12 fix the width:height ratios below, and any other id keeps the current setting.
            switch (bottomMenuModel.getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;

                default:
                    break;
            }
        }
    };



    /**
     * Inserts the bitmap into the shared media store under the title "Title" and parses the
     * returned string into a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
