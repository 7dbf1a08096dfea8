/*
 * Displays a paged list of car-wash shops, where each row is a map of values. The outer class owns
 * the row list, the current page number and the page listener, and the inner BaseAdapter reads all
 * three when it renders rows. A caller must call getAdapter before setPageData, because
 * setPageData notifies itemAdapter. Rendering a fixed row of the current page advances the page
 * number and asks the PageRequestListener to load the next page. The caller then passes the new
 * rows and page number back through setPageData.
 */
package com.quadevik.activity.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.DistanceLevelUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarWashListAdapter
{
	private String tag = "XiCheDianLieBiaoAdapter";

	/**
	 * Must be set through setPageListener before the list reaches the trigger row, because getView
	 * calls it with no null check.
	 */
	private PageRequestListener pageListener = null;
	public CarWashItemAdapter itemAdapter = null;
	/**
	 * Changed by setPageData and by getView. While it is 0 the trigger position is -3, so no page
	 * is ever requested.
	 */
	private int page = 0;
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	/**
	 * Renders rows from the outer dataList. It keeps no copy, so setPageData only needs to notify
	 * it.
	 */
	public class CarWashItemAdapter extends BaseAdapter
	{
		private String tag = "GuanZhuXiCheDianAdapter";
		/**
		 * Shared across calls and holds the holder of the row that getView handled last.
		 * bindHeadClick depends on it.
		 */
		private CarWashViewHolder viewHolder = null;
		
		Context context;
		private LayoutInflater inflater;
		private ImageLoader loader;

		public CarWashItemAdapter(Context context)
		{
			this.context = context;
			inflater = LayoutInflater.from(context);
			loader = ImageLoader.getInstance();

		}

		@Override
		public int getCount()
		{
			return dataList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Rows are not exposed through getItem; bindView reads dataList directly.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			// Recycled rows keep their CarWashViewHolder as the view tag, so findViewById runs
			// only once per inflated view.
			if (convertView == null)
			{
				viewHolder = new CarWashViewHolder();
				convertView = inflater.inflate(R.layout.item_chelexixi_xi_che_dian, null);
				
				viewHolder.imageHead = (ImageView) convertView.findViewById(R.id.item_chelexixi_xi_che_dian_tou_xiang_imageView);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_chelexixi_xi_che_dian_name_textView);
				viewHolder.ratingImage = (ImageView) convertView.findViewById(R.id.item_chelexixi_xi_che_dian_ping_jia_rb);
				viewHolder.addressText = (TextView) convertView.findViewById(R.id.item_chelexixi_xi_che_dian_location_textView);
				viewHolder.distanceText = (TextView) convertView.findViewById(R.id.item_chelexixi_xi_che_dian_ju_li_textView);
				viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.item_chelexixi_xi_che_dian_yuan_jia_textView);
				viewHolder.priceText = (TextView) convertView.findViewById(R.id.item_chelexixi_xi_che_dian_xian_jia_textView);
				
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (CarWashViewHolder) convertView.getTag();
			}

			// Fires on the 18th row of the current page with a page size of 20. For page 1 this is
			// position 17; once page becomes 2 it is position 37.
			if (position == ((page - 1) * 20) + 3 * 6 - 1)
			{
				// Incremented before the callback, so the listener receives the number of the page
				// to load. A later setPageData overwrites it.
				page++;
				pageListener.onPageRequested(page);
			}

			bindView(viewHolder, position, convertView, parent);

			return convertView;
		}

		private void bindView(CarWashViewHolder holder, int position, View convertView, ViewGroup parent)
		{
			// The map must contain "image", "name", "shopPoint" and "address"; none of them is
			// checked for absence.
			holder.data = dataList.get(position);
			
			String headUrl = holder.data.get("image").toString().trim();
			LogUtils.logDebug(tag, "headUrl = " + headUrl + "、position = " + position + ";");
			// Clears the image left over from a recycled row before a new one is loaded or the
			// default is shown.
			holder.imageHead.setImageDrawable(null);
			if (!StringUtils2.isNullOrPlaceholder(headUrl))
			{
				if (NetWorkUtil.isNetworkAvailable())
				{
					loader.display(headUrl, holder.imageHead, QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_default_4s), false);
				}
				else
				{
					holder.imageHead.setBackgroundResource(R.drawable.bg_default_4s);
				}
			}
			else
			{
				LogUtils.logDebug(tag, "position = " + position + ", headUrl = " + headUrl + ";");
				holder.imageHead.setBackgroundResource(R.drawable.bg_default_4s);
			}
			
			holder.nameText.setText(holder.data.get("name").toString());
			
			// shopPoint is cast to Integer, so the value must be stored as an Integer and not as a
			// String.
			DistanceLevelUtil.setLevelStarIcon(DistanceLevelUtil.getDistanceLevel((Integer) holder.data.get("shopPoint")), holder.ratingImage);
			
			holder.addressText.setText(holder.data.get("address").toString());
			
			// Prices and distance are hidden on every row.
			holder.originalPriceText.setVisibility(View.INVISIBLE);
			holder.priceText.setVisibility(View.INVISIBLE);
			
			holder.distanceText.setVisibility(View.INVISIBLE);
			
			bindHeadClick(headUrl);
		}
		
		private void bindHeadClick(final String headUrl)
		{
			// The listener captures the URL of this row, so tapping shows the image that belongs
			// to it.
			viewHolder.imageHead.setOnClickListener(new HeadImageClickListener(this, headUrl));
		}

		private void setDistanceText(String distance, TextView distanceText)
		{
			// Takes metres. For example, 850 shows "850m" and 1234 becomes 1.234 km, shown as
			// "1.23km".
			Double distance2 = Double.valueOf(distance);
			if (distance2 < 1000)
			{
				DecimalFormat df = new DecimalFormat("###");
				String dis = df.format(distance2);

				distanceText.setText(dis + "m");
			}
			else
			{
				DecimalFormat df = new DecimalFormat("###.00");
				String dis = df.format(distance2 / 1000);

				distanceText.setText(dis + "km");
			}
		}

	}// CarWashItemAdapter结束

	public void setPageListener(PageRequestListener listener)
	{
		pageListener = listener;
	}

	public void setPageData(int page, List<Map<String, Object>> data)
	{       
		this.page = page;
		this.dataList = data;
		LogUtils.logDebug(tag, "mIntYeMa = " + page + ";");
		LogUtils.logDebug(tag, "mList.size() = " + dataList.size() + ";");
		LogUtils.logDebug(tag, "mList=" + dataList + ";");

		// Throws if getAdapter has not yet created itemAdapter.
		itemAdapter.notifyDataSetChanged();
	}

	public CarWashItemAdapter getAdapter(Context context)
	{
		// Creates the adapter once. Later calls return it and ignore their context.
		if (itemAdapter == null)
		{
			itemAdapter = new CarWashItemAdapter(context);
		}
		return itemAdapter;
	}
}
