package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.FileOperations;

/**
 * Properties action from the popup: shows properties for fileListEntry (with none, a toast), clears
 * cut/copy and selection mode, reloads currentDir, then closes the popup.
 */
class PropertiesClickListener implements android.view.View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow popupWindow;

    PropertiesClickListener(FileExplorerFragment fileexplorerfragment, PopupWindow popupwindow) {
        fragment = fileexplorerfragment;
        popupWindow = popupwindow;
    }

    @Override
    public void onClick(View view) {
        fragment.cutCopyFlag = false;
        if (fragment.fileListEntry != null) {
            FileOperations.showProperties(fragment.fileListEntry, fragment.mcontext);
        } else {
            Toast.makeText(fragment.getActivity(), "Please select a file/folder to see its properties", Toast.LENGTH_SHORT).show();
        }
        fragment.adapter.isSelectable = false;
        fragment.listContents(fragment.currentDir);
        fragment.adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
