/*
 * Pads a number to two digits by putting a zero before values below ten.
 */
package com.quadevik.utils.MyTimeUtils;

/**
 * 日期位数格式:个位数的月、日前补0
 */
public class GeShiWeiShu {

	/**
	 * 例如 3 变为 "03",12 仍为 "12"
	 */
	public static String geToShi(int num) {
		return num < 10 ? "0" + num : String.valueOf(num);
	}
}
