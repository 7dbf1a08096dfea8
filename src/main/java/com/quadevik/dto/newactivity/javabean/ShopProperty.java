/*
 * Bean for one shop property: id, name, icon, content text and a list of ListPic pictures, with a
 * getter and setter for each.
 */
package com.quadevik.dto.newactivity.javabean;

import java.util.ArrayList;

/*
 * 店铺属性
 */
public class ShopProperty {
	private String id;
	private String paramName;
	private String paramIcon;
	private String paramContent;
	/**
	 * Null until setShopPics is called; getter and setter pass the list reference straight
	 * through.
	 */
	private ArrayList<ListPic> shopPics;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getParamIcon() {
		return paramIcon;
	}
	public void setParamIcon(String paramIcon) {
		this.paramIcon = paramIcon;
	}
	public String getParamContent() {
		return paramContent;
	}
	public void setParamContent(String paramContent) {
		this.paramContent = paramContent;
	}
	public ArrayList<ListPic> getShopPics() {
		return shopPics;
	}
	public void setShopPics(ArrayList<ListPic> shopPics) {
		this.shopPics = shopPics;
	}

}
