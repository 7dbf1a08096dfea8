/*
 * View holder for a province row: an index header (mRlYinDao, mTvYinDao), a clickable body
 * (mRlSheng, mTvProvince) and an arrow image. myFindView inflates the row, binds all five views,
 * tags the row with the holder and resets it; myFormatView is that reset, and the adapters also
 * call it on recycled rows.
 */
package com.quadevik.activity.SelectCity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class MyProvincesAdapterItem extends MyBaseAdapterItem {
	public RelativeLayout mRlYinDao = null;
	public TextView mTvYinDao = null;
	public RelativeLayout mRlSheng = null;
	public TextView mTvProvince = null;
	public ImageView mIvJianTou = null;
	public MyProvincesAdapterItem(Context mContext) {
		super(mContext);
	}

	@Override
	public View myFindView(int myPosition, View myConvertView) {
		myConvertView = myGetResourceLayou(R.layout.item_my_select_province);
		mRlYinDao = (RelativeLayout) myConvertView
				.findViewById(R.id.item_my_select_province_rl_yin_dao);
		mTvYinDao = (TextView) myConvertView
				.findViewById(R.id.item_my_select_province_tv_yin_dao);
		mRlSheng = (RelativeLayout) myConvertView
				.findViewById(R.id.item_my_select_province_rl_province_info);
		mTvProvince = (TextView) myConvertView
				.findViewById(R.id.item_my_select_province_tv_name);
		mIvJianTou = (ImageView) myConvertView
				.findViewById(R.id.item_my_select_province_iv_jian_tou);
		myConvertView.setTag(this);
		myFormatView();
		return myConvertView;
	}

	@Override
	public void myFormatView() {
		mTvYinDao.setText("");
		mTvProvince.setText("");
		mIvJianTou.setVisibility(View.VISIBLE);
		// With the background cleared, the adapter's later call decides between the white and the
		// C4 color for the row.
		mRlSheng.setBackgroundDrawable(null);
	}
}
