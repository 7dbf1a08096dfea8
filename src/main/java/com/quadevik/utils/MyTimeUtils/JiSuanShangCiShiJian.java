/*
 * Works out the previous inspection date from a known next date. The next date is decomposed into
 * year, month and day, and the year is stepped back by one. The result is then compared, as
 * millisecond values, against the purchase date. The purchase date is returned instead whenever
 * the stepped-back date is not later than it.
 */
package com.quadevik.utils.MyTimeUtils;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyTimeUtil;

/** 
 *	时间处理：
 *	计算上次
 *
 ***************************************************************/
public class JiSuanShangCiShiJian {

	
	/**
	 * Log tag passed to every LogUtils.logDebug call in this class.
	 */
	private static String PAGETAG = "JiSuanShangCiShiJian";
	
	/** 默认时间格式 */
	public	static final String DateFormat = "yyyy-MM-dd";


	/**
	 * 计算上次年检时间，不能早于购车时间  
	 * @param strNextTime	下次时间
	 * @param strGouCheShiJian	购车时间
	 * @return ~
	 */
	public static String getShangNianShiJian(String strNextTime, String strGouCheShiJian) {
		ShiJianFenJie myNextTime = new ShiJianFenJie(strNextTime, DateFormat);
		LogUtils.logDebug(PAGETAG, "下年时间  = "+strNextTime+";");
		
		String myStrNextNian = getLastNianStr(myNextTime);
		long nextTime = getLongFromStrDate(myStrNextNian);
		long gouCheTime = getLongFromStrDate(strGouCheShiJian);

		LogUtils.logDebug(PAGETAG, "上年时间  = "+myStrNextNian+";");
		LogUtils.logDebug(PAGETAG, "购车时间  = "+strGouCheShiJian+";");

		// The test uses <=, so a stepped-back date equal to the purchase date also yields the
		// purchase string; e.g. next 2016-05-10 with purchase 2015-06-01 gives 2015-05-10, which
		// is earlier, so 2015-06-01 is returned.
		if ( nextTime <= gouCheTime) {
			/** 假设购车时已过上次年检时间，选择购车时间 */
			myStrNextNian = strGouCheShiJian;
		}
		return myStrNextNian;
	}

	
	/**
	 * yyyy-mm-dd
	 * @param nextData
	 * @return yyyy-mm-dd
	 */
	private static String getLastNianStr(ShiJianFenJie nextData) {
		String nextDate;
		// A 29 February has no match in a non-leap earlier year, so it is clamped; e.g. 2016-02-29
		// steps back to 2015, isRunNian(2015) is false and 29 > 28, giving 2015-02-28.
		if(MyTimeRunNian.isRunNian(nextData.nian-1)==false && nextData.yue == 2 && nextData.ri > 28 ) {
			nextDate = (nextData.nian-1)+"-02-28";
		}else {
			// Every other date keeps its month and day and only loses one year.
			nextDate = (nextData.nian-1)+"-"+GeShiWeiShu.geToShi(nextData.yue)+"-"+GeShiWeiShu.geToShi(nextData.ri);
		}
		return nextDate;
	}


	/**
	 * yyyy-MM-dd
	 * @param StrDate
	 * @return ~
	 */
	private static long getLongFromStrDate(String StrDate) {
		return MyTimeUtil.getMillisFromDate(StrDate,"yyyy-MM-dd");
	}
	

	
}
