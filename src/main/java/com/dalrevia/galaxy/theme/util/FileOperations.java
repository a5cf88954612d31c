/*
 * File explorer actions on one selected file, each handing its real work elsewhere. Copy and cut
 * only record the file and a mode on AppUtils's one-file clipboard; the paste reads both back
 * later. Delete and rename open themed dialogs whose listeners do the work and go on through the
 * given ResultCallback, and each dialog's dismiss listener runs whichever button closed it. The
 * moreFiles flag only changes the wording for a multiple selection. Rescan and properties act at
 * once.
 */
package com.dalrevia.galaxy.theme.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.callback.ResultCallback;
import com.dalrevia.galaxy.theme.model.FileEntry;

import java.io.File;
import java.text.DateFormat;

/**
 * File explorer actions on one file: copy, cut, delete, rename, media rescan and properties.
 */
public class FileOperations {

    static final String TAG = "FileOperations";

    /**
     * Puts f on the paste clipboard for copying; moreFiles tells that other selected files follow.
     */
    public static void copyFile(Boolean moreFiles, File f, Activity a) {
        // Mode 0 marks a copy; getPasteMode returns it when the paste runs.
        AppUtils.setPasteSrcFile(f, 0);
        Toast.makeText(a, (moreFiles ? "Files" : f.getName()) + " copied, choose Paste in the target folder", Toast.LENGTH_LONG).show();
    }

    public static void cutFile(Boolean moreFiles, File f, Activity a) {
        // Mode 1 marks a move, so the paste is expected to remove the source.
        AppUtils.setPasteSrcFile(f, 1);
        Toast.makeText(a, (moreFiles ? "Files" : f.getName()) + " cut, choose Paste in the target folder", Toast.LENGTH_LONG).show();
    }

    /**
     * Asks once; OK deletes f through DeleteFileTask and cb goes on with the other selected files.
     */
    public static void deleteFile(Boolean moreFiles, File f, FileExplorerFragment frag, ResultCallback<Void> cb) {
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(frag.getActivity(), R.style.AlertDialogCustom))
                .setTitle(frag.getString(R.string.confirm))
                .setMessage(moreFiles ? frag.getString(R.string.delete_all_files_dialog) : "Delete \"" + f.getName() + "\" for good?")
                .setPositiveButton(android.R.string.ok, new ExecuteFileTaskListener(frag, cb, f))
                .setNegativeButton(android.R.string.cancel, new CancelSelectionListener(frag))
                .create();
        // The dismiss listener runs after either button and after back.
        dialog.setOnDismissListener(new FlagsDismissListener(frag));
        dialog.show();
    }

    public static void rename(File f, FileExplorerFragment frag, ResultCallback<Void> cb) {
        EditText input = new EditText(frag.getActivity());
        // The field starts with the current name, so the user can edit it rather than retype it.
        input.setText(f.getName());
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(frag.getActivity(), R.style.AlertDialogCustom))
                .setTitle(frag.getString(R.string.rename))
                .setView(input)
                .setPositiveButton(android.R.string.ok, new RenameClickListener(input, f, cb, frag))
                .setNegativeButton(android.R.string.cancel, new DismissListener())
                .create();
        dialog.setOnDismissListener(new KeyboardDismissListener(frag));
        dialog.show();
    }

    /**
     * Rescans shared storage so that a changed .nomedia marker takes effect in the media store.
     */
    public static void rescanMedia(Activity a) {
        // Scans from the root of shared storage.
        AppUtils.scanFiles(a, Environment.getExternalStorageDirectory());
    }

    public static void showProperties(FileEntry e, Activity a) {
        // The size is formatted with a unit chosen by Formatter, and the date uses the default
        // locale format.
        String message = "Name: " + e.getName() + "\nPath: " + e.getPath().getAbsolutePath()
                + "\nSize: " + Formatter.formatFileSize(a, e.getSize())
                + "\nModified: " + DateFormat.getDateTimeInstance().format(e.getLastModified());
        new AlertDialog.Builder(new ContextThemeWrapper(a, R.style.AlertDialogCustom))
                .setTitle(a.getString(R.string.properties))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DismissClickListener())
                .show();
    }
}
