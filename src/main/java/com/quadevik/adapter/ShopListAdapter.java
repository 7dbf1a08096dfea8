/*
 * Binds shop maps from the base class's list into reused ShopViewHolder rows: picture, address,
 * name, a one-decimal rank and, in city mode, distance. createItemView picks or builds the holder
 * and stores it in a shared field. bindItemInfo and bindItemDetail then write to that field, so
 * they must follow createItemView for the same row.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationInfo;

public abstract class ShopListAdapter extends MapListAdapter {

	private ShopViewHolder holder = null;
	private String distanceMode = "";

	public ShopListAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	/**
	 * distanceMode must not be null, since bindItemInfo calls equals on it; only LocationInfo.city
	 * shows distance.
	 */
	public void setData(List<Map<String, Object>> mList, String distanceMode) {
		super.setData(mList);
		this.distanceMode = distanceMode;
	}

	@Override
	protected View createItemView(int position, View itemView) {
		if (itemView == null) {
			holder = new ShopViewHolder(context);
			itemView = holder.getView(position, itemView);
		} else {
			holder = (ShopViewHolder) itemView.getTag();
			holder.bindData();
		}

		return itemView;
	}

	@Override
	protected void bindItemInfo(int position) {
		if (dataList != null) {
			DecimalFormat format = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap = dataList.get(position);

			LogUtils.logDebugFor(this, "mList.size() = " + dataList.size()
					+ "_" + position + "、tempMap = " + tempMap + ";");

			if (hasValue(position, "pic"))
				imageLoader.display(tempMap.get("pic").toString(), holder.picture, null,
						true);
			if (hasValue(position, "address"))
				holder.addressText.setText(tempMap.get("address").toString());
			// Distance is hidden outside city mode or without "distence"; 1.2 shows "1.20km", and
			// 0.05 shows "50m".
			if (distanceMode.equals(LocationInfo.city))
			{
				if (hasValue(position, "distence")) {
					double distence = Double.parseDouble(tempMap.get("distence").toString());
					if (distence >= 1) {
						holder.distanceText.setText(format.format(distence)+"km");
					} else {
						DecimalFormat format2 = new DecimalFormat("###");
						holder.distanceText.setText(format2.format(distence * 1000) +"m");
					}
				} else {
					holder.distanceText.setVisibility(View.GONE);
				}
			} else {
				holder.distanceText.setVisibility(View.GONE);
			}

			if (hasValue(position, "rank")) {
				// Made visible here because ShopViewHolder.bindData hides it on each bind, so rows
				// without "rank" stay hidden.
				holder.rankText.setVisibility(View.VISIBLE);
				// US symbols keep '.' as the decimal separator, so the formatted text parses back
				// with parseDouble.
				DecimalFormat format2 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
				double rankScore = Double
						.parseDouble(format2.format(Double
								.parseDouble(tempMap.get("rank").toString()
										.trim())));
				// A rank that rounds to 0.0 is shown as 5.0: "0.04" shows "5.0分", while "4.36"
				// shows "4.4分".
				if (rankScore == 0.0) {
					holder.rankText.setText("5.0分");
				} else {
					holder.rankText.setText(format2.format(Double
							.parseDouble(tempMap.get("rank").toString().trim()))
							+ "分");
				}
			}

			if (hasValue(position, "name"))
				holder.nameText.setText(tempMap.get("name").toString().trim());

		}

	}

	@Override
	protected void bindItemDetail(int position) {
		// Each bind gives the row a listener carrying its own position.
		holder.container.setOnClickListener(new ShopClickListener(this, position));
	}
}
