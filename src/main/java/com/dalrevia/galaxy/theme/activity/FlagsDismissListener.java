/*
 * Calls MainActivity.setFlags whenever the dialog it is attached to is dismissed, reaching the
 * activity by casting the fragment's context, which must therefore be a MainActivity.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

class FlagsDismissListener implements DialogInterface.OnDismissListener {
    final FileExplorerFragment fragment;

    FlagsDismissListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) fragment.mcontext).setFlags();
    }
}
