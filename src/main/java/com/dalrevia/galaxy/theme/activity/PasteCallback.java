/*
 * Result callback for each paste step. On success it turns off selection mode in the file adapter
 * and, after 500 ms, posts a PasteQueueRunnable to paste the next queued entry.
 */
package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.callback.ResultCallback;

class PasteCallback implements ResultCallback<Void> {
    final FileExplorerFragment fragment;

    PasteCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onSuccess() {
        // The delay is posted on the fragment's layout, so the next step runs on the UI thread.
        this.fragment.thisPcLayout.postDelayed(new PasteQueueRunnable(this), 500);
        this.fragment.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
