/*
 * Reads every app_info row as an AppInfo, or empties the table; it never inserts.
 */
package com.dalrevia.galaxy.theme.database;

import java.util.List;

import launcher.db.DbHelper;

public class AppInfoManager {
    public List<AppInfo> getAll() {
        return DbHelper.read(AppInfo.class, "app_info", null, null, "ASC");
    }

    public void deleteAll() {
        DbHelper.get().delete("app_info", null, null);
    }
}
