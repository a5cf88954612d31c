package com.dalrevia.galaxy.theme.activity;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final FileExplorerFragment fragment;

    PopupDismissListener2(FileExplorerFragment fileExplorerFragment) {
        this.fragment = fileExplorerFragment;
    }

    @Override
    public void onDismiss() {
        // Reapplies the activity flags 600 ms after the popup closes.
        fragment.listViewLinearLayout.postDelayed(new FlagsRefreshRunnable(this), 600);
    }
}
