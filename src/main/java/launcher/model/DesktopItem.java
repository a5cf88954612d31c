/*
 * Holds one desktop entry in memory: the same fields as a stored AdDbItem row, plus an icon bitmap
 * and an id. Each constructor fills what matches the data at hand. Longer constructors chain to
 * shorter ones and then add fields, so each sets a nested subset.
 */
package launcher.model;

import android.graphics.Bitmap;

/**
 * One cell of the desktop, a folder child or a widget, as the desktop view shows it. type is
 * "AppIcon", "AppEmpty", "SystemIcon", "AppFolderIcon", "FileFolderIcon", "AppAdIcon" or
 * "AppWidget"; parentFolder is "Desktop", "Widgets" or a folder label. Each constructor sets its own
 * subset of fields; the rest keep defaults: null, false or 0.
 */
public class DesktopItem {
    /**
     * The stored row's id, or null when the item has no row yet; AdDbItem.deleteItem then matches
     * by label, type and pkg instead.
     */
    public Long mID;
    public String label, type, pkg, infoName, resIdName, themePackage, themeResIdName, url, time, parentFolder;
    /**
     * Has no column in the stored row.
     */
    public Bitmap icon;
    public boolean isHidden, useTheme, useMask, isSystemWidget;
    public int noti_count, notiColor, widgetId, folderIconIndex, xP, yP, xL, yL;

    public DesktopItem() {
    }

    /**
     * Mind the argument order: resIdName comes before pkg here, while the five-String and the
     * boolean-taking overloads take pkg third.
     */
    public DesktopItem(String label, String type, String resIdName, String pkg) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
    }

    public DesktopItem(String label, String type, String resIdName, String pkg, int notiCount) {
        this(label, type, resIdName, pkg);
        this.noti_count = notiCount;
    }

    /**
     * The promoted app ("AppAdIcon"): url is its icon, time the days it removes ads for.
     */
    public DesktopItem(String label, String type, String pkg, String url, String time) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
    }

    public DesktopItem(String label, String type, String pkg, String infoName, boolean isHidden) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
    }

    public DesktopItem(String label, String type, String pkg, String infoName, boolean isHidden, int notiCount) {
        this(label, type, pkg, infoName, isHidden);
        this.noti_count = notiCount;
    }

    /**
     * Chains through the notiCount constructor, so label, type, resIdName, pkg and noti_count are
     * set before isHidden and folderIconIndex.
     */
    public DesktopItem(String label, String type, String resIdName, String pkg, boolean isHidden, int notiCount, int folderIconIndex) {
        this(label, type, resIdName, pkg, notiCount);
        this.isHidden = isHidden;
        this.folderIconIndex = folderIconIndex;
    }

    public DesktopItem(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask, String themePackage, String themeResIdName) {
        this(label, type, resIdName, pkg);
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
    }

    /**
     * Chains through the two infoName constructors, so label, type, pkg, infoName, isHidden and
     * noti_count are set before the theme fields.
     */
    public DesktopItem(String label, String type, String pkg, String infoName, boolean isHidden, int notiCount, boolean useTheme, boolean useMask, String themePackage, String themeResIdName) {
        this(label, type, pkg, infoName, isHidden, notiCount);
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
    }
}
