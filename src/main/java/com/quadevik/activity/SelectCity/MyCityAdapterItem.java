/*
 * View holder for one city row: myFindView inflates the row layout, looks up the container and the
 * city text, stores itself as the view's tag so recycled views can find it again, and clears the
 * text through myFormatView.
 */
package com.quadevik.activity.SelectCity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class MyCityAdapterItem extends MyBaseAdapterItem {
	public RelativeLayout mRlCity = null;
	public TextView mTvCity = null;

	public MyCityAdapterItem(Context mContext) {
		super(mContext);
	}

	@Override
	public View myFindView(int myPosition, View myConvertView) {
		myConvertView = myGetResourceLayou(R.layout.item_my_select_city);
		mRlCity = (RelativeLayout) myConvertView
				.findViewById(R.id.item_my_select_city_rl);
		mTvCity = (TextView) myConvertView
				.findViewById(R.id.item_my_select_city_tv);
		myConvertView.setTag(this);
		myFormatView();
		return myConvertView;
	}

	@Override
	public void myFormatView() {
		mTvCity.setText("");
	}
}
