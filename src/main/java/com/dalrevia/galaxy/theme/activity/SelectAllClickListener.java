/*
 * Selects or clears every file in the explorer's adapter, choosing which by the text the
 * select-all item currently shows. "Select all" turns selection mode on and marks each file.
 * "Unselect all" turns it off, clears each mark and resets cutCopyFlag. Either way, the list is
 * redrawn and the popup closed.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.R;

class SelectAllClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final TextView tv_select_all;
    final PopupWindow pw;

    SelectAllClickListener(FileExplorerFragment fileExplorerFragment, TextView textView, PopupWindow popupWindow) {
        this.fragment = fileExplorerFragment;
        this.tv_select_all = textView;
        this.pw = popupWindow;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        // The label is compared with string resources. If it matches neither, no file changes, but
        // the list is still redrawn and the popup dismissed.
        if (tv_select_all.getText().equals(fragment.getString(R.string.select_all))) {
            fragment.adapter.isSelectable = true;
            fragment.adapter.selectAll = true;
            while (i < fragment.adapter.files.size()) {
                fragment.adapter.files.get(i).setIsSelected(true);
                i++;
            }
        } else if (tv_select_all.getText().equals(fragment.getString(R.string.unselect_all))) {
            fragment.adapter.isSelectable = false;
            fragment.adapter.selectAll = false;
            fragment.cutCopyFlag = false;
            while (i < fragment.adapter.files.size()) {
                fragment.adapter.files.get(i).setIsSelected(false);
                i++;
            }
        }
        fragment.adapter.notifyDataSetChanged();
        pw.dismiss();
    }
}
