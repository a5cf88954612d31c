/*
 * Dialog OK handler that reads a path typed into an EditText. If the path is an existing
 * directory, it lists that directory in the file explorer fragment, makes it the fragment's
 * current directory, then runs the optional callback. Any path that is not an existing directory,
 * or any exception along the way, logs an error and shows an error dialog instead.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.callback.OkCallback;

import java.io.File;
import java.io.FileNotFoundException;

final class DirectoryNavigateClickListener
    implements android.content.DialogInterface.OnClickListener
{

    DirectoryNavigateClickListener(EditText edittext, FileExplorerFragment fileexplorerfragment, OkCallback okcallback)
    {
        input = edittext;
        fragment = fileexplorerfragment;
        callback = okcallback;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        CharSequence userPath = input.getText();
        try
        {
            File dirPath = new File(userPath.toString());
            // isDirectory already returns false for a missing path, so this rejects files and
            // missing paths alike; the thrown exception routes both to the shared error branch.
            if(!dirPath.isDirectory() || !dirPath.exists())
            {
                throw new FileNotFoundException();
            } else
            {
                // Listing happens before currentDir is assigned, so if listContents throws,
                // currentDir keeps its previous value.
                fragment.listContents(dirPath);
                fragment.currentDir = dirPath;
                // A null callback simply ends the handler after navigation.
                if(callback != null)
                {
                    callback.onOk();
                    return;
                }
            }
        }
        catch(Exception e)
        {
            Log.e(AppUtils.TAG, "Error navigating to path" + userPath, e);
            new android.app.AlertDialog.Builder(new ContextThemeWrapper(fragment.getActivity(), R.style.AlertDialogCustom)).setTitle(fragment.getString(R.string.error)).setMessage(fragment.getString(R.string.path_not_exist)).show();
        }
    }

    final EditText input;
    final FileExplorerFragment fragment;
    final OkCallback callback;
}
