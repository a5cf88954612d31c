/*
 * Stores app settings in the default SharedPreferences through static get and set methods, with
 * one string key constant per setting. The class holds no state of its own: every method fetches
 * the preferences through the application context on each call. Because of this, a value written
 * by any setter is visible to any later getter in the same process. Getters return a fixed default
 * when their key has never been written. Setters put one value into a fresh editor and save it
 * with apply.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    /**
     * These strings are the names under which values are stored on disk, so renaming one makes
     * previously saved values unreachable and the getter falls back to its default.
     */
    private static final String NEW_THEME_COUNT = "new_theme_count";
    private static final String SCREEN = "screen";
    private static final String START_LAUNCHER_ENABLED = "isStartLauncherEnabled";
    private static final String SHOW_HIDDEN_APPS = "isShowHiddenApp";
    private static final String LOCK_FILE_MANAGER = "isLockFileManager";
    private static final String HIDE_WIDGETS_ENABLED = "isHideWidgetsEnabled";
    private static final String FAHRENHEIT_UNIT = "isFahrenheitUnit";
    private static final String PUSH_NOTI_ENABLED = "isPushNotiEnabled";
    private static final String LAND_FIRST_TIME = "isLandFirstTime";
    private static final String PORT_FIRST_TIME = "isPortFirstTime";
    private static final String RELOAD_APPS = "isReloadApps";
    private static final String NAV_KEYS_ENABLED = "isNavKeysEnabled";
    /**
     * Written by setMusicId and read by getMusicWidgetId as a long; the method names differ from
     * the key, so search by this constant when tracing the value.
     */
    private static final String MUSIC_WIDGET_DATA = "music_widget_data";
    private static final String SCALE_TYPE = "scale_type";
    private static final String THEME_FOLDER_NAME = "theme_folder_name";
    private static final String DESKTOP_APP_COLOR = "desktop_app_color";
    private static final String TIME_COLOR = "time_color";
    /**
     * Read and written as an int by getGridPos and setGridPos; storing any other type under this
     * key would make getInt throw ClassCastException.
     */
    private static final String GRID_SIZE = "grid_size";
    private static final String REFRESH_GRID = "refresh_grid";

    public static boolean getFahrenheitUnit(Context context) {
        // Going through the application context means the same default preferences file is used
        // whichever activity, service or view passes its context in.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(FAHRENHEIT_UNIT, false);

    }
    public static int getGridPos(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getInt(GRID_SIZE, 1);

    }


    public static boolean getHideWidgetsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(HIDE_WIDGETS_ENABLED, false);

    }

    public static boolean getLandFirstTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(LAND_FIRST_TIME, true);
    }

    public static boolean getLockFileManager(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(LOCK_FILE_MANAGER, false);

    }

    public static long getMusicWidgetId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getLong(MUSIC_WIDGET_DATA, -1L);

    }


    public static boolean getNavKeysEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(NAV_KEYS_ENABLED, false);

    }

    public static boolean getPortFirstTime(Context context) {
        // Separate key from the landscape flag, so the two orientations track their first use
        // independently, both starting at true.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(PORT_FIRST_TIME, true);
    }

    public static boolean getPushNotiEnabled(Context context) {
        // Unlike most boolean flags here, this one defaults to true, so notifications read as
        // enabled until explicitly turned off.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(PUSH_NOTI_ENABLED, true);

    }

    public static boolean getRefreshGrid(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(REFRESH_GRID, false);
    }

    public static boolean getReloadApps(Context context) {
        // Defaults to true, so a caller checking this on a fresh install sees a reload requested
        // until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(RELOAD_APPS, true);
    }


    public static String getScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(SCREEN, "");

    }

    public static boolean getShowHiddenApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(SHOW_HIDDEN_APPS, false);

    }


    public static boolean getStartLauncherEnabled(Context context) {
        // Defaults to true until setStartLauncherEnabled stores false.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(START_LAUNCHER_ENABLED, true);
    }


    public static String getThemeFolderName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(THEME_FOLDER_NAME, null);

    }


    public static void setDesktopAppColor(Context context, String color) {

        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure, so a following getter already sees the new value.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        // As with every putString here, passing null is the same as removing the key, so the
        // matching getter (where one exists) returns its default again.
        edit.putString(DESKTOP_APP_COLOR, color);

        edit.apply();
    }

    public static void setFahrenheitUnit(Context context, Boolean flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        // The flag is a boxed Boolean; passing null throws NullPointerException when it is unboxed
        // for putBoolean. The same holds for every setter taking Boolean.
        edit.putBoolean(FAHRENHEIT_UNIT, flag);

        edit.apply();
    }

    public static void setGridPos(Context context, int flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        // Despite its name, flag holds the grid value, stored as an int to match getGridPos.
        edit.putInt(GRID_SIZE, flag);

        edit.apply();
    }


    public static void setHideWidgetsEnabled(Context context, Boolean flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(HIDE_WIDGETS_ENABLED, flag);

        edit.apply();
    }

    public static void setLandFirstTime(Context context, boolean is) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        // Takes a primitive boolean, so unlike the Boolean setters this cannot receive null.
        edit.putBoolean(LAND_FIRST_TIME, is);
        edit.apply();
    }

    public static void setLockFileManager(Context context, Boolean flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(LOCK_FILE_MANAGER, flag);

        edit.apply();
    }


    public static void setMusicId(Context context, long id) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        // Stored with putLong to match the getLong in getMusicWidgetId; an int id widens to long
        // automatically.
        edit.putLong(MUSIC_WIDGET_DATA, id);

        edit.apply();
    }


    public static void setNavKeysEnabled(Context context, Boolean flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(NAV_KEYS_ENABLED, flag);

        edit.apply();
    }

    public static void setPortFirstTime(Context context, boolean is) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(PORT_FIRST_TIME, is);
        edit.apply();
    }


    public static void setPushNotiEnabled(Context context, Boolean flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(PUSH_NOTI_ENABLED, flag);

        edit.apply();
    }

    public static void setRefreshGrid(Context context, boolean is) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(REFRESH_GRID, is);

        edit.apply();
    }

    public static void setReloadApps(Context context, boolean is) {
        SharedPreferences.Editor edit=PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();
        edit.putBoolean(RELOAD_APPS,is);
        edit.apply();
    }

    public static void setScreen(Context context, String name) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();
        // Storing null removes the key, after which getScreen returns the empty-string default.
        edit.putString(SCREEN, name);
        edit.apply();
    }


    public static void setShowHiddenApps(Context context, Boolean flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(SHOW_HIDDEN_APPS, flag);

        edit.apply();
    }

    public static void setStartLauncherEnabled(Context context, Boolean flag) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putBoolean(START_LAUNCHER_ENABLED, flag);

        edit.apply();
    }

    public static void setThemeCount(Context context, String count) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        // The count is kept as a String, so it must be read with getString; getInt on this key
        // would throw ClassCastException.
        edit.putString(NEW_THEME_COUNT, count);

        edit.apply();
    }

    public static void setThemeFolderName(Context context, String applied_Theme_Name) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        // Passing null clears the saved folder, and getThemeFolderName then returns null.
        edit.putString(THEME_FOLDER_NAME, applied_Theme_Name);

        edit.apply();
    }
    public static void setTimeColor(Context context, String color) {

        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();

        edit.putString(TIME_COLOR, color);

        edit.apply();
    }

}
