/*
 * Handles the cut item of the file explorer's popup. It calls getSelectedFiles and then checks
 * selectedFileEnteries. If nothing is selected, it shows a warning, turns selection mode off and
 * redraws the list. Otherwise it sets cutCopyFlag and starts cutTask. The popup is dismissed in
 * both cases.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class CutClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow pw;

    CutClickListener(FileExplorerFragment fileExplorerFragment, PopupWindow popupWindow) {
        this.fragment = fileExplorerFragment;
        this.pw = popupWindow;
    }

    @Override
    public void onClick(View view) {
        fragment.getSelectedFiles();
        if (fragment.selectedFileEnteries == null || fragment.selectedFileEnteries.size() <= 0) {
            Toast.makeText(fragment.getActivity(), "Please select a file/folder to cut", Toast.LENGTH_LONG).show();
            fragment.adapter.isSelectable = false;
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.cutCopyFlag = true;
            fragment.cutTask();
        }
        pw.dismiss();
    }
}
