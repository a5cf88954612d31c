/*
 * Mutable holder for the weather text shown to the user: an icon string, a condition string, a
 * temperature and a location. The temperature is kept as a String, so any formatting happens
 * before it is set. Each getter returns null until its setter has been called.
 */
package com.dalrevia.galaxy.theme.model;

public class WeatherInfo {
	
	private String weatherIcon;
	private String weatherConditiongString;
	private String temprature;
	private String location;
	
	public String getLocation() {
		return location;
	}
	public String getTemprature() {
		return temprature;
	}
	public String getWeatherConditiongString() {
		return weatherConditiongString;
	}
	public String getWeatherIcon() {
		return weatherIcon;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setTemprature(String temprature) {
		this.temprature = temprature;
	}
	public void setWeatherConditiongString(String weatherConditiongString) {
		this.weatherConditiongString = weatherConditiongString;
	}
	public void setWeatherIcon(String weatherIcon) {
		this.weatherIcon = weatherIcon;
	}
	
}
