/*
 * Abstract full-screen popup that lists the cities of one province. The constructor inflates the
 * layout, creates the PopupWindow and the MyCityAdapter, and makes taps on the background or the
 * province image dismiss the popup. showPopupWimdow then shows the window and hands the list to
 * the adapter. Tapping a city passes that row's map to myCallBackData and dismisses the popup.
 */
package com.quadevik.activity.SelectCity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

public abstract class SelectCitysPopWindows {
	private Context mContext = null;
	private Activity mActivity = null;
	private View mParentView = null;
	private PopupWindow mPopupWindow = null;
	private LayoutInflater mLayoutInflater = null;
	private View mView = null;
	private LinearLayout mLlView = null;
	private ImageView mIvProvinces = null;
	private ListView mLvCitys = null;

	public SelectCitysPopWindows(Context mContext, Activity mActivity,
			View mParentView) {
		this.mContext = mContext;
		this.mActivity = mActivity;
		this.mParentView = mParentView;
		myFindView();
		myOnClick();
	}

	private ArrayList<Map<String, Object>> mList = null;
	private MyCityAdapter mMyCityAdapter = null;

	/*
	 * 显示PopupWimdow
	 */
	public void showPopupWimdow(ArrayList<Map<String, Object>> myList) {
		// The list is stored before the adapter gets it because the click callback reads the row
		// map from mList by position.
		this.mList = myList;
		LogUtils.logDebugFor(this, "mList" + mList + ";");
		mySetViwe();
		mMyCityAdapter.mySetList(mList);
	}

	private void myFindView() {
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.item_popup_select_city, null);
		mLlView = (LinearLayout) mView
				.findViewById(R.id.item_pop_select_city_ll);
		mIvProvinces = (ImageView) mView
				.findViewById(R.id.item_pop_select_city_iv_provinces);
		// Alpha 250 out of 255 makes the province image's background almost opaque.
		mIvProvinces.getBackground().setAlpha(250);
		mLvCitys = (ListView) mView
				.findViewById(R.id.item_pop_select_city_lv_city);
		// Created without focus; the focusable window further down is built only if this field is
		// null.
		mPopupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);

		mMyCityAdapter = new MyCityAdapter(mContext, mActivity) {
			@Override
			public void myCallBack(int myPosition) {
				Map<String, Object> myMap = mList.get(myPosition);
				myCallBackData(myMap);
				mPopupWindow.dismiss();
			}
		};
		mLvCitys.setAdapter(mMyCityAdapter);
	}

	private void myOnClick() {
		mLlView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mIvProvinces.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
	}

	private void mySetViwe() {
		if (mParentView != null) {
			// A call made while the popup is already showing skips this step, so it only refreshes
			// the adapter's list.
			if (mPopupWindow == null || !mPopupWindow.isShowing()) {
				if (mPopupWindow == null) {
					mPopupWindow = new PopupWindow(mView,
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT, true);
				}
				mPopupWindow.setAnimationStyle(R.style.MyPopupFromRightToLeft);
				// Slides in with the right-to-left animation, placed at the bottom of the parent
				// view's window.
				mPopupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
			}
		}
	}

	public abstract void myCallBackData(Map<String, Object> myMap);
}
