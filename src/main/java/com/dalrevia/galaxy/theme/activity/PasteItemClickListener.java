package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

/**
 * Paste action in the file explorer popup. It only pastes when a cut or copy is pending.
 */
class PasteItemClickListener implements View.OnClickListener {
    final FileExplorerFragment this$0;
    final PopupWindow val$p;

    PasteItemClickListener(FileExplorerFragment fileexplorerfragment, PopupWindow popupwindow) {
        this$0 = fileexplorerfragment;
        val$p = popupwindow;
    }

    public void onClick(View view) {
        if (this$0.cutCopyFlag.booleanValue()) {
            if (android.os.Build.VERSION.SDK_INT >= 21 && AppUtils.externalMemoryAvailable(this$0.mcontext)) {
                // Pastes when there is a selection list and either the current folder is writable
                // or SD card access was granted earlier. Otherwise it tries the permission route
                // below.
                if (this$0.selectedFileEnteries != null && (AppUtils.canPasteORDelete(this$0.mcontext, this$0.currentDir) || this$0.sharedPreferences.getBoolean("isSDCardPermGranted", false))) {
                    FileExplorerFragment fragment = this$0;
                    boolean hasSelection;
                    if (this$0.selectedFileEnteries.size() > 0)
                        hasSelection = true;
                    else
                        hasSelection = false;
                    // An empty selection list makes confirmPaste receive false.
                    fragment.confirmPaste(hasSelection);
                } else if (AppUtils.getExternalStorageDirectories(this$0.mcontext).length > 0 && android.os.Build.VERSION.SDK_INT >= 21) {
                    // Write access to the SD card is missing, ask for it and paste afterwards
                    this$0.grantSDCARDPermissionDialog((new File(AppUtils.getExternalStorageDirectories(this$0.mcontext)[0])).getName());
                    // Marks paste as the task waiting on the permission dialog.
                    this$0.pendingTask = "paste";
                }
            } else if (this$0.selectedFileEnteries != null) {
                FileExplorerFragment fragment = this$0;
                boolean hasSelection;
                if (this$0.selectedFileEnteries.size() > 0)
                    hasSelection = true;
                else
                    hasSelection = false;
                fragment.confirmPaste(hasSelection);
            }
        } else {
            Toast.makeText(this$0.getActivity(), "Please select a file/folder to paste", 0x1).show();
            this$0.adapter.isSelectable = Boolean.valueOf(false);
            this$0.adapter.notifyDataSetChanged();
        }
        // Reached on every path, so one tap always uses up the pending cut or copy, and the popup
        // always closes.
        this$0.cutCopyFlag = Boolean.valueOf(false);
        val$p.dismiss();
    }
}
