package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalrevia.galaxy.theme.model.FileEntry;

class ExplorerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FileExplorerFragment fragment;

    ExplorerItemClickListener(FileExplorerFragment fileexplorerfragment) {
        fragment = fileexplorerfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the list is not clickable. The row comes from the list's own
        // adapter, so position indexes that adapter.
        if (fragment.explorerListView.isClickable()) {
            FileEntry entry = (FileEntry) fragment.explorerListView.getAdapter().getItem(position);
            fragment.select(entry.getPath());
        }
    }
}
