package com.dalrevia.galaxy.theme.background;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;

import java.io.File;

/**
 * UI-thread step after PrepareShareRunnable that shares the saved JPEG, or shows a failure toast
 * when there is no path.
 */
class ShareIntentRunnable implements Runnable {

    final PrepareShareRunnable prepareRunnable;
    final String path;

    ShareIntentRunnable(PrepareShareRunnable prepareRunnable, String path) {
        this.prepareRunnable = prepareRunnable;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // check for the image path
            // if path is not null share the image
            if (path != null) 
            {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                Uri photoURI;
                // Below API 24 a file URI is used. From 24 on, where a file URI throws
                // FileUriExposedException, it goes through the FileProvider under the package
                // name plus ".fileprovider", which must match the manifest authority.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    photoURI = Uri.fromFile(new File(path));
                } else {
                    photoURI = FileProvider.getUriForFile(prepareRunnable.activity, prepareRunnable.activity.getPackageName() + ".fileprovider", new File(path));
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

                // launch share intent
                prepareRunnable.activity.startActivity(Intent.createChooser(shareIntent, "Share Wallpaper!"));
            }

            else 
            {
                // if path is null show toast
                Toast.makeText(prepareRunnable.activity.getApplicationContext(),
                        prepareRunnable.activity.getApplicationContext().getString(R.string.toast_wallpaper_shared_failed),
                        Toast.LENGTH_LONG).show();
            }
            // Reached from both the share branch and the null-path branch.
            prepareRunnable.progress.dismiss();
        } catch (IllegalArgumentException e) {
            // getUriForFile throws IllegalArgumentException for a path outside the provider's
            // configured roots; this toast covers that case.
            Toast.makeText(prepareRunnable.activity, prepareRunnable.activity.getString(R.string.toast_wallpaper_shared_failed), Toast.LENGTH_LONG).show();
            prepareRunnable.progress.dismiss();
        }
    }
}
