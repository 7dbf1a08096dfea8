/*
 * Shows service-provider records, each a map of server fields, in a list through the inner
 * BaseAdapter, and asks for the next page as the user scrolls. getAdapter must run before setData,
 * because setData notifies the adapter that getAdapter creates. setData replaces the list and page
 * number that getCount and getView read. When the trigger row of the current page is drawn,
 * getView advances the page and passes the new number to the MyJiaZaiData callback; new rows reach
 * the adapter only through setData. isChooseCity decides whether rows show a distance.
 */
package com.quadevik.activity.WeiXiuBaoYang;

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
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FuWuShangLieBiaoAdapter {
	private String PAGETAG = "FuWuShangLieBiaoAdapter";
	private MyJiaZaiData mMyJiaZaiData = null;
	public FuWuShangAdapter mFuWuShangAdapter = null;
	/**
	 * Read by the inner adapter; setData swaps in the caller's list reference rather than copying
	 * it.
	 */
	private List<Map<String, Object>> mList = null;
	/**
	 * Page the list has reached; getView raises it by one each time the trigger row is drawn, and
	 * setData can set it back.
	 */
	private int mIntYeMa = 0;
	/**
	 * When false, setView hides the distance text instead of formatting it.
	 */
	public boolean isChooseCity = true;// true 当地 false 更多城市

	public FuWuShangLieBiaoAdapter() {
		mList = new ArrayList<Map<String, Object>>();
	}
	public void setCallBack(MyJiaZaiData mCallBack){
		this.mMyJiaZaiData = mCallBack;
	}
	public boolean isChooseCity() {
		return isChooseCity;
	}
	public void setChooseCity(boolean isChooseCity) {
		this.isChooseCity = isChooseCity;
	}
	/**
	 * mFuWuShangAdapter stays null until getAdapter has been called, so that call must come first.
	 */
	public void setData(int intYeMa, List<Map<String, Object>> mylist){
		mIntYeMa = intYeMa;
		this.mList = mylist;
		LogUtils.logDebug(PAGETAG, "mIntYeMa = "+mIntYeMa+";");
		LogUtils.logDebug(PAGETAG, "mList.size() = "+mList.size()+";");
		LogUtils.logDebug(PAGETAG, "mList="+mList+";");
		mFuWuShangAdapter.notifyDataSetChanged();
	}
	/**
	 * Builds the adapter on the first call only; later calls return the same instance and ignore
	 * their context.
	 */
	public FuWuShangAdapter getAdapter(Context context){
		if (mFuWuShangAdapter == null) {
			mFuWuShangAdapter = new FuWuShangAdapter(context);
		}
		return mFuWuShangAdapter;
	}
	public class FuWuShangAdapter extends BaseAdapter{
	    private LayoutInflater mInflater;
	    private ImageLoader mImageDownLoader;
	    private Context myContext = null;
		public FuWuShangAdapter(Context context) {
			myContext =context;
			mInflater = LayoutInflater.from(context);
			mImageDownLoader = new ImageLoader(context);
		}
		@Override
		public int getCount() {
			
			return mList.size();
		}

		/**
		 * Items are not exposed through these two methods; rows are read from mList by position in
		 * setView.
		 */
		@Override
		public Object getItem(int arg0) {
			
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			FuWuShangItemHolder myFuWuShangItemHolder=null;
			
			// A new row inflates the layout, finds its child views once and stores them in a
			// holder set as the view's tag. A recycled row takes that holder back from the tag.
			if(convertView==null){
				LogUtils.logDebug(PAGETAG, "convertView == null、position = "+position+";");
				myFuWuShangItemHolder = new FuWuShangItemHolder();
				convertView= mInflater.inflate(R.layout.wei_xiu_bao_yang_tiem, null);
				
				myFuWuShangItemHolder.myIvHead= (RoundAngleImageView)convertView.findViewById(R.id.wei_xiu_bao_yang_item_RcIv_head);
				myFuWuShangItemHolder.myRlBackGround = (RelativeLayout)convertView.findViewById(R.id.wei_xiu_bao_yang_item_rl_info);
				myFuWuShangItemHolder.myIvVBiao = (ImageView)convertView.findViewById(R.id.wei_xiu_bao_yang_item_iv_vBiao);
				myFuWuShangItemHolder.myIvGuanZhu =  (ImageView)convertView.findViewById(R.id.wei_xiu_bao_yang_item_iv_guan_zhu);
				myFuWuShangItemHolder.myTvName = (TextView)convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_name);
				myFuWuShangItemHolder.myTvCheXing = (TextView)convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_fu_wu_che_xing);
				myFuWuShangItemHolder.myTvAddress = (TextView)convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_address);
				myFuWuShangItemHolder.myTvJuLi = (TextView)convertView.findViewById(R.id.wei_xiu_bao_yang_item_tv_ju_li);
	            convertView.setTag(myFuWuShangItemHolder);//为view设置标签
			}else
			{// 取出holder
				LogUtils.logDebug(PAGETAG, "convertView != null、position = "+position+";");
	            myFuWuShangItemHolder = (FuWuShangItemHolder)convertView.getTag();
			}
			//设置这些控件数据前先设置显示
			myFuWuShangItemHolder.myIvVBiao.setVisibility(View.VISIBLE);
			// setView only ever hides the two icons and never shows them, so both are made visible
			// here first. Otherwise a recycled row would keep a previous row's hidden state.
			myFuWuShangItemHolder.myIvGuanZhu.setVisibility(View.VISIBLE);
			// Texts are cleared for the same reason: myGetJuLi writes nothing for an empty
			// distance, so without this a reused row would show the old value.
			myFuWuShangItemHolder.myTvName.setText("");
			myFuWuShangItemHolder.myTvCheXing.setText("");
			myFuWuShangItemHolder.myTvAddress.setText("");
			myFuWuShangItemHolder.myTvJuLi.setText("");
 
			// 每页20条，显示到当前页第18条时加载下一页
			if(position == (mIntYeMa-1)*20+17){
				mIntYeMa = mIntYeMa+1;
				mMyJiaZaiData.myJiaZaiData(mIntYeMa);
			}
    		setView(myFuWuShangItemHolder, position, convertView, parent);
			return convertView;
		}
		/**
		 * Binds the map at this position and keeps it in the holder's myMap. A missing key leaves
		 * that field at its default, and a present value is used through its toString.
		 */
		private void setView(FuWuShangItemHolder myFuWuShangItemHolder, final int position,View convertView, ViewGroup parent){
			myFuWuShangItemHolder.myMap = mList.get(position);
			LogUtils.logDebug(PAGETAG, "position = "+position+"、holder.myMap = "+myFuWuShangItemHolder.myMap+";");
			String headUrl="";
	        if(myFuWuShangItemHolder.myMap.containsKey("icon")){
	        	headUrl=myFuWuShangItemHolder.myMap.get("icon").toString().trim();
	        }
			LogUtils.logDebug(PAGETAG, "headUrl = "+headUrl+"、position = "+position+";");
			// The icon is downloaded only when a network is available. With no network the bundled
			// default head is shown.
			if(!MyString.isEmptyServerData(headUrl)){
				if(NetWorkUtil.isNetworkAvailable(myContext)){
					mImageDownLoader.download(NetWorkUtil.getIconUrl(myContext, headUrl), myFuWuShangItemHolder.myIvHead, false);
				}else{
					myFuWuShangItemHolder.myIvHead.setImageBitmap(BitmapFactory.decodeResource(myContext.getResources(), R.drawable.fuwushang_icon_yy));
				}
				
			}else{
				LogUtils.logDebug(PAGETAG, "position = "+position+", headUrl = "+headUrl+";");
				Bitmap bm = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.fuwushang_icon_yy);
				myFuWuShangItemHolder.myIvHead.setImageBitmap(bm);
			}
			//是否显示V标志
	        int isSign=-1;//（V标识）如果没有给这些控件赋值则隐藏
			// A present isSign must parse as an integer, or Integer.valueOf throws
			// NumberFormatException. A missing key (-1) or any value other than 1 hides the V
			// icon.
			if(myFuWuShangItemHolder.myMap.containsKey("isSign")){
				isSign=Integer.valueOf(myFuWuShangItemHolder.myMap.get("isSign").toString());
	        }
			if(isSign!=1){
				//只有值为1时显示V标志
				myFuWuShangItemHolder.myIvVBiao.setVisibility(View.GONE);
			}
			
			//是否关注店铺(“0”未关注，”1“已关注)
			int isGuanZhu=-1;
			// The follow icon stays visible only when status is 0; a missing key (-1), a 1 or any
			// other number hides it.
			if(myFuWuShangItemHolder.myMap.containsKey("status")){
				isGuanZhu=Integer.valueOf(myFuWuShangItemHolder.myMap.get("status").toString());
	        }
			if(isGuanZhu!=0){
				myFuWuShangItemHolder.myIvGuanZhu.setVisibility(View.GONE);
			}
			
			//fuwuShangName
			String companyName="";
			if(myFuWuShangItemHolder.myMap.containsKey("companyName")){
				companyName=myFuWuShangItemHolder.myMap.get("companyName").toString();
	        }
			myFuWuShangItemHolder.myTvName.setText(companyName);
			
			//fuwuCheXing
			String brands="服务品牌：";
			// The label prefix is kept without a brands key, so the row then shows the bare label.
			if(myFuWuShangItemHolder.myMap.containsKey("brands")){
				brands="服务品牌："+myFuWuShangItemHolder.myMap.get("brands").toString();
	        }
			myFuWuShangItemHolder.myTvCheXing.setText(brands);
			
			//address
			String address="";
			if(myFuWuShangItemHolder.myMap.containsKey("address")){
				address=myFuWuShangItemHolder.myMap.get("address").toString();
	        }
			myFuWuShangItemHolder.myTvAddress.setText(address);
			
			//juli   distince
			String juli="";
			if(myFuWuShangItemHolder.myMap.containsKey("distince")){
				juli=myFuWuShangItemHolder.myMap.get("distince").toString();
	        }
			if(isChooseCity){
				// Set back to VISIBLE because this recycled row may have been made INVISIBLE while
				// isChooseCity was false.
				myFuWuShangItemHolder.myTvJuLi.setVisibility(View.VISIBLE);
				myGetJuLi(juli, myFuWuShangItemHolder.myTvJuLi);
			}else{
				//不是在当地的 不显示距离
				myFuWuShangItemHolder.myTvJuLi.setVisibility(View.INVISIBLE);
			}
		}
		
		/** 把以公里为单位的距离格式化后显示，并按远近设置颜色 */
		private void myGetJuLi(String strJuli,TextView textView){
			// strJuli is kilometres; a non-empty value must parse as a number. 0.4567 gives "457m"
			// green; 3.456 gives "3.46km" green; 7.2 gives "7.20km" grey; 150.26 gives "150.3km";
			// 2500.7 gives "2501km". An empty value leaves the text as reset in getView.
			if(strJuli.length() == 0){
				return;
			}
			double jingque  =  Double.valueOf(strJuli);
	        DecimalFormat   df  =new  DecimalFormat("###.00"); //数字格式，保留两位小数
	        if(jingque < 1){
	        	DecimalFormat   dfMi  =new  DecimalFormat("###"); //数字格式，不保留小数
	        	jingque  = jingque*1000;
	        	String text =  dfMi.format(jingque);
	        	textView.setText(text+"m");
	        	textView.setTextColor(0xFF6B8E23);//要让字体为绿色文件记得修改text字段的Color和ColorHint
	        }else if(jingque < 10){
	        	String text =  df.format(jingque);
	        	textView.setText(text+"km");
	        	textView.setTextColor(0xFF6B8E23);
	        	// Between 5 and 10 km grey replaces the green set just above, so exactly 5.00 km
	        	// stays green and 5.01 km turns grey.
	        	if(jingque > 5){
	        		textView.setTextColor(0xFF444444);
	        	}
	        }else if(jingque < 100){
	        	String text =  df.format(jingque);
	        	textView.setText(text+"km");
	        	textView.setTextColor(0xFF444444);
	        }else if(jingque < 1000){
	        	DecimalFormat   dfBai  =new  DecimalFormat("###.0"); //数字格式，保留一位小数
	        	String text =  dfBai.format(jingque);
	        	textView.setText(text+"km");
	        	textView.setTextColor(0xFF444444);
	        }else if(jingque > 1000){
	        	DecimalFormat   dfs  =new  DecimalFormat("###"); //数字格式，不保留小数
	        	String text =  dfs.format(jingque);
	        	textView.setText(text+"km");
	        	textView.setTextColor(0xFF444444);
	        }
		}
	}
}
