/*
 * Opens a full-screen viewer for the images in a PictureConfig that arrives as a serializable
 * Intent extra. onCreate reads the config and gives the pager an adapter that makes one ImageView
 * per page and loads it with Glide. It keeps the "n/total" counter in step with page changes, and
 * shows the counter and the save button only when the config asks for them. The save button
 * fetches the current image through Glide as a file, copies it into the public Pictures folder,
 * and then asks the media scanner to index it.
 */
package com.cg.baseproject.view.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cg.baseproject.utils.FileUtils;
import com.solvitec.hs.yzc.R;

import java.io.File;
import java.io.IOException;

/**
 * Full-screen pager over a list of images; a tap on an image closes it.
 */
public class ImagePagerActivity extends Activity {

    private static final String EXTRA_CONFIG = "picture_config";
    private PictureConfig config;
    private ViewPager pager;

    /**
     * Callers build a PictureConfig and start the viewer through this method, which stores the
     * config under EXTRA_CONFIG for onCreate to read back.
     */
    public static void startActivity(Context context, PictureConfig config) {
        context.startActivity(new Intent(context, ImagePagerActivity.class).putExtra(EXTRA_CONFIG, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_activity_image_pager);
        // Every later step, including the adapter and the save button, reads from this config.
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        pager = findViewById(R.id.bp_pager);
        final TextView numberTV = findViewById(R.id.bp_number);
        View saveTV = findViewById(R.id.bp_save);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide loads each entry as a url or a path and shows placeHolder until the image
                // arrives.
                Glide.with(ImagePagerActivity.this).load(config.list.get(position)).placeholder(config.placeHolder).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view that instantiateItem added; the pager keeps only the pages
                // near the current one.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                numberTV.setText((position + 1) + "/" + config.list.size());
            }
        });
        // Moves to the configured first image before the counter is set, so the counter reads, for
        // example, 3/5 for position 2 of five images.
        pager.setCurrentItem(config.position);
        numberTV.setText((pager.getCurrentItem() + 1) + "/" + config.list.size());
        numberTV.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        saveTV.setVisibility(config.needDownload ? View.VISIBLE : View.GONE);
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whichever page is current at the moment of the tap.
                save(config.list.get(pager.getCurrentItem()));
            }
        });
    }

    /**
     * Saves the image (from Glide's cache, fetched if needed) into Pictures/downloadPath.
     */
    private void save(String url) {
        Glide.with(this).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // The file goes under Pictures/downloadPath and is named IMG_ followed by the
                // current time in milliseconds and .jpg.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), config.downloadPath);
                File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileUtils.copyFile(resource.getPath(), out.getPath());
                } catch (IOException e) {
                    Toast.makeText(ImagePagerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks the media scanner to index the new file so that it appears in gallery apps.
                MediaScannerConnection.scanFile(ImagePagerActivity.this, new String[]{out.getPath()}, null, null);
                Toast.makeText(ImagePagerActivity.this, "已保存到" + out.getPath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Toast.makeText(ImagePagerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
