/*
 * Plain holder for one app icon's id and text fields; with no constructor, the strings start null
 * and id starts at 0.
 */
package com.dalrevia.galaxy.theme.model;

public class AppIconInfo {
	public int id;
	public String name, title, icon, pkg,time;

}
