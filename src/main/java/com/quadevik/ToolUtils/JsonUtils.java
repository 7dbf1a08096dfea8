/*
 * Wraps fastjson parsing and serialization so that parse failures return null instead of throwing.
 */
package com.quadevik.ToolUtils;

import com.alibaba.fastjson.JSON;
import com.quadevik.common.log.LogUtils;

import java.util.List;

/**
 * JSON结构工具类
 */
public class JsonUtils {
	private static final String TAG = JsonUtils.class.getSimpleName();

	public static <T> T parseObject(String jsonStr, Class<T> clazz) {
		T jsonObject = null;
		try {
			// Any exception is logged under TAG, and null is returned.
			jsonObject = JSON.parseObject(jsonStr, clazz);
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "parseObject error", e);
		}

		return jsonObject;
	}

	public static <T> List<T> parseArray(String jsonStr, Class<T> clazz) {
		List<T> list = null;
		try {
			// On failure the stack trace is printed rather than logged, and null is returned.
			list = JSON.parseArray(jsonStr, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String toJsonString(Object object) {
		// Output is pretty-printed.
		return JSON.toJSONString(object, true);// true表示格式化输出
	}

}
