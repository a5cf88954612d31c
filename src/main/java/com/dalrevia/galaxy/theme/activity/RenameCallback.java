/*
 * Result callback that RenameItemClickListener passes to FileOperations.rename. onSuccess returns
 * null and onFailure ignores the error, so a rename's outcome triggers nothing here.
 */
package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.callback.ResultCallback;

class RenameCallback implements ResultCallback<Void> {
    final RenameItemClickListener renameItemClickListener;

    RenameCallback(RenameItemClickListener renameitemclicklistener) {
        renameItemClickListener = renameitemclicklistener;
    }

    @Override
    public Void onSuccess() {
        return null;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
