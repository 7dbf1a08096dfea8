/*
 * Builds the pages of an image banner pager, one ImageView per map in items. In mode 1 every page
 * shows the same fixed banner and gets no click handler. Otherwise each page shows a default
 * image, tries to load the first URL in its "pic" value, and gets a BannerClickListener built from
 * this adapter and the page index. The package-private open methods start a web view, product
 * detail or shop detail screen from a map's fields. Pages are added to the container when created
 * and removed when destroyed.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class GuangGaoPagerAdapter extends PagerAdapter{
	
	private Context context;
	private Activity activity;
	/**
	 * Replaced by the constructor argument, so the caller's list is the one read; getCount follows
	 * its size in every mode.
	 */
	ArrayList<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
	private ImageLoader imageLoader;
	private Drawable defaultImage = null;
	private int mode = -1;
	
	public GuangGaoPagerAdapter(Context context,Activity activity, ArrayList<Map<String,Object>> items,int mode) {
		
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.mode = mode;
		this.imageLoader = ImageLoader.getInstance();
		// Loaded once and shared by all pages as their starting and fallback image.
		defaultImage = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.huo_dong_default_page);
		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	 @Override   
	 public int getItemPosition(Object object)    
	 {   
	     // The default keeps POSITION_UNCHANGED, so existing pages are not rebuilt after
	     // notifyDataSetChanged.
	     return super.getItemPosition(object);   
	 }   
	 
	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
        return createPageView(collection, position);
    }
	
	public View createPageView(ViewGroup parent, int position){
		ImageView imageView = null;
		// Mode 1 ignores the item maps but still makes one page per item.
		if(mode == 1)
		{
			imageView = new ImageView(parent.getContext());
			imageView.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.wei_kai_tong_banner));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// -1, -1 is MATCH_PARENT for width and height, so the image fills the page.
			parent.addView(imageView, -1, -1);
		}
		else{
			imageView = new ImageView(parent.getContext());
			imageView.setImageDrawable(defaultImage);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			
			if(items.get(position).containsKey("pic")){
				
				if(items.get(position).get("pic") != null && !StringUtils2.isNullOrPlaceholder(items.get(position).get("pic").toString())){
					
					// The tag is set only on pages that try a remote image.
					imageView.setTag("10000");
					
					String picUrl = items.get(position).get("pic").toString();
					
					// A value holding several URLs separated by ';' uses the first: "a.jpg;b.jpg"
					// loads "a.jpg".
					if(picUrl.contains(";"))
					{
						String[] picUrls = picUrl.split(";");
						picUrl = picUrls[0];
					}
					
					imageLoader.display(picUrl, imageView, defaultImage,true);
				}
				else{
					imageView.setImageDrawable(defaultImage);
					// A null or placeholder picture keeps the default image and posts message 2004
					// to the primary handler.
					MessageHandler.sendToPrimary(2004, 0, 0, null);
				}
			}
			else{
				imageView.setImageDrawable(defaultImage);
				MessageHandler.sendToPrimary(2004, 0, 0, null);
			}
			
	        parent.addView(imageView, -1, -1); 
	        
	        // Only pages outside mode 1 become clickable.
	        bindClickListener(imageView, position);
		}
		
        return imageView;
        
	}
	
	private void bindClickListener(ImageView imageView, final int position){
		imageView.setOnClickListener(new BannerClickListener(this, position));
	}
	
	final void openWebPage(Map<String, Object> item){
		Intent intent = new Intent(context, WebViewActivity.class);
		// The item must hold "url"; a missing key makes toString throw NullPointerException.
		intent.putExtra("Url", item.get("url").toString());
		LogUtils.logDebug("GuangGaoPagerAdapter", "Url = "+item.get("url").toString() + ";");
		activity.startActivity(intent);
	}
	
	final void openProductDetail(Map<String, Object> item){
		Intent intent = new Intent(context,ShangPinXiangQingActivity.class);
		// Product detail takes the item's "activityId" as its "id" extra; both this key and
		// "shopId" must be present.
		intent.putExtra("id", item.get("activityId").toString());
		intent.putExtra("shopId",item.get("shopId").toString());
		activity.startActivity(intent);
	}
	
	final void openShopDetail(Map<String, Object> item){
		Intent intent = new Intent(context,ShopDetailActivity.class);
		// The shop screen's extra key is spelled "ShopId", unlike the "shopId" map key.
		intent.putExtra("ShopId",item.get("shopId").toString());
		activity.startActivity(intent);
	}
	
	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
        // Pages are the views themselves, so the object passed back is removed directly.
        collection.removeView((View) view);
    }
	
}
