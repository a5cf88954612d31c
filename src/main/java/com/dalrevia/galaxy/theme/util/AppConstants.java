/*
 * Holds app-wide constants: string keys and tags, dialog and task names, a weather endpoint prefix
 * with a list of API keys, and integer codes. The String and primitive fields are compile-time
 * constants, so Java copies their values into each class that uses them; after one changes, every
 * class that reads it must be recompiled or it keeps the old value. WEATHER_API_KEY is an array,
 * so its contents are read at run time instead.
 */
package com.dalrevia.galaxy.theme.util;

public class AppConstants {
    public static final long PHOTO_FIRSTIME = 6000;

    public static final long PHOTO_DELAY_TIME = 10000;
    public static final String ASC_ORDER = "ASC";
    public static final String DESC_ORDER = "DESC";
    /**
     * These three values differ in case, so any comparison against them must use the exact
     * spelling.
     */
    public static final String RAM = "RAM";
    public static final String BATTERY = "Battery";
    public static final String STORAGE = "storage";
    public static final String EXTERNAL_MEMORY_TOTAL_SPACE = "external_memory_total_space";
    public static final String EXTERNAL_MEMORY_FREE_SPACE = "external_memory_free_space";
    public static final String EXTERNAL_MEMORY_USED_SPACE = "external_memory_used_space";
    /**
     * Several *_IMAGE_URL fields below hold this same string, and PROMOTIONAL_APP_ICON_URL holds
     * the same string as APPEND_APP_NAME, so comparing values cannot tell those fields apart.
     */
    public static final String APPEND_IMAGE_NAME = "append_image_name_here";
    public static final String APPEND_APP_NAME = "append_app_name_here";
    public static final String USER_PKG = "computer.user";
    public static final String THEME_PKG = "computer.theme";
    public static final String NETWORK_PKG = "computer.network";
    public static final String THIS_PC_PKG = "computer.this.pc";
    public static final String RECYCLE_BIN_PKG = "computer.recycle.bin";
    public static final String WEATHER = "weather";
    public static final String APPS_TAG = "apps";

    public static final String LIFE_AT_A_GLANCE_TAG = "life_at_a_glance";

    public static final String PLAY_AND_EXPLORE_TAG = "play_and_explore";
    /**
     * The value ends right after the latitude parameter name, so the latitude must be appended
     * directly to it.
     */
    public static final String WEATHER_API = "http://api.openweathermap.org/data/2.5/weather?lat=";
    public static final String APP_ICONS = "AppIconsLite";


    public static final String APPS_NEW = "AppsNew";
    public static final String THEME_NEW = "ThemeNewLite";
    public static final String THEMES_ALL = "AppThemesLite";

    public static final String APP_NEW_APPS = "AppNewApps";
    public static final String APP_HELP = "AppHelpLite";

    public static final String APPS_POPULAR = "AppsPopular";

    public static final String THEME_POPULAR = "ThemePopularLite";

    public static final String APP_NEW_GAMES = "AppNewGames";


    public static final String CLICK = "click";
    public static final String LONG_CLICK = "long_click";
    public static final String APP_VERSION = "AppVerLite";
    public static final String LIVE_WALLPAPER = "LiveWallpaper";
    public static final String APP_CS_APPS = "AppCSApps";
    public static final String AppLockScreen = "AppLockScreen";

    public static final String DELETE_TASK = "delete";
    public static final String PASTE_TASK = "paste";
    /**
     * Every int code from here down to CAPTURE_IMAGE_CODE is distinct: together they use each
     * value from 10 to 41 once, plus 100 and 200, so a new code should take a value outside that
     * set, such as 42.
     */
    public static final int FULL_SCREEN_VIEW_ACTIVITY = 10;
    public static final int ACTION_DATE_SETTINGS = 11;
    public static final int APPS_LIST_ACTIVITY = 12;
    public static final int LAUNCHER_SETTINGS_ACTIVITY = 13;
    public static final int HIDE_APP_PIN_ACTIVITY = 14;
    public static final int APPWIDGET_HOST_ID = 15;
    public static final int SELECT_APPWIDGET = 16;
    public static final int REQUEST_CREATE_APPWIDGET = 17;
    public static final int REQUEST_ALARM = 18;
    public static final int COLORS_ACTIVITY = 19;
    public static final int THEME_ACTIVITY_CODE = 20;
    public static final int DEMO_ACTIVITY_CODE = 27;
    public static final int OPEN_DOCUMENT_TREE_ACTIVITY_CODE = 21;
    public static final int BACKGROUND_ACTIVITY_CODE = 22;
    public static final int ENABLE_ADMIN = 23;
    public static final int COMPUTER_LAUNCHER_APPS_ACTIVITY_CODE = 24;
    public static final int LIVE_WALLPAPERS_ACTIVITY_CODE = 25;
    public static final int LOCK_SCREEN_ACTIVITY_CODE = 26;
    public static final String APP_LOCK_SCREEN_IMAGE_URL = "append_image_name_here";


    public static final String GAMES_IMAGE_URL = "append_image_name_here";
    public static final String NEW_APPS_IMAGE_URL = "append_image_name_here";
    public static final String LIVE_WALLPAPERS_IMAGE_URL = "append_image_name_here";
    public static final String APP_THEME_IMAGE_URL = "append_image_name_here";
    public static final String PROMOTIONAL_APP_ICON_URL = "append_app_name_here";
    public static final String COMPUTER_LAUNCHER_APPS_IMAGE_URL = "append_image_name_here";
    public static final int CAMERA_PERMISSION_REQUEST = 28;
    public static final int LOCATION_PERMISSION_REQUEST = 30;
    public static final int CAMERA_PERMISSION_FLASH_REQUEST = 29;
    public static final int Rotate_PERMISSION_REQUEST_CODE = 31;
    public static final int Brightness_PERMISSION_REQUEST_CODE = 32;

    public static final int STORAGE_PERMISSION_REQUEST = 36;

    public static final int EXPLORER_STORAGE_PERMISSION_REQUEST = 38;

    public static final int CAMERA_STORAGE_PERMISSION_REQUEST = 39;

    public static final int GALLERY_STORAGE_PERMISSION_REQUEST = 40;
    public static final int STORAGE_MUSIC_WIDGET_PERMISSION_REQUEST = 37;

    public static final int HOTSPOT_ACTIVITY_CODE = 33;
    public static final int DATA_ACTIVITY_CODE = 34;
    public static final int LOCATION_ACTIVITY_CODE = 35;
    public static final int GALLERY_CODE = 200;
    public static final int ADD_APPS_TO_FOLDER_LIST_ACTIVITY = 41;
    public static final int CAPTURE_IMAGE_CODE = 100;

    /**
     * Fourteen entries, indexed 0 to 13.
     */
    public static final String WEATHER_API_KEY[]={"YOUR_WEATHER_API_KEY_1",
    "YOUR_WEATHER_API_KEY_2","YOUR_WEATHER_API_KEY_3","YOUR_WEATHER_API_KEY_4",
    "YOUR_WEATHER_API_KEY_5","YOUR_WEATHER_API_KEY_6","YOUR_WEATHER_API_KEY_7",
    "YOUR_WEATHER_API_KEY_8","YOUR_WEATHER_API_KEY_9","YOUR_WEATHER_API_KEY_10",
    "YOUR_WEATHER_API_KEY_11","YOUR_WEATHER_API_KEY_12","YOUR_WEATHER_API_KEY_13",
    "YOUR_WEATHER_API_KEY_14"}
;

}
