/*
 * Wrapper for a single display string that is set once in the constructor and has no setter.
 */
package com.quadevik.model;

/**
 * 只有一个显示值的列表项（如城市区域）
 */
public class ValueModel {

	private String value;

	public ValueModel(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
