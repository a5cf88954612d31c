/*
 * Sorts file explorer entries by the settings PreferenceHelper held when the comparator was built,
 * so later preference changes take effect only in a new instance.
 */
package com.dalrevia.galaxy.theme.util;

import android.app.Activity;

import com.dalrevia.galaxy.theme.model.FileEntry;

import java.util.Comparator;

/**
 * <class>FileComparator</class> is used to decide how
 * to sort the files and folders displayed by the file explorer.
 *
 */
public class FileComparator implements Comparator<FileEntry> {

    private boolean dirsOnTop = false;
    /**
     * Multiplies each field comparison, so its sign sets the direction; with 0, every pair
     * compares equal.
     */
    private int dir;
    private PreferenceHelper.SortField sortField;

    public FileComparator(Activity activity) {
        PreferenceHelper prefs = new PreferenceHelper(activity);
        dirsOnTop = prefs.isShowDirsOnTop();
        sortField = prefs.getSortField();
        dir = prefs.getSortDir();
    }

    @Override
    public int compare(FileEntry f1, FileEntry f2) {

        // Only a directory against a file is decided here, before dir is applied, so folders lead
        // even in descending order; two folders or two files fall through to the chosen field.
        if (dirsOnTop) {
            if (f1.getPath().isDirectory() && f2.getPath().isFile()) {
                return -1;
            } else if (f2.getPath().isDirectory() && f1.getPath().isFile()) {
                return 1;
            }
        }

        int result = 0;
        switch (sortField) {
            case NAME:
                result =  dir * f1.getName().compareToIgnoreCase(f2.getName());
                break;
            case MTIME:
                result =  dir * f1.getLastModified().compareTo(f2.getLastModified());
                break;
            case SIZE:
                // Boxing to use compareTo avoids the overflow that subtracting two large sizes
                // could give.
                result = dir * Long.valueOf(f1.getSize()).compareTo(f2.getSize());
                break;
            default:
                result = 0;
        }

        return result;
    }
}
