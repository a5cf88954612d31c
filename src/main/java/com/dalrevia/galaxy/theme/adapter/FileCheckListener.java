/*
 * Mirrors a checkbox into one FileEntry's selected flag. It keeps the entry itself, not a
 * position, so the flag lands on that entry wherever it sits in the list.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.widget.CompoundButton;

import com.dalrevia.galaxy.theme.model.FileEntry;

class FileCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FileExplorerAdapter adapter;
    final FileEntry file;

    FileCheckListener(FileExplorerAdapter adapter, FileEntry file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        file.setIsSelected(isChecked);
    }
}
