/*
 * App entry holding an id, name, package and image string.
 */
package com.dalrevia.galaxy.theme.model;

public class ThemeApp {
	public int id;
	public String name, pkg, image;
	/**
	 * Sets only the name; id stays 0, and pkg and image stay null.
	 */
	public ThemeApp(String name){
		
		this.name = name;
	}
}
