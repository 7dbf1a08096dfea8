/*
 * Holds the child views of one order row in the item_quan_bu_ding_dan_ji_lu layout. myFindView
 * builds the row view, looks up every child by id, stores this holder as the view's tag and then
 * calls myFormatView. As a result, each row starts blank, with the bottom action bar and its three
 * buttons hidden. Any filling in and showing is left to the code that uses the public fields.
 */
package com.quadevik.activity.DingDan.Ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class QuanBuDingDanItem extends MyBaseAdapterItem {

	public LinearLayout mLlView = null;
	
	public TextView	mTvName = null;
	public ImageView 	mIvPic = null;
	public ImageView	mIvPicKeYong = null;
	public TextView	mTvTitle = null;
	public TextView 	mTvZongJia = null;
	public TextView 	mTvShiJian = null;
	public View 		mViewLine = null;
	
	public LinearLayout mLlBottom = null;
	public TextView		mTvShenQingTuiKuan = null;			//申请退款
	public TextView 		mTvQueRenXiaoFei = null;			//确认消费
	public TextView		mTvPingJia = null;					//评价
	
	public QuanBuDingDanItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// The row view comes from myGetResourceLayou for this layout id, and every findViewById
		// below searches inside that view.
		convertView = myGetResourceLayou(R.layout.item_quan_bu_ding_dan_ji_lu);
		
		mLlView = (LinearLayout) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_all_view);
		
		mTvName = (TextView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_shang_jia_name);
		mIvPic = (ImageView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_iv_pic);
		mIvPicKeYong = (ImageView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_iv_pic_ke_yong);
		mTvTitle = (TextView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_title);

		mTvZongJia = (TextView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_price);
		mTvShiJian = (TextView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_popularity);
		
		mViewLine = convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_view_item_line);
		
		mLlBottom = (LinearLayout) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_ll_bottom);
		
		mTvShenQingTuiKuan = (TextView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_tui_kuan);
		mTvQueRenXiaoFei = (TextView) convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_xiao_fei);
		mTvPingJia = (TextView)convertView.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_ping_jia);
		
		// Storing the holder as the tag lets code that has the row view get back to these fields
		// without repeating the lookups.
		convertView.setTag(this);
		myFormatView();
		return convertView;
	}

	@Override
	public void myFormatView() {
		mTvName.setText("");
		mIvPic.setImageDrawable(null);
		mIvPic.setBackgroundDrawable(null);
		// This image is hidden with INVISIBLE, which keeps its layout space, while the line and
		// the bottom bar use GONE and take no space until they are made visible.
		mIvPicKeYong.setVisibility(View.INVISIBLE);
		mTvTitle.setText("");
		mTvZongJia.setText("");
		mTvShiJian.setText("");
		mViewLine.setVisibility(View.GONE);
		mLlBottom.setVisibility(View.GONE);
		
		mTvShenQingTuiKuan.setVisibility(View.GONE);
		mTvQueRenXiaoFei.setVisibility(View.GONE);
		mTvPingJia.setVisibility(View.GONE);
	}
}
