/*
 * Holds one static, mutable list of string-keyed maps, shared by every caller.
 */
package com.quadevik.common;

import java.util.ArrayList;
import java.util.Map;

public class AdEntity {
	
	/**
	 * 广告息列表
	 */
	public static ArrayList<Map<String, Object>> mArrayListAdvMap = new ArrayList<Map<String,Object>>();

}
