/*
 * Saves the bitmap to the gallery through ImageUtils.saveImageToGallary, off the UI thread. A
 * non-null path is passed to AppUtils.scanFiles, and then BroadcastDownloadedRunnable runs on the
 * UI thread. A null path only dismisses the progress dialog, with no broadcast or message.
 */
package com.dalrevia.galaxy.theme.background;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

class SaveWallpaperRunnable implements Runnable {

    final FullScreenViewActivity activity;
    final Bitmap bitmap;
    final ProgressDialog progress;

    SaveWallpaperRunnable(FullScreenViewActivity activity, Bitmap bitmap, ProgressDialog progress) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.progress = progress;
    }

    @Override
    public void run() {
        String path = activity.utils.saveImageToGallary(bitmap);
        if (path != null) {
            AppUtils.scanFiles(activity, new File(path));
            activity.runOnUiThread(new BroadcastDownloadedRunnable(this));
        } else {
            progress.dismiss();
        }
    }
}
