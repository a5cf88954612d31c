/*
 * Handles the confirm button. It closes the dialog, then starts a MoveToBinTask for the fragment
 * with the paste mode from AppUtils and the fragment's paste callback, running it on the
 * fragment's current directory.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.task.MoveToBinTask;
import com.dalrevia.galaxy.theme.util.AppUtils;

/**
 * For file explorer
 *
 */
class PasteConfirmListener implements DialogInterface.OnClickListener {
    final FileExplorerFragment fragment ;
    PasteConfirmListener(FileExplorerFragment fileExplorerFragment){
        this.fragment = fileExplorerFragment ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new MoveToBinTask( fragment,AppUtils.getPasteMode(),fragment.callbackPaste).execute(fragment.currentDir);
    }
}
