/*
 * Forms a tree of car product types in which each node has a name, its child types in
 * carProductTypes and the products directly under it in carProducts.
 */
package com.quadevik.dto.newactivity.javabean;

import java.util.ArrayList;

/**
 * 车品类型，carProductTypes 为子类型，carProducts 为该类型下的车品
 */
public class CarProductTypeModel {

	private String typeName;
	/**
	 * Either list may be null, and a recursive walk must treat that as no children or no products.
	 */
	private ArrayList<CarProductTypeModel> carProductTypes;
	private ArrayList<CarProductModel> carProducts;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public ArrayList<CarProductTypeModel> getCarProductTypes() {
		return carProductTypes;
	}

	public void setCarProductTypes(ArrayList<CarProductTypeModel> carProductTypes) {
		this.carProductTypes = carProductTypes;
	}

	public ArrayList<CarProductModel> getCarProducts() {
		return carProducts;
	}

	public void setCarProducts(ArrayList<CarProductModel> carProducts) {
		this.carProducts = carProducts;
	}
}
