/*
 * Sorts theme items alphabetically by title, ignoring case, so "abc" and "ABC" compare as equal.
 */
package com.dalrevia.galaxy.theme.background;

import java.util.Comparator;

class TitleComparator implements Comparator<ThemeItem> {
    final ThemeCatalog catalog;

    TitleComparator(ThemeCatalog catalog) {
        this.catalog = catalog;
    }

    /**
     * A null title on either item throws a NullPointerException.
     */
    public int compare(ThemeItem e1, ThemeItem e2) {
        return e1.getTitle().compareToIgnoreCase(e2.getTitle());
    }
}
