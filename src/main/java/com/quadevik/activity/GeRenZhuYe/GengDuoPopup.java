/*
 * Shows a popup anchored to the bottom of a parent view, made of a backdrop layout and three
 * buttons. The first button is shown only when isFriend is true. Every tap is reported to the
 * subclass through myOnClickListener (0 for the backdrop, 1 to 3 for the buttons) before the
 * window is dismissed. The constructor passes mView to setLayoutView right after super, so it
 * depends on myFindView having filled mView by then.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quadevik.MyBasePopup.MyBasePopup;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/***
 * 更多按钮点击弹出的对话框
 */
public abstract class GengDuoPopup extends MyBasePopup implements View.OnClickListener {

	/**
	 * View对象的集合。用来把上面定义的item里对象获取、赋值设置、获取进行统一的操作
	 */
	private MyPopupItem mMyPopupItem = null;

	public GengDuoPopup(Context context, Activity activity, View parentLayou, boolean isFriend) {
		super(context, activity, parentLayou, isFriend);
		setLayoutView(mView);
	}

	@Override
	protected View myFindView(boolean isFriend) {
		mMyPopupItem = new MyPopupItem();
		mLayoutInflater = LayoutInflater.from(mContext);
		// Inflated without a parent, so the popup owns this view tree.
		mView = LayoutInflater.from(mContext).inflate(R.layout.item_popwindows_layout_view, null);
		
		mMyPopupItem.rlayout = (RelativeLayout) mView.findViewById(R.id.item_popwindows_layout_view);
		mMyPopupItem.button1 = (Button) mView.findViewById(R.id.item_popwindows_layout_view_btn_1);
		mMyPopupItem.button2 = (Button) mView.findViewById(R.id.item_popwindows_layout_view_btn_2);
		mMyPopupItem.button3 = (Button) mView.findViewById(R.id.item_popwindows_layout_view_btn_3);
		
		// The root layout shares the listener, so a tap outside the buttons counts as position 0.
		mMyPopupItem.rlayout.setOnClickListener(this);
		mMyPopupItem.button1.setOnClickListener(this);
		mMyPopupItem.button2.setOnClickListener(this);
		mMyPopupItem.button3.setOnClickListener(this);
		
		LogUtils.logDebug("00", "isFriend == " + isFriend);
        // GONE removes button1 from the layout, so for non-friends only buttons 2 and 3 take up
        // space.
        if (isFriend) {
			mMyPopupItem.button1.setVisibility(View.VISIBLE);
		}else {
			mMyPopupItem.button1.setVisibility(View.GONE);;
		}
        
		return mView;
	}

	@Override
	protected void myInitData() {
		// 设置动画效果
		mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
		// 点击空白处时，隐藏掉pop窗口
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shown at the bottom of mParentLayou with no offset.
		mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Left empty because the listeners are attached in myFindView.
	 */
	@Override
	protected void myOnClick() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_popwindows_layout_view: // 点击空白处，popwindow消失
			// The subclass callback runs before dismiss, so it still sees the popup open.
			myOnClickListener(0);
			mPopupWindow.dismiss();
			break;

		case R.id.item_popwindows_layout_view_btn_1:
			myOnClickListener(1);
			mPopupWindow.dismiss();
			break;

		case R.id.item_popwindows_layout_view_btn_2:
			myOnClickListener(2);
			mPopupWindow.dismiss();
			break;
			
		case R.id.item_popwindows_layout_view_btn_3:
			myOnClickListener(3);
			mPopupWindow.dismiss();
			break;

		default:
			break;
		}

	}
	
	/**
	 * 按钮点击后应该进行的操作 0: 空白处 1-3: 对应的按钮
	 */
	protected abstract void myOnClickListener(int posi);

	/** 弹出窗口内部的四个布局对象 */
	private class MyPopupItem {
		/***rlayout对象*/
		protected RelativeLayout rlayout = null;
		/***button1对象*/
		protected Button button1 = null;
		/***button2对象*/
		protected Button button2 = null;
		/***button3对象*/
		protected Button button3 = null;
	}
	
}
