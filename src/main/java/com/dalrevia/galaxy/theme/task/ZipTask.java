/*
 * Writes one archive from a list of paths. Each top-level item is added under its own name, and
 * add walks folders depth-first, writing a folder entry before the folder's children. On any
 * IOException the partial archive is deleted; onPostExecute refreshes either way.
 */
package com.dalrevia.galaxy.theme.task;

import android.os.AsyncTask;
import android.util.Log;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips the given files and folders (folders with their content) into zipFileName inside the
 * folder given to execute, then refreshes the fragment.
 */
public class ZipTask extends AsyncTask<File, Void, Boolean> {

    private final FileExplorerFragment fragment;
    private final String[] paths;
    private final String zipFileName;

    public ZipTask(FileExplorerFragment fragment, String[] paths, String zipFileName) {
        this.fragment = fragment;
        this.paths = paths;
        this.zipFileName = zipFileName;
    }

    @Override
    protected Boolean doInBackground(File... params) {
        // The archive is created in the target folder; an existing file of that name is
        // overwritten.
        File zipFile = new File(params[0], zipFileName);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (String path : paths) {
                File f = new File(path);
                add(out, f, f.getName());
            }
            return true;
        } catch (IOException e) {
            Log.e("ZipTask", "Zip failed", e);
            zipFile.delete();
            return false;
        }
    }

    private void add(ZipOutputStream out, File f, String name) throws IOException {
        if (f.isDirectory()) {
            // The trailing slash marks this as a directory entry, so empty folders are kept as
            // well.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = f.listFiles();
            // null children, as for an unreadable folder, leave only the empty folder entry.
            if (children != null) {
                for (File child : children) {
                    // Names use / as zip requires, e.g. docs/img/a.png when the folder docs was
                    // picked.
                    add(out, child, name + "/" + child.getName());
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            // copyFile does not close out, so further entries can follow in the same stream.
            FileUtils.copyFile(f, out);
            out.closeEntry();
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        fragment.refresh();
    }
}
