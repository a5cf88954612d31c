/*
 * Confirms a pending folder creation through the fragment, then leaves selection and select-all
 * mode, relists the current directory and closes the popup.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmCreateFolderClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow popupWindow;

    ConfirmCreateFolderClickListener(FileExplorerFragment fragment,
            PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmCreateFolder();
        fragment.adapter.isSelectable = false;
        fragment.adapter.selectAll = false;
        fragment.listContents(fragment.currentDir);
        // Called last among the list updates, so the redraw sees both cleared flags and the fresh
        // listing.
        fragment.adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
