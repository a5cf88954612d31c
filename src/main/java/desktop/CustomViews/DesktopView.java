/*
 * Builds and runs the launcher desktop. refreshAppGrid loads the "Desktop" rows from AppDatabase
 * into mViews and adds one Cell per item to the grid layer at its stored pixel margins, then
 * refreshWidgets lays the widget views into the layer above it. Taps and long taps on cells or on
 * empty space go through onClick and onLongClick, either to MainActivity or to a context menu.
 * popup holds the one open menu or folder window, which hideMenu removes, and lastX/lastY from
 * onInterceptTouchEvent decide where menus open. sizeCells has to run before cells are built,
 * because icons are rendered at iconSize.
 */
package desktop.CustomViews;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.model.LauncherItem;
import com.dalrevia.galaxy.theme.model.WeatherInfo;
import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;

import app.contextmenu.AppMenu;
import app.contextmenu.DesktopContextMenu;
import app.contextmenu.DesktopMenu;
import app.contextmenu.FolderContextMenu;
import app.contextmenu.ItemContextMenu;
import app.contextmenu.ItemMenu;
import app.contextmenu.SystemItemMenu;
import app.listener.ItemClickListener;
import launcher.data.AppDatabase;
import launcher.model.DesktopItem;
import widget.BatteryWidget;
import widget.MusicWidget;
import widget.RamWidget;
import widget.SearchWidget;
import widget.StorageWidget;
import widget.WeatherWidget;

/**
 * The desktop: one cell view per DesktopItem of mViews at its stored position (xP/yP in portrait,
 * xL/yL in landscape), the widget views, and the context menus and folder window on top. A cell
 * draws its item's current state, so callers change mViews in place and call invalidate().
 */
public class DesktopView extends FrameLayout implements ItemClickListener, View.OnClickListener, View.OnLongClickListener {
    /**
     * Refilled from the database on every refreshAppGrid, so edits made here that were never saved
     * are lost then; the Cells hold these same objects.
     */
    public ArrayList<DesktopItem> mViews = new ArrayList<>();
    /**
     * Read by setBitmapAndText when it renders an "AppAdIcon" item, so it must be set before
     * refreshAppGrid to appear.
     */
    public Bitmap adsBitmap;
    /**
     * Kept apart from popup so it can stay open beside the desktop menu; place never records it as
     * popup.
     */
    public DesktopContextMenu wallpaperMenu;
    /**
     * grid is added before widgets, so widgets draw on top and receive touches first.
     */
    private final FrameLayout grid, widgets;
    /**
     * Recomputed by sizeCells; the icon is 3/5 of the cell, e.g. a 160 px cell gives a 96 px icon.
     */
    private int cellSize, iconSize;
    /**
     * Widget id to view as of the last refreshWidgets; each call replaces it with the set it kept.
     */
    private SparseArray<View> widgetViews = new SparseArray<>();
    /**
     * The one open menu or folder window, a direct child of this view; null when none is open.
     */
    private View popup;
    /**
     * Only icons rendered after setIconBg use it, that is, on the next refreshAppGrid or folder
     * window.
     */
    private Bitmap iconBg;
    /**
     * Label colour for every Cell, read from "desktop_app_color" by applyThemeColours.
     */
    private int textColor = Color.WHITE;
    /**
     * Position of the last touch-down in this view's coordinates; menus open there.
     */
    private float lastX, lastY;

    /**
     * Starts with no items: nothing shows until refreshAppGrid runs. The listeners set on the view
     * itself make taps and long taps on empty space reach onClick and onLongClick.
     */
    public DesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sizeCells();
        grid = new FrameLayout(context);
        widgets = new FrameLayout(context);
        addView(grid);
        addView(widgets);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Cells are the squares of AppDatabase's grid, (60 + 20 * grid size) dp.
     */
    private void sizeCells() {
        // Example: grid setting 2 at density 3 gives (60 + 40) * 3 = 300 px, and the icon is 300 *
        // 3 / 5 = 180 px.
        cellSize = AppDatabase.convertDpToPixel(getContext(), 60 + 20 * AppPreferences.getGridPos(getContext()));
        iconSize = cellSize * 3 / 5;
    }

    /**
     * Rebuilds the whole desktop from storage and drops every old Cell. "AppEmpty" rows also get a
     * Cell, which draws nothing but still takes long taps, so a free cell opens the desktop menu.
     */
    public void refreshAppGrid() {
        sizeCells();
        applyThemeColours();
        mViews.clear();
        mViews.addAll(AppDatabase.getData("Desktop", "ASC"));
        grid.removeAllViews();
        boolean land = isLandscape();
        for (DesktopItem item : mViews) {
            // setBitmapAndText renders item.icon now, which is why sizeCells runs first; the Cell
            // constructor adds the click listener, and only desktop cells get the long-click one.
            Cell cell = new Cell(setBitmapAndText(item));
            cell.setOnLongClickListener(this);
            LayoutParams lp = new LayoutParams(cellSize, cellSize);
            // The margins are the absolute pixel positions AppDatabase stored, and the current
            // orientation picks the pair.
            lp.leftMargin = land ? item.xL : item.xP;
            lp.topMargin = land ? item.yL : item.yP;
            grid.addView(cell, lp);
        }
        // Widgets are rebuilt after the cells, reusing views whose ids are still stored.
        refreshWidgets();
    }

    /**
     * Shows what applyTheme stores of a theme: the label, taskbar, start-menu and clock colours and
     * the taskbar's background drawable; without a theme, the layout's own look.
     */
    private void applyThemeColours() {
        // The context must be MainActivity, whose views this method recolours; any other context
        // fails the cast.
        MainActivity ma = (MainActivity) getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ma);
        // Each stored colour goes through colour(), so a missing or unparsable value gives the
        // layout's default instead of an exception.
        textColor = colour(prefs.getString("desktop_app_color", null), Color.WHITE);
        ma.bottom_layer.setBackgroundColor(colour(prefs.getString("taskbar_color", null), Color.TRANSPARENT));
        ma.findViewById(R.id.startMenu).setBackgroundColor(colour(prefs.getString("startmenu_color", null), Color.TRANSPARENT));
        ((TextView) ((ViewGroup) ma.findViewById(R.id.ll_time)).getChildAt(0)).setTextColor(colour(prefs.getString("time_color", null), Color.WHITE));
        String taskbar = prefs.getString("taskbar_drawable_id", null);
        int taskbarId = taskbar == null ? 0 : Integer.parseInt(taskbar);
        // Only a positive id is looked up, in the resources of the package AppUtils.getPkgName
        // returns; if that fails, the colour set above stays.
        if (taskbarId > 0) {
            try {
                ma.bottom_layer.setBackground(ma.getPackageManager().getResourcesForApplication(AppUtils.getPkgName(ma)).getDrawable(taskbarId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns fallback for null and for strings Color.parseColor rejects: "#80FFFFFF" gives
     * half-transparent white, "abc" gives fallback.
     */
    private static int colour(String value, int fallback) {
        try {
            return value == null ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Keeps the widget views whose id is still stored (a playing music widget goes on playing),
     * builds the new ones and drops the removed ones, then hands them to MainActivity.
     */
    public void refreshWidgets() {
        MainActivity ma = (MainActivity) getContext();
        SparseArray<View> keep = new SparseArray<>();
        boolean land = isLandscape();
        // Rows of "Widgets" in ascending id order; each row's widgetId picks the view.
        for (DesktopItem w : AppDatabase.getWidgetsData()) {
            View v = widgetViews.get(w.widgetId);
            // A view already shown is reused as is; createWidget returns null for ids it does not
            // know, and such rows are skipped and show nothing.
            if (v == null) v = createWidget(ma, w.widgetId);
            if (v == null) continue;
            keep.put(w.widgetId, v);
            // Id 10006 (SearchWidget in createWidget) spans the desktop width less the same margin
            // on each side; the others are 120 dp wide and as tall as their content.
            LayoutParams lp = new LayoutParams(w.widgetId == 10006 ? ViewGroup.LayoutParams.MATCH_PARENT : AppDatabase.convertDpToPixel(ma, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = land ? w.xL : w.xP;
            lp.topMargin = land ? w.yL : w.yP;
            if (w.widgetId == 10006) lp.rightMargin = lp.leftMargin;
            // A new view is added; a kept one is already in the layer and only moves.
            if (v.getParent() == null) widgets.addView(v, lp);
            else v.setLayoutParams(lp);
        }
        // Views from the previous set whose id was not kept are removed; a MusicWidget also
        // releases its player.
        for (int i = 0; i < widgetViews.size(); i++) {
            View v = widgetViews.valueAt(i);
            if (keep.get(widgetViews.keyAt(i)) == null) {
                widgets.removeView(v);
                if (v instanceof MusicWidget) ((MusicWidget) v).releaseMediaPlayer();
            }
        }
        // The old set is replaced only after the removals above, which iterate over it.
        widgetViews = keep;
        // MainActivity's widget fields follow createWidget's id mapping and become null when that
        // widget is not stored; the clock (10001) is not handed over.
        ma.batteryWidget = (BatteryWidget) keep.get(10002);
        ma.storageWidget = (StorageWidget) keep.get(10003);
        ma.weatherWidget = (WeatherWidget) keep.get(10004);
        ma.ramWidget = (RamWidget) keep.get(10005);
        ma.searchWidget = (SearchWidget) keep.get(10006);
        ma.mMusicWidget = (MusicWidget) keep.get(10007);
    }

    /**
     * A new view for each known id; the battery and weather widgets start showing MainActivity's
     * last battery intent and the stored weather info when these exist.
     */
    private View createWidget(MainActivity ma, int id) {
        switch (id) {
            case 10001:
                TextClock clock = new TextClock(ma);
                clock.setTextColor(Color.WHITE);
                clock.setTextSize(24);
                return clock;
            case 10002:
                BatteryWidget battery = new BatteryWidget(ma);
                if (ma.batteryIntent != null) battery.batteryInfo(ma.batteryIntent);
                return battery;
            case 10003:
                return new StorageWidget(ma);
            case 10004:
                WeatherWidget weather = new WeatherWidget(ma);
                WeatherInfo info = AppUtils.RetriveWeatherInfo(ma);
                if (info != null) weather.updateWeather(info, ma);
                return weather;
            case 10005:
                return new RamWidget(ma);
            case 10006:
                return new SearchWidget(ma);
            case 10007:
                return new MusicWidget(ma);
        }
        return null;
    }

    /**
     * Renders item.icon from, in this order: the theme icon (useTheme), the ad bitmap
     * ("AppAdIcon"), the installed app's launcher icon ("AppIcon"), the resIdName drawable of this
     * app. With useMask the icon sits on the theme's icon background. "AppEmpty" gets no icon.
     */
    public DesktopItem setBitmapAndText(DesktopItem item) {
        // Cleared first, so an item whose lookups all fail shows no icon rather than an old one.
        item.icon = null;
        if (item.type.equals("AppEmpty")) return item;
        Context c = getContext();
        PackageManager pm = c.getPackageManager();
        Drawable d = null;
        try {
            // A theme icon needs all three fields. If its lookup fails, the branches below are not
            // tried and the item falls straight to resIdName.
            if (item.useTheme && item.themePackage != null && item.themeResIdName != null) {
                int id = pm.getResourcesForApplication(item.themePackage).getIdentifier(item.themeResIdName, "drawable", item.themePackage);
                d = AppDatabase.getBitmapFromPKG(c, item.themePackage, id);
            } else if (item.type.equals("AppAdIcon")) {
                if (adsBitmap != null) d = new BitmapDrawable(getResources(), adsBitmap);
            } else if (item.type.equals("AppIcon")) {
                // With infoName set this is that activity's icon, otherwise the app's; an
                // uninstalled package throws and is caught below.
                d = item.infoName != null ? pm.getActivityIcon(new ComponentName(item.pkg, item.infoName)) : pm.getApplicationIcon(item.pkg);
            }
        } catch (Exception e) {
            // Any lookup failure falls through to this app's own drawable named by resIdName.
            d = null;
        }
        if (d == null && item.resIdName != null) {
            // Looks only among this app's own drawables; getIdentifier returns 0 when the name is
            // unknown.
            int id = getResources().getIdentifier(item.resIdName, "drawable", c.getPackageName());
            if (id != 0) d = getResources().getDrawable(id);
        }
        // No drawable at all leaves icon null, and the Cell then draws only its label.
        if (d == null) return item;
        // Always an iconSize square whatever the drawable's size. Example with a mask at 96 px:
        // the background fills 96 x 96, the inset is 16, and the icon fills 16..80.
        Bitmap out = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int inset = 0;
        if (item.useMask && iconBg != null) {
            canvas.drawBitmap(iconBg, null, new Rect(0, 0, iconSize, iconSize), null);
            inset = iconSize / 6;
        }
        d.setBounds(inset, inset, iconSize - inset, iconSize - inset);
        d.draw(canvas);
        item.icon = out;
        return item;
    }

    /**
     * Icons already rendered keep their old background.
     */
    public void setIconBg(Bitmap bg) {
        iconBg = bg;
    }

    /**
     * Closes the open menu or folder window and the wallpaper menu. The desktop and wallpaper
     * menus call this from their own hideMenu.
     */
    public void hideMenu() {
        // popup is cleared even when nothing was open; removing a view that is not a child leaves
        // the layout unchanged.
        if (popup != null) removeView(popup);
        popup = null;
        if (wallpaperMenu != null) {
            wallpaperMenu.hideWallpaperMenu();
            removeView(wallpaperMenu.getMenu());
        }
        // This invalidate also redraws every cell (see the override below).
        invalidate();
    }

    /**
     * Opens beside the desktop menu, which stays open.
     */
    public void createWallpaperMenu() {
        // Any earlier wallpaper menu is replaced. popup is not closed here, so the desktop menu
        // stays open.
        if (wallpaperMenu != null) removeView(wallpaperMenu.getMenu());
        wallpaperMenu = new DesktopContextMenu(getContext(), this);
        wallpaperMenu.createMenu();
        // With a menu open, the wallpaper menu starts at that menu's right edge, top-aligned, e.g.
        // x 300 + width 200 = 500; place then clamps it to the desktop.
        float x = popup != null ? popup.getX() + popup.getMeasuredWidth() : lastX;
        float y = popup != null ? popup.getY() : lastY;
        Point p = place(wallpaperMenu.getMenu(), x, y);
        wallpaperMenu.showMenu(p.x, p.y);
    }

    public void createFolderWindow(String label) {
        // Closes any open menu first, since popup can hold only one window.
        hideMenu();
        Context c = getContext();
        LinearLayout window = new LinearLayout(c);
        window.setOrientation(LinearLayout.VERTICAL);
        window.setBackgroundColor(0xE0202020);
        TextView title = new TextView(c);
        title.setText(label);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        int pad = AppDatabase.convertDpToPixel(c, 10);
        title.setPadding(pad, pad, pad, pad);
        // The title is not a Cell, so tapping it reaches onClick, which only closes the window.
        title.setOnClickListener(this);
        window.addView(title);
        GridLayout items = new GridLayout(c);
        items.setColumnCount(4);
        // The folder's contents are the rows whose parentFolder equals its label, so a folder is
        // found by its label.
        for (DesktopItem item : AppDatabase.getData(label, "ASC")) {
            Cell cell = new Cell(setBitmapAndText(item));
            items.addView(cell, cellSize, cellSize);
        }
        window.addView(items);
        // Set before the window is added, so hideMenu and a later tap remove it.
        popup = window;
        addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * A tap does what the item's menu does for "Open"; a tap on empty space closes the menus.
     */
    @Override
    public void onClick(View v) {
        // Runs first, so any tap closes open menus and folder windows, even a tap that then opens
        // an item.
        hideMenu();
        if (!(v instanceof Cell)) return;
        DesktopItem item = ((Cell) v).item;
        MainActivity ma = (MainActivity) getContext();
        // A folder opens its window by label; the other types go to MainActivity as LauncherItems,
        // the ad one passing item.time; an "AppEmpty" cell does nothing after closing the menus.
        if (item.type.equals("AppFolderIcon"))
            createFolderWindow(item.label);
        else if (item.type.equals("AppIcon"))
            ma.onItemClickListener(new LauncherItem(item.label, true, item.pkg, item.infoName, item.isHidden, item.noti_count), "");
        else if (item.type.equals("AppAdIcon"))
            ma.onItemClickListener(new LauncherItem(item.label, true, R.drawable.transparent, item.pkg, false), item.time);
        else if (!item.type.equals("AppEmpty"))
            ma.onItemClickListener(new LauncherItem(item.label, false, R.drawable.transparent, item.pkg, false), "");
    }

    /**
     * Opens the menu that fits the item at the touch point; empty space and empty cells get the
     * desktop menu.
     */
    @Override
    public boolean onLongClick(View v) {
        hideMenu();
        Context c = getContext();
        // Empty space arrives as this view itself, not a Cell, and is treated like an "AppEmpty"
        // cell.
        DesktopItem item = v instanceof Cell ? ((Cell) v).item : null;
        String type = item == null ? "AppEmpty" : item.type;
        Point p;
        if (type.equals("AppIcon")) {
            AppMenu menu = new AppMenu(c, this);
            menu.createMenu(item);
            p = place(menu.getMenu(), lastX, lastY);
            menu.showMenu(p.x, p.y);
        } else if (type.equals("AppFolderIcon")) {
            FolderContextMenu menu = new FolderContextMenu(c, item, this);
            menu.createMenu();
            p = place(menu.getMenu(), lastX, lastY);
            menu.showMenu(p.x, p.y);
        } else if (type.equals("FileFolderIcon")) {
            SystemItemMenu menu = new SystemItemMenu(c);
            menu.createMenu(item);
            p = place(menu.getMenu(), lastX, lastY);
            menu.showMenu(p.x, p.y);
        } else if (type.equals("AppAdIcon")) {
            ItemMenu menu = new ItemMenu(c);
            menu.createMenu(item);
            p = place(menu.getMenu(), lastX, lastY);
            menu.showMenu(p.x, p.y);
        } else if (type.equals("SystemIcon")) {
            ItemContextMenu menu = new ItemContextMenu(c, this);
            menu.createMenu(item);
            p = place(menu.getMenu(), lastX, lastY);
            menu.showMenu(p.x, p.y);
        } else {
            DesktopMenu menu = new DesktopMenu(c, this);
            menu.createMenu();
            p = place(menu.getMenu(), lastX, lastY);
            menu.showMenu(p.x, p.y);
        }
        // Returning true consumes the long press, so onClick does not fire for the same touch.
        return true;
    }

    /**
     * AppMenu calls this after it removed its item.
     */
    @Override
    public void onItemClick(int a, int b) {
        // The two arguments are ignored; this closes the menus and redraws the cells.
        hideMenu();
    }

    /**
     * Adds a menu as the open popup and keeps it inside the desktop.
     */
    private Point place(View menu, float x, float y) {
        // The wallpaper menu is never recorded as popup, so the desktop menu under it stays the
        // popup that hideMenu removes.
        if (wallpaperMenu == null || menu != wallpaperMenu.getMenu()) popup = menu;
        addView(menu);
        // A zero MeasureSpec is UNSPECIFIED, so the menu measures at its natural size before it is
        // clamped.
        menu.measure(0, 0);
        // Clamps so the menu stays inside the desktop: width 1080, menu 400, touch x 900 gives
        // min(900, 680) = 680. A menu wider than the desktop, or a desktop not yet laid out (width
        // 0), gives 0.
        return new Point((int) Math.max(0, Math.min(x, getWidth() - menu.getMeasuredWidth())),
                (int) Math.max(0, Math.min(y, getHeight() - menu.getMeasuredHeight())));
    }

    private boolean isLandscape() {
        // Chooses between the xL/yL and xP/yP positions stored for every cell and widget.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records every touch-down before children see it; returning false never takes the gesture
        // from cells or widgets.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        }
        return false;
    }

    @Override
    public void invalidate() {
        // Cells do not watch their items, so each one is invalidated to redraw its item's current
        // state.
        super.invalidate();
        // grid is null until the constructor assigns it, so an earlier call only redraws this
        // view.
        if (grid != null)
            for (int i = 0; i < grid.getChildCount(); i++) grid.getChildAt(i).invalidate();
    }

    /**
     * A menu that closes itself (visibility GONE) leads here, so cells whose item a menu emptied
     * are redrawn.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass, such as a menu closing or a widget changing size, also redraws all
        // cells.
        invalidate();
    }

    /**
     * One desktop or folder cell: the item's icon, its notification dot and its label.
     */
    public class Cell extends View {
        /**
         * Shared with mViews or the folder list; onDraw reads it on every draw.
         */
        public final DesktopItem item;
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        Cell(DesktopItem item) {
            super(DesktopView.this.getContext());
            this.item = item;
            paint.setTextSize(AppDatabase.convertDpToPixel(getContext(), 12));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
            // Set for every cell, desktop or folder, so a tap always reaches DesktopView.onClick.
            setOnClickListener(DesktopView.this);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Free cells draw nothing, but they still take touches.
            if (item.type.equals("AppEmpty")) return;
            // The icon is centred horizontally and its top is at 1/16 of the height. Example: cell
            // 160, icon 96 gives left 32, top 10, a dot of radius 12 centred on the icon's
            // top-right corner, and a 24 px label baseline at 10 + 96 + 31.2 = 137.2.
            int left = (getWidth() - iconSize) / 2, top = getHeight() / 16;
            // A recycled bitmap would throw when drawn, so it is skipped and only the label shows.
            if (item.icon != null && !item.icon.isRecycled())
                canvas.drawBitmap(item.icon, left, top, null);
            if (item.noti_count > 0) {
                // A notiColor of 0 means none was set, and red is used.
                paint.setColor(item.notiColor != 0 ? item.notiColor : Color.RED);
                canvas.drawCircle(left + iconSize, top, iconSize / 8f, paint);
            }
            paint.setColor(textColor);
            // The label is cut to the cell width with a trailing ellipsis.
            CharSequence label = TextUtils.ellipsize(item.label, paint, getWidth(), TextUtils.TruncateAt.END);
            canvas.drawText(label, 0, label.length(), getWidth() / 2f, top + iconSize + paint.getTextSize() * 1.3f, paint);
        }
    }
}
