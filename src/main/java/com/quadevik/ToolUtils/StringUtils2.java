/*
 * Static string helpers: null and blank checks, splitting and joining on literal delimiters, regex
 * replacement, backslash escaping, trimming zeros and commas from number text, URL and Base64
 * encoding, and reading a stream into a string. Several helpers first test the input with isEmpty,
 * which treats null, empty and whitespace-only strings alike. They then return a fallback ("",
 * "0", or the input unchanged) instead of processing it. The methods do not call each other except
 * through isEmpty and trimOrDefault, and none of them reads the public static flags.
 */
package com.quadevik.ToolUtils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {

	public static final String APP_CODE = "QUADEVIK";
	public static final String PHONE_CHECK_KEY = "PhoneCheck";
	public static boolean isLoading = false;
	public static boolean isChecked = false;
	public static boolean isVisible = false;
	public static boolean isRunning = false;
	public static boolean isReady = false;
	public static boolean isCancelled = false;

	/**
	 * 若字符串是City，先判断是否以“市”结尾，若结尾为“市”，去掉。若字符串为空，则返回空字符串
	 */
	public static String stripCitySuffix(String str) {
		// Input rejected by the common text helper's isNullOrPlaceholder check yields the empty
		// string, never null.
		String result = "";
		if (!com.quadevik.common.text.StringUtils2.isNullOrPlaceholder(str)) {
			// Only one trailing occurrence of the escaped suffix character is removed, so a name
			// ending in it twice keeps the first one.
			if (str.endsWith("\u5e02")) {
				result = str.substring(0, str.length() - 1);
			} else {
				result = str;
			}
		}
		return result;
	}

	/**
	 * 依据给定的字符串进行校验：1)是否是NULL及长度为0 2)是否是空字符
	 * 
	 * @param string
	 *            被校验的字符串
	 * @return 若是空或NULL或长度为0，则返回TRUE；否则返回FALSE
	 */
	public static boolean isEmpty(String string) {
		// Because of trim(), a whitespace-only string such as "  " counts as empty here, and so
		// does null.
		if (null == string || string.trim().length() == 0
				|| "".equals(string)) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字符串是否为空或NULL等，若这是，赋值defaultString并返回，否则返回自己本身
	 * 
	 * @param sourceString
	 *            源字符串
	 * @param defaultString
	 *            默认字符串，当源字符串为空时，返回该字符串
	 * @return 处理后的源字符串
	 */
	public static String trimOrDefault(String sourceString,
			String defaultString) {
		// The default is returned exactly as given, untrimmed and possibly null; real input is
		// trimmed, e.g. " ab " becomes "ab".
		if (isEmpty(sourceString)) {
			return defaultString;
		} else {
			return sourceString.trim();
		}
	}

	/**
	 * 判断字符串是否为空或NULL等，若这是，返回“”，否则返回自己本身
	 * 
	 * @param sourceString
	 *            源字符串
	 * @return 处理后的源字符串
	 */
	public static String trimOrEmpty(String sourceString) {
		return trimOrDefault(sourceString, "");
	}

	/**
	 * 拆分字符串
	 * 
	 * @param src
	 *            String 要拆分的字符串
	 * @param delimiter
	 *            String 拆分的标识符
	 * @return String[] 拆分后的数组
	 */
	public final static String[] split(String src, String delimiter) {
		// Contract: null in gives null out, "" gives an empty array, and a null or empty delimiter
		// gives a one-element array holding src.
		if (src == null)
			return null;

		if (src.equals("")) {
			return new String[0];
		}

		// 如果分隔符为空，则返回原来的值
		if ((delimiter == null) || ("".equals(delimiter))) {
			return new String[] { src };
		}

		String[] output = null;
		ArrayList<String> al = new ArrayList<String>();
		int a = 0, b = 0;
		// Searches for the delimiter as literal text, not a regex. Empty pieces between delimiters
		// are kept, but a trailing empty piece is dropped: "a,,b," with "," adds "a", "", then
		// "b", and stops when a reaches the length 5.
		do {
			b = src.indexOf(delimiter, a);
			if (b == -1) {
				if (a < src.length()) {
					al.add(src.substring(a));
				}
				break;
			} else {
				al.add(src.substring(a, b));
				// Advancing past the whole delimiter lets multi-character delimiters work, e.g.
				// "x::y" with "::" gives "x" and "y".
				a = b + delimiter.length();
			}
		} while (true);

		output = new String[al.size()];
		al.toArray(output);
		return output;
	}

	/**
	 * 用指定的替换规则，替换相应的字符串
	 * 
	 * @param input
	 *            源字符串
	 * @param regEx
	 *            正则表达式
	 * @param replacement
	 *            替换字符
	 * @param caseFreeMatching
	 *            是否区分大小写 true为不区分大小写 false为区分大小写
	 * @return 替换后的字符串
	 */
	public final static String regexReplace(String input, String regEx,
			String replacement, boolean caseFreeMatching) {
		Pattern p;
		Matcher m;
		// The pattern is compiled on every call; in replacement, $ and \ keep their
		// Matcher.replaceAll meaning as group references and escapes.
		p = caseFreeMatching ? Pattern
				.compile(regEx, Pattern.CASE_INSENSITIVE) : Pattern
				.compile(regEx);
		m = p.matcher(input);
		return m.replaceAll(replacement);
	}

	/*
	 * 去掉尾部的一个字符preC（仅当末尾字符为preC时）
	 */
	public static String removeTrailingChar(StringBuffer str, char preC) {
		// The caller's buffer is changed in place as well as returned as text; an empty buffer is
		// left alone.
		if (str.length() > 0) {
			if (str.charAt(str.length() - 1) == preC)
				str.deleteCharAt(str.length() - 1);
		}
		return str.toString();
	}

	/**
	 * 拆分字符串 返回Integer[]
	 * 
	 * @param str
	 *            拆分的字符串
	 * @param delimiter
	 *            string: 拆分的标识符
	 * 
	 * @return Integer[] 拆分后的数组
	 */
	public static Integer[] splitToIntegers(String str, String delimiter) {
		// Unlike split, empty input or a missing delimiter returns null rather than an array.
		if (str == null || str.equals("")) {
			return null;
		}

		// 如果分隔符为空，则返回null
		if ((delimiter == null) || ("".equals(delimiter))) {
			return null;
		}

		Integer[] output = null;
		ArrayList<Integer> al = new ArrayList<Integer>();
		int a = 0, b = 0;
		// Empty fields are skipped by the b > a test, so "1,,2" gives [1, 2]; a non-numeric field
		// makes Integer.parseInt throw NumberFormatException out of this method.
		do {
			b = str.indexOf(delimiter, a);
			if (b == -1) {
				if (a < str.length()) {
					al.add(Integer.parseInt(str.substring(a)));
				}
				break;
			} else {
				if (b > a) {
					al.add(Integer.parseInt(str.substring(a, b)));
				}
				a = b + delimiter.length();
			}
		} while (true);

		output = new Integer[al.size()];
		for (int i = 0; i < al.size(); i++) {
			output[i] = Integer.parseInt(al.get(i).toString());
		}
		return output;
	}

	/**
	 * 转换字符，为json可支持的
	 */
	public static String escapeString(String inputString) {
		StringBuilder sb = new StringBuilder();

		// Backslash, both quote kinds, forward slash and the named control characters become
		// two-character backslash escapes, e.g. a newline becomes backslash-n; every other
		// character, including other control codes, is copied unchanged.
		for (int i = 0; i < inputString.length(); i++) {
			char ch = inputString.toCharArray()[i];
			switch (ch) {
			case '\\':
				sb.append("\\\\");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\'':
				sb.append("\\'");
				break;
			case '\"':
				sb.append("\\\"");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '/':
				sb.append("\\/");
				break;
			default:
				sb.append(ch);
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * 用指定的字符，连接字符
	 * 
	 * @param al
	 *            待连接的原字符
	 * @param splitter
	 *            连接字符
	 */
	public static String join(ArrayList<String> al, String splitter) {
		String str = "";
		// The splitter goes only between elements: ["a","b"] with "-" gives "a-b", a single
		// element gives itself, and an empty list gives "".
		if (al.size() > 0) {
			for (int i = 0; i < al.size(); i++) {
				if (i == al.size() - 1) {
					str += al.get(i).toString();
				} else {
					str += al.get(i).toString() + splitter;
				}
			}
		}

		return str;
	}

	/***
	 * 从流中读取数据并转换为字符串
	 */
	public static String readStreamToString(InputStream is) throws IOException {
		// Reads until end of stream in 1024-byte chunks and decodes all bytes once with the
		// platform default charset. The stream is left open for the caller.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
		int readCount = 0;
		while (true) {
			readCount = is.read(bytes);
			if (readCount == -1) {
				break;
			}
			bos.write(bytes, 0, readCount);
		}
		return new String(bos.toByteArray());
	}

	/**
	 * 对中文字符进行URL编码
	 */
	public static String urlEncodeChinese(String str) {
		// Only characters from 0x4e00 to 0x9fbb are URL-encoded, using URLEncoder's default
		// charset. Each pass replaces the leftmost raw occurrence, since earlier replacements
		// leave only ASCII percent codes. Blank input is returned unchanged.
		String returnStr = str;
		if (!StringUtils2.isEmpty(str)) {
			char[] chars = str.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] >= 0x4e00 && chars[i] <= 0x9fbb) {
					str = str.replaceFirst(String.valueOf(chars[i]),
							URLEncoder.encode(String.valueOf(chars[i])));
				}
			}
			returnStr = str;
		}
		return returnStr;
	}

	/**
	 * 截取从指开始的特定长度
	 */
	public static String truncate(String str, int maxLength) {
		// Null or blank input is returned as is; otherwise the first maxLength characters are
		// kept, e.g. ("abcdef", 3) gives "abc", and shorter strings pass through.
		String returnStr = str;
		if (!StringUtils2.isEmpty(str)) {
			if (str.length() > maxLength) {
				returnStr = str.substring(0, maxLength);
			} else {
				returnStr = str;
			}
		}

		return returnStr;
	}

	/**
	 * 去除字符串最后的小数点后的0
	 */
	public static String stripTrailingZeros(String str) {
		// Blank input gives "0". Zeros are stripped only when a '.' appears after the first
		// character, so "12.500" becomes "12.5", "3.00" becomes "3." and then "3", while "100" is
		// untouched.
		String returnStr = "0";
		if (StringUtils2.isEmpty(str)) {
			returnStr = "0";
		} else {
			if (str.indexOf(".") > 0) {
				str = str.replaceAll("0+$", "");// 去掉多余的0
				str = str.replaceAll("[.]$", "");// 如最后一位是.则去掉
			}
			returnStr = str;
		}

		return returnStr;
	}

	/**
	 * 去除字符串首的0
	 */
	public static String stripLeadingZeros(String str) {
		String returnStr = "0";
		if (StringUtils2.isEmpty(str)) {
			returnStr = "0";
		} else {
			// All leading zeros are removed, e.g. "007" becomes "7"; blank input gives "0".
			returnStr = str.replaceAll("^0+", "");
		}

		return returnStr;
	}

	/**
	 * 去掉字符串中的逗号
	 */
	public static String removeCommas(String str) {
		// Blank input gives "0"; otherwise every comma is removed, e.g. "1,234,567" becomes
		// "1234567".
		String returnStr = "0";
		if (StringUtils2.isEmpty(str)) {
			returnStr = "0";
		} else {
			if (str.indexOf(",") > 0) {
				str = str.replaceAll(",", "");// 去掉逗号
			}
			returnStr = str;
		}
		return returnStr;
	}

	/**
	 * 获取“=”后面的字符串
	 * 
	 * @param parmValue
	 *            含“=”的字符串
	 */
	public static String valueAfterEquals(String beforeParam, String parmValue) {
		// Returns the trimmed text after the first '=', e.g. "key = v " gives "v". With no '=' it
		// returns "", and a null parmValue throws.
		String returnStr = "";
		int index = parmValue.indexOf("=");
		if (index != -1 && parmValue.length() > index) {
			returnStr = parmValue.substring(index + 1, parmValue.length())
					.trim();
		}
		return returnStr;
	}

	/**
	 * Android中将一个字符串进行Base64编码
	 */
	public static String base64Encode(String str) {
		// Encodes the UTF-8 bytes with NO_WRAP, so the result has no line breaks; blank input
		// gives "".
		String result = "";
		if (!StringUtils2.isEmpty(str)) {
			byte[] encoded;
			try {
				encoded = str.getBytes("utf-8");
				result = Base64.encodeToString(encoded, Base64.NO_WRAP);
			} catch (UnsupportedEncodingException e) {
			}
		}
		return result;
	}

	/**
	 * Numbered paragraphs of fixed text separated by <br /> tags, so the line breaks only appear
	 * where the text is rendered as HTML.
	 */
	public static final String INSPECTION_RULES_TEXT = "1、小型、微型非营运载客汽车6年以内每2年检验1次；超过6年的，每年检验1次；超过15年的，每年 检验2次。<br />"
			+ "2、营运载客汽车5年以内每年检验1次；超过5年的，每6个月检验1次。<br />"
			+ "3、载货汽车和大型、中型非营运载客汽车10年以内每年检验1次；超过10年的每6个月检验1次。<br />"
			+ "4、摩托车4年以内每2年检验1次；超过4年的，每年检验1次。<br />"
			+ "5、机动车年审时间根据新车入户的时间而定，如机动车行驶证的登记初始日期是2007年6月，那么，车辆年检的时间就是每年6月。"
			+ "同时，按照新修订的《机动车登记规定》第四十条规定，机动车所有人可以在机动车检验有效期满前三个月内向登记地车辆管理所申请检验合格标志，也就是说如6月参加年审的车辆，可在4、5、6月前往检测线参加年检。";
}
