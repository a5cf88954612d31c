/*
 * Renames a file or folder to the name typed in the dialog, inside the same parent directory. The
 * result goes to the optional ResultCallback, and then to a Toast and a list refresh on success,
 * or to an error dialog on failure. A false return from renameTo and a thrown exception both end
 * in onFailure and the same message, but only the thrown case is logged.
 */
package com.dalrevia.galaxy.theme.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.callback.ResultCallback;

import java.io.File;

final class RenameClickListener implements DialogInterface.OnClickListener {

  final FileExplorerFragment fragment;
  final EditText et_folderName;
  final ResultCallback callback;
  final File file;

    RenameClickListener(EditText et_folderName, File file, ResultCallback callback, FileExplorerFragment fragment) {
      this.et_folderName = et_folderName;
      this.file = file;
      this.callback = callback;
      this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The text is used as typed, with no trimming, so leading or trailing spaces become part
        // of the name.
        String newfile = et_folderName.getText().toString();
        // A name typed without an extension keeps the old one, but only for files that have one.
        // Renaming "a.txt" to "b" gives "b.txt", while folders keep the bare name.
        if (AppUtils.getFileExtensionFromName(newfile).equals("") && file.isFile() && !AppUtils.getFileExtensionFromName(file.getName()).equals(""))
           newfile=newfile.concat("."+AppUtils.getFileExtensionFromName(file.getName()));
        try {
            // The rename stays in the old parent unless the typed name itself holds path
            // separators.
            File renamed = new File(file.getParentFile(), newfile);
            // renameTo reports most failures by returning false rather than throwing, hence both
            // branches below.
            boolean stat = file.renameTo(renamed);

            if (stat) {
                if (callback != null)
                    callback.onSuccess();
                // file still holds the old path after renameTo, so renaming "a.txt" to "b" shows
                // "a.txt" and "b.txt".
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.rename_toast,file.getName(),newfile),
                    Toast.LENGTH_LONG).show();
                fragment.refresh();
            } else {
                if (callback != null)
                    callback.onFailure(new Exception());
                new AlertDialog.Builder(new ContextThemeWrapper(fragment.getActivity(),R.style.AlertDialogCustom))
                        .setTitle(fragment.getString(R.string.error))
                        .setMessage(fragment.getString(R.string.rename_failed,file.getName()))
                        .show();
            }
        } catch (Exception e) {
            if (callback != null)
                callback.onFailure(e);
            Log.e(FileOperations.TAG, "Error occurred while renaming path", e);
            new AlertDialog.Builder(new ContextThemeWrapper(fragment.getActivity(),R.style.AlertDialogCustom))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(fragment.getString(R.string.error))
                    .setMessage(fragment.getString(R.string.rename_failed,file.getName()))
                    .show();
        }
    }
}
