/*
 * Row holder for theme_info; its fields take the columns of the same names.
 */
package com.dalrevia.galaxy.theme.database;

/**
 * One icon of the applied theme: drawableID is its res id in the theme package, pkgName the app
 * package or "computer.*" key it stands for, iconName its drawable name.
 */
public class ThemeInfo {
    public int drawableID;
    public String pkgName, iconName;
}
