/*
 * Handles a tap on the file-explorer shortcut. It first hides the launcher settings menu if it is
 * showing. Then it opens the explorer only when storage permission is already held, and otherwise
 * requests that permission.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppConstants;
import com.dalrevia.galaxy.theme.util.AppUtils;

import pub.devrel.easypermissions.EasyPermissions;

class FileExplorerClickListener implements View.OnClickListener {
    final MainSetupRunnable setup;

    FileExplorerClickListener(MainSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        // The visibility check means the hide call runs only when the menu is actually on screen.
        if (setup.activity.ll_launcher_settings.getVisibility() == View.VISIBLE) {
            setup.activity.hideLauncherSettingsMenu();
        }
        // The request carries the explorer's own request code so the permission result can be
        // matched to this action.
        if (!AppUtils.hasPermissions(setup.activity, MainActivity.STORAGE_PERMISSION)) {
            // Without permission the explorer is not opened here.
            EasyPermissions.requestPermissions(setup.activity,
                    setup.activity.getString(R.string.rationale_storage),
                    AppConstants.EXPLORER_STORAGE_PERMISSION_REQUEST, MainActivity.STORAGE_PERMISSION);
        } else {
            setup.activity.fileExplorerClick();
        }
    }
}
