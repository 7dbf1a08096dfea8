/*
 * View holder for one row of the right list: it inflates item_my_select_city, keeps its one text
 * view and clears it on reset.
 */
package com.quadevik.MyView.SelectCity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class RightListViewAdapterItem extends MyBaseAdapterItem
{
	public TextView mTvCity = null;

	public RightListViewAdapterItem(Context context)
	{
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayou(R.layout.item_my_select_city);
		mTvCity = (TextView) view.findViewById(R.id.item_my_select_city_tv);
		// Clearing here makes new rows start out the same as recycled ones.
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView()
	{
		mTvCity.setText("");
	}
}
