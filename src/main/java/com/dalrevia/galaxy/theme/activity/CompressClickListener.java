/*
 * Starts a zip archive from the explorer's current state when the compress option is tapped. If
 * the fragment's current file is a directory, every entry directly inside it is compressed. If it
 * is a plain file, the fragment's selected entries are gathered and compressed instead. Either
 * branch hands the paths to a ZipTask run on the current directory under a timestamped name.
 * Afterwards, whatever happened, the popup closes, the directory is relisted and selection mode
 * ends.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.task.ZipTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

class CompressClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow popupWindow;

    CompressClickListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (fragment.file != null) {
            if (fragment.file.isDirectory()) {
                File[] files = fragment.file
                        .listFiles();
                // listFiles gives null on an I/O error, and then nothing is compressed and no
                // message is shown.
                if (files != null) {
                    ArrayList<String> fileList = new ArrayList<String>();
                    // Only the direct children are listed; nested folders go in as single paths
                    // and are left to ZipTask.
                    for (int f = 0; f < files.length; f++) {
                        fileList.add(files[f].toString());
                    }
                    String[] paths = fileList
                            .toArray(new String[fileList.size()]);
                    Calendar calendar = Calendar.getInstance();
                    // The pattern is year, month, day, 24-hour hour, minute, second, so a time of
                    // 15:05:09 ends the name in ...150509.zip; two compressions within the same
                    // second produce the same name.
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyyMMddHHmmss");
                    String date = formatter.format(calendar.getTime());
                    String zipFileName = "Zipped-" + date + ".zip";
                    new ZipTask(fragment, paths,
                            zipFileName).execute(fragment.currentDir);
                }
            } else if (fragment.file.isFile()) {
                // Called before the size check so the check below reads the current selection.
                fragment.getSelectedFiles();
                // An empty selection falls through to the toast instead of starting an empty
                // archive.
                if (fragment.selectedFileEnteries.size() != 0) {
                    String[] paths = new String[fragment.selectedFileEnteries
                            .size()];
                    for (int i = 0; i < fragment.selectedFileEnteries.size(); i++) {
                        paths[i] = fragment.selectedFileEnteries.get(i).getPath()
                                .getPath();
                    }
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyyMMddHHmmss");
                    String date = formatter.format(calendar.getTime());
                    String zipFileName = "Zipped-" + date + ".zip";
                    new ZipTask(fragment, paths,
                            zipFileName).execute(fragment.currentDir);
                } else {
                    Toast.makeText(fragment.mcontext,
                            "Please select a file/folder to compress",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(fragment.mcontext,
                    "Please select a file/folder to compress",
                    Toast.LENGTH_SHORT).show();
        }
        // These steps follow every branch, including the toast paths, so the popup closes and
        // selection mode ends even when nothing was compressed.
        popupWindow.dismiss();
        fragment.listContents(fragment.currentDir);
        // The selection flags are cleared before notifyDataSetChanged so the redrawn rows show no
        // checkboxes or pending cut/copy.
        fragment.adapter.isSelectable = false;
        fragment.cutCopyFlag = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
