/*
 * Serializable bean for a parsed weather reply: clouds, main readings, wind, coordinates, system
 * data and a list of conditions, plus scalar fields. Every scalar value (dt, id, visibility, cod
 * and so on) is kept as a String, so callers convert them to numbers themselves. Because the whole
 * object is Serializable, each nested type must also be Serializable, or Java serialization throws
 * NotSerializableException.
 */
package com.dalrevia.galaxy.theme.model.dialog;

import java.io.Serializable;
import java.util.ArrayList;

public class WeatherResponse implements Serializable {
	private Clouds clouds;
	private String base;
	private WeatherMain main;
	private Wind wind;
	private ArrayList<WeatherCondition> weather;
	private Coord coord;
	/**
	 * These fields have package access rather than private access, so classes in this package can
	 * read and write them without the accessors.
	 */
	String dt;
	String name;
	WeatherSys sys;
	String id;
	private String visibility;
	String cod;
	public String getBase() {
		return base;
	}
	public Clouds getClouds() {
		return clouds;
	}
	public String getCod() {
		return cod;
	}
	public Coord getCoord() {
		return coord;
	}
	public String getDt() {
		return dt;
	}
	public String getId() {
		return id;
	}
	public WeatherMain getMain() {
		return main;
	}
	public String getName() {
		return name;
	}
	public WeatherSys getSys() {
		return sys;
	}
	public String getVisibility() {
		return visibility;
	}
	/**
	 * Returns the stored list itself rather than a copy, and null if none was set; changes made
	 * through it alter this response.
	 */
	public ArrayList<WeatherCondition> getWeather() {
		return weather;
	}
	public Wind getWind() {
		return wind;
	}
	public void setBase(String base) {
		this.base = base;
	}
	public void setClouds(Clouds clouds) {
		this.clouds = clouds;
	}
	public void setCod(String cod) {
		this.cod = cod;
	}
	public void setCoord(Coord coord) {
		this.coord = coord;
	}
	public void setDt(String dt) {
		this.dt = dt;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMain(WeatherMain main) {
		this.main = main;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSys(WeatherSys sys) {
		this.sys = sys;
	}
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
	public void setWeather(ArrayList<WeatherCondition> weather) {
		this.weather = weather;
	}
	public void setWind(Wind wind) {
		this.wind = wind;
	}
}
