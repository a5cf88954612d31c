/*
 * Read-only access to the file explorer's settings through the default SharedPreferences, which
 * are fetched once from the application context and held in prefs. The keys are literal strings,
 * so they must match whatever screen writes these settings, and every getter falls back to its
 * default when a key is absent.
 */
package com.dalrevia.galaxy.theme.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * File explorer settings, read from the default SharedPreferences; each has a default for when
 * nothing is stored.
 */
public class PreferenceHelper {

    public enum SortField {NAME, MTIME, SIZE}

    private final SharedPreferences prefs;

    public PreferenceHelper(Activity activity) {
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    }

    public boolean isShowDirsOnTop() {
        return prefs.getBoolean("showDirsOnTop", true);
    }

    public SortField getSortField() {
        // valueOf throws IllegalArgumentException for stored text that is not NAME, MTIME or SIZE.
        return SortField.valueOf(prefs.getString("sortField", SortField.NAME.name()));
    }

    /**
     * 1 for ascending, -1 for descending (AppConstants.ASC_ORDER / DESC_ORDER).
     */
    public int getSortDir() {
        // Any stored value other than DESC_ORDER gives 1, that is ascending.
        return AppConstants.DESC_ORDER.equals(prefs.getString("sortDir", AppConstants.ASC_ORDER)) ? -1 : 1;
    }

    /**
     * Internal storage unless another folder is stored.
     */
    public File getStartDir() {
        // The stored path is not checked here, so it may name a folder that no longer exists.
        return new File(prefs.getString("startDir", Environment.getExternalStorageDirectory().getAbsolutePath()));
    }

    public boolean focusOnParent() {
        return prefs.getBoolean("focusOnParent", true);
    }

    /**
     * No screen asks for acceptance, so it stays false until true is stored: the explorer then
     * lists only the folder it was opened on, not the start folder over it.
     */
    public boolean isEulaAccepted() {
        return prefs.getBoolean("eulaAccepted", false);
    }
}
