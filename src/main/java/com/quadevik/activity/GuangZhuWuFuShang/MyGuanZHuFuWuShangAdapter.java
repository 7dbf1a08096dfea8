/*
 * Shows followed service providers in a list. The outer class holds the list of row maps, and its
 * inner BaseAdapter binds each map into a FuWuShangItemHolder. Call getAdapter before setData,
 * because setData refreshes that adapter. For every row, getView first resets the badges and texts
 * to defaults. setView then fills the avatar, the certification badge, the follow marker, the
 * name, the brands, the address and the distance. myGetJuLi turns the server's distance into a
 * coloured metre or kilometre label.
 */
package com.quadevik.activity.GuangZhuWuFuShang;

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

import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.WeiXiuBaoYang.FuWuShangItemHolder;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyGuanZHuFuWuShangAdapter 
{
	private String PAGETAG = "MyGuanZHuFuWuShangAdapter";
	
	/*		列表适配器					*/
	public GuanZHuFuWuShangAdapter mGuanZHuFuWuShangAdapter = null;
	/*		数据源						*/
	private List<Map<String, Object>> mList = null;
	
	public MyGuanZHuFuWuShangAdapter()
	{
		// Starting with an empty list gives zero rows until the first setData.
		this.mList = new ArrayList<Map<String, Object>>();
	}
	/*		对适配器设置数据				*/
	public void setData(List<Map<String, Object>> myList)
	{
		// The reference is replaced, not merged; a null list is tolerated by getCount, which then
		// reports zero rows.
		this.mList = myList;

		LogUtils.logDebug(PAGETAG, "mList.size() = " + mList.size() + ";");
		LogUtils.logDebug(PAGETAG, "mList=" + mList + ";");
		
		// This is null until getAdapter has been called, so setData must come after it.
		mGuanZHuFuWuShangAdapter.notifyDataSetChanged();
	}
	
	public GuanZHuFuWuShangAdapter getAdapter(Context context)
	{
		if(mGuanZHuFuWuShangAdapter == null)
		{
			mGuanZHuFuWuShangAdapter = new GuanZHuFuWuShangAdapter(context);
		}
		
		return mGuanZHuFuWuShangAdapter;
	}
	
	public class GuanZHuFuWuShangAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater = null;
		private Context myContext = null;
		/*	下载图片	*/
		private ImageLoader mImageDownLoader;

		public GuanZHuFuWuShangAdapter(Context context) 
		{
			this.myContext = context;
			mInflater = LayoutInflater.from(context);
			mImageDownLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() 
		{
			return (mList == null?0:mList.size());
		}

		@Override
		public Object getItem(int arg0) 
		{
			return null;
		}

		@Override
		public long getItemId(int arg0) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			FuWuShangItemHolder myFuWuShangItemHolder;
			if(convertView == null)
			{
				LogUtils.logDebug(PAGETAG, "convertView == null、position = " + position + ";");
				myFuWuShangItemHolder = new FuWuShangItemHolder();
				convertView = mInflater.inflate(R.layout.wei_xiu_bao_yang_tiem, null);
				
				myFuWuShangItemHolder.myIvHead = (RoundAngleImageView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_RcIv_head);//头像控件ImageView
				myFuWuShangItemHolder.myRlBackGround = (RelativeLayout) convertView.findViewById(R.id.wei_xiu_bao_yang_item_rl_info);
				myFuWuShangItemHolder.myIvVBiao = (ImageView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_iv_vBiao);//认证V标志控件ImageView
				myFuWuShangItemHolder.myIvGuanZhu = (ImageView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_iv_guan_zhu);//是否关注标志控件ImageView
				myFuWuShangItemHolder.myTvName = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_name);//名字控件TextView
				myFuWuShangItemHolder.myTvCheXing = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_fu_wu_che_xing);//服务品牌TextView
				myFuWuShangItemHolder.myTvAddress = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_address);//地址控件TextView
				myFuWuShangItemHolder.myTvJuLi = (TextView) convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_ju_li);//距离控件TextView
				
				convertView.setTag(myFuWuShangItemHolder);
			}
			else
			{
				LogUtils.logDebug(PAGETAG, "convertView != null、position = " + position + ";");
				myFuWuShangItemHolder = (FuWuShangItemHolder)convertView.getTag();
			}
			//默认显示“V”标志，不显示“关注标志”
			myFuWuShangItemHolder.myIvVBiao.setVisibility(View.VISIBLE);
			// The defaults are reset on every bind because recycled rows keep their earlier state,
			// and setView only ever hides these two markers, never shows them.
			myFuWuShangItemHolder.myIvGuanZhu.setVisibility(View.GONE);
			//在加载数据之前，将控件显示内容修改成默认内容
			myFuWuShangItemHolder.myTvName.setText("");
			myFuWuShangItemHolder.myTvCheXing.setText("");
			myFuWuShangItemHolder.myTvAddress.setText("");
			myFuWuShangItemHolder.myTvJuLi.setText("");
			
			setView(myFuWuShangItemHolder, position, convertView, parent);
			
			return convertView;
		}
		/*		对适配器设置数据				*/
		private void setView(FuWuShangItemHolder myFuWuShangItemHolder, int position, View convertView, ViewGroup parent)
		{
			// Only "icon" is optional; "isSign", "status", "companyName", "brands", "address" and
			// "distince" must be present, or toString throws.
			myFuWuShangItemHolder.myMap = mList.get(position);
			LogUtils.logDebug(PAGETAG, "position = " + position + "、holder.myMap = " + myFuWuShangItemHolder.myMap + ";");
			
			//给头像控件设置数据
			String headUrl = "";
			if(myFuWuShangItemHolder.myMap.containsKey("icon"))
			headUrl = myFuWuShangItemHolder.myMap.get("icon").toString().trim();//头像地址URL
			LogUtils.logDebug(PAGETAG, "headUrl = " + headUrl + "、position = " + position + ";");
			if(MyString.isEmptyServerData(headUrl))//为空显示默认图片
			{
				LogUtils.logDebug(PAGETAG, "position = " + position + ", headUrl = "+ headUrl +";");
				Bitmap bm = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.fuwushang_icon_yy);
				myFuWuShangItemHolder.myIvHead.setImageBitmap(bm);
			}
			else
			{				
				if(NetWorkUtil.isNetworkAvailable(myContext))
				{
					// The stored icon path goes through NetWorkUtil.getIconUrl before downloading.
					// When offline, the row shows the default image instead of keeping the old
					// one.
					mImageDownLoader.download(NetWorkUtil.getIconUrl(myContext, headUrl), myFuWuShangItemHolder.myIvHead, false);
				}
				else
				{
					myFuWuShangItemHolder.myIvHead.setImageBitmap(BitmapFactory.decodeResource(myContext.getResources(), R.drawable.fuwushang_icon_yy));
				}
			}
			
			//给认证图标控件设置数据
			String isSign=myFuWuShangItemHolder.myMap.get("isSign").toString();//是否认证，1：是
			// "isSign" must parse as an integer, or NumberFormatException is thrown; only the
			// value 1 keeps the V badge visible.
			int isXiangMing=Integer.valueOf(isSign);
			if(isXiangMing != 1)//没有认证的不显示“V”图标
			{
				myFuWuShangItemHolder.myIvVBiao.setVisibility(View.GONE);
			}
			
			//给关注标志控件设置数据
			String guanZhuStr = myFuWuShangItemHolder.myMap.get("status").toString();
			// Any status other than 0 hides the follow marker, which is already hidden by the
			// reset in getView.
			int isGuanZhu = Integer.valueOf(guanZhuStr);
			if(isGuanZhu != 0)//状态不为0时不显示关注标志
			{
				myFuWuShangItemHolder.myIvGuanZhu.setVisibility(View.GONE);
			}
			
			//给名字控件设置数据
			myFuWuShangItemHolder.myTvName.setText(myFuWuShangItemHolder.myMap.get("companyName").toString());
			
			//给服务品牌控件设置数据
			myFuWuShangItemHolder.myTvCheXing.setText("服务品牌：" + myFuWuShangItemHolder.myMap.get("brands").toString());

			//给地址控件设置数据
			myFuWuShangItemHolder.myTvAddress.setText(myFuWuShangItemHolder.myMap.get("address").toString());
			
			//给距离控件设置数据
			String juli = myFuWuShangItemHolder.myMap.get("distince").toString();
			// The distance string goes to myGetJuLi, which also sets the view's visibility, so an
			// empty value hides the label for this row.
			myGetJuLi(juli, myFuWuShangItemHolder.myTvJuLi);
			
		}
		
		/**
		 * 将服务器距离返回数据格式转换成页面显示数据格式
		 * 
		 * @param strJuli
		 * @param textView
		 */
		private void myGetJuLi(String strJuli, TextView textView)
		{
			// The input is in kilometres. An empty value hides the view; otherwise visibility is
			// restored, because rows are recycled.
			if(MyString.isEmptyServerData(strJuli))
			{
				textView.setVisibility(View.INVISIBLE);
			}
			else
			{
				textView.setVisibility(View.VISIBLE);
				double jingque = Double.valueOf(strJuli);
				
				DecimalFormat df = new DecimalFormat("###.00");//格式化数字，将其变成小数点后2位
				// Under 1 km the value is shown as whole metres in the first colour, e.g. 0.5
				// becomes 500 and then "500m".
				if (jingque < 1)
				{
					DecimalFormat dfMi = new DecimalFormat("###");//格式化数字，取整
					jingque = jingque * 1000;
					String text = dfMi.format(jingque);
					textView.setText(text + "m");
					textView.setTextColor(0xff6b8e23);
				}
				else if(jingque < 10)
				{
					String text = df.format(jingque);
					textView.setText(text + "km");
					textView.setTextColor(0xff6b8e23);
					// From 1 to under 10 km the label has two decimals, e.g. 7.456 gives "7.46km".
					// It stays in the first colour up to exactly 5 and switches to the second
					// colour above 5.
					if (jingque > 5)
					{
						textView.setTextColor(0xff444444);
					}
				}
				else if(jingque < 100)
				{
					String text = df.format(jingque);
					textView.setText(text + "km");
					textView.setTextColor(0xff444444);
				}
				else if (jingque < 1000)
				{
					// From 100 to under 1000 km the label has one decimal, e.g. 250.37 gives
					// "250.4km".
					DecimalFormat dfBai = new DecimalFormat("###.0");//格式化数字，将其变成小数点后1位
					String text = dfBai.format(jingque);
					textView.setText(text + "km");
					textView.setTextColor(0xff444444);
				}
				else if(jingque >= 1000)
				{
					// At 1000 km and above the label is a whole number, e.g. 1500 gives "1500km".
					DecimalFormat dfs = new DecimalFormat("###");
					String text = dfs.format(jingque);
					textView.setText(text + "km");
					textView.setTextColor(0xff444444);
				}
			}
		}
		
	}
}
