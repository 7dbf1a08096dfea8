/*
 * Abstract root holding a list of ChildDataGroup objects. clearGroups empties whatever list is
 * held at that moment, including a list passed to setGroups or one obtained earlier from
 * getGroups.
 */
package com.quadevik.model.callback;

import java.util.ArrayList;

/**
 * 创建数据的根
 */
public abstract class MyGroupData {
	//组的列表
	protected ArrayList<ChildDataGroup> groups = new ArrayList<ChildDataGroup>();
	
	/**
	 * 返回组的列表
	 */
	public ArrayList<ChildDataGroup> getGroups() {
		return groups;
	}
	/**
	 * 给组传递参数
	 * @param groups
	 */
	public void setGroups(ArrayList<ChildDataGroup> groups) {
		this.groups = groups;
	}
	
	/**
	 * 清空组的数据链表
	 */
	public void clearGroups() {
		groups.clear();
	}
	
	/**
	 * 重写系统的toString方法
	 */
	public String toString() {
		return "listMyGroupData:"+groups+";";
	}
	
	
}
