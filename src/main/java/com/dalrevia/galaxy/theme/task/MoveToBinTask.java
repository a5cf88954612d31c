package com.dalrevia.galaxy.theme.task;

import android.os.AsyncTask;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.callback.ResultCallback;
import com.dalrevia.galaxy.theme.util.AppUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Pastes AppUtils.getFileToPaste() into the folder given to execute: a copy for paste mode 0, a
 * move for mode 1 (cut, and moves into the Recycle Bin). A name already taken there gets a
 * " (n)" suffix. The fragment is refreshed, then the callback is told the outcome.
 */
public class MoveToBinTask extends AsyncTask<File, Void, Exception> {

    private final FileExplorerFragment fragment;
    private final int pasteMode;
    private final ResultCallback<Void> callback;

    public MoveToBinTask(FileExplorerFragment fragment, int pasteMode, ResultCallback<Void> callback) {
        this.fragment = fragment;
        this.pasteMode = pasteMode;
        this.callback = callback;
    }

    @Override
    protected Exception doInBackground(File... params) {
        try {
            File src = AppUtils.getFileToPaste();
            params[0].mkdirs();
            File dest = freeName(params[0], src.getName());
            if (src.isDirectory()) {
                if (pasteMode == 1) FileUtils.moveDirectory(src, dest);
                else FileUtils.copyDirectory(src, dest);
            } else {
                if (pasteMode == 1) FileUtils.moveFile(src, dest);
                else FileUtils.copyFile(src, dest);
            }
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        fragment.refresh();
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
    }

    static File freeName(File dir, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File f = new File(dir, name);
        for (int i = 1; f.exists(); i++) {
            f = new File(dir, base + " (" + i + ")" + ext);
        }
        return f;
    }
}
