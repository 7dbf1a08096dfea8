package com.quadevik.wheelview;

/**Wheel 改变监听
 */
public interface OnWheelChangedListener {
    
	/**
	 * 从滚轮 (oldValue to newValue)
	 * @param wheel  the wheel view
	 * @param oldValue  the old value of current item
	 * @param newValue  the new value of current item
	 */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
