/*
 * Dialog button handler that starts the SD card access request through AppUtils with the
 * fragment's context, then cancels the dialog.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.util.AppUtils;

class SdCardPermissionClickListener implements DialogInterface.OnClickListener {
    final FileExplorerFragment fragment;

    SdCardPermissionClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.getSDCardPermission(fragment.mcontext);
        // The dialog is cancelled whichever button index arrives, since which is not read.
        dialog.cancel();
    }
}
