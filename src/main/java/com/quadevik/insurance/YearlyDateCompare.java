package com.quadevik.insurance;

import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;

public class YearlyDateCompare {
	
	// Logger
	private static String logTag = "JiSuanShangCiShiJian";
	
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Returns the later of the date one year before strNextTime and strBuyTime. On a tie,
	 * strBuyTime is returned.
	 */
	public static String laterOfDates(String strNextTime, String strBuyTime) {
		
		// 拆分下次时间
		DateParts parts = new DateParts(strNextTime, DATE_FORMAT);
		LogUtils.logDebug(logTag, "下年时间  = " + strNextTime + ";");
		// 获取上年时间
		String strSYSJ = previousYearDate(parts);
		
		// Both strings are parsed with yyyy-MM-dd before the millisecond comparison.
		long lSYSJ = toMillis(strSYSJ);
		long lBuyTime = toMillis(strBuyTime);
		LogUtils.logDebug(logTag, "上年时间  = " + strSYSJ + ";");
		LogUtils.logDebug(logTag, "购车时间  = " + strBuyTime + ";");
		
		// 上年时间比购车时间晚 
		if (lSYSJ > lBuyTime) {
			return strSYSJ;
		} else {
			return strBuyTime;
		}
	}
	
	// 上年时间
	private static String previousYearDate(DateParts parts) {
		
		// A February day above 28 becomes the 28th when the previous year is not leap, e.g.
		// 2016-02-29 gives 2015-02-28. All other dates keep their month and day.
		String tempBF =
			(!LeapYearCheck.isLeapYear(parts.year - 1) 		//非闰年
					&& parts.month == 2 			//二月
					&& parts.day > 28)             	//28以上
				? (parts.year - 1) + "-02-28" 	//非闰年2月28日以后
				: (parts.year - 1) + "-" 		//上年
							+ DigitFormatter.twoDigits(parts.month) 	//月
							+ "-" 
							+ DigitFormatter.twoDigits(parts.day); 		//日
		
		return tempBF;
	}
	
	// 日期字符串转毫秒
	private static long toMillis(String strLongDate) {
		return TimeUtils.parseTime(strLongDate, DATE_FORMAT);
	}
}
