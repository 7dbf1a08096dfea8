/*
 * View holder for one row of the left list. It inflates item_my_select_province, keeps references
 * to its four child views and resets them to a default state.
 */
package com.quadevik.MyView.SelectCity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class LeftListViewAdapterItem extends MyBaseAdapterItem
{
	public RelativeLayout mRlYinDao = null;
	public TextView mTvYinDao = null;
	public TextView mTvProvince = null;
	public ImageView mIvJianTou = null;

	public LeftListViewAdapterItem(Context context)
	{
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayou(R.layout.item_my_select_province);
		mRlYinDao = (RelativeLayout) view.findViewById(R.id.item_my_select_province_rl_yin_dao);
		mTvYinDao = (TextView) view.findViewById(R.id.item_my_select_province_tv_yin_dao);
		mTvProvince = (TextView) view.findViewById(R.id.item_my_select_province_tv_name);
		mIvJianTou = (ImageView) view.findViewById(R.id.item_my_select_province_iv_jian_tou);
		// The reset runs right after lookup so a fresh row starts in the same state as a recycled
		// one.
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView()
	{
		// Default state: the guide block is hidden and its text empty, the name is empty and the
		// arrow is visible; the adapter fills in the name afterwards.
		mRlYinDao.setVisibility(View.GONE);
		mTvYinDao.setText("");
		mTvProvince.setText("");
		mIvJianTou.setVisibility(View.VISIBLE);
	}
}
