/*
 * Swaps one popup for another: opens the fragment's file-operations popup at the saved anchor
 * view, then dismisses the popup holding this option.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

class FileOperationsClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final View anchorView;
    final PopupWindow popupWindow;

    FileOperationsClickListener(FileExplorerFragment fragment, View anchorView,
            PopupWindow popupWindow) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The anchor comes from construction, not from the tapped view v.
        fragment.fileOperationsPopup(anchorView);
        popupWindow.dismiss();
    }
}
