/*
 * A dialog button listener that deletes the file it was given: each click builds a DeleteFileTask
 * with the fragment and callback and runs it on that file.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.callback.ResultCallback;
import com.dalrevia.galaxy.theme.task.DeleteFileTask;

import java.io.File;

final class ExecuteFileTaskListener implements DialogInterface.OnClickListener {

    final FileExplorerFragment fragment;
    final ResultCallback callback;
    final File file;

    ExecuteFileTaskListener(FileExplorerFragment fragment, ResultCallback callback, File file) {
        this.fragment = fragment;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // which is ignored, so this listener belongs only on the button meant to confirm deletion.
        new DeleteFileTask(fragment, callback)
                .execute(file);
    }
}
