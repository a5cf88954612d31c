/*
 * Snapshot of one notification: its id, icon bitmap, title and text, count, package, post time and
 * the PendingIntent it carries.
 */
package com.dalrevia.galaxy.theme.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

public class NotificationInfo {
    public  String id,tv_title,tv_text,pack;
    public  Bitmap icon;
    public  int count;
    public  long postTime;
    public PendingIntent pendingIntent;
    
	/**
	 * The parameter order differs from the field order (the icon comes second, the count fifth),
	 * and the intent argument is stored as pendingIntent.
	 */
	public NotificationInfo(String id,Bitmap icon, String tv_title, String tv_text, int count,String pack, long postTime, PendingIntent intent) {
		this.id = id;
		this.icon = icon;
		this.tv_title = tv_title;
		this.tv_text = tv_text;
		this.count = count;
		this.pack = pack;
		this.postTime = postTime;
		this.pendingIntent = intent;
		
	}

}
