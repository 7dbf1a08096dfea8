/*
 * Inflates an item_si_ji_ping_jia row, keeps its two text views, and stores itself as the row's
 * tag so the adapter can recover it when the row is reused; myFormatView blanks both texts before
 * the row is bound again.
 */
package com.quadevik.activity.daijia.sijixiangqing;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

/**
 * 司机评价Item
 */
public class SiJiPingJiaItem extends MyBaseAdapterItem
{

	protected TextView mTvName = null;// 言语评价内容
	protected TextView mTvPhone = null;// 用户电话

	public SiJiPingJiaItem(Context context)
	{
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayou(R.layout.item_si_ji_ping_jia);

		mTvName = (TextView) view.findViewById(R.id.item_si_ji_ping_jia_tv_name);
		mTvPhone = (TextView) view.findViewById(R.id.item_si_ji_ping_jia_tv_phone);
		view.setTag(this);
		return view;
	}

	@Override
	public void myFormatView()
	{
		mTvName.setText("");
		mTvPhone.setText("");
	}

}
