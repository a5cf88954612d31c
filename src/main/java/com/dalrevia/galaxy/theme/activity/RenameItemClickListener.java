/*
 * Handles the rename entry of the file explorer popup. It clears any pending cut or copy and
 * leaves selection mode. It then renames the fragment's current file through FileOperations, or
 * shows a toast when no file is set.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.FileOperations;

class RenameItemClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow popupWindow;

    RenameItemClickListener(FileExplorerFragment fileexplorerfragment, PopupWindow popupwindow) {
        fragment = fileexplorerfragment;
        popupWindow = popupwindow;
    }

    public void onClick(View view) {
        fragment.cutCopyFlag = false;
        fragment.adapter.isSelectable = false;
        // The list is redrawn out of selection mode before the rename starts.
        fragment.adapter.notifyDataSetChanged();
        if (fragment.file != null) {
            // The RenameCallback passed here takes no action on success or failure.
            FileOperations.rename(fragment.file, fragment, new RenameCallback(this));
        } else {
            Toast.makeText(fragment.getActivity(), "Please select a file/folder to rename", Toast.LENGTH_LONG).show();
        }
        popupWindow.dismiss();
    }
}
