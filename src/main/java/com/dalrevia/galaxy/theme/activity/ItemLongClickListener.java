package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.util.AppUtils;

/**
 *  For file explorer
 *
 *
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileExplorerFragment fragment ;
    ItemLongClickListener(FileExplorerFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection mode is switched on before any check, so it stays on even when the long click
        // is then ignored.
        fragment.adapter.isSelectable = true;
        if(!fragment.explorerListView.isLongClickable()) {
            // Returning true consumes the long click without selecting anything.
            return true;
        }
        if (fragment.isPicker) {
            return false;
        }

        view.setSelected(true);

        fragment.fileListEntry =(FileEntry) fragment.adapter.getItem(position);
        // While an action mode is already open, the entry is recorded but not marked selected.
        if (fragment.mCurrentActionMode != null) {
            return false;
        }




        // Protected paths are not selectable
        if (AppUtils.isProtected(fragment.fileListEntry.getPath())) {
            return false;
        }

        // Remember the path of the selected entry
        fragment.file = fragment.fileListEntry.getPath();
        // Style the fileListEntry that is selected
        ((FileEntry) fragment.adapter.getItem(position)).setIsSelected(true);
        // Notify the adapter and trigger a GUI refresh

        fragment.adapter.notifyDataSetChanged();

        return true;

    }
}
