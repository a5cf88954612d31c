/*
 * Keeps the applied theme's icon list in theme_info. save inserts one row per icon, getAll lists
 * every row, and deleteAll clears the whole table at once.
 */
package com.dalrevia.galaxy.theme.database;

import android.content.ContentValues;

import java.util.List;

import launcher.db.DbHelper;

public class ThemeInfoManager {
    public List<ThemeInfo> getAll() {
        return DbHelper.read(ThemeInfo.class, "theme_info", null, null, "ASC");
    }

    public void save(int drawableID, String pkgName, int bgDrawableID, String iconName) {
        ContentValues values = new ContentValues();
        values.put("drawableID", drawableID);
        values.put("pkgName", pkgName);
        values.put("bgDrawableID", bgDrawableID);
        values.put("iconName", iconName);
        DbHelper.get().insert("theme_info", null, values);
    }

    public void deleteAll() {
        // Removes every row; no method deletes a single icon.
        DbHelper.get().delete("theme_info", null, null);
    }
}
