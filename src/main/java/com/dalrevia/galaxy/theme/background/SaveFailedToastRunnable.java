/*
 * Shows a short save-failed toast using the context held by the given ImageUtils; as a Runnable it
 * can be posted to a thread with a Looper.
 */
package com.dalrevia.galaxy.theme.background;

import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;

class SaveFailedToastRunnable implements Runnable {
    final ImageUtils imageUtils;

    public void run() {
        Toast.makeText(this.imageUtils.context, this.imageUtils.context.getString(R.string.toast_saved_failed), Toast.LENGTH_SHORT).show();
    }

    SaveFailedToastRunnable(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }
}
