/*
 * Entry points for the next inspection, maintenance and insurance dates, each taking and returning
 * yyyy-MM-dd text. Each method logs its input and result and delegates to InspectionSchedule,
 * MonthOffsetDate or NextYearDate with this fixed format. toMillis converts such text back to
 * milliseconds.
 */
package com.quadevik.insurance;

import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;

// 根据上次时间计算下次时间

public class InspectionDates {
	
    // Logger
    private static String logTag = "JiSuanXiaCiShiJian";

	// 时间格式
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	public static String nextInspectionDate(String strLastTime, String strBuyTime) {
		
		// 日志
		LogUtils.logDebug(logTag, "上次年检时间  = " + strLastTime + "、购车时间 = " + strBuyTime + ";");
		
		// 计算下年时间
		String strNextTime = InspectionSchedule.nextInspectionDate(strLastTime, DATE_FORMAT,
				strBuyTime, DATE_FORMAT);
		
		LogUtils.logDebug(logTag, "下次年检时间  = " + strNextTime + ";");
		
		return strNextTime;
	}
    
	/* 下次保养时间的计算 */
	// yyyy-MM-dd
	public static String nextMaintenanceDate(String BY, int MTH_PER_TODAY) {
		LogUtils.logDebug(logTag, "上次保养日期  = " + BY + ";");
		// The next maintenance date is the last one moved forward by MTH_PER_TODAY months, with a
		// day past the month's end pushed to the 1st of the following month.
		String strNextTime2 = MonthOffsetDate.addMonths(BY, DATE_FORMAT, MTH_PER_TODAY);
		LogUtils.logDebug(logTag, "下次保养时间 = " + strNextTime2 + ";");
		return strNextTime2;
	}

    /* 下次保险时间的计算 */
    // yyyy-MM-dd
	public static String nextInsuranceDate(String BX) {
		LogUtils.logDebug(logTag, "上次保险日期  = " + BX + ";");
		String strNextYear = NextYearDate.nextYearDate(BX, DATE_FORMAT);
		LogUtils.logDebug(logTag, "下次保险时间 = " + strNextYear + ";");
		return strNextYear;
	}
	
	// 日期字符串转毫秒
	public static long toMillis(String strLongDate) {
		return TimeUtils.parseTime(strLongDate, DATE_FORMAT);
	}
}
