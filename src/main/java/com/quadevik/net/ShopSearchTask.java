/*
 * Turns a ShopSearchRequest into a form map, adds the user's current address and whether the
 * searched city is the current one, posts it to UrlConfig.searchShopPath and forwards the reply.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.location.LocationInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家查询的Task
 * 
 *
 */
class ShopSearchTask extends BaseHttpTask {
	/**
	 * 构造者
	 *@param 查询对象、上下文、是否显示进度
	 */
	ShopSearchTask(ShopSearchRequest o, Context context, boolean loading) {
		super(context, loading);
		owner = o;
	}
	final ShopSearchRequest owner;

	@Override
	protected void setRequest(String ignoredUrl, Map<String, Object> ignoredParams) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("latitude", owner.latitude);// 纬度
		params.put("longitude", owner.longitude);// 经度
		params.put("city", owner.city);// 城市
		params.put("page", owner.page);// 页数
		params.put("pageSize", owner.pageSize);// 页大小
		params.put("encoding", "UTF-8");// 编码
		params.put("typeId", owner.typeId);// 类型编号
		params.put("likeStr", owner.likeStr);// 条件
		// owner.city must be non-null. Searching "A" while LocationInfo.city is "B" sends local 1,
		// and searching the same city sends 0.
		if (!owner.city.equals(LocationInfo.city)) {// 去外地
			params.put("local", "1");
		} else {
			params.put("local", "0");// 本地
		}
		try {
			// If encoding fails, the address key is left out and the request still goes ahead.
			params.put("address",
					RequestParams2.urlEncode(LocationInfo.address));// 位置
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (owner.area != null) {
			params.put("area", owner.area);
		}
		String url=UrlConfig.appTestServerUrl + UrlConfig.searchShopPath;
		super.setRequest(url, params);
	}

	@Override
	/**
	 * 返回的信息
	 */
	protected void onResult(String responseText) {
		// The callback must be non-null, and it is cleared after one delivery.
		owner.callback.onResult(responseText);
		owner.callback = null;

	}
}
