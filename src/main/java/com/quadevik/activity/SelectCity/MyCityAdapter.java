/*
 * List adapter for city rows: myInitItem creates or recycles a MyCityAdapterItem holder, mySetView
 * writes the row's "city" value into its text view, and mySetOnClick forwards taps on that text to
 * the subclass's myCallBack with the row position. The holder lives in a single field, so the
 * set-view and click steps depend on being called right after myInitItem for the same row.
 */
package com.quadevik.activity.SelectCity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.common.log.LogUtils;

public abstract class MyCityAdapter extends MyBaseAdapter {
	public MyCityAdapter(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}

	@Override
	public void myAddListData(int myLoadPages) {

	}

	private MyCityAdapterItem mMyCityAdapterItem = null;

	@Override
	protected View myInitItem(int myPosition, View myConvertView) {
		if (myConvertView == null) {
			mMyCityAdapterItem = new MyCityAdapterItem(mContext);
			myConvertView = mMyCityAdapterItem.myFindView(myPosition,
					myConvertView);
		} else {
			// Recycled rows carry their holder as the view tag, set in
			// MyCityAdapterItem.myFindView.
			mMyCityAdapterItem = (MyCityAdapterItem) myConvertView.getTag();
			mMyCityAdapterItem.myFormatView();// 数据重置
		}
		return myConvertView;
	}

	@Override
	protected void mySetView(int myPosition) {
		if (mList != null) {
			LogUtils.logDebugFor(this, "mList.get(position) = "
					+ String.valueOf(mList.get(myPosition)) + ";");
			if (myContainsKeyAndIsNotNull(myPosition, "city")) {
				mMyCityAdapterItem.mTvCity.setText(mList.get(myPosition)
						.get("city").toString());
			}
		}
	}

	@Override
	protected void mySetOnClick(final int myPosition) {
		mMyCityAdapterItem.mTvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myCallBack(myPosition);
			}
		});
	}

	public abstract void myCallBack(int myPosition);
}
