/*
 * Adapter for the left list of the city selector. It inflates or reuses LeftListViewAdapterItem
 * holders and shows one text per row; clicks and paging do nothing.
 */
package com.quadevik.MyView.SelectCity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;

public class LeftListViewAdapter extends MyBaseAdapter
{
	private LeftListViewAdapterItem mLeftListViewAdapterItem = null;

	public LeftListViewAdapter(Context mContext, Activity mActivity)
	{
		super(mContext, mActivity);
	}

	@Override
	protected View myInitItem(int position, View convertView)
	{
		// A new row inflates its views and stores its holder as the tag. A recycled row gets its
		// holder back from the tag and is reset by myFormatView, so stale text is cleared.
		if (convertView == null)
		{
			mLeftListViewAdapterItem = new LeftListViewAdapterItem(mContext);
			convertView = mLeftListViewAdapterItem.myFindView(position, convertView);
			convertView.setTag(mLeftListViewAdapterItem);
		}
		else
		{
			mLeftListViewAdapterItem = (LeftListViewAdapterItem) convertView.getTag();
			mLeftListViewAdapterItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetView(int position)
	{
		if (mList != null)
		{
			// mLeftListViewAdapterItem holds the holder of the row last passed to myInitItem, so
			// this must run after it for the same row. The text is found under the position as a
			// string key: row 3 reads key "3" from the map at index 3.
			if (myContainsKeyAndIsNotNull(position, position + ""))
			{
				mLeftListViewAdapterItem.mTvProvince.setText(mList.get(position).get(position + "").toString());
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
