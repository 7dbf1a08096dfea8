/*
 * Feeds a paged list of shop rows built from maps of server fields. The outer class holds the
 * shared state the inner adapter reads: the row list, the page counter mIntYeMa and the city flag
 * mIsZhiChiCity. getAdapter creates the adapter once, and setData replaces that state and
 * refreshes the list. Binding a row at a fixed offset within the current page advances the counter
 * and asks the MyJiaZaiData callback for the next page. Each row shows an image, name, rating,
 * address, struck-through original price, current price and distance. In a city that
 * ZhiChiXiCheCity.hasCity rejects, several of these are hidden.
 */
package com.quadevik.activity.CheLeXiXi;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.XiCheCity.ZhiChiXiCheCity;
import com.quadevik.activity.WeiXiuBaoYang.MyJiaZaiData;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XiCheDianLieBiaoAdapter
{
	private String PAGETAG = "XiCheDianLieBiaoAdapter";
	private MyJiaZaiData mMyJiaZaiData = null;
	public XiCheDianAdapter mXiCheDianAdapter = null;
	
	private int mIntYeMa = 0;
	private boolean mIsZhiChiCity = true;
	private List<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();

	// 回调上拉加载-----------------------------------------
	public void setCallBack(MyJiaZaiData myJiaZaiData)
	{
		this.mMyJiaZaiData = myJiaZaiData;
	}
	
	// 设置数据列表---------------------------------------
	public void setData(String strCity, int page,List<Map<String, Object>> myList)
	{
		// The flag is recomputed on every call, so switching back to a listed city restores the
		// hidden row parts on the next refresh.
		if(!ZhiChiXiCheCity.hasCity(strCity))
		{
			mIsZhiChiCity = false;
		}
		else
		{
			mIsZhiChiCity = true;
		}
		this.mIntYeMa = page;
		// The list is held by reference, not copied, and getCount reads its size directly.
		this.mListData = myList;

		LogUtils.logDebug(PAGETAG, "mIntYeMa = " + mIntYeMa + ";");
		LogUtils.logDebug(PAGETAG, "mList.size() = " + mListData.size() + ";");
		// mXiCheDianAdapter is dereferenced here, so getAdapter must have been called before the
		// first setData.
		mXiCheDianAdapter.notifyDataSetChanged();
	}
	
	// 必须调用该方法的实例--------------------------------------------
	public XiCheDianAdapter getAdapter(Context context)
	{
		// Lazily created once; later calls return the same adapter and ignore the new context.
		if(mXiCheDianAdapter == null)
		{
			mXiCheDianAdapter = new XiCheDianAdapter(context);
		}
		return mXiCheDianAdapter;
	}
	
	// 内部类-----------------------------------------------
	public class XiCheDianAdapter extends BaseAdapter
	{
		private String PAGETAG = "XiCheDianLieBiaoAdapter";
		private Context mContext = null;
		/**
		 * Reassigned on every getView, so it always holds the holder of the row bound most
		 * recently.
		 */
		private XiCheDianItemHolder xiCheDianHolder = null;
		private LayoutInflater mInflater = null;
		private ImageLoader mImageDownLoader = null;
		
		public XiCheDianAdapter(Context context)
		{
			this.mContext = context;
			mInflater = LayoutInflater.from(context);
			mImageDownLoader = new ImageLoader(context);
		}

		@Override
		public int getCount()
		{
			return mListData.size();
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
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				xiCheDianHolder = new XiCheDianItemHolder();
				convertView = mInflater.inflate(R.layout.item_chelexixi_xi_che_dian, null);
				
				xiCheDianHolder.myIvHead = (ImageView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_tou_xiang_imageView);
				xiCheDianHolder.myTvXiCheDianName = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_name_textView);
				xiCheDianHolder.myRbDengJi = (ImageView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_ping_jia_rb);
				xiCheDianHolder.myTvAddress = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_location_textView);
				xiCheDianHolder.myTvDistance = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_ju_li_textView);
				xiCheDianHolder.myTvYouHuiQuanYuanJia = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_yuan_jia_textView);
				xiCheDianHolder.myTvYouHuiQuanXianJia = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_xian_jia_textView);

				convertView.setTag(xiCheDianHolder);
			}
			else
			{
				xiCheDianHolder = (XiCheDianItemHolder) convertView.getTag();
			}
			
			if(!mIsZhiChiCity)
			{
				// GONE frees the image's layout space while INVISIBLE keeps the others' space; the
				// else branch restores all five, which recycled rows from the other mode need.
				xiCheDianHolder.myIvHead.setVisibility(View.GONE);
				xiCheDianHolder.myRbDengJi.setVisibility(View.INVISIBLE);
				xiCheDianHolder.myTvYouHuiQuanYuanJia.setVisibility(View.INVISIBLE);
				xiCheDianHolder.myTvYouHuiQuanXianJia.setVisibility(View.INVISIBLE);
				xiCheDianHolder.myTvDistance.setVisibility(View.INVISIBLE);
			}
			else
			{
				xiCheDianHolder.myIvHead.setVisibility(View.VISIBLE);
				xiCheDianHolder.myRbDengJi.setVisibility(View.VISIBLE);
				xiCheDianHolder.myTvYouHuiQuanYuanJia.setVisibility(View.VISIBLE);
				xiCheDianHolder.myTvYouHuiQuanXianJia.setVisibility(View.VISIBLE);
				xiCheDianHolder.myTvDistance.setVisibility(View.VISIBLE);
			}
			
			// 滑到本页第17条时加载下一页
			if (position == (mIntYeMa - 1) * 20 + 17)
			{
				LogUtils.logDebug(PAGETAG, "(mIntYeMa = " + mIntYeMa
						+ "-1) * 20 + 17 = (" + mIntYeMa + "-1) * 20 + 17 = "
						+ position + ";");
				mIntYeMa++;
				mMyJiaZaiData.myJiaZaiData(mIntYeMa);
			}
			setView(xiCheDianHolder, position, convertView, parent);
			return convertView;
		}

		// 设置显示数据getView---------------------------------
		private void setView(XiCheDianItemHolder xiCheDianHolder, int position,
				View convertView, ViewGroup parent)
		{
			xiCheDianHolder.myMap = mListData.get(position);

			// 头像---------------------------------
			String headUrl = xiCheDianHolder.myMap.get("image").toString().trim();
			// Clears any image left from the row's earlier use; with no network or an empty URL no
			// download is started, and the empty-URL case shows bg_default_4s as the background
			// instead.
			xiCheDianHolder.myIvHead.setImageDrawable(null);
			if(!MyString.isEmptyServerData(headUrl))
			{
				if (NetWorkUtil.isNetworkAvailable(mContext))
				{
					mImageDownLoader.download(headUrl, xiCheDianHolder.myIvHead, false);
				}
			}
			else
			{
				xiCheDianHolder.myIvHead.setBackgroundResource(R.drawable.bg_default_4s);
			}
			
			// 洗车点名称TextView--------------------------------------
			xiCheDianHolder.myTvXiCheDianName.setText(xiCheDianHolder.myMap.get("shopName").toString());
			
			// 星级------------------
			int dengji = (Integer) xiCheDianHolder.myMap.get("shopPoint");
			// shopPoint must be stored as an Integer; the cast unboxes it before JiSuanXingJi
			// converts it and applies the result to myRbDengJi.
			int point = JiSuanXingJi.myGetXingJi(dengji);
			JiSuanXingJi.mySetXingJi(point,xiCheDianHolder.myRbDengJi);

			// 地址TextView-------------------------------------------
			xiCheDianHolder.myTvAddress.setText(xiCheDianHolder.myMap.get("address").toString());
			
			// 原价-------------------------------------------
			if (MyString.isEmptyServerData(xiCheDianHolder.myMap.get("origPrice").toString().trim()))
			{
				xiCheDianHolder.myTvYouHuiQuanYuanJia.setText("￥00");
			}
			else
			{
				String oldPrice = xiCheDianHolder.myMap.get("origPrice").toString().trim();
				if (oldPrice.contains("."))
				{
					// Decimals are cut off, not rounded: "25.80" is shown as "￥25".
					oldPrice = oldPrice.substring(0, oldPrice.indexOf("."));
				}
				xiCheDianHolder.myTvYouHuiQuanYuanJia.setText("￥" + oldPrice);
			}
			//给原价添加中划线
			xiCheDianHolder.myTvYouHuiQuanYuanJia.getPaint().setAntiAlias(true);
			// setFlags replaces every paint flag with strike-through plus anti-aliasing, and it
			// runs on each bind, so recycled rows keep the line.
			xiCheDianHolder.myTvYouHuiQuanYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			// 现价-------------------------------------------
			if (MyString.isEmptyServerData(xiCheDianHolder.myMap.get("price").toString().trim()))
			{
				xiCheDianHolder.myTvYouHuiQuanXianJia.setText("￥00");
			}
			else
			{
				String price = xiCheDianHolder.myMap.get("price").toString().trim();
				if (price.contains("."))
				{
					price = price.substring(0, price.indexOf("."));
				}
				xiCheDianHolder.myTvYouHuiQuanXianJia.setText("￥" + price);
			}

			// 距离--------------------------------------------------
			String juli = xiCheDianHolder.myMap.get("distance").toString().trim();
			myGetJuLi(juli, xiCheDianHolder.myTvDistance);

			// 头像点击事件--------------------------------------
			myOnClick(headUrl);
		}

		// 设置点击事件---------------------------
		private void myOnClick(final String headUrl)
		{
			xiCheDianHolder.myIvHead.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// An empty URL shows a toast; otherwise TouXiangDialogActivity is started with
					// the URL under the extra key "headUrl".
					if (MyString.isEmptyServerData(headUrl))
					{
						ToastUtils.showToast("暂无图片！");
					}
					else
					{
						// 弹出窗口显示图片
						Intent intent = new Intent(mContext, TouXiangDialogActivity.class);
						intent.putExtra("headUrl", headUrl);
						mContext.startActivity(intent);
					}
				}
			});
		}

		// 设置距离---------------------------------------
		private void myGetJuLi(String strJuli, TextView textView)
		{
			// strJuli is read as metres; Double.valueOf throws NumberFormatException for text that
			// is not a number.
			double jingque = Double.valueOf(strJuli);

			// 长度小于1000,单位为M
			if (jingque < 1000.0)
			{
				// 取整显示
				DecimalFormat dfMi = new DecimalFormat("###");
				String text = dfMi.format(jingque);
				textView.setText(text + "m");
			}
			else
			{
				// Example: 1234 becomes 1.234 and shows "1.23km"; 1000 shows "1.00km".
				DecimalFormat df = new DecimalFormat("###.00");
				String text = df.format((double) (jingque / 1000.0));
				textView.setText(text + "km");
			}
		}
	}
}
