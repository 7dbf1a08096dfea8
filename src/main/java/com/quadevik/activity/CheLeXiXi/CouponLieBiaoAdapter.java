/*
 * Holds a list of coupon maps and one company name, and exposes an inner ListView adapter that
 * draws each map as a row. Each row shows the name, a struck-through original price, the current
 * price as digit images, and a wash-type icon with a row background. The inner adapter reads the
 * outer list and name directly, so after setData every later getView sees the new data. Digit and
 * type images are delegated to CouponNowPriceShowUtils. getAdapter must run before setData,
 * because setData notifies the adapter field, which stays null until getAdapter creates it.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表 通用适配器
 */
public class CouponLieBiaoAdapter {

	/**
	 * Never null after the constructor or setData, so getCount can call size() directly.
	 */
	private List<Map<String, Object>> mList=null;
	private String PAGETAG="CouponLieBiaoAdapter";
	/**
	 * Created lazily and only once by getAdapter; setData relies on it already existing.
	 */
	public CouponAdapter mCouponAdapter=null;
	private CouponNowPriceShowUtils myCouponNowPriceShowUtils;
	private String mStrCompanyName=null;


	public CouponLieBiaoAdapter() {
		mList=new ArrayList<Map<String, Object>>();
		myCouponNowPriceShowUtils = new CouponNowPriceShowUtils();
	}

	/**
	 * The given list is stored by reference, not copied. A null list becomes an empty one, so the
	 * view then shows zero rows.
	 */
	public void setData(List<Map<String, Object>> myList,String mStrCompanyName) {
		mList = myList;
		if (mList==null) {
			mList=new ArrayList<Map<String,Object>>();
		}
		this.mStrCompanyName=mStrCompanyName;
		LogUtils.logDebug(PAGETAG, "mList.size() = "+mList.size()+";");
		LogUtils.logDebug(PAGETAG, "mList="+mList+";");
		mCouponAdapter.notifyDataSetChanged();
	}

	/**
	 * Later calls return the first instance and ignore the context they pass.
	 */
	public CouponAdapter getAdapter(Context context) {
		if (mCouponAdapter == null) {
			mCouponAdapter = new CouponAdapter(context);
		}
		return mCouponAdapter;
	}
	
	
	/**
	 * ListView 通用适配器
	 */
	public class CouponAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context myContext=null;

		public CouponAdapter(Context context) {
			myContext=context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			CouponItemHolder myCouponItemHolder = null;
			// 1、convertView==null
			if (convertView == null) {
				LogUtils.logDebug(PAGETAG, "convertView == null、position = "+position+";");
				// 1.1、实例化
				myCouponItemHolder = new CouponItemHolder();
				// 1.2、绑定view
				convertView = mInflater.inflate(R.layout.item_fuwushang_coupon,null);
				myCouponItemHolder.myRlMain=(RelativeLayout)convertView.findViewById(R.id.item_fuwushang_coupon_rl);//列表 点击
				myCouponItemHolder.myTvName = (TextView) convertView.findViewById(R.id.item_fuwushang_coupon_tv_name);//名称
				myCouponItemHolder.myIVOldPrice = (TextView) convertView.findViewById(R.id.item_fuwushang_coupon_tv_orgin_price);//原价
				myCouponItemHolder.myIVPriceOne=(ImageView)convertView.findViewById(R.id.item_fuwushang_coupon_iv_now_price_one);//现价锁定 百位
				myCouponItemHolder.myIVPriceTwo=(ImageView)convertView.findViewById(R.id.item_fuwushang_coupon_iv_now_price_two);//现价锁定 十位
				myCouponItemHolder.myIVPriceThree=(ImageView)convertView.findViewById(R.id.item_fuwushang_coupon_iv_now_price_three);//现价锁定 个位
				myCouponItemHolder.myTvFuWuLeiXing = (ImageView) convertView.findViewById(R.id.item_fuwushang_coupon_iv_xiche_lei_xing);//服务类型
				// 1.3、绑定holder到view中
				convertView.setTag(myCouponItemHolder);
			} else {
				LogUtils.logDebug(PAGETAG, "convertView != null、position = "+position+";");
				// 2、convertView!=null
				// 2.1、绑定holder
				myCouponItemHolder = (CouponItemHolder) convertView.getTag();
			}

			// Both texts are blanked before setView fills the row, so a recycled row never starts
			// with the previous row's text.
			myCouponItemHolder.myTvName.setText("");//名称
			myCouponItemHolder.myIVOldPrice.setText("");//原价
			// 3、设置相应布局
			setView(myCouponItemHolder, position, convertView, parent);
			return convertView;
		}

		/**
		 * 设置相应布局
		 * @param myCouponItemHolder holder
		 * @param position 行号
		 */
		private void setView(CouponItemHolder myCouponItemHolder, int position,
				View convertView, ViewGroup parent) {
			// 将每个item的参数对象传递过去
			myCouponItemHolder.myMap = mList.get(position);
			LogUtils.logDebug(PAGETAG, "position = "+position+"、holder.myMap = "+myCouponItemHolder.myMap+";");
			myCouponItemHolder.myMap.toString();
			myCouponItemHolder.myTvName.setText(mStrCompanyName);//名称
			// 原价中间加横线
			myCouponItemHolder.myIVOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// Each map must hold "origPrice", "price" and "type" keys; a missing key makes get()
			// return null and toString() throw.
			String mStrOrigPrice=myCouponItemHolder.myMap.get("origPrice").toString();
			myCouponItemHolder.myIVOldPrice.setText("原价 ¥"+mStrOrigPrice);//原价
			//现价
			String nowPrice = myCouponItemHolder.myMap.get("price").toString();
			// The price is parsed as a double and cast to int, which drops the fraction: "58.8"
			// becomes 58 and takes the two-digit path.
			double myDPrice = Double.valueOf(nowPrice);
			int myIntPrice = (int)myDPrice; 
			// The digit count picks the slots. For 5, only the middle slot (Two) shows "5". For
			// 58, Two shows "5" and Three shows "8". For 128, One shows "1", Two "2" and Three
			// "8".
			if (myIntPrice<10) {
				//个位
				myCouponItemHolder.myIVPriceTwo.setVisibility(View.VISIBLE);
				myCouponItemHolder.myIVPriceOne.setVisibility(View.GONE);
				myCouponItemHolder.myIVPriceThree.setVisibility(View.GONE);
				
				myCouponNowPriceShowUtils.xianShiDanShu(new StringBuilder(String.valueOf(myIntPrice)).toString(), myCouponItemHolder.myIVPriceTwo);
				
			}else if (myIntPrice<100) {
				//十位 个位
				myCouponItemHolder.myIVPriceOne.setVisibility(View.GONE);
				myCouponItemHolder.myIVPriceTwo.setVisibility(View.VISIBLE);
				myCouponItemHolder.myIVPriceThree.setVisibility(View.VISIBLE);
				
				myCouponNowPriceShowUtils.xianShiLiangWeiShu(new StringBuilder(String.valueOf(myIntPrice)).toString(), myCouponItemHolder.myIVPriceTwo,myCouponItemHolder.myIVPriceThree);
			}else{
				//百位 十位 个位
				myCouponItemHolder.myIVPriceOne.setVisibility(View.VISIBLE);
				myCouponItemHolder.myIVPriceTwo.setVisibility(View.VISIBLE);
				myCouponItemHolder.myIVPriceThree.setVisibility(View.VISIBLE);
				
				myCouponNowPriceShowUtils.xianShiSanWeiShu(new StringBuilder(String.valueOf(myIntPrice)).toString(), myCouponItemHolder.myIVPriceOne,myCouponItemHolder.myIVPriceTwo,myCouponItemHolder.myIVPriceThree);
			}
			
			// The type string picks the row's icon and background colour in xianShiLeiXing.
			String mStrXiCheLeiXing = myCouponItemHolder.myMap.get("type").toString();
			// 乘用车(普洗和精洗) SUV(普洗和精洗) 商务车(普洗和精洗)
			if (mStrXiCheLeiXing != null) {
				myCouponNowPriceShowUtils.xianShiLeiXing(mStrXiCheLeiXing,myCouponItemHolder.myTvFuWuLeiXing,myCouponItemHolder.myRlMain);
			}
		}

	}

}
