/*
 * Base type for child items; toString returns a fixed label.
 */
package com.quadevik.model.callback;

/*
 * 创建组数据的子项数据
 */
public class MyChildBaseData {
	/**
	 * 重写系统的toString方法
	 */
	public String toString() {
		return "MyChildBaseData:";
	}
	
}
