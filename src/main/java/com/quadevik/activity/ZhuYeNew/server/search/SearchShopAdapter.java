/*
 * Binds shop search results to SearchShopAdapterItem rows and opens the shop detail page on tap.
 * mySetList keeps the rows and their city, and myInitItem creates or recycles the holder kept in a
 * field. mySetView and mySetOnClick then work on that holder. Each row shows a picture, address,
 * name, a one-decimal rating and, for the located city only, a distance.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索主页面Adapter
 *
 */
public abstract class SearchShopAdapter extends MyBaseAdapter {

	/**
	 * Holder of the row being bound; replaced on each myInitItem call.
	 */
	private SearchShopAdapterItem mSearchShopAdapterItem = null;
	private String mCity = "";

	public SearchShopAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	public void mySetList(List<Map<String, Object>> list,String mCity) {
		super.mySetList(list);
		this.mCity = mCity;
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		if ( convertView == null) {
			mSearchShopAdapterItem = new SearchShopAdapterItem(mContext);
			convertView = mSearchShopAdapterItem.myFindView(position, convertView);
		}else {
			mSearchShopAdapterItem = (SearchShopAdapterItem)convertView.getTag();
			mSearchShopAdapterItem.myFormatView();
		}
		return convertView;
	}
	
	@Override
	protected void mySetView(int position) {
		if (mList != null) {
			DecimalFormat df = new DecimalFormat("0.00");
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap = mList.get(position);
			LogUtils.logDebugFor(this, "mList.size() = "+ mList.size() +"_"+position+ "、tempMap = " + tempMap + ";") ;
			if (myContainsKeyAndIsNotNull(position, "pic")) {
				ImageDownLoader.displayImage(tempMap.get("pic").toString(),mSearchShopAdapterItem.mIvPic,ImageDownLoader.getGridOption());
			}
			if (myContainsKeyAndIsNotNull(position, "address")) {
				mSearchShopAdapterItem.mTvAddress.setText(tempMap.get("address").toString());
			}
			// Distance appears only for results in the located city that carry a distence value,
			// e.g. 0.42 gives 420m and 3.5 gives 3.50km; otherwise it is hidden.
			if (mCity.equals(MyBaiduLocationInfo.mStrCity)) {
				if (myContainsKeyAndIsNotNull(position, "distence")) {
					double distence = Double.parseDouble(tempMap.get("distence").toString());
					mSearchShopAdapterItem.mTvDistence.setVisibility(View.VISIBLE);
					if (distence >= 1) {// 1公里及以上显示km
						mSearchShopAdapterItem.mTvDistence.setText(String.valueOf(df.format(distence))+ "km");
					} else {
						DecimalFormat dfMi = new DecimalFormat("###");
						mSearchShopAdapterItem.mTvDistence.setText(String.valueOf(dfMi.format(distence * 1000)) + "m");
					}
				} else {
					mSearchShopAdapterItem.mTvDistence.setVisibility(View.GONE);
				}
			} else {
				mSearchShopAdapterItem.mTvDistence.setVisibility(View.GONE);
			}
			// The holder hides the rating on reset, so it appears only for rows that have a rank.
			if (myContainsKeyAndIsNotNull(position, "rank")) {
				mSearchShopAdapterItem.mTvRank.setVisibility(View.VISIBLE);
				DecimalFormat df1 = new DecimalFormat("0.0");
				// The rank is rounded to one decimal first, and a rounded 0 shows 5.0分; e.g. 0.04
				// rounds to 0.0 and shows 5.0分, while 4.26 shows 4.3分.
				if (Double.parseDouble(df1.format(Double.parseDouble(tempMap.get("rank").toString().trim()))) == 0) {
					mSearchShopAdapterItem.mTvRank.setText("5.0分");
				} else {
					mSearchShopAdapterItem.mTvRank.setText(String.valueOf(df1.format(Double.parseDouble(tempMap.get("rank").toString().trim())))+ "分");
				}
			}
			if (myContainsKeyAndIsNotNull(position, "name")) {
				mSearchShopAdapterItem.mTvName.setText(tempMap.get("name").toString().trim());
			}
			
		}

	}

	@Override
	protected void mySetOnClick(final int position) {
		//查看商家详情
		mSearchShopAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShangJiaXiangQingActivity.class);
				if (myContainsKeyAndIsNotNull(position,"shopId")) {
					// The row key is shopId but the extra is named ShopId.
					intent.putExtra("ShopId", mList.get(position).get("shopId").toString());
				}
				mActivity.startActivity(intent);
			}
		});
	}

}
