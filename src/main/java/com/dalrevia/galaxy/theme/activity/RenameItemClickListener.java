package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.FileOperations;

class RenameItemClickListener implements View.OnClickListener {
    final FileExplorerFragment this$0;
    final PopupWindow val$p;

    RenameItemClickListener(FileExplorerFragment fileexplorerfragment, PopupWindow popupwindow) {
        this$0 = fileexplorerfragment;
        val$p = popupwindow;
    }

    /**
     * Clears the pending cut or copy and leaves selection mode before renaming. If no file is set,
     * only a toast is shown, and the popup closes either way.
     */
    public void onClick(View view) {
        this$0.cutCopyFlag = Boolean.valueOf(false);
        this$0.adapter.isSelectable = Boolean.valueOf(false);
        this$0.adapter.notifyDataSetChanged();
        if (this$0.file != null) {
            FileOperations.rename(this$0.file, this$0, new RenameCallback(this));
        } else {
            Toast.makeText(this$0.getActivity(), "Please select a file/folder to rename", 0x1).show();
        }
        val$p.dismiss();
    }
}
