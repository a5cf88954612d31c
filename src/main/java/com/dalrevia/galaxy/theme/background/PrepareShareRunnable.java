/*
 * Runs on a worker thread and writes the bitmap to ShareWallpaper.jpg through
 * ImageUtils.saveToPrivateDirectory. It then posts ShareIntentRunnable to the UI thread with the
 * returned path, which may be null.
 */
package com.dalrevia.galaxy.theme.background;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class PrepareShareRunnable implements Runnable {

    final FullScreenViewActivity activity;
    final Bitmap bitmap;
    final ProgressDialog progress;

    PrepareShareRunnable(FullScreenViewActivity activity, Bitmap bitmap, ProgressDialog progress) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.progress = progress;
    }

    @Override
    public void run() {
        String path = activity.utils.saveToPrivateDirectory(bitmap, "ShareWallpaper.jpg");
        activity.runOnUiThread(new ShareIntentRunnable(this, path));
    }
}
