/*
 * Leaf level of the service type tree, holding only a numeric ID and a name.
 */
package com.quadevik.dto.newactivity.javabean;

/**
 * 服务类型（三级）
 */
public class ServiceTypeListOneOfListOne {

	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
