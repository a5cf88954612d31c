/*
 * Run on the UI thread: if the main activity holds a wallpaper bitmap, it recycles that bitmap and
 * nulls the field.
 */
package com.dalrevia.galaxy.theme.activity;

class BitmapRecycleRunnable implements Runnable {
    final WallpaperLoadRunnable loadRunnable;

    BitmapRecycleRunnable( WallpaperLoadRunnable loadRunnable ) {
        this.loadRunnable = loadRunnable;
    }


    @Override
    public void run() {
        if(this.loadRunnable.mainActivity.bmp != null) {
            this.loadRunnable.mainActivity.bmp.recycle();
            this.loadRunnable.mainActivity.bmp = null;
        }
    }
}
