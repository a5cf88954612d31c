/*
 * Gson fills main and icon by field name; both stay null when the JSON lacks them.
 */
package com.dalrevia.galaxy.theme.model.dialog;

import java.io.Serializable;

/**
 * One element of the "weather" array of the weather response: the condition group (e.g.
 * "Clouds") and its icon code (e.g. "04d").
 */
public class WeatherCondition implements Serializable {
	private String main;
	private String icon;

	public String getMain() {
		return main;
	}

	public String getIcon() {
		return icon;
	}
}
