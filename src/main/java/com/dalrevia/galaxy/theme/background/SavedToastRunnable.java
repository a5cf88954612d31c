/*
 * Shows a long toast telling the user where a picture was saved, built from the ImageUtils context
 * and its preferences.
 */
package com.dalrevia.galaxy.theme.background;

import android.os.Environment;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;

class SavedToastRunnable implements Runnable {
    final ImageUtils imageUtils;

    public void run() {
        // Every '#' in the message is replaced with the quoted folder path; a gallery name of
        // Galaxy gives "Pictures/Galaxy".
        Toast.makeText(this.imageUtils.context, this.imageUtils.context.getString(R.string.toast_saved).replace("#", "\"" + Environment.DIRECTORY_PICTURES + "/" + this.imageUtils.pref.getGalleryName() + "\""), Toast.LENGTH_LONG).show();
    }

    SavedToastRunnable(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }
}
