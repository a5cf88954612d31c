/*
 * Opens the launcher's SQLite file and maps its rows to plain objects by reflection. get hands out
 * the writable database and rebuilds the helper when the application object changes. read runs a
 * query and copies each column into the field of the same name. onCreate lays out the tables the
 * first time the file is created; their columns must match those row classes' fields, or read
 * fails.
 */
package launcher.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrevia.galaxy.theme.FileExplorerApp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one SQLite database: the desktop rows (AdDbItem) and the tables of the
 * com.dalrevia.galaxy.theme.database managers. Each table's columns are named as its row class's
 * fields, its key is "id".
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    private final FileExplorerApp app;

    private DbHelper(FileExplorerApp app) {
        super(app, "launcher.db", null, 1);
        this.app = app;
    }

    public static synchronized SQLiteDatabase get() {
        // If FileExplorerApp.getInstance() now returns a different object, the old helper is
        // closed and a new one is opened on the new context, so no call uses a database tied to
        // the old one. synchronized keeps two threads from building two helpers.
        if (instance == null || instance.app != FileExplorerApp.getInstance()) {
            if (instance != null) instance.close();
            instance = new DbHelper(FileExplorerApp.getInstance());
        }
        // getWritableDatabase opens the file and runs onCreate the first time the file does not
        // exist yet.
        return instance.getWritableDatabase();
    }

    /**
     * The rows of table matching where, in id order ("ASC" or "DESC"), each one an object of type
     * whose fields are read from the columns of the same name.
     */
    public static <T> List<T> read(Class<T> type, String table, String where, String[] args, String order) {
        List<T> rows = new ArrayList<>();
        // Any order other than "DESC", null included, sorts by ascending id.
        Cursor cursor = get().query(table, null, where, args, null, null, "id " + ("DESC".equals(order) ? "DESC" : "ASC"));
        try {
            while (cursor.moveToNext()) {
                T row = type.newInstance();
                // Every non-static declared field, private ones included, must have a matching
                // column. Otherwise getColumnIndexOrThrow throws IllegalArgumentException, which
                // is not caught here, although the finally block still closes the cursor.
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    if (field.getType() == String.class) field.set(row, cursor.getString(column));
                    else if (field.getType() == Long.class) field.set(row, cursor.getLong(column));
                    else if (field.getType() == boolean.class) field.setBoolean(row, cursor.getInt(column) != 0);
                    else field.setInt(row, cursor.getInt(column));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE desktop_items (id INTEGER PRIMARY KEY, label TEXT, type TEXT, pkg TEXT, infoName TEXT, resIdName TEXT, themePackage TEXT, themeResIdName TEXT, url TEXT, time TEXT, parentFolder TEXT, isHidden INTEGER, useTheme INTEGER, useMask INTEGER, isSystemWidget INTEGER, noti_count INTEGER, notiColor INTEGER, widgetId INTEGER, folderIconIndex INTEGER, xP INTEGER, yP INTEGER, xL INTEGER, yL INTEGER)");
        db.execSQL("CREATE TABLE app_info (id INTEGER PRIMARY KEY, name TEXT, pkg TEXT, infoName TEXT, isApp INTEGER, isHidden INTEGER, noti_count INTEGER, folderIconIndex INTEGER)");
        db.execSQL("CREATE TABLE desktop_folder_apps (id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE hidden_apps (id INTEGER PRIMARY KEY, name TEXT, pkg TEXT)");
        db.execSQL("CREATE TABLE task_bar_apps (id INTEGER PRIMARY KEY, name TEXT, pkg TEXT, infoName TEXT, appName TEXT)");
        db.execSQL("CREATE TABLE theme_info (id INTEGER PRIMARY KEY, drawableID INTEGER, pkgName TEXT, bgDrawableID INTEGER, iconName TEXT)");
        db.execSQL("CREATE TABLE theme_app_icons (id INTEGER PRIMARY KEY, themePkg TEXT, themResIdName TEXT, label TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
