/*
 * Runs on the UI thread after a successful save. It announces the download with a broadcast and
 * closes the progress dialog unless the activity is already finishing.
 */
package com.dalrevia.galaxy.theme.background;

import android.content.Intent;

class BroadcastDownloadedRunnable implements Runnable {

    final SaveWallpaperRunnable saveRunnable;

    BroadcastDownloadedRunnable(SaveWallpaperRunnable saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public void run() {
        Intent intent = new Intent("android.intent.action.WALLPAPERDOWNLOADED").putExtra("WALLPAPER_CHANGED", "Wallpaper Downloaded Successfully!");
        saveRunnable.activity.sendBroadcast(intent);

        if (!saveRunnable.activity.isFinishing())
            saveRunnable.progress.dismiss();

    }
}
