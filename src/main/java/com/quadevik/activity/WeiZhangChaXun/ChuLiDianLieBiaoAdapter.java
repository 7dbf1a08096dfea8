/*
 * Feeds a list of service points into a ListView through the inner BaseAdapter, where each point
 * is a map with name, address and distance values. Both classes share the loaded list and the
 * current page number. setData swaps in a new list and page number, then tells the adapter to
 * redraw, so getAdapter must have created the adapter first. While rows are drawn, reaching a set
 * row of the current page raises the page number and asks the MyChuLiData callback to load that
 * page. Distances below 1000 show as whole metres, and larger ones as kilometres with two
 * decimals.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChuLiDianLieBiaoAdapter {
	private String PAGETAG = "ChuLiDianLieBiaoAdapter";
	private MyChuLiData mMyChuLiData = null;
	public ChuLiDianAdapter mXiCheDianAdapter = null;
	/**
	 * Current page number, counted from 1 as the load trigger in getView assumes; getView raises
	 * it itself before it asks for the next page.
	 */
	private int mIntYeMa = 0;
	private List<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();

	public void setCallBack(MyChuLiData myChuLiData) {
		this.mMyChuLiData = myChuLiData;
	}

	/**
	 * Replaces the list reference rather than appending to it, so the caller must pass every row
	 * loaded so far for earlier pages to stay visible.
	 */
	public void setData(int mIntYeMa, List<Map<String, Object>> mList) {
		this.mIntYeMa = mIntYeMa;
		this.mListData = mList;
		
		LogUtils.logDebug(PAGETAG, "mIntYeMa = " + mIntYeMa + ";");
		LogUtils.logDebug(PAGETAG, "mList.size() = " + mList.size() + ";");
		LogUtils.logDebug(PAGETAG, "mList=" + mList + ";");
		this.mXiCheDianAdapter.notifyDataSetChanged();
	}

	public ChuLiDianAdapter getAdapter(Context context) {
		if (mXiCheDianAdapter == null) {
			mXiCheDianAdapter = new ChuLiDianAdapter(context);
		}
		return mXiCheDianAdapter;
	}

	public class ChuLiDianAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private ChuLiDianItemHolder chuLiDianHolder = null;

		public ChuLiDianAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated and its views are cached in the tag. A recycled row gets its
			// holder back from the tag, so findViewById is not run again.
			if (convertView == null) {
				chuLiDianHolder = new ChuLiDianItemHolder();
				convertView = mInflater.inflate(R.layout.item_wei_zhang_chu_li_dian, null);
				
				chuLiDianHolder.mTvName = (TextView) convertView.findViewById(R.id.item_wei_zhang_dai_ban_dian_name);
				chuLiDianHolder.mTvAddress = (TextView) convertView.findViewById(R.id.item_wei_zhang_dai_ban_dian_di_zhi);
				chuLiDianHolder.mTvDistance = (TextView) convertView.findViewById(R.id.item_wei_zhang_dai_ban_dian_ju_li);
				
				
				convertView.setTag(chuLiDianHolder);
			} else {
				chuLiDianHolder = (ChuLiDianItemHolder) convertView.getTag();
			}
			// 每页20条，滑到本页第18条时加载下一页
			if (position == (mIntYeMa - 1) * 20 + 17) {
				// With 20 rows per page, page 1 triggers at position 17 and page 2 at position 37.
				// The page number is raised before the callback, so scrolling back to position 17
				// does not trigger the same page again.
				mIntYeMa++;
				mMyChuLiData.myJiaZaiData(mIntYeMa);
			}
			setView(chuLiDianHolder, position, convertView, parent);
			return convertView;
		}

		private void setView(ChuLiDianItemHolder chuLiDianHolder, int position, View convertView, ViewGroup parent) {
					// Reads the keys "name", "address" and "distence" as spelled; each must be
					// present and non-null, because toString is called on it directly.
					chuLiDianHolder.myMap = mListData.get(position);

					chuLiDianHolder.mTvName.setText(chuLiDianHolder.myMap.get("name").toString());
					chuLiDianHolder.mTvAddress.setText(chuLiDianHolder.myMap.get("address").toString());
					String juli = chuLiDianHolder.myMap.get("distence").toString().trim();
					myGetJuLi(juli, chuLiDianHolder.mTvDistance);

		}

		private void myGetJuLi(String strJuli, TextView textView) {
			// The distance string is taken as metres; a non-numeric value makes Double.valueOf
			// throw NumberFormatException.
			double jingque = Double.valueOf(strJuli);
			if (jingque < 1000) {
				// Below 1000 the value is rounded to a whole number, so 356.7 shows as "357m".
				DecimalFormat dfMi = new DecimalFormat("###");
				String text = dfMi.format(jingque);
				textView.setText(text + "m");
				textView.setTextColor(Color.parseColor("#9d6964"));

			} else if (jingque <= 5000) {
				// From 1000 up to and including 5000 the value is divided into kilometres with two
				// decimals, so 2340 shows as "2.34km", in the same color as the metre case.
				textView.setTextColor(Color.parseColor("#9d6964"));
				DecimalFormat df = new DecimalFormat("###.00");
				String text = df.format(jingque / 1000);
				textView.setText(text + "km");
			} else {
				// Above 5000 only the color changes, taken from the C8 resource; 12000 shows as
				// "12.00km".
				textView.setTextColor(mContext.getResources().getColor(R.color.C8));
				DecimalFormat df = new DecimalFormat("###.00");
				String text = df.format(jingque / 1000);
				textView.setText(text + "km");
			}
		}
	}
}
