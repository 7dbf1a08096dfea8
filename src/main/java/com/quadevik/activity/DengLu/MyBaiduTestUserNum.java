/*
 * Returns a random test login: Math.random()*30+1 is cast to 1 through 30, so Phone ranges from
 * 100001 to 100030, and PassWord is always the same fixed value.
 */
package com.quadevik.activity.DengLu;

import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/** 
  * 产生 一个随机 百度 账号
  */

public class MyBaiduTestUserNum {
	
	public static Map<String, String> getBaiduTestUser(){
		Map<String, String> map = new HashMap<String, String>();
		int mIntRandom = (int)(Math.random() * 30 + 1);
		map.put("Phone", (100000 + mIntRandom) + "");
		map.put("PassWord", "000000");
		LogUtils.logDebug("MyBaiduTestUserNum", "mIntRandom = " + mIntRandom + "、Phone = " + map.get("Phone") + ";");
		return map;
	}

}
