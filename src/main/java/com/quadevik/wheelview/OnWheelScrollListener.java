package com.quadevik.wheelview;

/**
 * Callbacks for the start and the end of a wheel's scrolling.
 */
public interface OnWheelScrollListener {
    
	/**
	 * 开始滚动
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 完成滚动
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
