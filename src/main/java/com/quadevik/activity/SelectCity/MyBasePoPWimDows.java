/*
 * Abstract base for a drop-down popup: the constructor stores the activity, context and anchor
 * view, and subclasses fill in the hooks for finding views, setting up data, wiring clicks,
 * loading data and reporting back. myShowPopWindow inflates a layout through getContentView and
 * shows it full-width directly below mParentLayout, keeping the window in mPopuWindow. The varargs
 * given to the constructor are not stored.
 */
package com.quadevik.activity.SelectCity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.quadevik.R;

public abstract class MyBasePoPWimDows {
	public Activity mActivity = null;
	public Context mContext = null;
	public View mParentLayout = null;
	public View mContentView;
	public PopupWindow mPopuWindow;

	public MyBasePoPWimDows(Activity mActivity, Context mContext,
			View myParentLayout, String... strs) {
		this.mActivity = mActivity;
		this.mContext = mContext;
		this.mParentLayout = myParentLayout;
	}

	/**
	 * Inflates with the application context and no parent view; any exception is printed and null
	 * is returned instead.
	 */
	public View getContentView(int myLayoutInt) {
		View mQContentView = null;
		try {
			mQContentView = LayoutInflater
					.from(mContext.getApplicationContext()).inflate(
							myLayoutInt, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mQContentView;
	}

	public abstract void myFindView();

	public abstract void myInitData();

	public abstract void myOnClick();

	public abstract void myGetDatas();

	public abstract void callBack(String... strs);

	public void myShowPopWindow(int myContentViewInt) {
		mPopuWindow = new PopupWindow(getContentView(myContentViewInt),
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A fully transparent background (alpha 0). The window takes no focus, accepts touches on
		// its own content and ignores touches outside it.
		mPopuWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopuWindow.setFocusable(false);
		mPopuWindow.setTouchable(true);
		mPopuWindow.setOutsideTouchable(false);
		mPopuWindow.setAnimationStyle(R.style.MyPopupFromTopToBelow);
		mPopuWindow.showAsDropDown(mParentLayout, 0, 0);
	}
}
