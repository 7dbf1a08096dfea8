/*
 * Adapts the hotline list for MyBaseAdapter. myInitItem creates a BaoXianZiXunItem holder for a
 * new row or recovers it from a reused row's tag and clears it, storing it in mBaoXianZiXunItem.
 * mySetView then fills that holder's two text views from the row map, so it relies on being called
 * right after myInitItem for the same row.
 */
package com.quadevik.activity.BaoXianZiXun;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;

public class BaoXianZiXunAdapter extends MyBaseAdapter
{
	private BaoXianZiXunItem mBaoXianZiXunItem = null;
	
	public BaoXianZiXunAdapter(Context context,Activity activity)
	{
		super(context,activity);
	}
	/**
	 * Does nothing; the whole list is supplied at once through mySetList.
	 */
	public void myAddListData(int pages){}
	
	protected View myInitItem(int position, View convertView)
	{
		if (convertView == null)
		{
			mBaoXianZiXunItem = new BaoXianZiXunItem(mContext);
			convertView = mBaoXianZiXunItem.myFindView(position,convertView);
		}
		else
		{
			// A reused row carries its holder as the tag; clearing it first stops text from an
			// earlier row showing when a key is absent.
			mBaoXianZiXunItem = (BaoXianZiXunItem) convertView.getTag();
			mBaoXianZiXunItem.myFormatView();
		}
		
		
		return convertView;
	}
	@Override
	protected void mySetView(int position)
	{
		if (null != mList)
		{
			// Each text is set only when its key is present and non-null; otherwise the cleared
			// empty text stays.
			if(myContainsKeyAndIsNotNull(position, "name"))
				mBaoXianZiXunItem.tvGongSiNmae.setText((mList.get(position).get("name").toString()));
			if(myContainsKeyAndIsNotNull(position, "phone"))
				mBaoXianZiXunItem.tvGongSiPhone.setText((mList.get(position).get("phone").toString()));
		}
	}
	@Override
	protected void mySetOnClick(int position)
	{
		
	}
	
}
