/*
 * Entry for a sectioned app list that records which section it belongs to.
 */
package com.dalrevia.galaxy.theme.model;

public class SectionedApp {
	
	public String name,pkg,sectionName,color,imageUrl, infoName;
	public int  image;

	/**
	 * Used for entries with a local int image, a color and infoName; imageUrl stays null.
	 */
	public SectionedApp(String name,String pkg,String infoName,int image,String color,String sectionName) {

		this.name = name;
		this.pkg  = pkg;
		this.infoName = infoName;
		this.image = image;
		this.color = color;
		this.sectionName = sectionName;
	}

	/**
	 * Used for entries whose image is a URL; image stays 0, and color and infoName stay null.
	 */
	public SectionedApp(String name,String pkg,String imageUrl,String sectionName) {

		this.name = name;
		this.pkg  = pkg;
		this.imageUrl = imageUrl;
		this.sectionName = sectionName;
	}
}
