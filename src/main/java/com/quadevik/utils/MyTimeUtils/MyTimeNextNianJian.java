/*
 * Picks the next inspection date from the last inspection and the purchase date. First it counts
 * whole years from purchase to the last inspection. Under 6 years it adds two years, from 6 up to
 * 14 it adds one year, and from 15 on it adds six months. Two parallel paths, millisecond
 * timestamps or strings with their formats, each decompose the dates with ShiJianFenJie. Both run
 * an identical year count and then share the private dispatcher.
 */
package com.quadevik.utils.MyTimeUtils;

import com.quadevik.common.log.LogUtils;

/** 
* 计算下次年检时间
*/
public class MyTimeNextNianJian {

	/**	Tag */
	private static String PAGETAG = "年检";

	
	/**
	 * 下次年检时间  yyyy-mm-dd
	 * @param lastMillis	上次年检时间戳
	 * @param gouCheMillis	购车时间戳
	 * @return ~
	 */
	public static String getXiaCiNianJianRiQi(long lastMillis, long gouCheMillis) {
		ShiJianFenJie myLastTime = new ShiJianFenJie(lastMillis);
		// The year count is measured up to the last inspection, not to the current time.
		int myIntJiNian = getGouCheJiNian(lastMillis, gouCheMillis);
		
		return getXiaCiNianJianRiQi(myLastTime, myIntJiNian);
	}


	/**
	 * 下次年检时间  yyyy-mm-dd
	 * @param strLasrTime	上次年检时间
	 * @param strLasrTimeFormat	上次年检时间格式
	 * @param strGouCheTime	购车时间
	 * @param strGouCheTimeFormat	购车时间格式
	 * @return ~
	 */
	public static String getXiaCiNianJianRiQi(String strLasrTime, String strLasrTimeFormat, String strGouCheTime, String strGouCheTimeFormat) {
		ShiJianFenJie myLastTime = new ShiJianFenJie(strLasrTime, strLasrTimeFormat);
		// The last-inspection string is decomposed twice, here and again inside getGouCheJiNian,
		// from the same format.
		int myIntJiNian = getGouCheJiNian(strLasrTime, strLasrTimeFormat,strGouCheTime, strGouCheTimeFormat);
		
		String nextNianJian = getXiaCiNianJianRiQi(myLastTime, myIntJiNian);
		
		LogUtils.logDebug(PAGETAG, "购车时间 = "+strGouCheTime+";");
		LogUtils.logDebug(PAGETAG, "上次年检 = "+strLasrTime+";");
		LogUtils.logDebug(PAGETAG, "购车年限 = "+myIntJiNian+";");
		LogUtils.logDebug(PAGETAG, "下次年限 = "+nextNianJian+";");
		return nextNianJian;
	}
	
	
	/**
	 * 计算购车 几年
	 * @param strGouCheShiJian	购车时间
	 * @return if < 0, return 0;
	 */
	private static int getGouCheJiNian(String strLasrTime, String strLasrTimeFormat, String strGouCheShiJian, String strGouCheTimeFormat) {
		// Both dates are reduced to year, month and day, so times of day never affect the count.
		ShiJianFenJie myDangQianShiJian = new ShiJianFenJie(strLasrTime, strLasrTimeFormat);
		ShiJianFenJie myGouCheShiJian = new ShiJianFenJie(strGouCheShiJian, strGouCheTimeFormat);

		/** 差几年 */
		int jiNian;
		//当前时间大于购车时间
		if (myDangQianShiJian.nian > myGouCheShiJian.nian) {
			//相差 几年
			jiNian = myDangQianShiJian.nian - myGouCheShiJian.nian;
			
			//该年检但还没年检
			if (myDangQianShiJian.yue > myGouCheShiJian.yue 
					|| (myDangQianShiJian.yue == myGouCheShiJian.yue
					&& myDangQianShiJian.ri >= myGouCheShiJian.ri)) {
				
			}else {
				// The purchase anniversary has not yet been reached in the last inspection's year,
				// so one year is taken off; e.g. purchase 2010-08-01 and last 2016-05-01 give 6,
				// then May before August gives 5.
				jiNian--;
			}
		}else {
			// A last inspection in the purchase year or earlier counts as 0, so the result is
			// never negative.
			jiNian = 0;
		}
		
		return jiNian;
	}

	
	/**
	 * 计算购车 几年
	 * @param gouChemillis	购车时间戳
	 * @return if < 0, return 0;
	 */
	private static int getGouCheJiNian(long lastMillis, long gouChemillis) {
		// Same counting as the string overload but on timestamps; a change to one rule must be
		// copied to the other.
		ShiJianFenJie myDangQianShiJian = new ShiJianFenJie(lastMillis);
		ShiJianFenJie myGouCheShiJian = new ShiJianFenJie(gouChemillis);

		/** 差几年 */
		int jiNian;
		//当前时间大于购车时间
		if (myDangQianShiJian.nian > myGouCheShiJian.nian) {
			//相差 几年
			jiNian = myDangQianShiJian.nian - myGouCheShiJian.nian;
			
			//该年检但还没年检
			if (myDangQianShiJian.yue > myGouCheShiJian.yue 
					|| (myDangQianShiJian.yue == myGouCheShiJian.yue
					&& myDangQianShiJian.ri >= myGouCheShiJian.ri)) {
				
			}else {
				jiNian--;
			}
		}else {
			jiNian = 0;
		}
		
		return jiNian;
	}
	
	/**
	 * * （1） 从购车时间算起，6年内，每2年上检一次；
		（2） 6年（含6年）以上，15年（不含15年）以内，每年上检一次；
		（3） 15年（含15年）以上，每半年上检一次。
		
		解释：6，15年
	 * @param lastData
	 * @param intJiNian
	 * @return
	 */

	private static String getXiaCiNianJianRiQi(ShiJianFenJie lastData, int intJiNian) {
		LogUtils.logDebug(PAGETAG, "getXiaCiNianJianRiQi()_intJiNian = "+intJiNian+";");
		
		String strXiaGeNianJian;
		// Boundaries follow the Javadoc rules: a count of 5 steps two years, 6 steps one year, 14
		// still one year, and 15 or more steps six months.
		if(intJiNian < 6){
			LogUtils.logDebug(PAGETAG, "6年以内（2年1次）;");
			strXiaGeNianJian = getLiuNianNei(lastData);
		}else if (intJiNian >= 6 && intJiNian < 15 ){
			LogUtils.logDebug(PAGETAG, "6年以上&15年以内（1年1次）;");
			strXiaGeNianJian = getShiWuNianNei(lastData);
		}else {
			LogUtils.logDebug(PAGETAG, "15年以上（1年2次）  半年一次;");
			strXiaGeNianJian = getShiWuNianWai(lastData);
		}
		return strXiaGeNianJian;
	}
	

	
	/**
	 * 获取下次年检时间  		//6年内   每2年  2001-02-01 ---> 2003-02-01
	 * 年 +2
	 * @return yyyy-mm-dd
	 */
	private static String getLiuNianNei(ShiJianFenJie lastData) {
		String nextDate;
		
		/** 根据规则 跨2年 */
		if(MyTimeRunNian.isRunNian(lastData.nian+2)==false && lastData.yue == 2 && lastData.ri > 28 ) {
			// February 29 plus two years is moved to 1 March; e.g. 2016-02-29 gives 2018-03-01.
			nextDate = (lastData.nian+2)+"-03-01";
		}else {
			if (lastData.yue == 1 || lastData.yue == 3 || lastData.yue == 5  || lastData.yue == 7  
					|| lastData.yue == 8  || lastData.yue == 10  || lastData.yue == 12){
				//大月，日不受影响
				}else {
				//小月，日最多是30号，31要变为1号
					if (lastData.ri == 31){
						// Mutates lastData in place; the object comes only from the public
						// overload that built it, so nothing else sees the change.
						lastData.yue++;
						lastData.ri =1;
					}
			}
			nextDate = (lastData.nian+2)+"-"+GeShiWeiShu.geToShi(lastData.yue)+"-"+GeShiWeiShu.geToShi(lastData.ri);
		}
		
		return nextDate;
	}
	
	
	/**
	 * 获取下次年检时间  	//6年以上  ，       每年   2001-02-01 ---> 2002-02-01
	 * 年 +1 
	 * @return yyyy-mm-dd
	 */
	private static String getShiWuNianNei(ShiJianFenJie lastData) {
		String nextDate;
		// Same one-year step and 29 February handling as the insurance calculation; e.g.
		// 2012-02-29 gives 2013-03-01.
		if(MyTimeRunNian.isRunNian(lastData.nian+1)==false && lastData.yue == 2 && lastData.ri > 28 ) {
			nextDate = (lastData.nian+1)+"-03-01";
		}else {
			if (lastData.yue == 1 || lastData.yue == 3 || lastData.yue == 5  || lastData.yue == 7  
					|| lastData.yue == 8  || lastData.yue == 10  || lastData.yue == 12){
				//大月，日不受影响
				}else {
				//小月，日最多是30号，31要变为1号
					if (lastData.ri == 31){
						lastData.yue++;
						lastData.ri =1;
					}
			}
			nextDate = (lastData.nian+1)+"-"+GeShiWeiShu.geToShi(lastData.yue)+"-"+GeShiWeiShu.geToShi(lastData.ri);
		}
		return nextDate;
	}
	
	
	/**
	 * 15年以上每半年上检一次
	 * @return
	 */
	private static String getShiWuNianWai(ShiJianFenJie lastData) {
		
		// Six months are added and the year wraps at most once. For example, 2020-08-31 becomes
		// 2021-02-31 and then 2021-03-01 through the February check. Likewise, 2020-12-31 becomes
		// 2021-06-31 and then 2021-07-01 through the 30-day-month check.
		int yueJianGe = 6;
		int newNian = lastData.nian;
		int newYue = lastData.yue+yueJianGe;
		int newRi = lastData.ri;
		
		//年份 跨越
		if (newYue <= 12) {
			newYue = lastData.yue+yueJianGe;
		}else {
			newNian = lastData.nian+1;
			newYue = lastData.yue+yueJianGe-12;
		}
		
		//判断是否是闰年
		if(newYue == 2 && newRi > (MyTimeRunNian.isRunNian(newNian) ? 29 : 28)) {
			newYue = 3;
			newRi = 1;
		}else {
			if (newYue == 1 || newYue == 3 || newYue == 5  || newYue == 7  
					|| newYue == 8  || newYue == 10  || newYue == 12){
				//大月，日不受影响
				}else {
				//小月，日最多是30号，31要变为1号
					if (newRi == 31){
						newYue++;
						newRi =1;
					}
			}
		}
		
		return (newNian)+"-"+GeShiWeiShu.geToShi(newYue)+"-"+GeShiWeiShu.geToShi(newRi);
	}

	
}
