/*
 * Fixed values rather than stored preferences: the column count is a constant, and the gallery
 * name comes from the app_name string resource.
 */
package com.dalrevia.galaxy.theme.background;

import android.content.Context;

import com.dalrevia.galaxy.theme.R;

/**
 * Layout and storage settings of the wallpaper screens: the grid's column count and the folder
 * under Pictures that saved wallpapers go to (named after the app).
 */
public class GridPreferences {
    private final Context context;

    public GridPreferences(Context context) {
        this.context = context;
    }

    public int getNoOfGridColumns() {
        return 3;
    }

    public String getGalleryName() {
        // Resolved on each call, so it follows the current locale's resources.
        return context.getString(R.string.app_name);
    }
}
