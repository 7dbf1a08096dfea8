/*
 * Binds product maps from the base class's list into reused ProductViewHolder rows: picture,
 * title, name, price with a struck-through original price, popularity and, in city mode, distance.
 * createItemView picks or builds the holder and keeps it in a shared field. bindItemInfo and
 * bindItemDetail then write to that field, so they rely on running after createItemView for the
 * same row. The class is abstract, so a subclass completes it.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationInfo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ProductListAdapter extends MapListAdapter{

	private ProductViewHolder holder = null;
	private String distanceMode = "";
	
	
	public ProductListAdapter(Context context, Activity activity) {
		super(context,activity);
	}
	
	/**
	 * distanceMode must be non-null because equals is called on it. Distance is shown only for
	 * LocationInfo.city, and the default "" hides it.
	 */
	public void setData(List<Map<String, Object>> mList,String distanceMode){
		super.setData(mList);
		this.distanceMode = distanceMode;
	}
	
	@Override
	protected View createItemView(int position, View itemView) {
		if(itemView == null){
			holder = new ProductViewHolder(context);
			itemView = holder.getView(position, itemView);
		}
		else{
			holder = (ProductViewHolder) itemView.getTag();
			// A reused row is cleared by bindData before new values go in, so a missing key leaves
			// a blank, not the previous row's text.
			holder.bindData();
		}
		
		return itemView;
	}
	
	@Override
	protected void bindItemInfo(int position) {
		if(dataList != null){
			DecimalFormat format = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足
			Map<String,Object> tempMap = new HashMap<String, Object>();
			tempMap = dataList.get(position);
			
			LogUtils.logDebugFor(this, "mList.size() = "+dataList.size()+"_"+position+"、tempMap = "+tempMap+";");
			
			if(hasValue(position, "pic"))
				imageLoader.display(tempMap.get("pic").toString(), holder.picture, null, true);
			if(hasValue(position, "title"))
				holder. titleText.setText(tempMap.get("title").toString());
			if(hasValue(position, "name"))
				holder.nameText.setText(tempMap.get("name").toString());
			// Distance is shown only in city mode; outside it, or when "distence" is missing, the
			// view is hidden.
			if(distanceMode.equals(LocationInfo.city))
			{
				if(hasValue(position, "distence"))
				{
					double distence = Double.parseDouble(tempMap.get("distence").toString());
					// The value is treated as kilometres: 2.5 becomes "2.50km", while 0.3456
					// becomes 345.6 and, rounded by "###", "346m".
					if(distence >= 1)
					{
						holder.distanceText.setText(format.format(distence)+"km");
					}
					else
					{
						DecimalFormat format2 = new DecimalFormat("###");
						holder.distanceText.setText(format2.format(distence * 1000)+"m");
					}
				}
				else{
					holder.distanceText.setVisibility(View.GONE);
				}
			}
			else{
				holder.distanceText.setVisibility(View.GONE);
			}
			
			if(hasValue(position, "origPrice"))
			{
				holder.originalPriceText.setText("¥"+ShangPinXiangQingActivity.trimZeros(tempMap.get("origPrice").toString()));
				holder.originalPriceText.getPaint().setAntiAlias(true);
				// Setting both flags keeps anti-aliasing while drawing the original price struck
				// through.
				holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			}
			if(hasValue(position, "price"))
			{
				holder.priceText.setText("¥"+ShangPinXiangQingActivity.trimZeros(tempMap.get("price").toString()));
			}
			
			// The original price is hidden when the price is not below it: 100 against 100 hides
			// it, 80 against 100 shows it. If either key is missing it stays visible. A
			// non-numeric value makes parseDouble throw NumberFormatException.
			if(this.hasValue(position, "price") && this.hasValue(position, "origPrice") && Double.parseDouble(tempMap.get("price").toString()) >= Double.parseDouble(tempMap.get("origPrice").toString())){
				holder.originalPriceText.setVisibility(View.GONE);
			}else{
				holder.originalPriceText.setVisibility(View.VISIBLE);
			}
				
			
			if(hasValue(position, "popularity"))
				holder.popularityText.setText("人气："+tempMap.get("popularity").toString());
		}
		
	}
	
	@Override
	protected void bindItemDetail(int position) {
		// A new listener on each bind ties the click to this row's position.
		holder.container.setOnClickListener(new ProductClickListener(this, position));
	}
}
