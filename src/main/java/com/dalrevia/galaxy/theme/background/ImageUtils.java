/*
 * Writes bitmaps as JPEG at quality 100, either into the public Pictures subfolder named by
 * GridPreferences or into the app's files folder. Both paths go through one private save, which
 * creates the parent folder first and reports failure as null instead of throwing.
 */
package com.dalrevia.galaxy.theme.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screen size and JPEG saving for the wallpaper screens. The save methods run on a worker thread;
 * their toasts are posted to the UI thread.
 */
public class ImageUtils {
    public Activity context;
    public GridPreferences pref;

    public ImageUtils(Activity context) {
        this.context = context;
        this.pref = new GridPreferences(context);
    }

    public int getScreenWidth() {
        // Pixel width from the current display metrics, so the value changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Saves the bitmap as a new JPEG under Pictures/<gallery name> and returns its path, or null
     * when it could not be written.
     */
    public String saveImageToGallary(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pref.getGalleryName());
        // Naming by the millisecond clock gives each save a new file, e.g. Wallpaper-<millis>.jpg,
        // so earlier wallpapers are never overwritten.
        String path = save(bitmap, new File(dir, "Wallpaper-" + System.currentTimeMillis() + ".jpg"));
        // Only the public save shows a toast, and it runs on the UI thread because this method
        // runs on a worker thread.
        context.runOnUiThread(path != null ? new SavedToastRunnable(this) : new SaveFailedToastRunnable(this));
        return path;
    }

    /**
     * Saves the bitmap as fileName in the app's files folder (shared through the FileProvider) and
     * returns its path, or null when it could not be written.
     */
    public String saveToPrivateDirectory(Bitmap bitmap, String fileName) {
        return save(bitmap, new File(context.getFilesDir(), fileName));
    }

    private String save(Bitmap bitmap, File file) {
        // The mkdirs result is ignored; if the folder cannot be made, opening the stream throws
        // and null is returned.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress falls through to return null, just as an exception
            // does; the stream is closed either way.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e("ImageUtils", "Could not save " + file, e);
        }
        return null;
    }
}
