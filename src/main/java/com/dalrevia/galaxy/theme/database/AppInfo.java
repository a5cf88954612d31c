/*
 * Plain row holder with public fields and no behavior; unset fields keep Java defaults.
 */
package com.dalrevia.galaxy.theme.database;

/**
 * A desktop entry of the old format (table app_info): an app, or a folder when isApp is false
 * (a file folder when pkg is a path); folderIconIndex -1 means no chosen folder icon.
 */
public class AppInfo {
    public String name, pkg, infoName;
    public boolean isApp, isHidden;
    public int noti_count, folderIconIndex;
}
