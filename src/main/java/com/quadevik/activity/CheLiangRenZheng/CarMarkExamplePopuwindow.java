/*
 * Builds and immediately shows a full-screen popup from either constructor, placing an example
 * image on an inner ImageView. The style value chooses between two built-in drawables and a
 * drawable the caller supplies. A tap anywhere on the root layout closes the popup.
 */
package com.quadevik.activity.CheLiangRenZheng;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quadevik.R;

public class CarMarkExamplePopuwindow {
	private int mIntStyle = 0; // 界面显示的图片风格（车身照片，行驶证）
	/**
	 * Used only when style is 3; the three-argument constructor leaves it null.
	 */
	private Drawable mShowImage = null;
	private Context mContext;
	private LayoutInflater inflater;
	private ImageView mIvShow;
	private ImageView mIvText;

	/**
	 *  车标认证--说明弹出窗
	 * @param mContext
	 * @param mIvShow  弹出窗出现位置的参照物
	 * @param style   1：车身照片 2：行驶证照片  3：背景图
	 */
	public CarMarkExamplePopuwindow(Context mContext, ImageView mIvShow,
			int style) {
		this.mContext = mContext;
		this.mIvShow = mIvShow;
		mIntStyle = style;
		inflater = LayoutInflater.from(mContext);
		myIntitWindow();
	}
	public CarMarkExamplePopuwindow(Context mContext, ImageView mIvShow,
			int style, Drawable showImage) {
		this.mContext = mContext;
		this.mIvShow = mIvShow;
		mIntStyle = style;
		mShowImage = showImage;
		inflater = LayoutInflater.from(mContext);
		myIntitWindow();
	}
	private void myIntitWindow() {
		View view = inflater.inflate(R.layout.item_car_mark_example_popuwindow,
				null);
		final PopupWindow myPopupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout mRlAll = (RelativeLayout) view
				.findViewById(R.id.item_car_mark_example_all_rl);
		mIvText = (ImageView) view
				.findViewById(R.id.item_car_mark_example_imageView);
		// Styles 1 and 2 use fixed drawables and 3 uses mShowImage. Any other value leaves the
		// image view's background untouched.
		switch (mIntStyle) {
		case 1:
			mIvText.setBackgroundResource(R.drawable.car_mark_car_photo);
			break;
		case 2:
			mIvText.setBackgroundResource(R.drawable.car_mark_driver_license);
			break;
		case 3:
			mIvText.setBackgroundDrawable(mShowImage);
			break;
		default:
			break;
		}

		myPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 只有这句能让它消失
		myPopupWindow.setOutsideTouchable(false);// 点击窗口外面不能消失
		// mIvShow serves only as the anchor that gives the window token. The popup fills the
		// screen from the top with no offset.
		myPopupWindow.showAtLocation(mIvShow, Gravity.TOP, 0, 0);
		// Since outside touches are disabled and the popup covers the screen, this click listener
		// is the way to close it.
		mRlAll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myPopupWindow.dismiss();
			}
		});
	}
}
