package com.quadevik.datepickdialog;

/**
 * 适配器model轮滑
 */
public interface WheelAdapter {
	/**
	 * 获取type数据项
	 * 
	 * @param index
	 *            项目索引
	 * @return type数据项(null if there
	 *         is no item for specified index)
	 */
	String getItem(int index);

	/**
	 * 获取项目项
	 * 
	 * @return 项目数量
	 */
	int getItemCount();

	/**
	 * 从适配器里面获取数据项目的最大长度
	 * 
	 * @return 最大项目的长度
	 */
	int getMaxTextLength();
}
