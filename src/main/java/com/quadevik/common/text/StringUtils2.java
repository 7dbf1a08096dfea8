package com.quadevik.common.text;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 字符串操作帮助工具
 *
 */
public class StringUtils2 {
	/** 空的 uri 对象 */
	public static Uri EMPTY_URI = Uri.parse("");
	/** 网络访问超时异常 消息 */
	public static String networkTimeoutMsg = "网络访问超时异常，请确保网络可用后重试！";
	/** 网络连接超时异常 消息 */
	public static String networkConnectMsg = "网络连接超时异常，请确保网络可用后重试！";
	/** 网络访问异常 消息 */
	public static String networkErrorMsg = "网络访问异常，请确保网络可用后重试！";

	/**
	 * 判断字符串是否是 默认的空值
	 * @param text 要判断的字符串
	 * @return true:是 false:否
	 */
	public static boolean isNullOrPlaceholder(String text) {
		// Besides null and empty, the literal text "null" and the fixed image path also count as
		// unset.
		return text == null || text.length() == 0 || "null".equals(text)
				|| "../../Image/NoPic.png".equals(text);
	}

	/**
	 * Unlike isNullOrPlaceholder, only null and zero length count as empty here, so "null" is a
	 * real value.
	 */
	public static boolean isEmpty(String text){
		return text == null || text.length() == 0;
	}

	/**
	 * 在指定字符串中查找 最后次出现 指定分割字符 的位置、并返回 那之后的字符串
	 * @param string 要查找的源字符串
	 * @param splitter 分割字符
	 * @return 找到的字符串，源字符串为空值时返回 null
	 */
	public static String substringAfterLast(String string, String splitter) {
		// Null is returned for any placeholder input, including the text "null".
		String result = null;
		if (!isNullOrPlaceholder(string)) {
			int length = string.length();
			// When the splitter is absent, lastIndexOf gives -1 and index+1 is 0, so the whole
			// string is kept. Example: "a.b.C" with "." gives "C".
			int index = string.lastIndexOf(splitter);
			result = string.substring(index+1, length);
			// Everything from the first "$" on is dropped, so "Outer$Inner" becomes "Outer".
			if(result.contains("$")) {
				result = result.substring(0, result.indexOf("$"));
			}
		}
		return result;
	}

	/**
	 * 分析获取传入的 Object 对象 名、并获取并返回 出现分割字符的位置 后的字符串
	 * @param object 要分析获取 Object 对象
	 * @param splitter 分割字符
	 * @return 找到的字符串，对象为 null 时返回 null
	 */
	public static String getClassNameAfter(Object object, String splitter) {
		String result = null;
		if (object != null) {
			String string = object.getClass().getName();
			if (!isNullOrPlaceholder(string)) {
				int length = string.length();
				// No "$" part is removed here, so a name "a.B$1" split on "." gives "B$1".
				int index = string.lastIndexOf(splitter);
				result = string.substring(index+1, length);
				
				LogUtils.logDebug(LogUtils.exceptionTag, "str = " + string + "、length = " + length 
						+ "、index = " + index + ";");
			}
		}
		return result;
	}

	/**
	 * 分析获取传入的 Object 对象 名、并获取并返回 最后出现分割字符 之后的字符串
	 * @param object 要分析获取 Object 对象
	 * @return 找到的字符串，对象为 null 时返回 null
	 */
	public static String getSimpleClassName(Object object) {
		String result = null;
		if (object != null) {
			String string = object.getClass().getName();
			if (!isNullOrPlaceholder(string)) {
				int length = string.length();
				// Example: "com.x.Foo$Bar" gives "Foo$Bar" and then "Foo" once the "$" part is
				// cut.
				int index = string.lastIndexOf(".");
				result = string.substring(index+1, length);
				if(result.contains("$")) {
					result = result.substring(0, result.indexOf("$"));
				}
			}
		}
		return result;
	}

	/**
	 * 获取在字符串中指定字符的出现次数
	 * @param mainString 要检索的字符串
	 * @param searchString 要查找的字符串
	 * @return 该字符串中出现次数
	 */
	public static int countOccurrences(String mainString, String searchString) {
		int count = 0;
		int index = 0;
		
		// Matches do not overlap, because the search restarts after each match. "aaa" searched for
		// "aa" counts 1.
		while((index = mainString.indexOf(searchString)) != -1) {
			mainString = mainString.substring(index+searchString.length());
			count++;
		}

		LogUtils.logDebug("MyString", "getStringCount = " + (count+1) + ";");
		
		return count;
	}

	@SuppressLint("UseSparseArrays")
	/**
	 * 分割 ; 符隔开的字符串 返回 Map<Integer, String> 对象
	 * @param mainString 要分割的字符串
	 * @return Map<Integer, String>
	 */
	public static Map<Integer, String> splitToMap(String mainString) {
		Map<Integer, String> keyValueMap = new HashMap<Integer, String>();
		
		// Without a ";" the whole string is stored under key 0.
		if (mainString.contains(";")) {
			// split drops trailing empty parts, so "a;b;" gives {0:"a", 1:"b"} and a lone ";"
			// gives an empty map. Keys follow split order from 0.
			String[] keyValues = mainString.split(";");
			for(int j = 0; j < keyValues.length; j++) {
				keyValueMap.put(j, keyValues[j]);
			}
		} else {
			keyValueMap.put(0, mainString);
		}
		
		return keyValueMap;
	}

	/**
	 * 去除数字字符串小数点后的无效的 0
	 * @param string 要去除的字符串
	 * @return 去除后的
	 */
	public static String trimTrailingZeros(String string) {
		// Null or empty input gives "0".
		if(isEmpty(string))
			return "0";
		// Only strings with a "." after the first character are trimmed. "1.500" gives "1.5" and
		// "2.00" gives "2". "100" keeps its zeros, and ".50" is left unchanged.
		if(string.indexOf(".") > 0){
			string = string.replaceAll("0+$", "");// 去掉后面无用的零
			string = string.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
		}
		return string;
	}
}
