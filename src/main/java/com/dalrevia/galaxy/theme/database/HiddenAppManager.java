/*
 * Wraps the hidden_apps table: it lists all rows, inserts one row per label and package, and
 * removes rows by package.
 */
package com.dalrevia.galaxy.theme.database;

import android.content.ContentValues;

import java.util.List;

import launcher.db.DbHelper;

public class HiddenAppManager {
    public List<HiddenAppInfo> getAll() {
        return DbHelper.read(HiddenAppInfo.class, "hidden_apps", null, null, "ASC");
    }

    public void save(String label, String pkg) {
        ContentValues values = new ContentValues();
        values.put("name", label);
        values.put("pkg", pkg);
        DbHelper.get().insert("hidden_apps", null, values);
    }

    public void deleteItem(String pkg) {
        // The package is bound as a selection argument, and every row with that package is
        // deleted, however many there are.
        DbHelper.get().delete("hidden_apps", "pkg=?", new String[]{pkg});
    }
}
