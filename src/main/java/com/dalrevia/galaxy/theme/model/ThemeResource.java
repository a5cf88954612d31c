/*
 * Pairs a theme resource name string with its int resource id; the constructor sets both.
 */
package com.dalrevia.galaxy.theme.model;

public class ThemeResource {

	public ThemeResource(String themResIdName,int resId) {
		this.themResIdName = themResIdName;
		this.resId = resId;
	}
	public String themResIdName;
	public int resId;
}
