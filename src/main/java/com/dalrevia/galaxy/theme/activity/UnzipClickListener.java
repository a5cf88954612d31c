/*
 * Extracts the explorer's current file into the current directory with an UnzipTask when both are
 * set, and otherwise shows a toast. Either way the popup closes, the directory is relisted and
 * selection mode ends.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.task.UnzipTask;

class UnzipClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow popupWindow;

    UnzipClickListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Both must be non-null, because the file is the task's input and the directory its
        // argument.
        if (fragment.file != null && fragment.currentDir != null) {
            new UnzipTask(fragment, fragment.file).execute(fragment.currentDir);
        } else {
            Toast.makeText(fragment.mcontext, "Please select a compressed file to unzip",
                    Toast.LENGTH_SHORT).show();
        }
        popupWindow.dismiss();
        // Called right after execute, including on the toast path.
        fragment.listContents(fragment.currentDir);
        fragment.adapter.isSelectable = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
