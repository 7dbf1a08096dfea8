/*
 * Builds the rows of a deal list. Each row shows a picture, title, original price, deal price and
 * popularity count taken from one map in mList. myInitItem either inflates a new ShaiXuanItem or
 * takes the one tagged on a recycled view, and stores it in mShaiXuanItem. mySetView then fills
 * that shared holder, so it must run after myInitItem for the same position. The class is
 * abstract.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ListViewAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.ListViewAdapter.Ui.ShaiXuanItem;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;

public abstract class ShaiXuanAdapter extends MyBaseAdapter 
{
	/**
	 * Holder for the row being drawn; it is overwritten on every myInitItem call, so it is only
	 * valid until the next row is built.
	 */
	private ShaiXuanItem mShaiXuanItem = null;
	/**
	 * Placeholder image, loaded once per adapter and reused for every row.
	 */
	private Drawable mDraMoRen = null;

	public ShaiXuanAdapter(Context context, Activity activity) 
	{
		super(context, activity);
		mDraMoRen = mActivity.getResources().getDrawable(R.drawable.bg_default_4s);
	}
	
	@Override
	protected View myInitItem(int position, View convertView)
	{
		// A null convertView means no view to recycle: the holder inflates and tags a new row.
		// Otherwise the tagged holder is reused and its views are cleared first.
		if(convertView==null)
		{
			mShaiXuanItem = new ShaiXuanItem(mContext);
			convertView = mShaiXuanItem.myFindView(position, convertView);
		}
		else
		{
			mShaiXuanItem  = (ShaiXuanItem) convertView.getTag();
			mShaiXuanItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetView(int position) 
	{
		// Set before the URL check so a recycled row never keeps the previous row's picture when
		// this row has no picture or its download is still pending.
		mShaiXuanItem.IvPic.setImageDrawable(mDraMoRen);
		/**图片*/
		if(mList.get(position).containsKey("pic")&&
		   !MyString.isEmptyServerData(mList.get(position).get("pic").toString()))
		{
			String picPath = mList.get(position).get("pic").toString();
			// Only the first entry of a semicolon-joined value is shown, e.g. "a.jpg;b.jpg"
			// becomes "a.jpg".
			if(picPath.contains(";"))
				picPath = picPath.substring(0, picPath.indexOf(";"));
			LogUtils.logDebugFor(this, "大图："+picPath);
			// Only the debug log uses the icon URL; the image shown below is loaded from the full
			// picPath.
			LogUtils.logDebugFor(this, "小图："+NetWorkUtil.getIconHttpUrl(mContext, picPath));
			ImageDownLoader.displayImage(picPath, mShaiXuanItem.IvPic, ImageDownLoader.getGridOption());
		}
		/**标题*/
		if(mList.get(position).containsKey("title")&&
		   !MyString.isEmptyServerData(mList.get(position).get("title").toString()))
			mShaiXuanItem.TvTitle.setText(mList.get(position).get("title").toString());
		/**原价*/
		if(mList.get(position).containsKey("origPrice")&&
		   mList.get(position).containsKey("price")&&
		   !MyString.isEmptyServerData(mList.get(position).get("origPrice").toString())&&
		   (Double)mList.get(position).get("origPrice")>(Double)mList.get(position).get("price"))
			mShaiXuanItem.TvOrigPrice.setText("¥"+com.quadevik.ToolUtils.StringUtils2.
											  stripTrailingZeros(mList.
													  		get(position).
													  		get("origPrice").
													  		toString()));
		/**特惠价*/
		if(mList.get(position).containsKey("price")&&
		   !MyString.isEmptyServerData(mList.get(position).get("price").toString()))
			mShaiXuanItem.TvPrice.setText("¥"+com.quadevik.ToolUtils.StringUtils2.
										  stripTrailingZeros(mList.
												  		get(position).
												  		get("price").
												  		toString()));
		/**人气*/
		if(mList.get(position).containsKey("popularity")&&
		   !MyString.isEmptyServerData(mList.get(position).get("popularity").toString()))
			mShaiXuanItem.TvPopularity.setText("人气："+(Integer)mList.
																get(position).
																get("popularity"));
	}

	/**
	 * No click listener is attached to these rows.
	 */
	@Override
	protected void mySetOnClick(int position) 
	{

	}

}
