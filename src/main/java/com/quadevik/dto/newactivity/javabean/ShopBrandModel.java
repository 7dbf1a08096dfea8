/*
 * Holds one brand picture string for a brand that a shop carries.
 */
package com.quadevik.dto.newactivity.javabean;

/**
 * 店铺经营的品牌
 */
public class ShopBrandModel {

	private String brandPic;

	public String getBrandPic() {
		return brandPic;
	}

	public void setBrandPic(String brandPic) {
		this.brandPic = brandPic;
	}
}
