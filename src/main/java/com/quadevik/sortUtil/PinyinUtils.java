/*
 * Converts text through one ICU Transliterator created lazily on first use. The method is
 * synchronized, so creation and use never overlap; null input gives an empty string.
 */
package com.quadevik.sortUtil;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音(不带声调,小写),用于按首字母排序和索引;非汉字原样保留
 */
public class PinyinUtils {

	private static Transliterator transliterator;

	/**
	 * 例如 "北京" 变为 "beijing","A4L" 不变
	 */
	public static synchronized String toPinyin(String text) {
		if (text == null) {
			return "";
		}
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		// The spaces the transliteration leaves between syllables are removed, so one word comes
		// out as a single run.
		return transliterator.transliterate(text).replace(" ", "");
	}
}
