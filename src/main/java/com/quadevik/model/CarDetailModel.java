/*
 * Holds three name/price string pairs, one for each of the 90, 93 and 97 field suffixes. Each pair
 * is set and read on its own, with no validation or defaults.
 */
package com.quadevik.model;

/**
 * 首页油价:90/93/97号油的名称和价格
 */
public class CarDetailModel {

	private String name90;
	/**
	 * Prices stay strings with no default, so a value the caller never set reads back as null
	 * rather than an empty string.
	 */
	private String price90;
	private String name93;
	private String price93;
	private String name97;
	private String price97;

	public String getName90() {
		return name90;
	}

	public void setName90(String name90) {
		this.name90 = name90;
	}

	public String getPrice90() {
		return price90;
	}

	public void setPrice90(String price90) {
		this.price90 = price90;
	}

	public String getName93() {
		return name93;
	}

	public void setName93(String name93) {
		this.name93 = name93;
	}

	public String getPrice93() {
		return price93;
	}

	public void setPrice93(String price93) {
		this.price93 = price93;
	}

	public String getName97() {
		return name97;
	}

	public void setName97(String name97) {
		this.name97 = name97;
	}

	public String getPrice97() {
		return price97;
	}

	public void setPrice97(String price97) {
		this.price97 = price97;
	}
}
