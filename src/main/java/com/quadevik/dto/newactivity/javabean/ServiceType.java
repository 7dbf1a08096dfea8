/*
 * Top level of a three-level service type tree: a numeric ID, a name and the second-level entries
 * in listOne, which stays null until set.
 */
package com.quadevik.dto.newactivity.javabean;

import java.util.ArrayList;

/**
 * 服务类型（一级），listOne 为二级类型
 */
public class ServiceType {

	private long id;
	private String name;
	private ArrayList<ServiceTypeListOne> listOne;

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

	public ArrayList<ServiceTypeListOne> getListOne() {
		return listOne;
	}

	public void setListOne(ArrayList<ServiceTypeListOne> listOne) {
		this.listOne = listOne;
	}
}
