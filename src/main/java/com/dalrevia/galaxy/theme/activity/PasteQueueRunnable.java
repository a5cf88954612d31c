/*
 * Pastes the fragment's selected entries into its current directory, one entry per run. Each run
 * takes the first entry off selectedFileEnteries, records it as the paste source in cut (1) or
 * copy (0) mode from isCut, and runs a MoveToBinTask with the fragment's callbackPaste. A
 * successful task posts the next run. An empty list ends the loop with a recycle-bin icon refresh
 * and a move or copy toast.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.task.MoveToBinTask;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

class PasteQueueRunnable implements Runnable {
    final PasteCallback callback;

    PasteQueueRunnable(PasteCallback pasteCallback) {
        this.callback = pasteCallback;
    }

    @Override
    public void run() {
        // A null list stops the loop with no toast.
        if (this.callback.fragment.selectedFileEnteries != null) {
            if (this.callback.fragment.selectedFileEnteries.size() == 0) {
                // The fragment may have been detached during the 500 ms delay. Without this check
                // getActivity would return null and the cast call would fail.
                if (this.callback.fragment.isAdded()) {
                    ((MainActivity) this.callback.fragment.getActivity()).changeRecycleBinIcon();
                    if (this.callback.fragment.isCut) {
                        Toast.makeText(this.callback.fragment.mcontext, this.callback.fragment.getString(R.string.move_complete), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this.callback.fragment.mcontext, this.callback.fragment.getString(R.string.copy_complete), Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            File path = this.callback.fragment.selectedFileEnteries.get(0).getPath();
            // The entry is removed before the task starts, so the run after it picks the next
            // entry instead of the same one.
            this.callback.fragment.selectedFileEnteries.remove(0);
            if (this.callback.fragment.isCut) {
                AppUtils.setPasteSrcFile(path, 1);
            } else {
                AppUtils.setPasteSrcFile(path, 0);
            }
            new MoveToBinTask(this.callback.fragment, AppUtils.getPasteMode(), this.callback.fragment.callbackPaste).execute(this.callback.fragment.currentDir);
        }
    }
}
