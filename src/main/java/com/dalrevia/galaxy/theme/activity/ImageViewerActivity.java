/*
 * Full-screen pager over the pictures in the folder of the image named by the "image_path" extra.
 * onCreate lists that folder, keeps the files AppUtils.isPicture accepts, finds the opened image's
 * index and starts the pager there. Without the extra it shows an error toast and leaves the pager
 * unset. The share and detail icons are wired in both cases.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.adapter.ImagePagerAdapter;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageViewerActivity extends Activity {
    PagerAdapter adapter;
    ArrayList<String> image_paths = null;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_viewer_activity);
        String imagePath = getIntent().getStringExtra("image_path");
        if (imagePath != null) {
            // The siblings come from the parent directory in the order listFiles returns them, and
            // that order becomes the page order.
            File[] files = new File(imagePath).getParentFile().listFiles();
            this.image_paths = new ArrayList<>();
            for (File file : files) {
                if (AppUtils.isPicture(file)) {
                    this.image_paths.add(file.getAbsolutePath());
                }
            }
            // position of the opened image among the pictures of its folder
            int currentIndex = 0;
            // If the opened path is not among the kept pictures, the index stays 0 and the pager
            // opens on the first page.
            for (int i = 0; i < this.image_paths.size(); i++) {
                if (this.image_paths.get(i).equals(imagePath)) {
                    currentIndex = i;
                }
            }

            this.viewPager = (ViewPager) findViewById(R.id.pager);
            this.adapter = new ImagePagerAdapter(this, this.image_paths);
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setCurrentItem(currentIndex);
            // Keeps one page on each side of the current page built in memory.
            this.viewPager.setOffscreenPageLimit(1);
        } else {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
        findViewById(R.id.iv_share).setOnClickListener(new ShareImageListener(this));
        findViewById(R.id.iv_detail).setOnClickListener(new ImageInfoClickListener(this));
    }
}
