/*
 * Runs one step of deleting the fragment's selected entries. It removes the first entry from the
 * selection and starts a DeleteFileTask for that entry's file with the fragment's callback. Once
 * the selection is empty, it updates the recycle bin icon and shows a toast.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.Toast;

import com.dalrevia.galaxy.theme.task.DeleteFileTask;

import java.io.File;

class DeleteFilesRunnable implements Runnable {
    final DeleteResultCallback deleteCallback;

    DeleteFilesRunnable(DeleteResultCallback deleteresultcallback) {
        deleteCallback = deleteresultcallback;
    }

    @Override
    public void run() {
        if (deleteCallback.fragment.selectedFileEnteries.size() == 0) {
            ((MainActivity) deleteCallback.fragment.getActivity()).changeRecycleBinIcon();
            Toast.makeText(deleteCallback.fragment.mcontext, "File(s) deleted", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Removing index 0 before the task starts shrinks the list, so each run handles a
            // different file.
            File file = deleteCallback.fragment.selectedFileEnteries.get(0).getPath();
            deleteCallback.fragment.selectedFileEnteries.remove(0);
            new DeleteFileTask(deleteCallback.fragment, deleteCallback.fragment.callback).execute(file);
            return;
        }
    }
}
