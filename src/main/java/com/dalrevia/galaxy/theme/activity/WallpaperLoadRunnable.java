/*
 * Sets a drawable resource as the device wallpaper. It loads the drawable, posts the recycling of
 * the previous bitmap to the UI thread, converts the drawable into a new bitmap kept on the main
 * activity, and passes that bitmap to setMobWallpaper.
 */
package com.dalrevia.galaxy.theme.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dalrevia.galaxy.theme.util.AppUtils;

class WallpaperLoadRunnable implements Runnable {
    final MainActivity mainActivity;
    final int wallpaper;

    WallpaperLoadRunnable( MainActivity mainActivity, int wallpaper ) {
        this.mainActivity = mainActivity;
        this.wallpaper = wallpaper;
    }


    @Override
    public void run() {
        Drawable drawable;
        // From API 18 the drawable is loaded for high density whatever the screen's density is, so
        // the bitmap's size does not depend on the device.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) drawable = this.mainActivity.resources.getDrawableForDensity( this.wallpaper, DisplayMetrics.DENSITY_HIGH);
        else drawable = this.mainActivity.resources.getDrawable( this.wallpaper );

        this.mainActivity.runOnUiThread( new BitmapRecycleRunnable( this ));


        this.mainActivity.bmp = AppUtils.drawableToBmp( this.mainActivity, drawable, -1);
        // If drawableToBmp returns null, the wallpaper is left unchanged.
        if( this.mainActivity.bmp != null) {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                AppUtils.setMobWallpaper( this.mainActivity, this.mainActivity.bmp);
            }else
            {
                AppUtils.setMobWallpaper(this.mainActivity, this.mainActivity.bmp);
            }
        }
    }
}
