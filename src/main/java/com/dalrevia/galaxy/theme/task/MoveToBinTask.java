/*
 * All the work runs in doInBackground, which returns the first exception caught, or null. It first
 * picks a free target name. Then it decides for each side whether a DocumentFile is needed: for
 * the target when the folder is not writable, and for the source only on a move out of an
 * unwritable parent. Any move that needs one becomes copy-then-delete; every other case uses
 * FileUtils move or copy directly.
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
import java.io.OutputStream;

/**
 * Pastes AppUtils.getFileToPaste() into the folder given to execute: a copy for paste mode 0, a
 * move for mode 1 (cut, and moves into the Recycle Bin). A name already taken there gets a
 * " (n)" suffix. Where plain file calls can't write an SD card, the tree granted for it is used.
 * The fragment is refreshed, then the callback is told the outcome.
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
            // Creates the target folder if it does not exist yet; the result is ignored, and any
            // write failure surfaces later.
            params[0].mkdirs();
            // The free name is chosen before any write, and the DocumentFile copy below uses the
            // same name.
            File dest = freeName(params[0], src.getName());
            // an SD card that plain file calls can't write is written through the tree granted for it
            DocumentFile to = params[0].canWrite() ? null : AppUtils.getDocumentFileIfAllowedToWrite(params[0], fragment.mcontext);
            // Only a move deletes the source, so no source document is looked up for a copy.
            DocumentFile from = pasteMode != 1 || src.getParentFile().canWrite() ? null : AppUtils.getDocumentFileIfAllowedToWrite(src, fragment.mcontext);
            // such a move is a copy, then a delete of the source
            boolean moveByCopy = pasteMode == 1 && (to != null || from != null);
            // A folder cannot be copied into its own subtree. The separator suffix keeps /a/b2
            // from matching /a/b.
            if (moveByCopy && dest.getAbsolutePath().startsWith(src.getAbsolutePath() + File.separator))
                throw new IOException("Cannot move " + src + " into itself");
            if (to != null) {
                // Copies through the granted tree; any source deletion follows below.
                copy(src, to, dest.getName());
            } else if (src.isDirectory()) {
                // A direct move is used only when neither side needs a DocumentFile.
                if (pasteMode == 1 && !moveByCopy) FileUtils.moveDirectory(src, dest);
                else FileUtils.copyDirectory(src, dest);
            } else {
                if (pasteMode == 1 && !moveByCopy) FileUtils.moveFile(src, dest);
                else FileUtils.copyFile(src, dest);
            }
            if (from != null) {
                // The source is deleted only after the copy above has succeeded.
                if (!from.delete()) throw new IOException("Cannot delete " + src);
            } else if (moveByCopy) {
                // forceDelete removes the source, folder contents included, after a successful
                // copy.
                FileUtils.forceDelete(src);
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

    /**
     * Rebuilds src under dir using DocumentFile calls and recurses into folders. Each file is
     * created as application/octet-stream and filled through the content resolver.
     */
    private void copy(File src, DocumentFile dir, String name) throws IOException {
        if (src.isDirectory()) {
            File[] files = src.listFiles();
            DocumentFile sub = dir.createDirectory(name);
            for (File f : files) copy(f, sub, f.getName());
        } else {
            try (OutputStream out = fragment.mcontext.getContentResolver().openOutputStream(dir.createFile("application/octet-stream", name).getUri())) {
                FileUtils.copyFile(src, out);
            }
        }
    }

    /**
     * Example: if report.pdf is taken, the result is report (1).pdf, then report (2).pdf. For
     * archive.tar.gz it is archive.tar (1).gz.
     */
    static File freeName(File dir, String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot in the base, so .bashrc becomes .bashrc (1).
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File f = new File(dir, name);
        for (int i = 1; f.exists(); i++) {
            f = new File(dir, base + " (" + i + ")" + ext);
        }
        return f;
    }
}
