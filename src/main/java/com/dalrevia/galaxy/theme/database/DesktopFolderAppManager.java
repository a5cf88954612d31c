/*
 * Read-only access: returns every desktop_folder_apps row mapped to DesktopFolderAppInfo.
 */
package com.dalrevia.galaxy.theme.database;

import java.util.List;

import launcher.db.DbHelper;

public class DesktopFolderAppManager {
    public List<DesktopFolderAppInfo> getAll() {
        return DbHelper.read(DesktopFolderAppInfo.class, "desktop_folder_apps", null, null, "ASC");
    }
}
