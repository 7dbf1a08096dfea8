/*
 * Detects a downward swipe on a view and calls showPopupWimdow once per gesture. ACTION_DOWN
 * records the start point and clears the end point, ACTION_UP records the end point, and after
 * every event the deltas are tested. The callback passed to the constructor must not be null.
 */
package com.quadevik.activity.ZhuYe;

import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义滑动监听
 */
public class MyOnTouchListener implements View.OnTouchListener {

	private boolean isScrolling = true;

	private float mDownY = 0;
	private float mDownX = 0;
	private float mUpY = 0;
	private float mUpX = 0;
	
	private MyOnTouchListenerCallBack myOnTouchListenerCallBack = null;

	/**
	 * 向下滑动调用函数
	 */
	public interface MyOnTouchListenerCallBack{
		/**
		 * 弹出窗口
		 */
		public void showPopupWimdow();
	}
	
	/**
	 * 构造函数,初始化回调函数
	 */
	public MyOnTouchListener(MyOnTouchListenerCallBack mMyOnTouchListenerCallBack){
		this.myOnTouchListenerCallBack = mMyOnTouchListenerCallBack;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean touchRet = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isScrolling = true;
				mUpX = 0;
				mUpY = 0;
				mDownX = event.getRawX();
				mDownY = event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				mUpX = event.getRawX();
				mUpY = event.getRawY();
	
				break;
		}
	
		//向下滑动
		if(mUpY-mDownY>150 && mUpX-mDownX< 150 && mUpX- mDownX>-150 && isScrolling){
			isScrolling = false;
			mUpX = 0;
			mUpY = 0;
			myOnTouchListenerCallBack.showPopupWimdow();
			touchRet = true;
		}
	
		//不处理滑动
		else if(mUpX- mDownX<80 && mUpX- mDownX>-80 && mUpY-mDownY>-80 && mUpY-mDownY< 80){
			mUpX = 0;
			mUpY = 0;
		}
		return touchRet;
	}
}
