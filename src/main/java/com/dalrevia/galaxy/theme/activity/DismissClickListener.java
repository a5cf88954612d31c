/*
 * Dialog button handler that closes the dialog whichever button was pressed; it keeps a reference
 * to the file explorer fragment it was created for.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

/**
 * For file explorer
 *
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final FileExplorerFragment fragment ;
    DismissClickListener(FileExplorerFragment fileExplorerFragment){
        this.fragment = fileExplorerFragment ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
