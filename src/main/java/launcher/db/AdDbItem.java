/*
 * Keeps the launcher's desktop rows in the desktop_items table, with each public field of AdDbItem
 * stored in a column of the same name. save writes every public field through reflection. The
 * static queries go through find to DbHelper.read, which builds new objects from the columns in id
 * order. The remove path keeps the desktop grid's shape: a matching row under "Desktop" is
 * overwritten in place with an empty slot, and any other matching row is deleted. The theme
 * methods change many rows at once through plain ContentValues and never load objects.
 */
package launcher.db;

import android.content.ContentValues;

import com.dalrevia.galaxy.theme.FileExplorerApp;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.lang.reflect.Field;
import java.util.List;

import launcher.model.DesktopItem;

/**
 * A stored row of the desktop: a cell of the "Desktop" grid (an item or an "AppEmpty" slot), a
 * child of a folder (parentFolder = the folder's label) or a widget ("Widgets"). The rows of
 * "Desktop" are the grid's cells, in id order, so removing an item there turns its row back into
 * an empty slot that keeps its position; rows elsewhere are deleted.
 */
public class AdDbItem {
    /**
     * AD marks the promoted-app rows that getAdItemByPkg and getAdsItem return. remove checks
     * DESKTOP to decide whether a row becomes an EMPTY slot or is deleted.
     */
    private static final String TABLE = "desktop_items", DESKTOP = "Desktop", EMPTY = "AppEmpty", AD = "AppAdIcon";
    /**
     * Private, so getFields in save never writes it as a column; DbHelper.read still sets it
     * through setAccessible. Null means the row was never inserted.
     */
    private Long id;
    public String label, type, pkg, infoName, resIdName, themePackage, themeResIdName, url, time, parentFolder;
    public boolean isHidden, useTheme, useMask, isSystemWidget;
    public int noti_count, notiColor, widgetId, folderIconIndex, xP, yP, xL, yL;

    public Long getId() {
        return id;
    }

    /**
     * Inserts the row, or updates it once it has an id; returns the id.
     */
    public long save() {
        ContentValues values = new ContentValues();
        try {
            // getFields returns only public fields, so the written columns are exactly the public
            // fields below. Their order doesn't matter, since ContentValues is keyed by name. A
            // String field holding null is written as NULL.
            for (Field field : AdDbItem.class.getFields()) {
                Object value = field.get(this);
                if (value instanceof Boolean) values.put(field.getName(), (Boolean) value);
                else if (value instanceof Integer) values.put(field.getName(), (Integer) value);
                else values.put(field.getName(), (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // The row id from insert is kept, so a second save of the same object takes the update
        // branch and overwrites every column of that row.
        if (id == null) id = DbHelper.get().insert(TABLE, null, values);
        else DbHelper.get().update(TABLE, values, "id=?", new String[]{String.valueOf(id)});
        return id;
    }

    private static List<AdDbItem> find(String where, String order, String... args) {
        return DbHelper.read(AdDbItem.class, TABLE, where, args, order);
    }

    /**
     * Empties the matching rows of "Desktop" in place and deletes the others.
     */
    private static void remove(String where, String... args) {
        for (AdDbItem row : find(where, "ASC", args)) {
            if (DESKTOP.equals(row.parentFolder)) {
                // The new object keeps only the id, the parent and the four coordinates. Because
                // save writes every public field, the old theme, badge count, widget id and other
                // columns are reset to null, false or 0. Example: removing a Desktop row with id 7
                // at xP 2, yP 3 leaves row 7 at 2, 3 with type "AppEmpty" and label "".
                AdDbItem cell = new AdDbItem();
                cell.id = row.id;
                cell.label = "";
                cell.type = EMPTY;
                cell.resIdName = "transparent";
                cell.pkg = "";
                cell.parentFolder = row.parentFolder;
                cell.xP = row.xP;
                cell.yP = row.yP;
                cell.xL = row.xL;
                cell.yL = row.yL;
                cell.save();
            } else {
                DbHelper.get().delete(TABLE, "id=?", new String[]{String.valueOf(row.id)});
            }
        }
    }

    /**
     * Items (not empty slots) with that label in that parent.
     */
    public static List<AdDbItem> getItemByLabel(String label, String parentFolder) {
        // Empty slots carry label "", so without the type test a search for "" would return every
        // free cell.
        return find("label=? AND parentFolder=? AND type<>?", "ASC", label, parentFolder, EMPTY);
    }

    public static List<AdDbItem> getItemByPkg(String label, String pkg, String parentFolder) {
        return find("label=? AND pkg=? AND parentFolder=?", "ASC", label, pkg, parentFolder);
    }

    public static List<AdDbItem> getAdItemByPkg(String pkg) {
        return find("type=? AND pkg=?", "ASC", AD, pkg);
    }

    public static List<AdDbItem> getAdsItem(String parentFolder) {
        return find("type=? AND parentFolder=?", "ASC", AD, parentFolder);
    }

    public static List<AdDbItem> getFolderByLabel(String label, String type) {
        return find("label=? AND type=?", "ASC", label, type);
    }

    /**
     * The rows of a parent in id order, which is the order of the desktop's cells.
     */
    public static List<AdDbItem> getAll(String parentFolder, String order) {
        return find("parentFolder=?", order, parentFolder);
    }

    public static List<AdDbItem> getEmptySlots(String parentFolder) {
        return find("type=? AND parentFolder=?", "ASC", EMPTY, parentFolder);
    }

    /**
     * Removes the row of item: by its id, or else by its label, type and pkg.
     */
    public static void deleteItem(DesktopItem item) {
        // Without an id, every row with the same label, type and pkg is removed, not just one.
        if (item.mID != null) remove("id=?", String.valueOf(item.mID));
        else remove("label=? AND type=? AND pkg=?", item.label, item.type, item.pkg);
    }

    public static void deleteItemByPkg(String pkg) {
        remove("pkg=?", pkg);
    }

    /**
     * Removes the folder from the desktop and deletes the items it holds.
     */
    public static void deleteAppFolder(String folderLabel) {
        remove("label=? AND parentFolder=?", folderLabel, DESKTOP);
        DbHelper.get().delete(TABLE, "parentFolder=?", new String[]{folderLabel});
    }

    /**
     * Deletes every row of "Desktop", the empty slots too, so the next AppDatabase.addItems lays out
     * a new grid.
     */
    public static void deleteAllDesktopItems() {
        DbHelper.get().delete(TABLE, "parentFolder=?", new String[]{DESKTOP});
    }

    public static void removeWidget(int widgetId) {
        DbHelper.get().delete(TABLE, "parentFolder=? AND widgetId=?", new String[]{"Widgets", String.valueOf(widgetId)});
    }

    /**
     * Drops every theme icon and mask: the default theme.
     */
    public static void setDefaultIcons() {
        ContentValues values = new ContentValues();
        values.put("useTheme", false);
        values.put("useMask", false);
        values.putNull("themePackage");
        values.putNull("themeResIdName");
        // A null where clause updates every row of the table, widgets and folder children
        // included.
        DbHelper.get().update(TABLE, values, null, null);
    }

    /**
     * After a theme was applied: the app icons it has no icon for are drawn on its mask, and carry
     * the theme's package, so an icon picked from it later shows.
     */
    public static void setMaskForIcons() {
        ContentValues values = new ContentValues();
        values.put("useTheme", true);
        values.put("useMask", true);
        values.put("themePackage", AppUtils.getPkgName(FileExplorerApp.getInstance()));
        DbHelper.get().update(TABLE, values, "type=? AND themeResIdName IS NULL", new String[]{"AppIcon"});
    }
}
