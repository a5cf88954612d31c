/*
 * Handles Yes on the install dialog. When online, it opens the package's store page, first with
 * the market scheme and, if no app handles that, with the web store address. Offline, it shows a
 * toast instead. The dialog is cancelled in every case, which also runs any dismiss listener.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

class InstallYesListener implements DialogInterface.OnClickListener {
    final InstallAppDialog owner;

    InstallYesListener(InstallAppDialog installAppDialog) {
        this.owner = installAppDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (AppUtils.isOnline(this.owner.context, false)) {
            try {
                this.owner.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.owner.pkg)));
                // A non-empty time marks a promotion, so the package is remembered on
                // MainActivity when the dialog was shown there.
                if (this.owner.isMainActivity && !(this.owner.time == null || this.owner.time.isEmpty())) {
                    ((MainActivity) this.owner.context).promotionAppPkg = this.owner.pkg;
                }
            } catch (ActivityNotFoundException e) {
                // Fallback for devices without an app for the market scheme; a failure here is
                // only logged, and the promotion package is not recorded on this path.
                try {
                    this.owner.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.owner.pkg)));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this.owner.context, "Internet is not available", Toast.LENGTH_SHORT).show();
        }
        dialogInterface.cancel();
    }
}
