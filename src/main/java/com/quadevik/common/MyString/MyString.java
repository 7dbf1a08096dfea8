/*
 * Static string helpers with no shared state apart from public static fields. Two emptiness checks
 * are provided; the stricter one, isEmptyServerData, guards the tail-extraction helpers. Those
 * helpers return the text after a last separator, and for class names they cut it at the first
 * '$'. Other helpers count non-overlapping occurrences, split a ';'-separated URL list into an
 * index-keyed map, and strip trailing zeros from decimal text.
 */
package com.quadevik.common.MyString;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MyString {

	public static Uri AppPath = Uri.parse("");;
	public static String NetWorkException = "网络访问异常，请确保网络可用后重试！";
	public static String NetWorkConnectTimeOutException = "网络访问超时异常，请确保网络可用后重试！";
	public static String NetWorkRequestTimeOutException = "网络连接超时异常，请确保网络可用后重试！";

	public static boolean isEmptyServerData(String str) {
		// Besides null and length zero, the literal text "null" and one fixed image path also
		// count as empty.
		return (str == null) || str.length() == 0 || "null".equals(str) || "../../Image/NoPic.png".equals(str);
	}

	public static boolean isEmptyStr(String str) {
		return (str == null) || str.length() == 0;
	}

	public static String subFromEndToStart(String str, String string) {
		if (isEmptyServerData(str)) {
			return null;
		} else {
			int i = str.length();
			// If the separator is absent, j is -1 and the substring starts at 0, so the whole
			// string is returned.
			int j = str.lastIndexOf(string);
			String str1 = null;
			str1 = str.substring((j + 1), i);

			// For "com.x.Outer$Inner" split on ".", the tail is "Outer$Inner", and the cut at the
			// first '$' leaves "Outer".
			if (str1.contains("$")) {
				int k = str1.indexOf("$");
				str1 = str1.substring(0, k);
			}

			return str1;
		}
	}

	public static String subFromEndToStart(Object obj, String string1) {
		if (obj != null) {
			String str = obj.getClass().getName();
			if (!isEmptyServerData(str)) {
				int i = str.length();
				int j = str.lastIndexOf(string1);
				String str1 = null;
				LogUtils.logDebug(LogUtils.exceptionTag, "str = " + str + "、length = " + i
						+ "、index = " + j + ";");
				// Unlike the String overload, no '$' cut is made here, so a nested class keeps its
				// "Outer$Inner" form.
				str1 = str.substring((j + 1), i);
				return str1;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public static String getClassName(Object obj) {
		if (obj != null) {
			String str = obj.getClass().getName();
			String string1 = ".";
			if (!isEmptyServerData(str)) {
				int i = str.length();
				int j = str.lastIndexOf(string1);
				String str1 = null;
				str1 = str.substring((j + 1), i);

				if (str1.contains("$")) {
					int k = str1.indexOf("$");
					str1 = str1.substring(0, k);
				}

				return str1;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public static int getStrCForStingCount(String string1, String string2) {
		int i = 0;
		while (i != -1) {
			// Each hit drops everything up to the end of the match, so matches never overlap:
			// "aaaa" with "aa" gives 2.
			int j = string1.indexOf(string2);
			if (j != -1) {
				int k = string2.length();
				string1 = string1.substring(j + k);
			} else {
				break;
			}
			i++;
		}
		LogUtils.logDebug("MyString", "getStringCount = " + (i + 1) + ";");
		return i;
	}

	@SuppressLint("UseSparseArrays")
	public static Map<Integer, String> getPicUrlToMap(String mStrUrls) {
		Map<Integer, String> tempMap = new HashMap<Integer, String>();
		if (mStrUrls.contains(";")) {
			// split drops trailing empty strings, so "a;b;" maps to {0:"a", 1:"b"}, with keys
			// running from 0 in input order.
			String[] tempStringArray = mStrUrls.split(";");
			for (int i1 = 0; i1 < tempStringArray.length; i1++) {
				tempMap.put(i1, tempStringArray[i1]);
			}
			return tempMap;
		} else {
			tempMap.put(0, mStrUrls);
			return tempMap;
		}
	}
	/**
	 * 去除0
	 * @param distanceStr
	 * @return
	 */
	public static String trimZero(String distanceStr)
	{
		if(isEmptyStr(distanceStr)){
			return "0";
		}
		// Trimming runs only when a dot sits past index 0, so "100" stays whole while "12.500"
		// becomes "12.5" and "3.00" becomes "3".
		if (distanceStr.indexOf(".") > 0) {  
			distanceStr = distanceStr.replaceAll("0+$", "");// 去掉后面无用的零  
			distanceStr = distanceStr.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点  
		}
		return distanceStr;
	}

}
