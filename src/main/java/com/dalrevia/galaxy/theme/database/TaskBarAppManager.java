/*
 * Stores taskbar pins in task_bar_apps. Rows are inserted with all four values and listed whole.
 * Deletion is keyed by slot name, not by package.
 */
package com.dalrevia.galaxy.theme.database;

import android.content.ContentValues;

import java.util.List;

import launcher.db.DbHelper;

public class TaskBarAppManager {
    public List<TaskBarAppInfo> getAll() {
        return DbHelper.read(TaskBarAppInfo.class, "task_bar_apps", null, null, "ASC");
    }

    public void save(String name, String pkg, String infoName, String appName) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("pkg", pkg);
        values.put("infoName", infoName);
        values.put("appName", appName);
        DbHelper.get().insert("task_bar_apps", null, values);
    }

    public void deleteItem(String name) {
        // Removes every row in that slot, whichever app it holds.
        DbHelper.get().delete("task_bar_apps", "name=?", new String[]{name});
    }
}
