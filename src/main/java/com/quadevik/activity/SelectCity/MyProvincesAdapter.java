/*
 * Province list adapter built on MyBaseAdapter: myInitItem prepares a MyProvincesAdapterItem
 * holder, mySetView shows the "province" name and highlights the row whose "current" value is 1,
 * and mySetOnClick makes a tap select exactly one row. The selection is stored in the list maps
 * themselves, so the highlight survives view recycling and redraws.
 */
package com.quadevik.activity.SelectCity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.util.Map;

public abstract class MyProvincesAdapter extends MyBaseAdapter {
	public MyProvincesAdapter(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		mDrawableW = mActivity.getResources().getDrawable(R.color.white);
		mDrawableC4 = mActivity.getResources().getDrawable(R.color.C4);
	}

	@Override
	public void myAddListData(int myLoadPages) {

	}

	private MyProvincesAdapterItem mMyProvincesAdapterItem = null;
	private Drawable mDrawableW = null;
	private Drawable mDrawableC4 = null;

	@Override
	protected View myInitItem(int myPosition, View myConvertView) {
		if (myConvertView == null) {
			mMyProvincesAdapterItem = new MyProvincesAdapterItem(mContext);
			myConvertView = mMyProvincesAdapterItem.myFindView(myPosition,
					myConvertView);
		} else {
			mMyProvincesAdapterItem = (MyProvincesAdapterItem) myConvertView
					.getTag();
			mMyProvincesAdapterItem.myFormatView();// 数据重置
		}
		return myConvertView;
	}

	@Override
	protected void mySetView(int myPosition) {
		if (mList != null) {
			if (myContainsKeyAndIsNotNull(myPosition, "province")) {
				mMyProvincesAdapterItem.mTvProvince.setText(mList.get(
						myPosition).get("province").toString());
			}
			LogUtils.logDebugFor(this, "myList.get(" + myPosition + ") = "
					+ String.valueOf(mList.get(myPosition)) + ";");
			// White is set first so a recycled row never keeps an earlier highlight. C4 then
			// applies only when "current" prints as "1", which matches both the string "1" and the
			// Integer 1 that a click writes.
			if (myContainsKeyAndIsNotNull(myPosition, "current") == true) {
				// 初始化状态
				mMyProvincesAdapterItem.mRlSheng
						.setBackgroundDrawable(mDrawableW);
				if ("1".equals(mList.get(myPosition).get("current").toString())) {
					mMyProvincesAdapterItem.mRlSheng
							.setBackgroundDrawable(mDrawableC4);
				}
			}
		}
	}

	@Override
	protected void mySetOnClick(final int myPosition) {
		mMyProvincesAdapterItem.mRlSheng
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rewrites "current" on every row before redrawing and notifying the
						// subclass. For example, tapping position 2 in a four-row list leaves the
						// values 0, 0, 1, 0.
						for (int i = 0; i < mList.size(); i++) {
							Map<String, Object> myMap = mList.get(i);
							if (myPosition == i) {
								myMap.put("current", 1);
							} else {
								myMap.put("current", 0);
							}
							mList.set(i, myMap);
						}
						LogUtils.logDebugFor(this, "myList = " + mList + ";");
						LogUtils.logDebugFor(this, "myList.get(" + myPosition + ") = "
								+ String.valueOf(mList.get(myPosition)) + ";");
						notifyDataSetChanged();
						myItemViewOnClick(myPosition);
					}
				});
	}

	public abstract void myItemViewOnClick(int myPosition);
}
