/*
 * Gregorian leap-year test: every fourth year except centuries not divisible by 400, so 1900 is
 * false and 2000 is true.
 */
package com.quadevik.insurance;

public class LeapYearCheck {
	// 判断是否是闰年
	public static boolean isLeapYear(int year) {
		boolean flag = false;
		if (year % 4 == 0) {
			flag = true;
			if (year % 100 == 0 && year % 400 != 0) {
				flag = false;
			}
		}
		return flag;
	}
}
