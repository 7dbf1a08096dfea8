/*
 * Builds test login credentials from a small random phone range and a fixed password.
 */
package com.quadevik.activity.user.util;

import java.util.HashMap;
import java.util.Map;

import com.quadevik.common.log.LogUtils;

public class RandomTestUser {
	/**
	 * 设置登录的数据 生成一个六位数的测试手机号
	 */
	public static Map<String, String> randomCredentials() {
		Map<String, String> map = new HashMap<>();

		// Math.random() lies in [0, 1), so this gives 1 to 30, and Phone runs from 100001 to
		// 100030.
		int mIntRandom = (int) (1 + Math.random() * 30);

		map.put("Phone", (100000+mIntRandom)+"");
		map.put("PassWord", "TEST_PASSWORD_PLACEHOLDER");
		
		LogUtils.logDebug("MyBaiduTestUserNum", "mIntRandom = "+mIntRandom+"、Phone = "+map.get("Phone")+";");
		
		return map;
	}
}
