/*
 * Handles the delete entry of the file explorer popup. Inside a path containing "Recycle Bin" it
 * deletes the selected items permanently. Elsewhere it gathers the selection, refuses a lone entry
 * named "Recycle Bin", and moves the items to the bin. On Lollipop and newer with external memory
 * present, the move needs write access to the current directory or a saved SD card grant. Without
 * either, a permission dialog opens and "delete" is stored as the pending task.
 */
package com.dalrevia.galaxy.theme.activity;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

class DeleteItemClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final FileExplorerFragment fragment;

    DeleteItemClickListener(FileExplorerFragment fileexplorerfragment, PopupWindow popupwindow) {
        fragment = fileexplorerfragment;
        popupWindow = popupwindow;
    }

    public void onClick(View view) {
        // Clearing the flag makes a following paste click show the select-a-file toast instead of
        // pasting.
        fragment.cutCopyFlag = false;
        // Items already in the recycle bin are removed for good
        if (fragment.currentDir.getAbsolutePath().contains("Recycle Bin")) {
            fragment.permanentlyDeleteItems();
        } else {
            // Fills selectedFileEnteries, which every check below reads.
            fragment.getSelectedFiles();
            // Only a selection of exactly one entry, the bin itself, is blocked. The early return
            // skips the dismiss, so the popup stays open.
            if (fragment.selectedFileEnteries.size() == 1 && fragment.selectedFileEnteries.get(0).getName().equals("Recycle Bin")) {
                Toast.makeText(fragment.getActivity(), "Recycle Bin cannot be deleted", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both non-empty branches end in moveToBin; this branch only adds the write-access
            // check first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtils.externalMemoryAvailable(fragment.mcontext)) {
                if (fragment.selectedFileEnteries != null && !fragment.selectedFileEnteries.isEmpty() && (AppUtils.canPasteORDelete(fragment.mcontext, fragment.currentDir) || fragment.sharedPreferences.getBoolean("isSDCardPermGranted", false))) {
                    fragment.moveToBin();
                    popupWindow.dismiss();
                    return;
                } else if (fragment.selectedFileEnteries != null && !fragment.selectedFileEnteries.isEmpty() && AppUtils.getExternalStorageDirectories(fragment.mcontext).length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Write access to the SD card is missing, ask for it and delete afterwards
                    fragment.grantSDCARDPermissionDialog(new File(AppUtils.getExternalStorageDirectories(fragment.mcontext)[0]).getName());
                    // Nothing has been deleted yet, so "delete" is kept as the pending task and
                    // selection mode is left.
                    fragment.pendingTask = "delete";
                    fragment.adapter.isSelectable = false;
                    fragment.adapter.notifyDataSetChanged();
                }
            } else if (fragment.selectedFileEnteries != null && !fragment.selectedFileEnteries.isEmpty()) {
                fragment.moveToBin();
            } else {
                // A null or empty selection only leaves selection mode.
                fragment.adapter.isSelectable = false;
                fragment.adapter.notifyDataSetChanged();
            }
        }
        popupWindow.dismiss();
    }
}
