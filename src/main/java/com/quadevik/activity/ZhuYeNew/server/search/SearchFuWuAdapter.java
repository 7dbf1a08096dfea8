/*
 * Binds service search results to SearchFuWuAdapterItem rows and opens the product detail page
 * when a row is tapped. mySetList stores the rows together with the city they were searched in,
 * and mySetView compares that city with the located city to decide whether distances appear.
 * myInitItem builds or recycles the holder and keeps it in a field that both mySetView and
 * mySetOnClick use, so they act on the row prepared last. Prices get a ¥ prefix; the original
 * price is struck through and hidden unless it is above the sale price.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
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
public abstract class SearchFuWuAdapter extends MyBaseAdapter {

	/**
	 * Holder of the row currently being bound, replaced on every myInitItem call.
	 */
	private SearchFuWuAdapterItem mSearchFuWuAdapterItem = null;
	/**
	 * Set by mySetList and compared with MyBaiduLocationInfo.mStrCity for each row.
	 */
	private String mCity = "";

	public SearchFuWuAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	public void mySetList(List<Map<String, Object>> list,String mCity) {
		super.mySetList(list);
		this.mCity = mCity;
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		if ( convertView == null) {
			mSearchFuWuAdapterItem = new SearchFuWuAdapterItem(mContext);
			convertView = mSearchFuWuAdapterItem.myFindView(position, convertView);
		}else {
			mSearchFuWuAdapterItem = (SearchFuWuAdapterItem)convertView.getTag();
			mSearchFuWuAdapterItem.myFormatView();
		}
		return convertView;
	}
	
	@Override
	protected void mySetView(int position) {
		// Nothing is bound when no list has been set.
		if (mList != null) {
			DecimalFormat df = new DecimalFormat("0.00");
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap = mList.get(position);
			LogUtils.logDebugFor(this, "mList.size() = "+ mList.size() +"_"+position+ "、tempMap = " + tempMap + ";") ;
			if (myContainsKeyAndIsNotNull(position, "pic")) {
				ImageDownLoader.displayImage(tempMap.get("pic").toString(),mSearchFuWuAdapterItem.mIvPic,ImageDownLoader.getGridOption());
			}
			if (myContainsKeyAndIsNotNull(position, "title")) {
				mSearchFuWuAdapterItem.mTvTitle.setText(tempMap.get("title").toString());
			}

			if (myContainsKeyAndIsNotNull(position, "name")) {
				mSearchFuWuAdapterItem.mTvName.setText(tempMap.get("name").toString());
			}
			// Distance is shown only when the results belong to the located city and the row has a
			// distence value; in every other case it is hidden.
			if (mCity.equals(MyBaiduLocationInfo.mStrCity)) {
				if (myContainsKeyAndIsNotNull(position, "distence")) {
					double distence = Double.parseDouble(tempMap.get("distence").toString());
					mSearchFuWuAdapterItem.mTvDistence.setVisibility(View.VISIBLE);
					// For example 1.234 gives 1.23km, while 0.5 takes the metre branch and gives
					// 500m.
					if (distence >= 1) {// 1公里及以上显示km
						mSearchFuWuAdapterItem.mTvDistence.setText(String.valueOf(df.format(distence))+ "km");
					} else {
						DecimalFormat dfMi = new DecimalFormat("###");
						mSearchFuWuAdapterItem.mTvDistence.setText(String.valueOf(dfMi.format(distence * 1000)) + "m");
					}
				} else {
					mSearchFuWuAdapterItem.mTvDistence.setVisibility(View.GONE);
				}
			} else {
				mSearchFuWuAdapterItem.mTvDistence.setVisibility(View.GONE);
			}
			if (myContainsKeyAndIsNotNull(position, "origPrice")) {
				mSearchFuWuAdapterItem.mTvOrigPrice.setText("¥"+ StringUtils2.stripTrailingZeros(tempMap.get("origPrice").toString()));
				mSearchFuWuAdapterItem.mTvOrigPrice.getPaint().setAntiAlias(true);// 抗锯齿
				mSearchFuWuAdapterItem.mTvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
			}
			if (myContainsKeyAndIsNotNull(position, "price")) {
				mSearchFuWuAdapterItem.mTvPrice.setText("¥"+ StringUtils2.stripTrailingZeros(tempMap.get("price").toString()));
			}
			// Visibility is set both ways, so a recycled row that hid the original price shows it
			// again; it stays visible when either price is missing.
			if (myContainsKeyAndIsNotNull(position, "price")
					&& myContainsKeyAndIsNotNull(position, "origPrice")
					&& Double.parseDouble(tempMap.get("price").toString()) >= Double.parseDouble(tempMap.get("origPrice").toString())) {
				mSearchFuWuAdapterItem.mTvOrigPrice.setVisibility(View.GONE);
			} else {
				mSearchFuWuAdapterItem.mTvOrigPrice.setVisibility(View.VISIBLE);
			}
			if (myContainsKeyAndIsNotNull(position, "popularity")) {
				mSearchFuWuAdapterItem.mTvPopularity.setText("人气："+ tempMap.get("popularity").toString());
			}
		}

	}

	@Override
	protected void mySetOnClick(final int position) {
		//查看商品详情
		mSearchFuWuAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The row map is read by position when the tap happens, so the extras come from
				// whatever list is set at that moment.
				Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);
				if (myContainsKeyAndIsNotNull(position,"id")) {
					intent.putExtra("id", mList.get(position).get("id").toString());
				}
				if (myContainsKeyAndIsNotNull(position,"shopId")) {
					intent.putExtra("shopId", mList.get(position).get("shopId").toString());
				}
				if (myContainsKeyAndIsNotNull(position,"optiond")) {
					// The optiond value must be an integer string, or parseInt throws; it is
					// passed on under the serviceType key.
					intent.putExtra("serviceType", Integer.parseInt(mList.get(position).get("optiond").toString()));
				}
				mActivity.startActivity(intent);
			}
		});
	}

}
