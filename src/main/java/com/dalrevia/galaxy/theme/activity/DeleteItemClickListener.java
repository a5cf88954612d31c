package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

class DeleteItemClickListener implements View.OnClickListener {
    final PopupWindow val$p;
    final FileExplorerFragment this$0;

    DeleteItemClickListener(FileExplorerFragment fileexplorerfragment, PopupWindow popupwindow) {
        this$0 = fileexplorerfragment;
        val$p = popupwindow;
    }

    /**
     * Any pending cut or copy is dropped before deleting. Inside a path containing "Recycle Bin",
     * items are deleted permanently; elsewhere they are moved to the bin.
     */
    public void onClick(View view) {
        this$0.cutCopyFlag = Boolean.valueOf(false);
        // Items already in the recycle bin are removed for good
        if (this$0.currentDir.getAbsolutePath().contains("Recycle Bin")) {
            this$0.permanentlyDeleteItems();
        } else {
            this$0.getSelectedFiles();
            // A lone selection named "Recycle Bin" is refused. This returns before the dismiss, so
            // the popup stays open.
            if (this$0.selectedFileEnteries.size() == 1 && this$0.selectedFileEnteries.get(0).getName().equals("Recycle Bin")) {
                Toast.makeText(this$0.getActivity(), "Recycle Bin cannot be deleted", 0).show();
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= 21 && AppUtils.externalMemoryAvailable(this$0.mcontext)) {
                // Moving needs a non-empty selection and either write access to the current folder
                // or the stored SD card grant.
                if (this$0.selectedFileEnteries != null && !this$0.selectedFileEnteries.isEmpty() && (AppUtils.canPasteORDelete(this$0.mcontext, this$0.currentDir) || this$0.sharedPreferences.getBoolean("isSDCardPermGranted", false))) {
                    this$0.moveToBin();
                    val$p.dismiss();
                    return;
                } else if (this$0.selectedFileEnteries != null && !this$0.selectedFileEnteries.isEmpty() && AppUtils.getExternalStorageDirectories(this$0.mcontext).length > 0 && android.os.Build.VERSION.SDK_INT >= 21) {
                    // Write access to the SD card is missing, ask for it and delete afterwards
                    this$0.grantSDCARDPermissionDialog((new File(AppUtils.getExternalStorageDirectories(this$0.mcontext)[0])).getName());
                    // Marks delete as waiting on the permission dialog and leaves selection mode.
                    this$0.pendingTask = "delete";
                    this$0.adapter.isSelectable = Boolean.valueOf(false);
                    this$0.adapter.notifyDataSetChanged();
                }
            } else if (this$0.selectedFileEnteries != null && !this$0.selectedFileEnteries.isEmpty()) {
                this$0.moveToBin();
            } else {
                // With nothing selected, it only leaves selection mode.
                this$0.adapter.isSelectable = Boolean.valueOf(false);
                this$0.adapter.notifyDataSetChanged();
            }
        }
        val$p.dismiss();
    }
}
