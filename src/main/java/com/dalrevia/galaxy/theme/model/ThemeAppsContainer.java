/*
 * Wraps a public list of ThemeApp entries under the field appThems; it stays null until assigned.
 */
package com.dalrevia.galaxy.theme.model;

import java.util.ArrayList;

public class ThemeAppsContainer {
	
	public ArrayList<ThemeApp> appThems;

	
}
