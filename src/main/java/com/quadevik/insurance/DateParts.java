/*
 * Splits a date into integer year, month and day by first reformatting it to yyyy-MM-dd through
 * TimeUtils and then reading fixed character positions of that text. The date calculations in this
 * package read these public fields.
 */
package com.quadevik.insurance;

import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;

// 分拆时间
public class DateParts {
	private final String DATE_FORMAT = "yyyy-MM-dd";
	private final String logTag = "ShiJianFenJie";
	//分拆的年月日
	public int year  = -1;
	public int month = -1;
	public int day   = -1;
	public DateParts(long lMillis) {
		parseParts(TimeUtils.formatTime(lMillis, DATE_FORMAT));
	}
	
	public DateParts(String datetime, String format) {
		parseParts(TimeUtils.formatDateString(datetime, format, DATE_FORMAT));
	}
	
	// 分解时间为年月日
	private void parseParts(String strDate) {
		//年月日分别赋值
		try {
			this.year  = Integer.valueOf(strDate.substring(0, 4));			// 年
			this.month = Integer.valueOf(strDate.substring(5, 7));			// 月
			// Day takes all text from index 8 to the end, so "2016-03-07" yields 7. If the text is
			// too short to cut, the exception is printed and any field not yet assigned stays at
			// -1.
			this.day   = Integer.valueOf(strDate.substring(8, strDate.length())); 	// 日
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		//log
         LogUtils.logDebug(logTag, "nian = " + this.year + ";");
         LogUtils.logDebug(logTag, "yue = " + this.month + ";");
	     LogUtils.logDebug(logTag, "ri = " + this.day + ";");
	}
}
