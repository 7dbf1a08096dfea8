/*
 * Keeps a static list of supported city names, seeded with two entries. Callers can replace the
 * whole list and query it by exact string match.
 */
package com.quadevik.activity.CheLeXiXi.cities;

import java.util.ArrayList;

public class CityRegistry {
	private static ArrayList<String> cities = createDefaultCities();
	
	public static boolean isSupportedCity(String city) {
		return cities.contains(city);
	}
	
	private static ArrayList<String> createDefaultCities() {
		ArrayList<String> defaultCities = new ArrayList<String>();
		defaultCities.add("杭州");
		defaultCities.add("衢州");
		return defaultCities;
	}
	
	public static void setCities(ArrayList<String> cities) {
		CityRegistry.cities = cities;
	}
}
