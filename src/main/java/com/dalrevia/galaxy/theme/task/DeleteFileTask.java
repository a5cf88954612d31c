/*
 * The delete runs off the UI thread. The task returns the exception, or null, as its result.
 * onPostExecute then refreshes the fragment and makes exactly one callback call on the UI thread.
 */
package com.dalrevia.galaxy.theme.task;

import android.os.AsyncTask;
import android.support.v4.provider.DocumentFile;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.callback.ResultCallback;
import com.dalrevia.galaxy.theme.util.AppUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Deletes the given file or folder with all its content. Where the plain delete fails, the
 * SD-card document granted earlier is used. The fragment is refreshed, then the callback is told
 * the outcome.
 */
public class DeleteFileTask extends AsyncTask<File, Void, Exception> {

    private final FileExplorerFragment fragment;
    private final ResultCallback<Void> callback;

    public DeleteFileTask(FileExplorerFragment fragment, ResultCallback<Void> callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    protected Exception doInBackground(File... params) {
        try {
            // forceDelete removes folders recursively and throws when the file is missing or
            // cannot be deleted.
            FileUtils.forceDelete(params[0]);
        } catch (IOException e) {
            DocumentFile doc = AppUtils.getDocumentFileIfAllowedToWrite(params[0], fragment.mcontext);
            // The first IOException is reported when no granted document exists or when deleting
            // the document also fails.
            if (doc == null || !doc.delete()) return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Exception error) {
        // The refresh comes first, so the list is current before either callback runs.
        fragment.refresh();
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
    }
}
