/*
 * Fills rows of a merchant service list from the map entries in mList: picture, title, current
 * price, struck-through original price and popularity. myInitItem either builds a new
 * ShangJiaFuWuListAdapterItem or recovers the one tagged on a recycled view and clears it.
 * mySetView then writes into that same holder. This relies on mySetView running right after
 * myInitItem for the same row. Clicks and paging are left empty.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.module.imageloader.ImageDownLoader;

/**
 * 商家服务列表适配器
 *
 */
public class ShangJiaFuWuListAdapter extends MyBaseAdapter{
	
	/** 上下文对象 */
	private Context mContext = null;
	
	/** 当前适配器子项布局对象 */
	private ShangJiaFuWuListAdapterItem mAdapterItem = null;


	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 * @param activity 父Activity
	 */
	public ShangJiaFuWuListAdapter(Context context,Activity activity) {
		super(context, activity);
		mContext = context;
		mActivity = activity;
	}

	
	/**
	 * 重写父类方法：初始化界面;实现它以，返回当前子项的布局
	 * */
	@Override
	protected View myInitItem(int position, View convertView) {


		// A new view gets a fresh holder, which inflates and tags it; a recycled view brings its
		// holder back through the tag and is cleared, so the previous row's text does not show
		// through.
		if (convertView == null) {
			mAdapterItem = new ShangJiaFuWuListAdapterItem(mContext);
			convertView = mAdapterItem.myFindView(position, convertView);
		}else{
			mAdapterItem = (ShangJiaFuWuListAdapterItem) convertView.getTag();
			mAdapterItem.myFormatView();
		}
		
		return convertView;
	}

	
	/**
	 * 重写父类方法：设置界面的数据；实现它以实现，布局中填充数据
	 * */
	@Override
	protected void mySetView(final int position) {
		if (mList != null) {
			
			if(myContainsKeyAndIsNotNull(position, "pic")){
				// The pic field can hold several addresses separated by ';' and only the first is
				// shown; e.g. "a.jpg;b.jpg" loads "a.jpg".
				String picUrl = mList.get(position).get("pic").toString();
				if (picUrl.contains(";")) {
					picUrl = picUrl.split(";")[0];
				}
					ImageDownLoader.displayImage(NetWorkUtil.getIconHttpUrl(mContext, picUrl), mAdapterItem.mIvHeadPic, ImageDownLoader.getGridOption());
			}else{
				// With no picture, the image gets a dark background colour instead of a download.
				mAdapterItem.mIvHeadPic.setBackgroundColor(0xE0000000);
			}
			
			if(myContainsKeyAndIsNotNull(position, "title")){
				mAdapterItem.mTvTitle.setText(mList.get(position).get("title").toString());
			}
			
			if(myContainsKeyAndIsNotNull(position, "price")){
				// Trailing zeros are stripped before the yuan sign is added, so the text is
				// shorter than the raw price string.
				mAdapterItem.mTvXianJia.setText("¥"+com.quadevik.ToolUtils.StringUtils2.stripTrailingZeros(mList.get(position).get("price").toString()));
			}
			if(myContainsKeyAndIsNotNull(position, "origPrice")){
				mAdapterItem.mTvYuanJia.setText("¥"+com.quadevik.ToolUtils.StringUtils2.stripTrailingZeros(mList.get(position).get("origPrice").toString()));
				mAdapterItem.mTvYuanJia.getPaint().setAntiAlias(true);//抗锯齿 
				// The flags are replaced as a whole, giving strike-through plus anti-aliasing for
				// the original price.
				mAdapterItem.mTvYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);  //中划线    
			}
			// The original price is hidden when it is not above the current one; e.g. price 50,
			// origPrice 80 shows both, while 80 and 80 hides it. A non-numeric value makes
			// parseDouble throw here.
			if(myContainsKeyAndIsNotNull(position, "price") && myContainsKeyAndIsNotNull(position, "origPrice")
					&& Double.parseDouble(mList.get(position).get("price").toString()) >= Double.parseDouble(mList.get(position).get("origPrice").toString())){
				mAdapterItem.mTvYuanJia.setVisibility(View.GONE);
			}else {
				mAdapterItem.mTvYuanJia.setVisibility(View.VISIBLE);
			}
			
			if(myContainsKeyAndIsNotNull(position, "popularity")){
				mAdapterItem.mTvRenQi.setText("人气："+mList.get(position).get("popularity").toString());
			}
			
		}
	}

	
	/**
	 * 重写父类方法：设置界面的监听事件；实现它以实现，各个子项的监听事件
	 * */
	@Override
	protected void mySetOnClick(final int position) {
		
		
		
	}
	
	/**
	 * 添加数据到列表 实现抽象方法 <br/>
	 * 不需要加更多
	 */
	@Override
	public void myAddListData(int pages) {
		
	}
	
	
}
