/*
 * Adds a number of months to a date given as text or milliseconds and returns yyyy-MM-dd text. The
 * date is split with DateParts, and a day past the target month's end is moved to the 1st of the
 * next month.
 */
package com.quadevik.insurance;

public class MonthOffsetDate {
	public static String addMonths(String strDate, String format, int preMonth) {
		//分解时间
		DateParts dateParts = new DateParts(strDate, format);
		return addMonthsToParts(dateParts, preMonth);
	}
	
	public static String addMonthsFromMillis(long lMillis, int preMonth) {
		//分解时间
		DateParts dateParts = new DateParts(lMillis);
		return addMonthsToParts(dateParts, preMonth);
	}
	
	// 计算下次保养时间
	private static String addMonthsToParts(DateParts dateParts, int preMonth) {
		
		int nian = dateParts.year;		// 年
		int yue = dateParts.month;  	// 月
		int ri = dateParts.day; 		// 日
		
		// 保养间隔计算 
		if (yue + preMonth <= 12) {
			yue = yue + preMonth ;
		} else {
			// A sum above 12 rolls into the next year once, e.g. 2015-10-15 plus 6 gives
			// 2016-04-15.
			++nian;
			yue = yue + preMonth - 12;
		}
		
		// 判断平闰年 
		if (!LeapYearCheck.isLeapYear(nian)) {
			// February days beyond the target year's last day become March 1, e.g. 2015-08-30 plus
			// 6 gives 2016-03-01.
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
				++yue;
				ri = 01;
			}
		}
		
		// 拼凑保养时间
		String strMaintainNextTime = "" + nian + "-" 
									+ (DigitFormatter.twoDigits(yue)) 	//月
									+ "-" 
									+ (DigitFormatter.twoDigits(ri)); 	//日
		
		return strMaintainNextTime;
	}
}
