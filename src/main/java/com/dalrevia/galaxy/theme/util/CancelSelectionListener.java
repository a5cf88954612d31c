/*
 * A dialog button listener that cancels the dialog and takes the file explorer out of selection
 * mode.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.adapter.FileExplorerAdapter;

final class CancelSelectionListener implements DialogInterface.OnClickListener {

    final FileExplorerFragment fragment;

    CancelSelectionListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // cancel also runs any cancel listener set on the dialog, then dismisses it.
        dialog.cancel();
        // Disable the ability to make a selection of the files.
        FileExplorerAdapter adapter = fragment.adapter;
        adapter.isSelectable = false;
        // Rebinds every row so the list stops showing selection once the flag is cleared.
        adapter.notifyDataSetChanged();
    }
}
