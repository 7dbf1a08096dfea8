/*
 * Group data that adds an integer count to MyGroupData; clearGroups zeroes the count before the
 * inherited groups are cleared, and toString puts it first.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.model;

import com.quadevik.model.callback.MyGroupData;

public class ServiceCount extends MyGroupData {
	private int count =  0;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public void clearGroups(){
		count =  0;
		super.clearGroups();
	}

	@Override
	public String toString(){
		return "count:"+count+"、"+super.toString();
	}
}
