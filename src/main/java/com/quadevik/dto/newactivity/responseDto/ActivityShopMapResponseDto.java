/*
 * Response wrapping the list of shops for the activity map, stored and returned by reference with
 * no copying.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.ActivityShopMap;

import java.util.ArrayList;

/**新活动商户地图
 * 
 *
 */
public class ActivityShopMapResponseDto {

	private ArrayList<ActivityShopMap> list;

	public ArrayList<ActivityShopMap> getList() {
		return list;
	}

	public void setList(ArrayList<ActivityShopMap> list) {
		this.list = list;
	}
	
	
	
}
