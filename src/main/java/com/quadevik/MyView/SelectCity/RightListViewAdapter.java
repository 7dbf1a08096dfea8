/*
 * Adapter for the right list of the city selector. It works like the left one but shows a single
 * city text per row; clicks and paging do nothing.
 */
package com.quadevik.MyView.SelectCity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;

public class RightListViewAdapter extends MyBaseAdapter
{
	/**
	 * Holder of the row last passed to myInitItem; mySetView writes into it, so it must run after
	 * myInitItem for the same position.
	 */
	private RightListViewAdapterItem mRightListViewAdapter = null;

	public RightListViewAdapter(Context context, Activity mActivity)
	{
		super(context, mActivity);
	}

	@Override
	protected View myInitItem(int position, View convertView)
	{
		if (convertView == null)
		{
			mRightListViewAdapter = new RightListViewAdapterItem(mContext);
			convertView = mRightListViewAdapter.myFindView(position, convertView);
			convertView.setTag(mRightListViewAdapter);
		}
		else
		{
			mRightListViewAdapter = (RightListViewAdapterItem) convertView.getTag();
			mRightListViewAdapter.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetView(int position)
	{
		if (mList != null)
		{
			if (myContainsKeyAndIsNotNull(position, position + ""))
			{
				// The text comes from the map at this position, under a key equal to the position
				// as a string; the first row uses key "0".
				mRightListViewAdapter.mTvCity.setText(mList.get(position).get(position + "").toString());
			}
		}
	}

	@Override
	protected void mySetOnClick(int position)
	{

	}

	@Override
	public void myAddListData(int pages)
	{

	}
}
