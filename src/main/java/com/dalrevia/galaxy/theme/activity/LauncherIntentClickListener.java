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
        // Any failure to start the intent falls back to setDefLauncher on the same activity.
        try {
            this.intent.setFlags(276856832);
            this.owner.activity.startActivity(this.intent);
        } catch (Exception unused) {
            this.owner.setDefLauncher(this.owner.activity);
        }
    }
}
