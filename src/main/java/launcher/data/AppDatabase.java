/*
 * Stores desktop items as AdDbItem rows and converts them to and from DesktopItem by copying their
 * same-named public fields through reflection. addItems fills a parent's free cells, first
 * creating its full grid of empty rows when it has none. getData reads a parent's rows back in id
 * order, with mID taken from the row id. grid() and place() turn a cell index into pixel positions
 * for both orientations, and the theme helpers update "desktop_items" directly.
 */
package launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.dalrevia.galaxy.theme.FileExplorerApp;
import com.dalrevia.galaxy.theme.util.AppPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.db.AdDbItem;
import launcher.db.DbHelper;
import launcher.model.DesktopItem;

/**
 * The desktop's storage over AdDbItem, and icon helpers.
 * <p>
 * The desktop is a grid of square cells of (60 + 20 * grid_size) dp. They fill the screen less a
 * 130 dp margin on the right (the widgets) and at the bottom (the search widget and the taskbar),
 * top to bottom and then left to right; landscape has the portrait grid's columns as its rows.
 * Every cell is a row of "Desktop" (an "AppEmpty" one while free), in id order, with the pixel
 * position of its top left corner in portrait (xP, yP) and landscape (xL, yL).
 */
public class AppDatabase {
    private static final String DESKTOP = "Desktop";
    /**
     * The fields that say where a row sits; updating a row's item keeps them.
     */
    private static final List<String> CELL = Arrays.asList("parentFolder", "xP", "yP", "xL", "yL");

    /**
     * Copies the fields that DesktopItem and AdDbItem share, by name.
     */
    private static void copy(Object from, Object to, boolean withCell) {
        try {
            for (Field field : AdDbItem.class.getFields()) {
                if (withCell || !CELL.contains(field.getName()))
                    to.getClass().getField(field.getName()).set(to, from.getClass().getField(field.getName()).get(from));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * {cell size in pixels, rows in portrait, columns in portrait}.
     */
    private static int[] grid() {
        // Uses the application context and the current display metrics; min/max make the result
        // the same in either orientation.
        Context context = FileExplorerApp.getInstance();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int cell = convertDpToPixel(context, 60 + 20 * AppPreferences.getGridPos(context));
        int margin = convertDpToPixel(context, 130);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels) - margin;
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels) - margin;
        // Example: 1080 x 2160 px at density 3, grid setting 1: cell 240, margin 390, rows 1770 /
        // 240 = 7, columns 690 / 240 = 2. Math.max keeps at least one of each.
        return new int[]{cell, Math.max(1, longSide / cell), Math.max(1, shortSide / cell)};
    }

    private static void place(AdDbItem row, int index, int[] grid) {
        // Indices run down a column first. With 7 rows, 2 columns and 240 px cells, index 9 gives
        // xP 240, yP 480, and, using 2 as the landscape row count, xL 960, yL 240.
        row.xP = index / grid[1] * grid[0];
        row.yP = index % grid[1] * grid[0];
        row.xL = index / grid[2] * grid[0];
        row.yL = index % grid[2] * grid[0];
    }

    /**
     * Puts the items into the free cells of the parent, in cell order, laying out the grid first
     * when the parent has no rows. Returns false when not all of them found a cell.
     */
    public static boolean addItems(ArrayList<DesktopItem> items, String parentFolder) {
        // The grid is created only for a parent with no rows at all; an existing grid is never
        // resized to a new cell size.
        if (AdDbItem.getAll(parentFolder, "ASC").isEmpty()) {
            int[] grid = grid();
            // One transaction, so a failure while saving leaves no partial grid.
            DbHelper.get().beginTransaction();
            try {
                for (int i = 0; i < grid[1] * grid[2]; i++) {
                    AdDbItem row = new AdDbItem();
                    // Each free row starts from a fresh "AppEmpty" item without cell fields, then
                    // gets its parent and position.
                    copy(new DesktopItem("", "AppEmpty", "transparent", ""), row, false);
                    row.parentFolder = parentFolder;
                    place(row, i, grid);
                    row.save();
                }
                DbHelper.get().setTransactionSuccessful();
            } finally {
                DbHelper.get().endTransaction();
            }
        }
        List<AdDbItem> cells = AdDbItem.getEmptySlots(parentFolder);
        // Items beyond the number of free rows are not stored; the return value reports that. An
        // empty list returns true, though the grid is still created.
        for (int i = 0; i < items.size() && i < cells.size(); i++)
            updateDBItem(cells.get(i), items.get(i));
        return items.size() <= cells.size();
    }

    /**
     * Stores each item in the folder its parentFolder names.
     */
    public static void addItemsToFolder(ArrayList<DesktopItem> items) {
        // Each item becomes a new row in the folder its own parentFolder names.
        for (int i = 0; i < items.size(); i++)
            addToFolder(items.get(i).parentFolder, items.get(i));
    }

    public static void addToFolder(String folderName, DesktopItem item) {
        // A new row without a grid position, since copy skips the cell fields; it does not take an
        // empty cell.
        AdDbItem row = new AdDbItem();
        copy(item, row, false);
        row.parentFolder = folderName;
        row.save();
    }

    /**
     * Puts the item in place of the parent's promoted app, or else into its first free cell.
     */
    public static void addUpdateAdItem(DesktopItem item, String parentFolder) {
        List<AdDbItem> ads = AdDbItem.getAdsItem(parentFolder);
        // Only the first of the parent's ad rows is replaced.
        if (ads.size() > 0) {
            updateDBItem(ads.get(0), item);
        } else {
            ArrayList<DesktopItem> items = new ArrayList<>();
            items.add(item);
            // Falls back to a free cell, creating the grid when needed; if none is free the item
            // is not stored.
            addItems(items, parentFolder);
        }
    }

    public static void saveWidgets(ArrayList<DesktopItem> widgets) {
        for (int i = 0; i < widgets.size(); i++) {
            AdDbItem row = new AdDbItem();
            // withCell true keeps each widget's own parentFolder and positions; every call adds
            // new rows.
            copy(widgets.get(i), row, true);
            row.save();
        }
    }

    public static ArrayList<DesktopItem> getData(String parentFolder, String order) {
        ArrayList<DesktopItem> items = new ArrayList<>();
        for (AdDbItem row : AdDbItem.getAll(parentFolder, order)) {
            DesktopItem item = new DesktopItem();
            copy(row, item, true);
            // mID is taken from row.getId() after the copy, so the item can be matched back to its
            // row.
            item.mID = row.getId();
            items.add(item);
        }
        return items;
    }

    public static ArrayList<DesktopItem> getWidgetsData() {
        return getData("Widgets", "ASC");
    }

    /**
     * Lays the parent's rows out on the grid again, in the given id order.
     */
    public static void setDefaultPositions(String parentFolder, String order) {
        List<AdDbItem> rows = AdDbItem.getAll(parentFolder, order);
        int[] grid = grid();
        // Positions follow list order, so "DESC" places the highest id in cell 0. An index past
        // the grid continues into further columns, e.g. index 14 of a 7 x 2 grid gets xP 480.
        for (int i = 0; i < rows.size(); i++) {
            place(rows.get(i), i, grid);
            rows.get(i).save();
        }
    }

    /**
     * Stores item in the row; the row keeps its parent and position.
     */
    public static void updateDBItem(AdDbItem row, DesktopItem item) {
        // The row keeps its id, so the item replaces whatever that row held before.
        copy(item, row, false);
        row.save();
    }

    private static void setThemeIcon(String themePackage, String themeResIdName, String where, String... args) {
        ContentValues values = new ContentValues();
        values.put("themePackage", themePackage);
        values.put("themeResIdName", themeResIdName);
        values.put("useTheme", true);
        // Stored straight into the table with ? placeholders bound to args; useMask false means
        // the themed icon is drawn without the background inset.
        values.put("useMask", false);
        DbHelper.get().update("desktop_items", values, where, args);
    }

    public static void updateItem(String themePackage, String themeResIdName, String label, String type) {
        // Updates every row with that label and type, on the desktop and in folders alike.
        setThemeIcon(themePackage, themeResIdName, "label=? AND type=?", label, type);
    }

    public static void updateFolderIcon(String themePackage, String themeResIdName, String type) {
        // Updates every row of the type, whatever its label.
        setThemeIcon(themePackage, themeResIdName, "type=?", type);
    }

    public static int convertDpToPixel(Context context, int dp) {
        // Truncates: 60 dp at density 2.625 is 157.5, which becomes 157.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The drawable resId of another package, or null when that package or drawable is missing.
     */
    public static Drawable getBitmapFromPKG(Context context, String pkg, int resId) {
        try {
            // Returns the Drawable itself; an unknown package, or a resId that package lacks, is
            // caught and gives null.
            return context.getPackageManager().getResourcesForApplication(pkg).getDrawable(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the drawable on a bitmap of its own size, or of the launcher icon size when
     * scaleToIcon is set; null gives null.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, boolean scaleToIcon) {
        if (drawable == null) return null;
        int iconSize = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        // A drawable with no intrinsic size (reported as 0 or less) falls back to the launcher
        // icon size instead of making an empty bitmap.
        int width = scaleToIcon || drawable.getIntrinsicWidth() <= 0 ? iconSize : drawable.getIntrinsicWidth();
        int height = scaleToIcon || drawable.getIntrinsicHeight() <= 0 ? iconSize : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
