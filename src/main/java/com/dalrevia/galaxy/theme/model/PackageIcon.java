/*
 * Pairs a package name with an icon name.
 */
package com.dalrevia.galaxy.theme.model;

public class PackageIcon {

	public String pkgName, iconName;

	public PackageIcon(String pkgName, String iconName) {
		this.pkgName = pkgName;
		this.iconName = iconName;

	}

	/**
	 * Leaves iconName null.
	 */
	public PackageIcon(String pkgName) {
		this.pkgName = pkgName;
	}

}
