/*
 * Displays the user's followed service shops from a list of maps and reuses row views through
 * WeiXiuBaoYangViewHolder. getView first resets every view that bindView may change, then binds
 * one map: logo, certification star, name, brands, address and a distance shown in metres or
 * kilometres with a colour. setShopList replaces the list and refreshes the adapter, so getAdapter
 * must be called first.
 */
package com.quadevik.activity.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangViewHolder;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.views.RoundAngleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowedShopListAdapter
{
	private String tag = "MyGuanZHuFuWuShangAdapter";

	public FollowedShopItemAdapter itemAdapter = null;
	/**
	 * Starts as an empty list from the constructor. getCount also treats null as empty.
	 */
	private List<Map<String, Object>> list = null;
	
	public class FollowedShopItemAdapter extends BaseAdapter
	{
		private Context context = null;
		private LayoutInflater inflater;
		private ImageLoader loader;

		public FollowedShopItemAdapter(Context context)
		{
			this.context = context;
			inflater = LayoutInflater.from(context);
			loader = ImageLoader.getInstance();

		}

		@Override
		public int getCount()
		{
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position)
		{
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
			WeiXiuBaoYangViewHolder holder = null;
			if (convertView == null)
			{
				LogUtils.logDebug(tag, "convertView == null、position = " + position + ";");
				
				holder = new WeiXiuBaoYangViewHolder();
				convertView = inflater.inflate(R.layout.wei_xiu_bao_yang_tiem, null);
				holder.shopLogo = (RoundAngleImageView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_RcIv_head);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.wei_xiu_bao_yang_item_rl_info);
				holder.starIcon = (ImageView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_iv_vBiao);
				holder.phoneIcon = (ImageView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_iv_guan_zhu);
				holder.nameText = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_name);
				holder.addressText = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_fu_wu_che_xing);
				holder.distanceText = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_address);
				holder.priceText = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_ju_li);
				convertView.setTag(holder);
			}
			else
			{
				LogUtils.logDebug(tag, "convertView != null、position = " + position + ";");
				holder = (WeiXiuBaoYangViewHolder) convertView.getTag();
			}

			// Recycled views keep the previous row's visibility and text, so they are reset here
			// before binding.
			holder.starIcon.setVisibility(View.VISIBLE);
			holder.phoneIcon.setVisibility(View.GONE);			
			holder.nameText.setText("");
			holder.addressText.setText("");
			holder.distanceText.setText("");
			holder.priceText.setText("");			
			
			bindView(holder, position, convertView, parent);

			return convertView;
		}

		private void bindView(WeiXiuBaoYangViewHolder holder, int position, View convertView, ViewGroup parent)
		{
			holder.itemData = list.get(position);
			LogUtils.logDebug(tag, "position = " + position  + "、holder.myMap = " + holder.itemData + ";");

			// "icon" may be absent; it then stays empty and the default logo is used.
			String headUrl = "";
			if (holder.itemData.containsKey("icon"))
			{
				headUrl = holder.itemData.get("icon").toString().trim();
			}
			LogUtils.logDebug(tag, "headUrl = " + headUrl + "、position = " + position + ";");

			if (!StringUtils2.isNullOrPlaceholder(headUrl))
			{
				// 获取读取图片的Url地址
				if (NetWorkUtil.isNetworkAvailable())
				{
					// The stored icon value is first turned into a full URL by
					// NetWorkUtil.getPicUrl.
					loader.display(NetWorkUtil.getPicUrl(headUrl), holder.shopLogo, QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.fuwushang_icon_yy), false);
				}
				else
				{
					holder.shopLogo.setImageResource(R.drawable.fuwushang_icon_yy);
				}
			}
			else
			{
				LogUtils.logDebug(tag, "position = " + position + ", headUrl = " + headUrl + ";");
				// Decodes the default logo resource again for each row that has no icon.
				Bitmap bitmap = BitmapFactory.decodeResource(QuadevikApplication.getInstance().getResources(), R.drawable.fuwushang_icon_yy);
				holder.shopLogo.setImageBitmap(bitmap);
			}
			
			//服务商是否认证
			if (Integer.valueOf(holder.itemData.get("isSign").toString()) == 1)
			{
				
			}
			else
			{
				// The star stays visible only when "isSign" parses to 1.
				holder.starIcon.setVisibility(View.GONE);
			}
			
			//服务商状态
			if (Integer.valueOf(holder.itemData.get("status").toString()) == 0)
			{
				
			}
			else
			{
				// "isSign", "status", "companyName", "brands", "address" and "distince" must all
				// be present. A missing key throws on toString.
				holder.phoneIcon.setVisibility(View.GONE);
			}
			
			holder.nameText.setText(holder.itemData.get("companyName").toString());
			// The holder fields are used by position, not by name: addressText shows brands,
			// distanceText the address, and priceText the distance.
			holder.addressText.setText("服务品牌：" + holder.itemData.get("brands").toString());
			holder.distanceText.setText(holder.itemData.get("address").toString());
			setDistanceText(holder.itemData.get("distince").toString(), holder.priceText);
		}

		/**
		 * Takes kilometres. 0.35 shows "350m" in green. 3.2 shows "3.20km" in green, and values
		 * above 5 turn gray, so 7 shows "7.00km" in gray. 45.678 shows "45.68km", 250 shows
		 * "250.0km", and 1000 or more shows whole km, e.g. "1500km".
		 */
		private void setDistanceText(String distance, TextView distanceText)
		{
			if (StringUtils2.isNullOrPlaceholder(distance))
			{
				// An empty or placeholder value hides the view. The else branch makes it visible
				// again for recycled rows.
				distanceText.setVisibility(View.INVISIBLE);
			}
			else
			{
				distanceText.setVisibility(View.VISIBLE);
				Double distance2 = Double.valueOf(distance);

				// Used by both the 1 to 10 km and the 10 to 100 km branches.
				DecimalFormat df = new DecimalFormat("###.00");
				if (distance2 < 1)
				{
					DecimalFormat df2 = new DecimalFormat("###");
					// Converts km to whole metres, so 0.35 becomes 350.
					String dis = df2.format(distance2 * 1000);

					distanceText.setText(dis + "m");
					distanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OliveDrab));
				}
				else if (distance2 < 10)
				{
					String dis = df.format(distance2);
					distanceText.setText(dis + "km");
					distanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OliveDrab));
					
					// Inside the 1 to 10 km band, values above 5 switch to gray. Exactly 5 stays
					// green.
					if (distance2 > 5)
					{
						distanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.dkgray));
					}
				}
				else if (distance2 < 100)
				{
					String dis = df.format(distance2);
					distanceText.setText(dis + "km");
					distanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.dkgray));
				}
				else if (distance2 < 1000)
				{
					DecimalFormat df3 = new DecimalFormat("###.0");
					String dis = df3.format(distance2);
					distanceText.setText(dis + "km");
					distanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.dkgray));
				}
				else if (distance2 >= 1000)
				{
					DecimalFormat df2 = new DecimalFormat("###");
					String dis = df2.format(distance2);
					distanceText.setText(dis + "km");
					distanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.dkgray));
				}
			}
		}

	}// FollowedShopItemAdapter结束

	public void setShopList(List<Map<String, Object>> shopList)
	{
		this.list = shopList;

		// Logs the new list's size. The list is stored by reference, not copied.
		LogUtils.logDebug(tag, "mList.size() = " + list.size() + ";");
		LogUtils.logDebug(tag, "mList=" + list + ";");

		// Needs itemAdapter, which getAdapter creates.
		itemAdapter.notifyDataSetChanged();
	}

	public FollowedShopItemAdapter getAdapter(Context context)
	{
		if (itemAdapter == null)
		{
			// Created once. Later calls return it and ignore their context.
			itemAdapter = new FollowedShopItemAdapter(context);
		}
		return itemAdapter;
	}

	public FollowedShopListAdapter()
	{
		list = new ArrayList<Map<String, Object>>();
	}
}
