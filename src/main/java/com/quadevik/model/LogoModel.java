/*
 * Holds the weather display data: an icon Drawable plus the weather, temperature and washIndex
 * strings.
 */
package com.quadevik.model;

/**
 * 首页天气:图标、天气、温度、洗车指数
 */
public class LogoModel {

	/**
	 * icon holds a live Drawable object, not a URL or resource id, so this model is only usable in
	 * memory and is neither Serializable nor Parcelable.
	 */
	private android.graphics.drawable.Drawable icon;
	private String weather;
	private String temperature;
	private String washIndex;

	public android.graphics.drawable.Drawable getIcon() {
		return icon;
	}

	public void setIcon(android.graphics.drawable.Drawable icon) {
		this.icon = icon;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWashIndex() {
		return washIndex;
	}

	public void setWashIndex(String washIndex) {
		this.washIndex = washIndex;
	}
}
