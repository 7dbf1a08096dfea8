/*
 * Response holding the carousel picture list; the setter keeps the caller's list and the getter
 * returns that same list.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.ActivityPicList;

import java.util.ArrayList;

/**新活动轮播图返回
 * 
 *
 */
public class ActivityPicListResponseDto {

	private ArrayList<ActivityPicList> list;

	public ArrayList<ActivityPicList> getList() {
		return list;
	}

	public void setList(ArrayList<ActivityPicList> list) {
		this.list = list;
	}
	
	
	
}
