/*
 * Wraps a public list of ThemeApp entries under the field NewGames; it stays null until assigned.
 */
package com.dalrevia.galaxy.theme.model;

import java.util.ArrayList;

public class NewGamesContainer {
	public ArrayList<ThemeApp> NewGames;
}
