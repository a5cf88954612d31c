/*
 * Shows a short toast saying the wallpaper was set, using the ImageUtils context; as a Runnable it
 * can be posted to a Looper thread.
 */
package com.dalrevia.galaxy.theme.background;

import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;

class WallpaperSetToastRunnable implements Runnable {
    final ImageUtils imageUtils;

    public void run() {
        Toast.makeText(this.imageUtils.context, this.imageUtils.context.getString(R.string.toast_wallpaper_set), Toast.LENGTH_SHORT).show();
    }

    WallpaperSetToastRunnable(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }
}
