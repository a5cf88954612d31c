package com.dalrevia.galaxy.theme.background;

/**
 * The owner TitleComparator keeps; it reads nothing from it.
 */
public class ThemeCatalog {
}
