/*
 * Binds the recommended-service rows to the views held by ServerListItem, showing at most ten
 * entries from the list passed to mySetList. myInitItem either builds a new item holder or takes
 * the one stored in the recycled view's tag and clears it. It keeps that holder in a field that
 * mySetView then fills from the row's map, so the two calls must run in that order for the same
 * row. The map keys decide what appears: picture, name, distance, type, prices, popularity and a
 * hot badge. Distance visibility follows the CityIsSameToBaidu flag, while the hot badge compares
 * the list's city with the located city.
 */
package com.quadevik.activity.ZhuYeNew.server;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 服务 - 推荐 - 商品列表
 *
 */
public class ServerListAdapter extends MyBaseAdapter{
	
	/**
	 * Holder for the row being bound right now; reassigned on every myInitItem call and read by
	 * mySetView.
	 */
	private ServerListItem serverListItem = null;		//服务内item
	private String mStrCity = ""; //记录列表数据所属的城市
	/**
	 * Public and also reachable through the setter and getter; when false, mySetView hides the
	 * distance text instead of filling it.
	 */
	public boolean CityIsSameToBaidu = true; //记录当前待查询的城市列表 和 百度所在城市是否相同 默认相同

	public ServerListAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	
	/**
	 * 设置 列表数据是否与百度所在城市相同
	 * @param cityIsSameToBaidu
	 */
	public void setCityIsSameToBaidu(boolean cityIsSameToBaidu) {
		CityIsSameToBaidu = cityIsSameToBaidu;
	}

	/**
	 * 获取 列表数据是否与百度所在城市相同
	 * @return
	 */
	public boolean isCityIsSameToBaidu() {
		return CityIsSameToBaidu;
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		if (convertView == null) {
			serverListItem = new ServerListItem(mContext);
			convertView = serverListItem.myFindView(position, convertView);
		}else {
			serverListItem = (ServerListItem)convertView.getTag();
			serverListItem.myFormatView();
		}
		return convertView;
	}
	
	/**
	 * Keeps the city the list belongs to; mySetView compares it with MyBaiduLocationInfo.mStrCity
	 * to decide the hot badge.
	 */
	public void mySetList(String strCity,List<Map<String, Object>> list) {
		super.mySetList(list);
		mStrCity = strCity ;
	}
	
	@Override
	public int getCount() {
		// Caps the row count at ten, e.g. 25 entries give 10 rows and 4 give 4; entries past the
		// tenth are never bound.
		return mList.size() <= 10 ? mList.size() : 10;
	}
	
	@Override
	protected void mySetView(int position) {
		Map<String, Object> tempMap = mList.get(position);
		// Only the first row shows the header block; every other row hides it, so a recycled
		// first-row view does not carry the header down the list.
		if (position == 0) {
			serverListItem.mRelativeLayout.setVisibility(View.VISIBLE);
		} else {
			serverListItem.mRelativeLayout.setVisibility(View.GONE);
		}
		if (tempMap.containsKey("pic")) {
			String str = tempMap.get("pic").toString();
			// Only the part before the first semicolon is loaded, e.g. "a.jpg;b.jpg" gives
			// "a.jpg".
			if (str.contains(";")) {
				str = str.substring(0, str.indexOf(";"));
				LogUtils.logDebugFor(this, "str = "+ str);
			}
			ImageDownLoader.displayImage(str, serverListItem.mIvPic,ImageDownLoader.getGridOption());
		}
		if (tempMap.containsKey("name")) {
			serverListItem.mTvTitle.setText(tempMap.get("name").toString());
		}
		if (tempMap.containsKey("distence") && ! TextUtils.isEmpty(tempMap.get("distence").toString())) {
			if (isCityIsSameToBaidu()) {
				serverListItem.mTvDistance.setVisibility(View.VISIBLE);
				double dis = Double.parseDouble(tempMap.get("distence")
						.toString());
				// Under one km the value is shown in whole metres, e.g. 0.356 becomes 356m; from 1
				// upward it gets two decimals, e.g. 2.5 becomes 2.50km.
				if (dis < 1) {
					dis = dis * 1000;
					DecimalFormat df = new DecimalFormat("###");
					serverListItem.mTvDistance.setText(String.valueOf(df
							.format(dis)) + "m");
				} else {
					serverListItem.mTvDistance.setText(get1Double(Double
							.parseDouble(tempMap.get("distence").toString()))
							+ "km");
				}
			}
			//列表城市 和百度定位所在城市不同时 不显示距离
			else {
				serverListItem.mTvDistance.setVisibility(View.INVISIBLE);
			}
		}
		if (tempMap.containsKey("title")) {
			serverListItem.mTvType.setText(tempMap.get("title").toString());
		}
		if (tempMap.containsKey("price")) {
			serverListItem.mTvPrice.setText(StringUtils2.stripTrailingZeros(tempMap.get("price").toString()));
		}
		if (tempMap.containsKey("origPrice")) {
			serverListItem.mTvOrigPrice.setText(StringUtils2.stripTrailingZeros(tempMap.get("origPrice").toString()));
			serverListItem.mTvOrigPrice.getPaint().setAntiAlias(true);// 抗锯齿
			serverListItem.mTvOrigPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG
							| Paint.ANTI_ALIAS_FLAG);
		}
		// The struck-through original price is hidden when it is not above the sale price, e.g.
		// price 80 with origPrice 80 or 60.
		if (tempMap.containsKey("price") && tempMap.containsKey("origPrice")
				&& Double.parseDouble(tempMap.get("price").toString()) >= Double
				.parseDouble(tempMap.get("origPrice").toString())) {
			serverListItem.mTvOrigPrice.setVisibility(View.GONE);
		}
		if ( tempMap.containsKey("popularity")) {
			serverListItem.mTvPopularity.setText("人气 " + tempMap.get("popularity").toString());
		}
		//列表城市是否和百度定位所在城市相同
		if (mStrCity.equals(MyBaiduLocationInfo.mStrCity)) {
			//0:隐藏热门标志  1：显示热门标志
			if (tempMap.containsKey("tag")) {
				// Tag 0 hides the badge and 1 shows it (case 1 runs on into default, which only
				// breaks); any other value leaves the visibility as it was.
				switch (Integer.parseInt(tempMap.get("tag").toString())) {
				case 0:
					serverListItem.mIvPicHot.setVisibility(View.GONE);
					break;

				case 1:
					serverListItem.mIvPicHot.setVisibility(View.VISIBLE);
				default:
					break;
				}
			}
		} else {
			// For a list from another city the badge is shown whatever the tag says.
			serverListItem.mIvPicHot.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 返回2位小数
	 * @return
	 */
	private String get1Double(double text){
		// Two fixed decimals with DecimalFormat's default half-even rounding, e.g. 3.456 gives
		// 3.46.
		DecimalFormat df = new DecimalFormat("0.00"); 
		return df.format(text).toString();
	}

	@Override
	protected void mySetOnClick(int position) {
	}
	
	@Override
	public void myAddListData(int pages) {
	}

}
