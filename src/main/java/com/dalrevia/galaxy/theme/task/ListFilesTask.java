/*
 * Builds FileEntry rows with size and date in the background, sorts them and wraps them in a
 * MediaGroup. Then, on the UI thread, it passes the folder and the group to the fragment, but only
 * if the fragment is still attached.
 */
package com.dalrevia.galaxy.theme.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.model.MediaGroup;
import com.dalrevia.galaxy.theme.util.FileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lists one folder off the UI thread: its visible entries sorted with FileComparator, and whether
 * it holds a .nomedia file. The result goes to the fragment's setCurrentDirAndChilren.
 */
public class ListFilesTask extends AsyncTask<File, Void, MediaGroup> {

    private final FileExplorerFragment fragment;
    private final FileComparator comparator;
    /**
     * Saved in doInBackground so that onPostExecute knows which folder the result belongs to.
     */
    private File dir;

    public ListFilesTask(FileExplorerFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.comparator = new FileComparator(activity);
    }

    @Override
    protected MediaGroup doInBackground(File... params) {
        dir = params[0];
        List<FileEntry> children = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable path or one that is not a folder; that gives an
        // empty group, with the .nomedia check still applied.
        if (files != null) {
            for (File f : files) {
                // Hidden entries (.nomedia among them) are not listed.
                if (f.isHidden()) continue;
                FileEntry entry = new FileEntry(f.getAbsolutePath());
                // length is the byte count for a file; for a folder its value is not specified.
                entry.setSize(f.length());
                entry.setLastModified(new Date(f.lastModified()));
                children.add(entry);
            }
        }
        Collections.sort(children, comparator);
        MediaGroup group = new MediaGroup(children);
        // Checked with exists, because the hidden .nomedia file was skipped in the loop above.
        group.setExcludeFromMedia(new File(dir, ".nomedia").exists());
        return group;
    }

    @Override
    protected void onPostExecute(MediaGroup result) {
        // If the fragment is detached, the result is dropped instead of touching its views.
        if (fragment.isAdded()) {
            fragment.setCurrentDirAndChilren(dir, result);
        }
    }
}
