package com.quadevik.datepickdialog;

/**
 * 轮滑滚动监听
 */
public interface OnWheelScrollListener {
	/**
	 * 轮滑开始滚动是调用
	 * 
	 * @param wheel
	 *            轮滑视图
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 轮滑滚动结束时调用
	 * 
	 * @param wheel
	 *            轮滑视图
	 */
	void onScrollingFinished(WheelView wheel);
}
