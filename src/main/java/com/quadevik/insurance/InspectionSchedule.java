/*
 * Computes the next vehicle inspection date from the last inspection date and the purchase date.
 * Both dates are split into DateParts, and the whole years between them choose an interval: two
 * years (under 6), one year (6 to 14) or six months (15 and up). A helper adds that interval to
 * the last inspection date, moving a day past the target month's end to the 1st of the next month.
 * String and millisecond inputs share this arithmetic and return yyyy-MM-dd text.
 */
package com.quadevik.insurance;

import com.quadevik.common.log.LogUtils;

public class InspectionSchedule {
	
	// log
    private static String logTag = "年检";
	/*
	 * 下次年检时间的计算
	 * param1:long 上次年检时间
	 * param2:long 购车时间 
	 */
	public static String nextInspectionFromMillis(long lastTime, long purchaseTime) {
		//分解时间
		DateParts dateParts = new DateParts(lastTime);
		int year = yearsSincePurchaseMillis(lastTime, purchaseTime);
		return nextInspectionByAge(dateParts, year);
	}
    
	/**
	 * Each date is parsed with its own format.
	 */
	public static String nextInspectionDate(String BZ, String format1, String BCV, String format2) {
		//分解时间
		DateParts dateParts = new DateParts(BZ, format1);
		int year = yearsSincePurchase(BZ, format1, BCV, format2);
		String strInspectionNextTime = nextInspectionByAge(dateParts, year);
		// log
        LogUtils.logDebug(logTag, "购车时间 = " + BCV + ";");
        LogUtils.logDebug(logTag, "上次年检 = " + BZ + ";");
        LogUtils.logDebug(logTag, "购车年限 = " + year + ";");
        LogUtils.logDebug(logTag, "下次年限 = " + strInspectionNextTime + ";");
        return strInspectionNextTime;
	}

	/**
	 * Counts whole years from purchase to last inspection; a last year not after the purchase year
	 * gives 0. One year is taken off when the last month or the last day is earlier than the
	 * purchase one, e.g. last 2020-02-10 and purchase 2014-06-01 give 6, minus 1, so 5.
	 */
	private static int yearsSincePurchase(String BZ, String format1, String BCV, String format2) {
		
		DateParts dateParts1 = new DateParts(BZ, format1);
		DateParts dateParts2 = new DateParts(BCV, format2);
		
		// 上次时间-购车时间 
		if (dateParts1.year <= dateParts2.year) {
			return 0;
		}

		// 计算购车时间间隔
		int year = dateParts1.year - dateParts2.year;
		int month = dateParts1.month;
		int day = dateParts1.day;
		if (month < dateParts2.month || day < dateParts2.day) {
			year -= 1;
		}

		// 返回购车间隔时间
		String strJiNian = year + "";
		int intJiNian = Integer.valueOf(strJiNian);
		return intJiNian;
	}
	
	/**
	 * Same year count for millisecond timestamps, each split through TimeUtils formatting.
	 */
	private static int yearsSincePurchaseMillis(long lastMillis, long purchaseMillis) {
		
		DateParts dateParts1 = new DateParts(lastMillis);
		DateParts dateParts2 = new DateParts(purchaseMillis);
		
		// 上次时间-购车时间 
		if (dateParts1.year <= dateParts2.year) {
			return 0;
		}

		// 计算购车时间间隔
		int year = dateParts1.year - dateParts2.year;
		int month = dateParts1.month;
		int day = dateParts1.day;
		if (month < dateParts2.month || day < dateParts2.day) {
			year -= 1;
		}

		// 返回购车间隔时间
		String strJiNian = year + "";
		int intJiNian = Integer.valueOf(strJiNian);
		return intJiNian;
	}

	/*
	 * 两年一次+1年一次+半年一次
	 * param1:DateParts对象(上次年检时间) 
	 * param2:int 购车时间间隔 
	 * return:String
	 */
	private static String nextInspectionByAge(DateParts dateParts, int intJiNian) {

		LogUtils.logDebug(logTag, "getXiaCiNianJianRiQi()_intJiNian = " + intJiNian + ";");
		// The three branches below together cover every int, so this empty default is always
		// replaced.
		String strXCNJSJ = "";

		// 15年以上半年一次 
		if (intJiNian >= 15) {
			LogUtils.logDebug(logTag, "15年以上（1年2次）  半年一次;");
			strXCNJSJ = addSixMonths(dateParts);
		// 6年以内两年一次 
		} else if (intJiNian < 6) {
			LogUtils.logDebug(logTag, "6年以内（2年1次）;");
			strXCNJSJ = addTwoYears(dateParts);
		// 6以上~15以内一年一次 
		} else if (intJiNian >= 6 && intJiNian < 15) {
			LogUtils.logDebug(logTag, "6年以上&15年以内（1年1次）;");
			strXCNJSJ = addOneYear(dateParts);
		}

		return strXCNJSJ;
	}
	
	// 两年一次
	private static String addTwoYears(DateParts dateParts) {
		String strYears2 = "" + (dateParts.year + 2) 			// 当前年+2 
				+ "-" + (DigitFormatter.twoDigits(dateParts.month)) 	// 当前月
				+ "-" + (DigitFormatter.twoDigits(dateParts.day)); 	// 当前日
		
		// 非闰年2月28日以后
		if (!LeapYearCheck.isLeapYear(dateParts.year + 2)
				&& (dateParts.month == 2) && (dateParts.day > 28)) {
			// The target year is year + 2; a Feb 29 landing in a non-leap year becomes March 1,
			// e.g. 2016-02-29 gives 2018-03-01.
			strYears2 = "" + (dateParts.year + 2) + "-" + "03" + "-" + "01";
		} else {
			// 大小月判断 
			if (dateParts.month != 1 && dateParts.month != 3 && dateParts.month != 5
					&& dateParts.month != 7 && dateParts.month != 8
					&& dateParts.month != 10 && dateParts.month != 12) {
				// 小月 
				if (dateParts.day == 31) {
					// A 31st in a month absent from the 31-day list moves to the 1st of the next
					// month.
					int dykssjYue = dateParts.month + 1;// 月份加一
					strYears2 = "" + (dateParts.year + 2) + "-"
							+ (DigitFormatter.twoDigits(dykssjYue)) + "-" + "01";
				}
			} 
		} 

		return strYears2;
	}

	// 一年一次
	private static String addOneYear(DateParts dateParts) {
		String strYear = 
				"" + (dateParts.year + 1) 
					+ "-" + (DigitFormatter.twoDigits(dateParts.month)) 
					+ "-" + (DigitFormatter.twoDigits(dateParts.day));
		
		// 非闰年2月28日以后
		if (!LeapYearCheck.isLeapYear(dateParts.year + 1)
				&& dateParts.month == 2 && dateParts.day > 28) {
			// Same leap and short-month handling as the two-year case but one year ahead, e.g.
			// 2016-02-29 gives 2017-03-01.
			strYear = "" + (dateParts.year + 1) + "-" + "03" + "-" + "01";
		} else {
			// 大小月判断 
			if (dateParts.month != 1 && dateParts.month != 3 && dateParts.month != 5
					&& dateParts.month != 7 && dateParts.month != 8
					&& dateParts.month != 10 && dateParts.month != 12) {
				// 小月 
				if (dateParts.day == 31) {
					int dykssjYue = dateParts.month + 1;
					strYear = "" + (dateParts.year + 1) + "-"
							+ (DigitFormatter.twoDigits(dykssjYue)) + "-" + "01";
				}
			} 
		}
		
		
		return strYear;
	}
	
	// 半年一次
	private static String addSixMonths(DateParts dateParts) {
		String strHalfYear;
		int nian = dateParts.year;
		int yue = 6 + dateParts.month;
		int ri = dateParts.day;
		// 半年间隔计算 
		if (6 + dateParts.month <= 12) {
			yue = dateParts.month + 6;
		} else {
			// A month plus 6 that passes 12 rolls into the next year, e.g. 2015-08-31 gives month
			// 2 of 2016.
			++nian;
			yue = dateParts.month + 6 - 12;
		}
		
		// 判断平闰年 
		if (!LeapYearCheck.isLeapYear(nian)) {
			// February days past the month's end become March 1: 2016 is leap and day 31 exceeds
			// 29, giving 2016-03-01.
			if (yue == 2 && ri > 28) {
				yue = 3;
				ri = 1;
			} 
		} else if (yue == 2 && ri > 29) {
			yue = 3;
			ri = 1;
		}
		
		// 大小月判断 
		if (yue != 1 && yue != 3 && yue != 5 && yue != 7 && yue != 8 && yue != 10
				&& yue != 12) {
			//小月
			if (ri == 31) {
				// A 31st in a shorter month moves to the 1st of the next month, e.g. 2016-03-31
				// gives 2016-10-01.
				++yue;
				ri = 1;
			}
		}
		
		strHalfYear = "" + nian + "-" + (DigitFormatter.twoDigits(yue)) 	//月
				+ "-" + (DigitFormatter.twoDigits(ri)); 	//日
		
		return strHalfYear;
	}
}
