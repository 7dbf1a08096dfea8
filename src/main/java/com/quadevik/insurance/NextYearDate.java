/*
 * Moves a date, given as text or milliseconds, one year ahead and returns yyyy-MM-dd text,
 * following the same rule as the one-year inspection step.
 */
package com.quadevik.insurance;

public class NextYearDate {
	/* 下次保险时间的计算 */
	public static String nextYearDate(String strDate, String format) {
		DateParts dateParts = new DateParts(strDate,format);
		return nextYearFromParts(dateParts);
	}
	
	public static String nextYearFromMillis(long lMillis) {
		DateParts dateParts = new DateParts(lMillis);
		return nextYearFromParts(dateParts);
	}
	
	// 计算下次保险时间
	private static String nextYearFromParts(DateParts dateParts) {
		// A Feb 29 landing in a non-leap year becomes March 1, so 2016-02-29 gives 2017-03-01. A
		// 31st in a month missing from the 31-day list becomes the 1st of the next month. Any
		// other date keeps its month and day, e.g. 2016-06-30 gives 2017-06-30.
		String strInsuranceNextTime =  
			(!LeapYearCheck.isLeapYear(dateParts.year + 1)   //非闰年
					&& dateParts.month == 2 				//二月
					&& dateParts.day > 28 ) 				// 28以上
				? (dateParts.year + 1) + "-03-01" 	//非闰年2月只有28天
				: (dateParts.month != 1 						//1
				   && dateParts.month != 3 						//3
				   && dateParts.month != 5  					//5
				   && dateParts.month != 7 						//7
				   && dateParts.month != 8 						//8
				   && dateParts.month != 10 					//10
				   && dateParts.month != 12 					//12
				   && dateParts.day == 31) 						//31天
				   ? "" + (dateParts.year + 1) + "-" 			// 下个月1日
							+ (DigitFormatter.twoDigits(dateParts.month + 1)) 		//月
							+ "-" + ("01") 		//日
				   : (dateParts.year + 1) + "-" + (DigitFormatter.twoDigits(dateParts.month)) 	//月
							+ "-" + (DigitFormatter.twoDigits(dateParts.day)); 	//日
		
		return strInsuranceNextTime;
	}
}
