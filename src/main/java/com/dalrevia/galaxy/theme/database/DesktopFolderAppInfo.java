package com.dalrevia.galaxy.theme.database;

/**
 * A row of table desktop_folder_apps; no field of it is read.
 */
public class DesktopFolderAppInfo {
}
