/*
 * Holds a named map point whose constructor parses the latitude and longitude strings and
 * multiplies them by 1,000,000, so "28.941044" is stored as about 28941044.0.
 */
package com.quadevik.location;

/**
 * A named point; the coordinates are stored multiplied by 1E6.
 */
public class MapPoint {
	/** latitude: */
	private Double latitude;
	/** longitude: */
	private Double longitude;
	/** name: */
	private String name;

	public MapPoint(String latitude,String longitude, String name) {
		this.latitude = Double.parseDouble(latitude) * 1000000;
		this.longitude = Double.parseDouble(longitude) * 1000000;
		this.name = name;
	}

	public Double getLatitude() {
		return latitude;
	}

	/**
	 * The setters store the value as given, without the scaling the constructor applies.
	 */
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
