/*
 * Dialog button handler whose click does nothing itself; closing the dialog is left to the
 * dialog's own handling of its buttons.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

/**
 * For file explorer
 *
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
    final FileExplorerFragment fragment ;
    NoOpClickListener(FileExplorerFragment fileExplorerFragment){
        this.fragment = fileExplorerFragment ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            // NOOP
    }
}
