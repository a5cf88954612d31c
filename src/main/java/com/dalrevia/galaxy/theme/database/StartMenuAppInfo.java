package com.dalrevia.galaxy.theme.database;

/**
 * A start menu entry; nothing reads or stores one.
 */
public class StartMenuAppInfo {
}
