package com.dalrevia.galaxy.theme.activity;

class DeleteResultCallback implements com.dalrevia.galaxy.theme.callback.ResultCallback<Void> {
    final FileExplorerFragment fragment;

    DeleteResultCallback(FileExplorerFragment fileexplorerfragment) {
        fragment = fileexplorerfragment;
    }


    @Override
    public Void onSuccess() {
        // The next deletion step runs 500 ms later, while selection mode ends at once.
        fragment.thisPcLayout.postDelayed(new DeleteFilesRunnable(this), 500L);
        fragment.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed file is reported, and the deletion goes on with the next one.
        android.widget.Toast.makeText(fragment.mcontext, "Error: " + throwable.getMessage(), android.widget.Toast.LENGTH_LONG).show();
        onSuccess();
    }
}
