package com.dalrevia.galaxy.theme.activity;

class DeleteResultCallback implements com.dalrevia.galaxy.theme.callback.ResultCallback<java.lang.Void> {
    final FileExplorerFragment fragment;

    DeleteResultCallback(FileExplorerFragment fileexplorerfragment) {
        fragment = fileexplorerfragment;
    }


    @Override
    public java.lang.Void onSuccess() {
        // The next deletion step runs 500 ms later, while selection mode ends at once. Failures
        // are ignored.
        fragment.thisPcLayout.postDelayed(new DeleteFilesRunnable(this), 500L);
        fragment.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(java.lang.Throwable throwable) {
    }
}
