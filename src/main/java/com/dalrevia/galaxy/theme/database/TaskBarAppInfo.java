/*
 * Row holder for task_bar_apps; its four fields match the columns TaskBarAppManager.save writes.
 */
package com.dalrevia.galaxy.theme.database;

/**
 * An app pinned to a taskbar slot: name is the slot ("call", "message", "chrome", ...), infoName
 * the activity class and appName the label shown.
 */
public class TaskBarAppInfo {
    public String name, pkg, infoName, appName;
}
