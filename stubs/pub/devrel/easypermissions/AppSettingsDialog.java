// Stand-in for EasyPermissions' settings dialog (see EasyPermissions): it offers to open this app's
// page in the system settings, where a refused permission can be granted.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    public static class Builder {
        private final Activity activity;
        private int themeResId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, themeResId);
        }
    }

    private final Activity activity;
    private final int themeResId;

    AppSettingsDialog(Activity activity, int themeResId) {
        this.activity = activity;
        this.themeResId = themeResId;
    }

    /**
     * EasyPermissions shows this dialog from its own activity and opens settings for a result;
     * here it shows over the given activity and no result comes back.
     */
    public void show() {
        new AlertDialog.Builder(activity, themeResId).setTitle("Permission needed")
                .setMessage("A permission this app needs was refused. Open the app settings to allow it.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
