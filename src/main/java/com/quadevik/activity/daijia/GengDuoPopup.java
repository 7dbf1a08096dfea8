/*
 * Shows a drop-down popup under a parent view and turns taps on its areas into integer codes for a
 * subclass. myFindView inflates the layout, keeps the five clickable views in MyPopupItem and
 * registers this object as their click listener. myInitData sets the top-to-bottom animation and
 * shows the window anchored to mParentLayou. onClick maps the tapped view's id to a code, passes
 * it to myOnClickListener and then dismisses the window, so a subclass supplies only
 * myOnClickListener.
 */
package com.quadevik.activity.daijia;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadevik.MyBasePopup.MyBasePopup;
import com.quadevik.R;

public abstract class GengDuoPopup extends MyBasePopup implements View.OnClickListener {

	/**
	 * Holder for the views looked up in myFindView; its fields stay null until that method runs.
	 */
	private class MyPopupItem {
		protected RelativeLayout mRlMain = null;
		protected RelativeLayout mRlLayout = null;
		protected LinearLayout mLlYuYue = null;
		protected LinearLayout mLlShouFei = null;
		protected LinearLayout mLlXieYi = null;

		public MyPopupItem() {
		}
	}

	private MyPopupItem mMyPopupItem = null;

	public GengDuoPopup(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou, false);

		setLayoutView(mView);
	}

	@Override
	protected View myFindView(boolean ss) {
		mMyPopupItem = new MyPopupItem();
		mLayoutInflater = LayoutInflater.from(mContext);

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.item_popwindows_dai_jia_main, null);

		mMyPopupItem.mRlMain = (RelativeLayout) mView
				.findViewById(R.id.item_popwindows_dai_jia_main);
		mMyPopupItem.mRlLayout = (RelativeLayout) mView
				.findViewById(R.id.item_popwindows_dai_jia_main_layout);

		mMyPopupItem.mLlYuYue = (LinearLayout) mView
				.findViewById(R.id.item_popwindows_dai_jia_main_ll_yu_yue);
		mMyPopupItem.mLlShouFei = (LinearLayout) mView
				.findViewById(R.id.item_popwindows_dai_jia_main_ll_shou_fei);
		mMyPopupItem.mLlXieYi = (LinearLayout) mView
				.findViewById(R.id.item_popwindows_dai_jia_main_ll_xie_yi);

		mMyPopupItem.mRlMain.setOnClickListener(this);
		mMyPopupItem.mRlLayout.setOnClickListener(this);
		mMyPopupItem.mLlYuYue.setOnClickListener(this);
		mMyPopupItem.mLlShouFei.setOnClickListener(this);
		mMyPopupItem.mLlXieYi.setOnClickListener(this);

		return mView;
	}

	@Override
	protected void myInitData() {
		// 设置动画
		mPopupWindow.setAnimationStyle(R.style.MyPopupFromTopToBelow);
		// 设置背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Offsets of 0, 0 put the popup's top-left corner directly below the anchor's bottom-left
		// corner.
		mPopupWindow.showAsDropDown(mParentLayou, 0, 0);
	}

	@Override
	protected void myOnClick() {
	}

	@Override
	public void onClick(View v) {
		// The outer container and its inner layout both report 0, and the three option rows report
		// 1, 2 and 4. The callback runs before dismiss, so the subclass gets the code while the
		// popup is still showing. An unmatched id reaches default and leaves the popup open.
		switch (v.getId()) {
		case R.id.item_popwindows_dai_jia_main:
		case R.id.item_popwindows_dai_jia_main_layout:
			myOnClickListener(0);
			mPopupWindow.dismiss();
			break;
		case R.id.item_popwindows_dai_jia_main_ll_yu_yue:
			myOnClickListener(1);
			mPopupWindow.dismiss();
			break;
		case R.id.item_popwindows_dai_jia_main_ll_shou_fei:
			myOnClickListener(2);
			mPopupWindow.dismiss();
			break;
		case R.id.item_popwindows_dai_jia_main_ll_xie_yi:
			myOnClickListener(4);
			mPopupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the code picked in onClick: 0, 1, 2 or 4.
	 */
	protected abstract void myOnClickListener(int position);

}
