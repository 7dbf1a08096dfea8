package com.quadevik.adapter;

import android.view.View;

import com.quadevik.common.text.StringUtils2;

import java.util.Map;

/**
 * Opens the first usable target in this order: url, then activityId, then shopId. A value counts
 * only if its key is present, StringUtils2 does not treat it as null or a placeholder, and it
 * is not "-1". If none qualifies, the click does nothing.
 */
class BannerClickListener implements View.OnClickListener{ 
	final GuangGaoPagerAdapter adapter;
	private final int position;

	BannerClickListener(GuangGaoPagerAdapter adapter, int position) {  
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Map<String,Object> current_banner = adapter.items.get(position);        	
    	//url的不为空 就转到网页详情
    	if(current_banner.containsKey("url") && !StringUtils2.isNullOrPlaceholder(current_banner.get("url").toString()) && !"-1".equals(current_banner.get("url").toString())){
    		adapter.openWebPage(current_banner);
    	}else if(current_banner.containsKey("activityId") && !StringUtils2.isNullOrPlaceholder(current_banner.get("activityId").toString()) && !"-1".equals(current_banner.get("activityId").toString())){
    		adapter.openProductDetail(current_banner);
    	}else if(current_banner.containsKey("shopId") && !StringUtils2.isNullOrPlaceholder(current_banner.get("shopId").toString()) && !"-1".equals(current_banner.get("shopId").toString())){
    		adapter.openShopDetail(current_banner);
    	}
	}
}
