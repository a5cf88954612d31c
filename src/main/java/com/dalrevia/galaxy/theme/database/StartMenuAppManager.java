package com.dalrevia.galaxy.theme.database;

/**
 * Only created; it keeps no table.
 */
public class StartMenuAppManager {
}
