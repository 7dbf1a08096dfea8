/*
 * Bottom popup menu that turns taps into numbered choices for a subclass. createContentView
 * inflates the layout and binds this one listener to the root layout and three buttons. onShow
 * slides the window up from the bottom, and onClick reports the choice and then dismisses.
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

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.popup.PopupBase;

public abstract class FriendActionPopup extends PopupBase implements View.OnClickListener {
private PopupViewHolder viewHolder = null;

	public FriendActionPopup(Context context, Activity activity, View view, boolean isFollow) {
		super(context, activity, view, isFollow);
		this.createPopup(contentView);
	}
	@Override
	protected View createContentView(boolean isFollow) {
		viewHolder = new PopupViewHolder();
		inflater = LayoutInflater.from(context);
		contentView = LayoutInflater.from(context).inflate(R.layout.item_popwindows_layout_view, null);
		//find id
		viewHolder.rootLayout = (RelativeLayout)contentView.findViewById(R.id.item_popwindows_layout_view);
		viewHolder.button1 = (Button)contentView.findViewById(R.id.item_popwindows_layout_view_btn_1);
		viewHolder.button2 = (Button)contentView.findViewById(R.id.item_popwindows_layout_view_btn_2);
		viewHolder.button3 = (Button)contentView.findViewById(R.id.item_popwindows_layout_view_btn_3);
		//bind click listener
		viewHolder.rootLayout.setOnClickListener(this);
		viewHolder.button1.setOnClickListener(this);
		viewHolder.button2.setOnClickListener(this);
		viewHolder.button3.setOnClickListener(this);
		LogUtils.logDebug("00","isFriend == "+isFollow);
		// 第一个按钮只在参数为true时显示
		if(isFollow) {
			viewHolder.button1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.button1.setVisibility(View.GONE);
		}
		return contentView;
	}

	@Override
	protected void onShow() {
		this.popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that holds
		// anchorView, not beside the anchor itself.
		this.popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onHide() {

	}

	@Override
	public void onClick(View v) {
		// A tap on the root layout reports 0, and each button reports the number in its id;
		// onItemSelected runs before dismiss, while the popup is still showing.
		switch (v.getId()) {
		case R.id.item_popwindows_layout_view:
			onItemSelected(0);
			this.popupWindow.dismiss();
			break;
		case R.id.item_popwindows_layout_view_btn_1:
			onItemSelected(1);
			this.popupWindow.dismiss();
			break;
		case R.id.item_popwindows_layout_view_btn_2:
			onItemSelected(2);
			this.popupWindow.dismiss();
			break;
		case R.id.item_popwindows_layout_view_btn_3:
			onItemSelected(3);
			this.popupWindow.dismiss();
			break;
		}
	}

	/**
	 * Subclasses act on the choice here: 0 for the background, 1 to 3 for the buttons.
	 */
	protected abstract void onItemSelected(int flag);

	private class PopupViewHolder {
		protected RelativeLayout rootLayout = null;
		protected Button button1 = null;
		protected Button button2 = null;
		protected Button button3 = null;
	}
}
