/*
 * On popup dismissal, posts a SetFlagsRunnable on the fragment's list layout so that setFlags runs
 * 600 ms later.
 */
package com.dalrevia.galaxy.theme.activity;

class DismissListener implements android.widget.PopupWindow.OnDismissListener {
    final FileExplorerFragment fragment;

    DismissListener(FileExplorerFragment fileexplorerfragment) {
        fragment = fileexplorerfragment;
    }

    @Override
    public void onDismiss() {
        fragment.listViewLinearLayout.postDelayed(new SetFlagsRunnable(this), 600L);
    }
}
