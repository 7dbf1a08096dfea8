/*
 * Response bean holding one list of map entries; it is null until set, and getList returns that
 * same object.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.MapList;

import java.util.ArrayList;

public class MapListResponseDto {

	private ArrayList<MapList> list;

	public ArrayList<MapList> getList() {
		return list;
	}

	public void setList(ArrayList<MapList> list) {
		this.list = list;
	}
}
