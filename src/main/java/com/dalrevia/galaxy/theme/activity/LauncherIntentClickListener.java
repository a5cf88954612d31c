/*
 * Dialog button handler that starts the stored intent from the helper's activity. It runs as a new
 * task that clears any existing task and stays out of recents. If starting throws, it falls back
 * to the helper's setDefLauncher with the same activity.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LauncherIntentClickListener implements DialogInterface.OnClickListener {
    final Intent intent;
    final DefaultLauncherHelper owner;

    LauncherIntentClickListener(DefaultLauncherHelper helper, Intent intent) {
        this.owner = helper;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // setFlags replaces any flags the intent already carried rather than adding to them.
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.owner.activity.startActivity(this.intent);
        } catch (Exception unused) {
            this.owner.setDefLauncher(this.owner.activity);
        }
    }
}
