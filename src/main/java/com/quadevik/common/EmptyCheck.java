/*
 * Inverse of StringUtils2.isNullOrPlaceholder, offered under a positive name.
 */
package com.quadevik.common;

import com.quadevik.common.text.StringUtils2;

public class EmptyCheck {

	public static boolean isNotEmpty(String str) {
		return !StringUtils2.isNullOrPlaceholder(str);
	}

}
