/*
 * Advances a last insurance date by one year. Both overloads, string with its format or a
 * millisecond timestamp, first decompose the date with ShiJianFenJie. They then share
 * getNextNianStr, which adds one to the year and repairs days the target month cannot hold.
 */
package com.quadevik.utils.MyTimeUtils;

/** 
* 计算下次保险时间
*/
public class MyTimeNextBaoXian {

	/**
	 * 下次保险时间  yyyy-mm-dd
	 * @param date	上次保险时间
	 * @param fromFormat	上次保险时间格式
	 * @return ~
	 */
	public static String getNextBaoXian(String date, String fromFormat) {
		ShiJianFenJie myLastTiem = new ShiJianFenJie(date, fromFormat);
		
		return getNextNianStr(myLastTiem);
	}

	/**
	 * 下次保险时间  yyyy-mm-dd
	 * @param date	上次保险时间戳
	 * @return ~
	 */
	public static String getNextBaoXian(long date) {
		ShiJianFenJie myLastTiem = new ShiJianFenJie(date);
		
		return getNextNianStr(myLastTiem);
	}
	/**
	 * 获取下次保险时间    2014-02-01 ---> 2015-02-01
	 * 年 +1
	 * @return yyyy-mm-dd
	 */
	private static String getNextNianStr(ShiJianFenJie lastData) {
		String nextDate;
		// 29 February moved into a non-leap year becomes 1 March rather than 28 February; e.g.
		// 2016-02-29 gives 2017-03-01.
		if(MyTimeRunNian.isRunNian(lastData.nian+1)==false && lastData.yue == 2 && lastData.ri > 28 ) {
			nextDate = (lastData.nian+1)+"-03-01";
		}else {
			if (lastData.yue == 1 || lastData.yue == 3 || lastData.yue == 5  || lastData.yue == 7  
					|| lastData.yue == 8  || lastData.yue == 10  || lastData.yue == 12){
				//大月，日不受影响
				}else {
				//小月，日最多是30号，31要变为1号
					if (lastData.ri == 31){
						// Day 31 outside the seven 31-day months rolls to the 1st of the next
						// month. This changes the passed ShiJianFenJie in place, which only the
						// fresh object built by each overload sees.
						lastData.yue++;
						lastData.ri =1;
					}
			}
			nextDate = (lastData.nian+1)+"-"+GeShiWeiShu.geToShi(lastData.yue)+"-"+GeShiWeiShu.geToShi(lastData.ri);
		}
		return nextDate;
	}
	
}
