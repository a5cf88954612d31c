/*
 * Manages the theme_app_icons table. save inserts one row at a time, including a label and a type.
 * Rows are read all at once or filtered by label, and deleteAll clears them together.
 */
package com.dalrevia.galaxy.theme.database;

import android.content.ContentValues;

import java.util.List;

import launcher.db.DbHelper;

public class ThemeAppIconsManager {
    public List<ThemeAppIconsInfo> getAll() {
        return DbHelper.read(ThemeAppIconsInfo.class, "theme_app_icons", null, null, "ASC");
    }

    public List<ThemeAppIconsInfo> getItem(String label) {
        // The label is bound as a selection argument, so it is matched exactly and needs no
        // quoting.
        return DbHelper.read(ThemeAppIconsInfo.class, "theme_app_icons", "label=?", new String[]{label}, "ASC");
    }

    public void save(String themePkg, String themResIdName, String label, String type) {
        ContentValues values = new ContentValues();
        values.put("themePkg", themePkg);
        values.put("themResIdName", themResIdName);
        values.put("label", label);
        values.put("type", type);
        DbHelper.get().insert("theme_app_icons", null, values);
    }

    public void deleteAll() {
        // Clears the icons of every theme at once; no method deletes a single theme or row.
        DbHelper.get().delete("theme_app_icons", null, null);
    }
}
