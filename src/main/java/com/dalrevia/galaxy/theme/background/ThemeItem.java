/*
 * Only title is exposed, through getTitle; nothing here sets it.
 */
package com.dalrevia.galaxy.theme.background;

/**
 * A theme entry as TitleComparator sorts it.
 */
public class ThemeItem {
    String title;

    public String getTitle() {
        return title;
    }
}
