/*
 * Handles the paste entry of the file explorer popup. It acts only while a cut or copy is pending,
 * then asks the fragment to confirm the paste, passing whether any items are selected. On Lollipop
 * and newer with external memory, pasting needs write access to the current directory or a saved
 * SD card grant. Otherwise a permission dialog opens and "paste" becomes the pending task.
 */
package com.dalrevia.galaxy.theme.activity;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

class PasteItemClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow popupWindow;

    PasteItemClickListener(FileExplorerFragment fileexplorerfragment, PopupWindow popupwindow) {
        fragment = fileexplorerfragment;
        popupWindow = popupwindow;
    }

    public void onClick(View view) {
        if (fragment.cutCopyFlag) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtils.externalMemoryAvailable(fragment.mcontext)) {
                if (fragment.selectedFileEnteries != null && (AppUtils.canPasteORDelete(fragment.mcontext, fragment.currentDir) || fragment.sharedPreferences.getBoolean("isSDCardPermGranted", false))) {
                    // A non-null but empty list still reaches confirmPaste, with false.
                    boolean hasSelection = fragment.selectedFileEnteries.size() > 0;
                    fragment.confirmPaste(hasSelection);
                } else if (AppUtils.getExternalStorageDirectories(fragment.mcontext).length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Write access to the SD card is missing, ask for it and paste afterwards
                    fragment.grantSDCARDPermissionDialog(new File(AppUtils.getExternalStorageDirectories(fragment.mcontext)[0]).getName());
                    fragment.pendingTask = "paste";
                }
            } else if (fragment.selectedFileEnteries != null) {
                boolean hasSelection = fragment.selectedFileEnteries.size() > 0;
                fragment.confirmPaste(hasSelection);
            }
        } else {
            // With no pending cut or copy, the user is warned and selection mode is left.
            Toast.makeText(fragment.getActivity(), "Please select a file/folder to paste", Toast.LENGTH_LONG).show();
            fragment.adapter.isSelectable = false;
            fragment.adapter.notifyDataSetChanged();
        }
        // The flag is cleared on every path, including after the permission dialog, so a second
        // click shows the warning.
        fragment.cutCopyFlag = false;
        popupWindow.dismiss();
    }
}
