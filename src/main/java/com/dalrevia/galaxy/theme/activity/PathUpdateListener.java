/*
 * On confirmation, shows the absolute path of the fragment's current directory in both the path
 * field and the title bar, then hides the soft keyboard.
 */
package com.dalrevia.galaxy.theme.activity;

class PathUpdateListener implements com.dalrevia.galaxy.theme.callback.OkCallback {
    final FileExplorerFragment fragment;

    PathUpdateListener(FileExplorerFragment fileexplorerfragment) {
        fragment = fileexplorerfragment;
    }

    @Override
    public void onOk() {
        fragment.folderpath.setText(fragment.currentDir.getAbsolutePath());
        fragment.TitleBarName.setText(fragment.currentDir.getAbsolutePath());
        fragment.hideSoftKeyboard();
    }
}
