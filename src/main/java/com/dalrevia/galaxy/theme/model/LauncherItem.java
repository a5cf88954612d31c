/*
 * Launcher grid entry for an app or folder, with name, package, icon and notification data. Each
 * constructor fills a different subset of fields, and any field left out keeps its Java default
 * (null, 0 or false).
 */
package com.dalrevia.galaxy.theme.model;

public class LauncherItem {
    public String name;
    public boolean isApp;
    public int imageid;
    public String pkg,infoName,icon,time;
    public boolean isHidden;
    /**
     * Both stay 0 unless a constructor taking them is used; only the seven-argument constructor
     * sets folderIconIndex.
     */
    public int noti_count,folderIconIndex;
    
    /**
     * This overload and the String-time one take the same first four parameter types, so the fifth
     * argument's type picks the constructor: a boolean sets infoName and isHidden, a String sets
     * icon and time.
     */
    public LauncherItem(String name,boolean isApp, String pkg, String infoName,boolean isHidden) {
        super();
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
    }
    /**
     * Leaves isApp and isHidden false, so an entry built here counts as a visible non-app.
     */
    public LauncherItem(String name,int imageid,String pkg) {
        super();
        this.name = name;
        this.imageid = imageid;
        this.pkg = pkg;
    }
    /**
     * Stores the fourth argument in icon rather than infoName, so infoName stays null for entries
     * built here.
     */
    public LauncherItem(String name,boolean isApp, String pkg, String icon,String time) {
        super();
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.icon = icon;
        this.time = time;
    }
    public LauncherItem(String name,boolean isApp, String pkg, String infoName,boolean isHidden,int noti_count) {
        super();
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
    }
    public LauncherItem(String name,boolean isApp, int imageid,String pkg, boolean isHidden,int noti_count) {
        super();
        this.name = name;
        this.isApp = isApp;
        this.imageid = imageid;
        this.pkg = pkg;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
    }
    public LauncherItem(String name,boolean isApp, int imageid,String pkg, boolean isHidden,int noti_count, int folderIconIndex) {
        super();
        this.name = name;
        this.isApp = isApp;
        this.imageid = imageid;
        this.pkg = pkg;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
        this.folderIconIndex = folderIconIndex;
    }
    public LauncherItem(String name,boolean isApp, int imageid,String pkg, boolean isHidden) {
        super();
        this.name = name;
        this.isApp = isApp;
        this.imageid = imageid;
        this.pkg = pkg;
        this.isHidden = isHidden;
    }

}
