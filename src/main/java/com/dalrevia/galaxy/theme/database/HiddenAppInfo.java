/*
 * Row holder for hidden_apps, with the name and pkg columns.
 */
package com.dalrevia.galaxy.theme.database;

/**
 * An app hidden from the start menu; name is its label.
 */
public class HiddenAppInfo {
    public String name, pkg;
}
