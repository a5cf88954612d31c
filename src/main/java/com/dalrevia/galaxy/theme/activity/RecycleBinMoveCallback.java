/*
 * Result callback for each step that moves a selected entry into the recycle bin. Success turns
 * off adapter selection and, after 500 ms, posts a RecycleBinMoveRunnable for the next entry.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.Toast;

import com.dalrevia.galaxy.theme.callback.ResultCallback;

class RecycleBinMoveCallback implements ResultCallback<Void> {
    final FileExplorerFragment fragment;

    RecycleBinMoveCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onSuccess() {
        this.fragment.thisPcLayout.postDelayed(new RecycleBinMoveRunnable(this), 500);
        // This runs on failure too, through onFailure, so selection mode always ends once a step
        // completes.
        this.fragment.adapter.isSelectable = false;
        return null;
    }

    /**
     * A failed entry is reported, and the queue goes on with the next one.
     */
    @Override
    public void onFailure(Throwable th) {
        Toast.makeText(this.fragment.mcontext, "Error: " + th.getMessage(), Toast.LENGTH_LONG).show();
        onSuccess();
    }
}
