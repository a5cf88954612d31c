/*
 * Gson fills temp by field name; a JSON number arrives here as its text.
 */
package com.dalrevia.galaxy.theme.model.dialog;

import java.io.Serializable;

/**
 * The "main" object of the weather response; temp is the temperature in Kelvin, kept as text.
 */
public class WeatherMain implements Serializable {
	private String temp;

	public String getTemp() {
		return temp;
	}
}
