/*
 * Entry points for the next vehicle inspection, maintenance and insurance dates. Each method logs
 * its input and hands the string to a MyTimeNext helper with the fixed pattern yyyy-MM-dd. It then
 * logs and returns the helper's yyyy-MM-dd result.
 */
package com.quadevik.utils.MyTimeUtils;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyTimeUtil;

/** 
 *	时间处理：
 *	计算下次年检、保险、保养
 *
 ***************************************************************/
public class JiSuanXiaCiShiJian {

	
	private static String PAGETAG = "JiSuanXiaCiShiJian";
	
	/** 默认时间格式 */
	public	static final String DateFormat = "yyyy-MM-dd";


	/**
	 * 计算下次年检时间  
	 * @param strLastTime	上次年检时间
	 * @param strGouCheShiJian	购车时间
	 * @return 2000-07-12
	 */
	public static String getXiaCiNianJianShiJian(String strLastTime, String strGouCheShiJian) {
		LogUtils.logDebug(PAGETAG, "上次年检时间  = "+strLastTime+"、"+"购车时间 = "+strGouCheShiJian+";");
		
		// Both strings must already be yyyy-MM-dd. The purchase date only picks the interval: the
		// years from purchase to last inspection choose a 2-year, 1-year or 6-month step.
		String myStrNextNian = MyTimeNextNianJian.getXiaCiNianJianRiQi(strLastTime, "yyyy-MM-dd", strGouCheShiJian, "yyyy-MM-dd");

		LogUtils.logDebug(PAGETAG, "下次年检时间  = "+myStrNextNian+";");
		return myStrNextNian;
	}


	/**
	 * 计算下次保养时间
	 * @param strLastTime	上次保养日期
	 * @param intZhouQi	保养周期
	 * @return 2000-07-12
	 */
	public static String getXiaCiBaoYangShiJian(String strLastTime, int intZhouQi) {
		LogUtils.logDebug(PAGETAG, "上次保养日期  = "+strLastTime+";");
		
		// intZhouQi is a count of months added to the last month, moving into the following year
		// when the sum passes 12; e.g. 2020-11-15 with 3 gives month 14, so the result is
		// 2021-02-15.
		String strNextBaoYang = MyTimeNextBaoYang.getNextNian(strLastTime, "yyyy-MM-dd", intZhouQi);

		LogUtils.logDebug(PAGETAG, "下次保养时间 = "+strNextBaoYang+";");
		
		return strNextBaoYang;
	}


	/**
	 * 计算下次保险时间
	 * @param strLastTime	上次保险日期
	 * @return 2000-07-12
	 */
	public static String getXiaCiBaoXianShiJian(String strLastTime) {
		LogUtils.logDebug(PAGETAG, "上次保险日期  = "+strLastTime+";");
		
		// Insurance always advances exactly one year, with 29 February and day-31 adjustments done
		// in the helper.
		String strNextNian = MyTimeNextBaoXian.getNextBaoXian(strLastTime, "yyyy-MM-dd");

		LogUtils.logDebug(PAGETAG, "下次保险时间 = "+strNextNian+";");
		return strNextNian;
	}


	/**
	 * yyyy-MM-dd
	 * @param StrDate
	 * @return ~
	 */
	public static long getLongFromStrDate(String StrDate) {
		// Parses a yyyy-MM-dd string into milliseconds through MyTimeUtil, the same pattern the
		// public methods above pass on.
		return MyTimeUtil.getMillisFromDate(StrDate,"yyyy-MM-dd");
	}

	
}
