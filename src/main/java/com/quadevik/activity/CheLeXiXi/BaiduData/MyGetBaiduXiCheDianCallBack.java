/*
 * Receives the shop rows built from a nearby search once every result page has been collected.
 */
package com.quadevik.activity.CheLeXiXi.BaiduData;

import java.util.List;
import java.util.Map;

//获取百度服务洗车店接口回调类
public interface MyGetBaiduXiCheDianCallBack {
	
	public void callBack(List<Map<String, Object>> list);
}
