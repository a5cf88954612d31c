/*
 * Adds a desktop shortcut for the folder chosen in the file explorer. It passes MainActivity a
 * "FileFolderIcon" item that holds the folder's name and absolute path. If no entry is chosen, or
 * the entry is not a directory, a toast asks for a folder instead. In both cases the current
 * directory is listed again, selection mode is turned off and the popup is closed.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import launcher.model.DesktopItem;

class ShortcutFolderClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow pw;

    ShortcutFolderClickListener(FileExplorerFragment fileExplorerFragment, PopupWindow popupWindow) {
        this.fragment = fileExplorerFragment;
        this.pw = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (fragment.fileListEntry != null && fragment.fileListEntry.getPath().isDirectory()) {
            ((MainActivity) fragment.mcontext).addShortcut(new DesktopItem(fragment.fileListEntry.getName(), "FileFolderIcon", "dir_icon", fragment.fileListEntry.getPath().getAbsolutePath()));
        } else {
            Toast.makeText(fragment.mcontext, "Please select a folder to create shortcut", Toast.LENGTH_LONG).show();
        }
        fragment.listContents(fragment.currentDir);
        fragment.adapter.isSelectable = false;
        fragment.adapter.notifyDataSetChanged();
        pw.dismiss();
    }
}
