/*
 * Shows a short toast, from the ImageUtils context, saying the wallpaper could not be set; it is a
 * Runnable so it can be posted to a Looper thread.
 */
package com.dalrevia.galaxy.theme.background;

import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;

class WallpaperSetFailedToastRunnable implements Runnable {
    final ImageUtils imageUtils;

    public void run() {
        Toast.makeText(this.imageUtils.context, this.imageUtils.context.getString(R.string.toast_wallpaper_set_failed), Toast.LENGTH_SHORT).show();
    }

    WallpaperSetFailedToastRunnable(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }
}
