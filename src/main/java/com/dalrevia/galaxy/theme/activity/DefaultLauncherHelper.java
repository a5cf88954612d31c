/*
 * Resolves which activity answers HOME right now and chooses a path from that. With no default,
 * the system chooser, or this package, it calls setDefLauncher to raise the chooser. Otherwise it
 * builds an app-details settings intent for the current default and hands it to
 * LauncherIntentClickListener behind a dialog's OK button.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Makes this app the default home screen. With no default chosen yet, or with this app already
 * the default, the home chooser is shown at once. With another launcher as the default, a dialog
 * offers that launcher's app settings, where its defaults can be cleared.
 */
public class DefaultLauncherHelper {
    /**
     * Used both for the package lookups and as the context of the dialog.
     */
    public Activity activity;

    public DefaultLauncherHelper(Activity activity) {
        this.activity = activity;
    }

    public void launchHomeOrClearDefaultsDialog() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY yields the activity Home would open now; with no default chosen, that
        // is the system resolver, whose package is tested below.
        ResolveInfo info = activity.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        // Null when nothing resolves; this is treated the same as having no default.
        String current = info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
        // "android" is the system's chooser, shown while no default is set.
        if (current == null || current.equals("android") || current.equals(activity.getPackageName())) {
            // In these cases only the chooser is needed; no other launcher's defaults stand in the
            // way.
            setDefLauncher(activity);
        } else {
            // The package: URI opens the details page of the launcher that currently holds the
            // default.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + current));
            new AlertDialog.Builder(activity)
                    .setTitle("Default launcher")
                    .setMessage("Another launcher is the default. Open its settings and tap \"Clear defaults\", then press Home and choose this launcher.")
                    .setPositiveButton(android.R.string.ok, new LauncherIntentClickListener(this, details))
                    .setNegativeButton(android.R.string.cancel, new DialogCancelListener(this))
                    .show();
        }
    }

    /**
     * Enabling a second HOME activity (FakeLauncher) makes the system forget the chosen default,
     * so pressing Home shows the chooser; FakeLauncher is disabled again right after.
     */
    public void setDefLauncher(Context c) {
        PackageManager pm = c.getPackageManager();
        ComponentName fake = new ComponentName(c, FakeLauncher.class);
        // DONT_KILL_APP keeps this process alive while the component state changes.
        pm.setComponentEnabledSetting(fake, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // FLAG_ACTIVITY_NEW_TASK is needed because c may be a context that is not an activity.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(home);
        // The order enable, start, disable matters: FakeLauncher must be enabled while the Home
        // intent is started, and it is a HOME candidate only for that short span.
        pm.setComponentEnabledSetting(fake, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
