/*
 * Holds one named parameter of a car product as a pair of name and content strings, and it is
 * Serializable so it can travel inside CarProductModel.
 */
package com.quadevik.dto.newactivity.javabean;

import java.io.Serializable;

/**
 * 车品参数：名称与内容
 */
public class ProductParamsModel implements Serializable {

	private String paramName;
	private String paramContent;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamContent() {
		return paramContent;
	}

	public void setParamContent(String paramContent) {
		this.paramContent = paramContent;
	}
}
