/*
 * When the dialog is dismissed, it calls setFlags on the fragment's context. That context must be
 * a MainActivity, or the cast throws ClassCastException.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

class SetFlagsOnDismissListener implements  DialogInterface.OnDismissListener {
    final FileExplorerFragment fragment ;
    SetFlagsOnDismissListener(FileExplorerFragment fileExplorerFragment){
        this.fragment = fileExplorerFragment ;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity)fragment.mcontext).setFlags();

    }
}
