/*
 * Supplies banner pages for a ViewPager, one ImageView per map in the list given to the
 * constructor. When isNoAdver is 1, every page shows a fixed banner drawable. Otherwise each page
 * starts with a placeholder and, if the map's "pic" is non-empty, loads the first ';'-separated
 * URL through ImageDownLoader. Load progress is reported with CommonHandler.sendMsg: 2005 when
 * loading starts, and 2004 for every end state or when nothing is loaded. Tapping an ad page opens
 * a web page, an activity detail screen or a shop detail screen, chosen in that priority from the
 * map's "url", "activityId" and "shopId" keys.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadevik.R;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;

public class GuangGaoPagerAdapter extends PagerAdapter {

	private Context mContext;
	private ArrayList<Map<String, Object>> mArrayPicUrl = new ArrayList<Map<String,Object>>();
	/**
	 * Loaded once in the constructor and shared as the placeholder by every ad page.
	 */
	private Drawable drawable = null;
	/**
	 * Only the value 1 selects banner mode; any other value shows the ads from the list.
	 */
	private int isNoAdver = -1;
	private Activity mActivity;
	public GuangGaoPagerAdapter(Context mCotnext,Activity mActivity,ArrayList<Map<String, Object>> mArrayPicUrl,int isNoAdver) {
		this.mContext = mCotnext;
		this.mActivity = mActivity;
		this.mArrayPicUrl = mArrayPicUrl;
		this.isNoAdver = isNoAdver;
		
		drawable = mActivity.getResources().getDrawable(R.drawable.huo_dong_default_page);
	}
	
	@Override
	public int getCount() {
		return mArrayPicUrl.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is the ImageView itself, as returned by instantiateItem.
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// Keeps PagerAdapter's default of POSITION_UNCHANGED, so notifyDataSetChanged does not
		// rebuild pages that already exist.
		return super.getItemPosition(object);
	}
	
	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		View view;
		
		// Banner mode ignores the map contents and attaches no click listener.
		if (isNoAdver == 1) {
			ImageView mVNoAdver = new ImageView(container.getContext());
			// Each page gets its own banner view, whatever the page count.
			mVNoAdver.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wei_kai_tong_banner));
			mVNoAdver.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The -1 values are MATCH_PARENT for width and height.
			container.addView(mVNoAdver, -1, -1);
			view = mVNoAdver;
		}else {
			ImageView mIvGuangggao = new ImageView(container.getContext());
			mIvGuangggao.setImageDrawable(drawable);
			mIvGuangggao.setScaleType(ImageView.ScaleType.FIT_CENTER);

			if (mArrayPicUrl.get(position).containsKey("pic")) {
				// An empty value keeps the placeholder and sends 2004 at once, the same message a
				// finished load would send.
				if (MyString.isEmptyServerData(mArrayPicUrl.get(position).get("pic").toString())) {
					mIvGuangggao.setImageDrawable(drawable);
					CommonHandler.sendMsg(2004, 0, 0, null);
				}else {
					mIvGuangggao.setTag(10000);
					String picUrl = mArrayPicUrl.get(position).get("pic").toString();
					// Only the first entry of a multi-value field is shown; for example,
					// "a.jpg;b.jpg" loads "a.jpg".
					if (picUrl.contains(";")) {
						picUrl = picUrl.split(";")[0];
					}
					// Every callback except onLoadingStarted sends 2004, so a load that succeeds,
					// fails or is cancelled ends with the same message.
					ImageDownLoader.displayImage(picUrl, mIvGuangggao, ImageDownLoader.getPagerOption(),new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String pictureurl, View paramView) {
							CommonHandler.sendMsg(2005, 0, 0, null);
						}
						
						@Override
						public void onLoadingFailed(String pictureurl, View paramView, FailReason paramFailReason) {
							CommonHandler.sendMsg(2004, 0, 0, null);
						}
						
						@Override
						public void onLoadingComplete(String pictureurl, View paramView, Bitmap paramBitmap) {
							CommonHandler.sendMsg(2004, 0, 0, null);
						}
						
						@Override
						public void onLoadingCancelled(String pictureurl, View paramView) {
							CommonHandler.sendMsg(2004, 0, 0, null);
						}
					});
				}
			}else {
				// A map with no "pic" key is treated like an empty one: placeholder plus an
				// immediate 2004.
				mIvGuangggao.setImageDrawable(drawable);
				CommonHandler.sendMsg(2004, 0, 0, null);
			}
			
			
			container.addView(mIvGuangggao, -1, -1);
			view = mIvGuangggao;
			// The listener is attached only in ad mode, after the view is added to the container.
			myOnClick(mIvGuangggao,position);
		}
		
		return view;
	}

	
	
	/**
	 * The listener captures the position and reads that map from the current list on each tap.
	 */
	private void myOnClick(ImageView mIvGuangggao, final int position) {
		mIvGuangggao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Map<String, Object> tempMap;
				tempMap = mArrayPicUrl.get(position);
				// A key counts only if it is present, non-empty by MyString.isEmptyServerData, and
				// not "-1". The first match wins: a map with url "-1" and activityId "42" opens
				// the activity detail screen. If no key matches, the tap does nothing.
				if (tempMap.containsKey("url")
		    			&& !MyString.isEmptyServerData(tempMap.get("url").toString())
		    			&& !"-1".equals(tempMap.get("url").toString())) {
		    		myToWebActivity(tempMap);
		    	}else if (tempMap.containsKey("activityId")
		    			&& !MyString.isEmptyServerData(tempMap.get("activityId").toString())
		    			&& !"-1".equals(tempMap.get("activityId").toString())) {
		    		myToActivityId(tempMap);
				}else if (tempMap.containsKey("shopId")
						&& !MyString.isEmptyServerData(tempMap.get("shopId").toString())
						&& !"-1".equals(tempMap.get("shopId").toString())) {
					myToShopId(tempMap);
				}
			}
		});
	}
	
	private void myToWebActivity(Map<String, Object> tempMap){
		Intent intentManager = new Intent(mContext,WebViewActivity.class);
		// The extra's key is "Url", with a capital U.
		intentManager.putExtra("Url", tempMap.get("url").toString());
		LogUtils.logDebug("GuangGaoPagerAdapter", "Url = " + tempMap.get("url").toString() + ";");
		mActivity.startActivity(intentManager);
	}
	
	/**
	 * This also passes "shopId" when the map holds it.
	 */
	private void myToActivityId(Map<String, Object> tempMap){
		// The activity ID is passed as a string under the extra key "id".
		Intent intent = new Intent(mContext,ShangPinXiangQingActivity.class);
		intent.putExtra("id", tempMap.get("activityId").toString());
		Object shopId = tempMap.get("shopId");
		// Also skipped when the key is present but maps to null.
		if (shopId != null) {
			intent.putExtra("shopId", shopId.toString());
		}
		mActivity.startActivity(intent);
	}
	private void myToShopId(Map<String, Object> tempMap){
		Intent intent = new Intent(mContext,ShangJiaXiangQingActivity.class);
		// This screen receives the key "ShopId", capitalized, whereas myToActivityId uses
		// "shopId".
		intent.putExtra("ShopId", tempMap.get("shopId").toString());
		mActivity.startActivity(intent);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the ImageView that instantiateItem added and returned.
		container.removeView((View) object);
	}
	
}
