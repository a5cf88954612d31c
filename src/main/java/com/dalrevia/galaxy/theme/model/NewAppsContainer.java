/*
 * Wraps a public list of ThemeApp entries under the field NewApps; it stays null until assigned.
 */
package com.dalrevia.galaxy.theme.model;

import java.util.ArrayList;

public class NewAppsContainer {
	public ArrayList<ThemeApp> NewApps;
}
