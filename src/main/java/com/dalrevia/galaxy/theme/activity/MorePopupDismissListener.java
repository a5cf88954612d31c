/*
 * Dismiss listener for a fragment popup. It posts FlagsRefreshRunnable on the fragment's list
 * layout, so the runnable runs on the UI thread later rather than inside onDismiss.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.PopupWindow;

class MorePopupDismissListener implements PopupWindow.OnDismissListener {
    final FileExplorerFragment fragment;

    MorePopupDismissListener(FileExplorerFragment fileExplorerFragment) {
        this.fragment = fileExplorerFragment;
    }

    @Override
    public void onDismiss() {
        // Reapplies the activity flags 600 ms after the popup closes.
        fragment.listViewLinearLayout.postDelayed(new FlagsRefreshRunnable(this), 600);
    }
}
