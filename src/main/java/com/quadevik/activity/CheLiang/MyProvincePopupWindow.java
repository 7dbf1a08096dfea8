/*
 * Shows a popup of province buttons, anchored to the bottom of a given activity view. Each Button
 * in the four rows gets a listener that closes the popup and writes the button's label into the
 * caller's TextView. That label is also stored in a static field shared by every instance, and the
 * cancel button only closes the popup.
 */
package com.quadevik.activity.CheLiang;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

public class MyProvincePopupWindow {
	/**
	 * Static, so the last label picked is shared across all instances; it is written on each pick
	 * and only read back into setText.
	 */
	private static String mStrShen = "";
	private PopupWindow window = null;

	public void openPopupwin(final Activity myActivity,Context mContext,int showAtLocation,final TextView myProvince) {
		// 第1个参数是获取的view，第2,3个参数分别是view的宽和高，第4个是否获取焦点
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.widget_add_car_belong_dialog, null);
		// The last argument makes the popup focusable, so it takes key and touch input while
		// shown.
		window = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 第一排Linear
		LinearLayout LL1 = (LinearLayout) view
				.findViewById(R.id.widget_add_car_belong_dialog_theFirstLinearLayout);
		// Only children that are Buttons get a listener; any other view in the row is skipped.
		for (int i = 0, j = LL1.getChildCount(); i < j; i++) {
			if (LL1.getChildAt(i) instanceof Button) {
				((Button) LL1.getChildAt(i))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The window field is reassigned on every openPopupwin call, so
								// the listener dismisses whichever popup this instance opened
								// last.
								if (window != null) {
									window.dismiss();
								}
								mStrShen = ((Button) v).getText().toString();
								myProvince.setText(mStrShen);
							}
						});
			}
		}
		// 第二排Linear
		LinearLayout LL2 = (LinearLayout) view
				.findViewById(R.id.widget_add_car_belong_dialog_theSecondLinearLayout);
		for (int i = 0, j = LL2.getChildCount(); i < j; i++) {
			if (LL2.getChildAt(i) instanceof Button) {
				((Button) LL2.getChildAt(i))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (window != null) {
									window.dismiss();
								}
								mStrShen = ((Button) v).getText().toString();
								myProvince.setText(mStrShen);

							}
						});
			}
		}
		// 第三排Linear
		LinearLayout LL3 = (LinearLayout) view
				.findViewById(R.id.widget_add_car_belong_dialog_theThirdLinearLayout);
		for (int i = 0, j = LL3.getChildCount(); i < j; i++) {
			if (LL3.getChildAt(i) instanceof Button) {
				((Button) LL3.getChildAt(i))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (window != null) {
									window.dismiss();
								}
								mStrShen = ((Button) v).getText().toString();
								myProvince.setText(mStrShen);
							}
						});
			}
		}
		// 第四排Linear
		LinearLayout LL4 = (LinearLayout) view
				.findViewById(R.id.widget_add_car_belong_dialog_theFourthLinearLayout);
		// This loop stops at j - 1, so the fourth row's last child gets no listener here. For
		// example, with 8 children only indexes 0 to 6 are wired.
		for (int i = 0, j = LL4.getChildCount(); i < j - 1; i++) {
			if (LL4.getChildAt(i) instanceof Button) {
				((Button) LL4.getChildAt(i))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (window != null) {
									window.dismiss();
								}
								mStrShen = ((Button) v).getText().toString();
								myProvince.setText(mStrShen);
							}
						});
			}
		}
		// Cancel closes the popup without touching the TextView or mStrShen.
		view.findViewById(R.id.dialog_cance_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});
		window.setAnimationStyle(R.style.MyPopupFromBelowToTop);
		window.setBackgroundDrawable(new BitmapDrawable());// 只有这句能让它消失
		// The anchor is looked up by id in myActivity, so that id must be in the activity's
		// current layout. The popup sits at the bottom with zero offsets.
		window.showAtLocation((View) myActivity.findViewById(showAtLocation),
				Gravity.BOTTOM, 0, 0);
	}
}
