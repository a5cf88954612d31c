/*
 * Final step of a move-to-bin run. If the fragment is still attached, it refreshes the activity's
 * recycle-bin icon and, unless cutCopyFlag is set, shows a short toast that the files were moved.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.Toast;

class RecycleBinToastRunnable implements Runnable {
    final RecycleBinMoveRunnable moveRunnable;

    RecycleBinToastRunnable(RecycleBinMoveRunnable recycleBinMoveRunnable) {
        this.moveRunnable = recycleBinMoveRunnable;
    }

    @Override
    public void run() {
        if (this.moveRunnable.callback.fragment.isAdded()) {
            ((MainActivity) this.moveRunnable.callback.fragment.getActivity()).changeRecycleBinIcon();
            if (!this.moveRunnable.callback.fragment.cutCopyFlag) {
                Toast.makeText(this.moveRunnable.callback.fragment.mcontext, "File(s) moved to Recycle Bin", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
