/*
 * Moves the fragment's selected entries into its RecycleBin directory, one entry per run. Each
 * entry goes through a MoveToBinTask in mode 1, the same mode the paste queue uses for cut. The
 * task's callbackMove success schedules the next run, and an empty list hands off to the final
 * toast step.
 */
package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.task.MoveToBinTask;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

class RecycleBinMoveRunnable implements Runnable {
    final RecycleBinMoveCallback callback;

    RecycleBinMoveRunnable(RecycleBinMoveCallback recycleBinMoveCallback) {
        this.callback = recycleBinMoveCallback;
    }

    @Override
    public void run() {
        if (this.callback.fragment.selectedFileEnteries != null) {
            if (this.callback.fragment.selectedFileEnteries.size() == 0) {
                // Finishing waits another 500 ms before the icon refresh and toast.
                this.callback.fragment.thisPcLayout.postDelayed(new RecycleBinToastRunnable(this), 500);
                return;
            }
            File path = this.callback.fragment.selectedFileEnteries.get(0).getPath();
            this.callback.fragment.selectedFileEnteries.remove(0);
            // An entry named "Recycle Bin" is not moved into itself. Calling onSuccess directly
            // skips it and continues with the next entry after the usual delay.
            if (path.getName().equals("Recycle Bin")) {
                this.callback.fragment.callbackMove.onSuccess();
                return;
            }
            AppUtils.setPasteSrcFile(path, 1);
            new MoveToBinTask(this.callback.fragment, AppUtils.getPasteMode(), this.callback.fragment.callbackMove).execute(this.callback.fragment.RecycleBin);
        }
    }
}
