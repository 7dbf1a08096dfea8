/*
 * Holds one group's children, starting as an empty list, and an expanded flag that starts false.
 * getChildren returns the live list, so changes a caller makes to it change the group; setChildren
 * replaces the reference.
 */
package com.quadevik.model.callback;

import java.util.ArrayList;

/*
 * 创建组数据
 */
public class ChildDataGroup {
	private ArrayList<MyChildBaseData> children = new ArrayList<MyChildBaseData>();
	private boolean expanded = false;

	/**
	 * 重写系统的toString方法
	 */
	public String toString() {
		return "、listMyChildData:"+children;
	}
	/**
	 * 返回数据组子项的链表
	 */
	public ArrayList<MyChildBaseData> getChildren() {
		return children;
	}
	/**
	 * 给组的子项传递数据
	 * @param children
	 */
	public void setChildren(ArrayList<MyChildBaseData> children) {
		this.children = children;
	}
	
	/**
	 * 判断数据组是否处于展开状态
	 * @return true为展开，false为未展开
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * 给数据组设置是否展开
	 * @param expanded 数据组为展开状态设置为true，未展开设置为false
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
}
