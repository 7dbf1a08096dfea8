/*
 * For display only, replaces each character found in LOWER with the one at the same index in
 * UPPER; the text the field holds keeps its typed case.
 */
package com.quadevik.activity.WeiZhang;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示时把小写字母显示为大写（车牌、车架号、发动机号）
 */
public class UpperCaseTransformation extends ReplacementTransformationMethod {

	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
