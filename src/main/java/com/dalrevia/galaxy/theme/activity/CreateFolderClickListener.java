/*
 * Creates a folder, named from the dialog's text field, inside the explorer's current directory.
 * Before Lollipop, or when no external memory is reported, plain directory creation is used.
 * Otherwise, if the directory can be written or SD card permission was recorded, the folder is
 * made through the document API on the first external root and plainly elsewhere. If neither holds
 * and an external root exists, SD card access is requested instead and the dialog stays open. Each
 * successful path relists the directory, posts a delayed task and hands the new path to
 * AppUtils.scanFolder.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.support.v4.provider.DocumentFile;
import android.view.View;
import android.widget.EditText;

import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.File;

class CreateFolderClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final EditText folderName;
    final AlertDialog alertDialog;

    CreateFolderClickListener(FileExplorerFragment fragment, EditText folderName,
            AlertDialog alertDialog) {
        this.fragment = fragment;
        this.folderName = folderName;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        CharSequence fileName = folderName.getText();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !AppUtils.externalMemoryAvailable(fragment.mcontext)) {
            // On failure nothing else happens here: the list is not refreshed and the dialog stays
            // open so the name can be changed.
            if (AppUtils.mkDir(fragment.mcontext, fragment.currentDir.getAbsolutePath(), fileName)) {
                fragment.listContents(fragment.currentDir);
                // Posted half a second later on the layout's queue; this branch uses
                // RecycleBinIconAltTask while the SD card branch uses RecycleBinIconTask.
                fragment.thisPcLayout.postDelayed(new RecycleBinIconAltTask(this), 500L);
                AppUtils.scanFolder(fragment.mcontext, new File(
                        fragment.currentDir.getAbsolutePath() + File.separator
                                + fileName.toString()));
                alertDialog.dismiss();
            }
        } else if (AppUtils.canPasteORDelete(fragment.mcontext, fragment.currentDir)
                || fragment.sharedPreferences.getBoolean("isSDCardPermGranted", false)) {
            // Stays false unless one of the two creation paths below reports success.
            boolean isFileCreated = false;
            // On the SD card the folder has to be created through the document API
            if (fragment.currentDir.getAbsolutePath().startsWith(
                    AppUtils.getExternalStorageDirectories(fragment.mcontext)[0])) {
                DocumentFile documentFile =
                        AppUtils.getDocumentFileIfAllowedToWrite(
                                new File(fragment.currentDir.getAbsolutePath()), fragment.mcontext);
                // A null document tree skips creation, so isFileCreated stays false.
                if (documentFile != null) {
                    // createDirectory returns null when it cannot create the folder, so the result
                    // is checked before exists() is read.
                    DocumentFile createdDir = documentFile.createDirectory(fileName.toString());
                    if (createdDir != null) {
                        isFileCreated = createdDir.exists();
                    }
                }
            } else {
                // Directories outside the first external root use plain creation even in this
                // branch.
                isFileCreated = AppUtils.mkDir(fragment.mcontext, fragment.currentDir
                        .getAbsolutePath(), fileName);
            }
            if (isFileCreated) {
                fragment.listContents(fragment.currentDir);
                fragment.thisPcLayout.postDelayed(new RecycleBinIconTask(this), 500L);
            }
            // Unlike the first branch, the scan and the dismissal run even when creation failed.
            AppUtils.scanFolder(fragment.mcontext, new File(
                    fragment.currentDir.getAbsolutePath() + File.separator + fileName.toString()));
            alertDialog.dismiss();
        } else if (AppUtils.getExternalStorageDirectories(fragment.mcontext).length > 0
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the last path segment of the first external root is passed to the permission
            // dialog; no folder is created on this path.
            fragment.grantSDCARDPermissionDialog(
                    new File(AppUtils.getExternalStorageDirectories(fragment.mcontext)[0])
                            .getName());
        }
    }
}
