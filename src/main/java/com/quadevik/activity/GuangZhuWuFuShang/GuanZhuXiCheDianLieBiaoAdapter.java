/*
 * Shows a user's followed car-wash shops in a list. The outer class owns the row maps and the
 * current page number, and its inner BaseAdapter reads both when binding rows. Call getAdapter
 * before setData, because setData refreshes that adapter. Call setCallBack before rows near the
 * end of a page appear, because getView uses the callback to request the next page. Each row shows
 * an avatar, a name, a star image and an address, and hides the price and distance views.
 */
package com.quadevik.activity.GuangZhuWuFuShang;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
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
import com.quadevik.activity.CheLeXiXi.JiSuanXingJi;
import com.quadevik.activity.CheLeXiXi.TouXiangDialogActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuanZhuXiCheDianLieBiaoAdapter
{
	private String PAGETAG = "XiCheDianLieBiaoAdapter";
	
	/*	自定义回调函数	*/
	private MySetData mMySetData = null;
	/**
	 * The callback is used only by getView, which calls it with the next page number once
	 * scrolling reaches the trigger row.
	 */
	public void setCallBack(MySetData mMySetData)
	{
		this.mMySetData = mMySetData;
	}
	
	/*	服务商列表适配器	*/
	public GuanZhuXiCheDianAdapter mXiCheDianAdapter = null;
	
	/**	当前页码 **/
	private int mIntYeMa = 0;

	/**	数据源	**/
	private List<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();
	/*		给服务店列表设置数据				*/
	public void setData(int intYeMa, List<Map<String, Object>> myList)
	{
		// The list reference is replaced, not appended to, so the caller must pass every page
		// loaded so far; the page number sets where getView fires the next load.
		this.mIntYeMa = intYeMa;
		this.mListData = myList;
		
		LogUtils.logDebug(PAGETAG, "mIntYeMa = " + mIntYeMa + ";");
		LogUtils.logDebug(PAGETAG, "mList.size() = " + mListData.size() + ";");
		LogUtils.logDebug(PAGETAG, "mList=" + mListData + ";");
		
		// The adapter is created only by getAdapter, so calling setData before getAdapter fails
		// here.
		mXiCheDianAdapter.notifyDataSetChanged();
	}
	
	/*		服务商列表适配器							*/
	public GuanZhuXiCheDianAdapter getAdapter(Context context)
	{
		// The adapter is created once; later calls return the same instance and ignore the context
		// passed in.
		if(mXiCheDianAdapter == null)
		{
			mXiCheDianAdapter = new GuanZhuXiCheDianAdapter(context);
		}
		
		return mXiCheDianAdapter;
	}
	
	/*	定义服务店列表适配器	*/
	public class GuanZhuXiCheDianAdapter extends BaseAdapter
	{
		private String PAGETAG = "GuanZhuXiCheDianAdapter";

		/**
		 * Holder shared across calls: myOnClick reads this field rather than a parameter, so it
		 * must run after getView assigns the holder for the row being bound.
		 */
		private GuanZhuXiCheDianItemHolder xiCheDianHolder = null;			//数据载体

		private LayoutInflater mInflater = null;
		private Context mContext = null;									//上下文
		/*	下载图片	*/
		private ImageLoader mImageDownLoader;
		
		public GuanZhuXiCheDianAdapter(Context context)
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
			/*		复用convertView											*/
			if(convertView == null)
			{
				xiCheDianHolder = new GuanZhuXiCheDianItemHolder();
				convertView = mInflater.inflate(R.layout.item_chelexixi_xi_che_dian, null);
				xiCheDianHolder.myIvHead = (ImageView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_tou_xiang_imageView);//头像
				xiCheDianHolder.myTvXiCheDianName = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_name_textView);//洗车店名字
				xiCheDianHolder.myRbDengJi = (ImageView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_ping_jia_rb);//洗车店等级（星级）
				xiCheDianHolder.myTvAddress = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_location_textView);//洗车店地址
				xiCheDianHolder.myTvDistance = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_ju_li_textView);//洗车店距离我多少km
				xiCheDianHolder.myTvYouHuiQuanYuanJia = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_yuan_jia_textView);//优惠券原价
				xiCheDianHolder.myTvYouHuiQuanXianJia = (TextView)convertView.findViewById(R.id.item_chelexixi_xi_che_dian_xian_jia_textView);//优惠券现价

				convertView.setTag(xiCheDianHolder);
			}
			else
			{
				xiCheDianHolder = (GuanZhuXiCheDianItemHolder)convertView.getTag();
			}
			
			//每页20个数据，显示到当前页第18个时加载下一页
			if(position == (mIntYeMa-1)*20+17)
			{
				// The trigger row is (page-1)*20+17, so page 1 fires at position 17 (the 18th row)
				// and page 2 at 37. Raising the page first moves the trigger 20 rows further, so
				// each page fires at most once.
				mIntYeMa++;//至于能不能加载出来交由服务器控制
				mMySetData.myJiaZaiData(mIntYeMa);
			}
			
			setView(xiCheDianHolder, position, convertView, parent);
		
			return convertView;
		}

		private void setView(GuanZhuXiCheDianItemHolder xiCheDianHolder, int position,	View convertView, ViewGroup parent)
		{
			// The map must contain "image", "name", "shopPoint" (as an Integer) and "address", or
			// the lookups below throw.
			xiCheDianHolder.myMap = mListData.get(position);

			//给头像控件设置属性
			String headUrl = xiCheDianHolder.myMap.get("image").toString().trim();//头像地址URL
			LogUtils.logDebug(PAGETAG, "headUrl = " + headUrl + "、position = " + position + ";");
			// Clearing the image first stops a recycled row from showing the previous shop's
			// picture. When offline with a non-empty URL, the image stays cleared.
			xiCheDianHolder.myIvHead.setImageDrawable(null);
			if(MyString.isEmptyServerData(headUrl))
			{
				LogUtils.logDebug(PAGETAG, "position = " + position + ", headUrl = "+ headUrl +";");
				xiCheDianHolder.myIvHead.setBackgroundResource(R.drawable.bg_default_4s);
			}
			else
			{	
				if(NetWorkUtil.isNetworkAvailable(mContext))
				{
					mImageDownLoader.download(headUrl, xiCheDianHolder.myIvHead, false);
				}
			}
			
			//给洗车店名字控件设置属性
			xiCheDianHolder.myTvXiCheDianName.setText(xiCheDianHolder.myMap.get("name").toString());
			
			//给洗车店星级控件设置属性
			int dengji = (Integer) xiCheDianHolder.myMap.get("shopPoint");
			int point = JiSuanXingJi.myGetXingJi(dengji);
			JiSuanXingJi.mySetXingJi(point,xiCheDianHolder.myRbDengJi);
			
			//给洗车店地址控件设置属性
			xiCheDianHolder.myTvAddress.setText(xiCheDianHolder.myMap.get("address").toString());
			
			//收藏的洗车店不显示优惠券价格，及距离
			xiCheDianHolder.myTvYouHuiQuanYuanJia.setVisibility(View.INVISIBLE);//隐藏优惠券原价
			xiCheDianHolder.myTvYouHuiQuanXianJia.setVisibility(View.INVISIBLE);//隐藏优惠券现价
			xiCheDianHolder.myTvDistance.setVisibility(View.INVISIBLE);//隐藏距离
			//点击放大头像
			myOnClick(headUrl);
		}
		
		/**
		 * 点击头像放大
		 * 
		 * @param headUrl
		 */
		private void myOnClick(final String headUrl) 
		{
			// The listener is replaced on every bind and captures this row's URL, so a recycled
			// view opens the current shop's image. An empty URL shows a toast instead.
			xiCheDianHolder.myIvHead.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if(MyString.isEmptyServerData(headUrl))
					{
						ToastUtils.showToast("暂无图片！");
					}
					else
					{
						Intent intent = new Intent(mContext, TouXiangDialogActivity.class);
						intent.putExtra("headUrl",headUrl);
						mContext.startActivity(intent);
					}
				}
			});
			
		}
		
		/**
		 * The input is in metres. Values under 1000 are rounded to whole metres, e.g. 850.6 gives
		 * "851m"; otherwise the value is divided by 1000 and given two decimals, e.g. 1234 gives
		 * "1.23km".
		 */
		private void myGetJuLi(String strJuli, TextView textView)
		{
			double jingque = Double.valueOf(strJuli);
		
			if (jingque < 1000)
			{
				DecimalFormat dfMi = new DecimalFormat("###");//格式化数字，取整
				String text = dfMi.format(jingque);
				textView.setText(text + "m");
			}
			else
			{
				DecimalFormat df = new DecimalFormat("###.00");//格式化数字，将其变成小数点后2位
				String text = df.format(jingque/1000);
				textView.setText(text + "km");
			}
		}
	}
}
