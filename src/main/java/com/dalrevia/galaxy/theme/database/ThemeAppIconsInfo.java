/*
 * Row holder for theme_app_icons: the theme package and the drawable resource name.
 */
package com.dalrevia.galaxy.theme.database;

/**
 * An icon of the applied theme offered for an app's desktop icon.
 */
public class ThemeAppIconsInfo {
    public String themePkg, themResIdName;
}
