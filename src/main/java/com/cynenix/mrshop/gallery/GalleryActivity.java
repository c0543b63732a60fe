/*
 * Shows a list of image URLs, taken from the launching intent's "media" extra, as pages of an
 * ExtendedViewPager that opens on the page given by the "position" extra. A menu action saves the
 * page on screen. Saving goes through the parent activity's storage permission check: when the
 * permission already holds, saveCurrentImage runs at once, otherwise it runs from
 * onStoragePermissionResult once that reports true. saveCurrentImage loads the URL at the pager's
 * current index as a bitmap with Glide and hands it to UrlOpener.saveBitmap.
 */
package com.cynenix.mrshop.gallery;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;


import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.utils.PermissionManagerActivity;

import java.util.ArrayList;

import unnamed.ImageTarget;
import unnamed.TouchImagePagerAdapter;
import unnamed.UrlOpener;

public class GalleryActivity extends PermissionManagerActivity {
    private Context context;
    private ExtendedViewPager viewPager;
    /**
     * Replaced in onCreate by the intent's list. The pager adapter and saveCurrentImage both index
     * into it, so page i shows and saves immagini.get(i).
     */
    private ArrayList<String> immagini = new ArrayList<>();

    private void saveCurrentImage() {
        // The index is read when the download starts, so swiping while Glide loads doesn't change
        // which image is saved.
        Glide.with(GalleryActivity.this).asBitmap().load(immagini.get
                (viewPager.getCurrentItem())).into(new ImageTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super
                    Bitmap> transition) {
                UrlOpener.saveBitmap(context, null, bitmap);
            }
        });
    }

    @Override
    public void onStoragePermissionResult(boolean b) {
        super.onStoragePermissionResult(b);
        if (b) {
            saveCurrentImage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getAnalytics().logCurrentScreen(this, "product_image");
        // Must be set before any save, because the Glide callback passes it to saveBitmap.
        context = this;
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        viewPager = findViewById(R.id.pager);

        immagini = getIntent().getStringArrayListExtra("media");

        TouchImagePagerAdapter adapter = new TouchImagePagerAdapter(this, immagini);
        viewPager.setAdapter(adapter);
        // Opens on the first page when no position is given; for example, position 2 opens on the
        // third URL.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // If checkOrRequestPermission returns true, the image is saved now; otherwise saving is
            // left to onStoragePermissionResult.
            case R.id.action_download:
                if (checkOrRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, R.string
                        .permission_storage_explicit_title, R.string
                        .permission_storage_explicit_description)) {
                    saveCurrentImage();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
