package com.quadevik.datepickdialog;

/**
 * 轮滑改变监听(当轮滑的项目变化时)
 */
public interface OnWheelChangedListener {
	/**
	 * wheel新的选择项目
	 * 
	 * @param wheel
	 *            轮滑组件
	 * @param oldValue
	 *            以前的项目选择
	 * @param newValue
	 *            现在的选择项目
	 */
	void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
