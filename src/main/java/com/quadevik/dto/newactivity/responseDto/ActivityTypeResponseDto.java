/*
 * Response bean wrapping one list of activity-type entries; the list is null until setList runs
 * and getList returns that same list object.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.ActivityType;

import java.util.ArrayList;

public class ActivityTypeResponseDto {

	private ArrayList<ActivityType> list;

	public ArrayList<ActivityType> getList() {
		return list;
	}

	public void setList(ArrayList<ActivityType> list) {
		this.list = list;
	}
}
