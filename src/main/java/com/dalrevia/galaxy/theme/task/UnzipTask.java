/*
 * Reads zipFile in order with ZipInputStream in the background and writes each entry under the
 * target folder. On failure, the error is logged and false is returned. onPostExecute ignores that
 * flag and always refreshes, so files extracted before a failure stay.
 */
package com.dalrevia.galaxy.theme.task;

import android.os.AsyncTask;
import android.util.Log;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts zipFile into the folder given to execute, keeping the archive's folder structure and
 * overwriting files of the same name, then refreshes the fragment.
 */
public class UnzipTask extends AsyncTask<File, Void, Boolean> {

    private final FileExplorerFragment fragment;
    private final File zipFile;

    public UnzipTask(FileExplorerFragment fragment, File zipFile) {
        this.fragment = fragment;
        this.zipFile = zipFile;
    }

    @Override
    protected Boolean doInBackground(File... params) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names keep their folder parts, so docs/a.txt lands in <target>/docs/a.txt.
                File out = new File(params[0], entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // copyToFile creates missing parent folders, so archives without folder
                    // entries still extract. It reads only to the end of the current entry and
                    // leaves the stream open for the next one.
                    FileUtils.copyToFile(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e("UnzipTask", "Unzip failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        fragment.refresh();
    }
}
