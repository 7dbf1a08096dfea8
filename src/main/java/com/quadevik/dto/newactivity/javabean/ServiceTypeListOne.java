/*
 * Middle level of the service type tree, with an ID and a name. Its own listOne holds the
 * third-level entries, so the same field name holds a different element type at each level.
 */
package com.quadevik.dto.newactivity.javabean;

import java.util.ArrayList;

/**
 * 服务类型（二级），listOne 为三级类型
 */
public class ServiceTypeListOne {

	private long id;
	private String name;
	private ArrayList<ServiceTypeListOneOfListOne> listOne;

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

	public ArrayList<ServiceTypeListOneOfListOne> getListOne() {
		return listOne;
	}

	public void setListOne(ArrayList<ServiceTypeListOneOfListOne> listOne) {
		this.listOne = listOne;
	}
}
