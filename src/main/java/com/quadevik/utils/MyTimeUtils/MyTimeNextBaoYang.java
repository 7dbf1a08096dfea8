package com.quadevik.utils.MyTimeUtils;

/** 
* 计算下次保养时间
*/
public class MyTimeNextBaoYang {
	/**
	 * 保养时间  yyyy-mm-dd
	 * @param date	上次保养时间
	 * @param fromFormat	上次保养时间格式
	 * @param zhouqi	保养周期
	 * @return ~
	 */
	public static String getNextNian(String date, String fromFormat, int zhouqi) {
		ShiJianFenJie lastData = new ShiJianFenJie(date, fromFormat);
		
		return getNextNianStr(lastData, zhouqi);
	}


	/**
	 * 保养时间  yyyy-mm-dd
	 * @param date	上次保养时间戳
	 * @param zhouQi	保养周期
	 * @return ~
	 */
	public static String getNextNian(long date, int zhouQi) {
		ShiJianFenJie lastData = new ShiJianFenJie(date);
		
		return getNextNianStr(lastData, zhouQi);
	}

	
	/**
	 * 下次保养时间
	 * @return yyyy-mm-dd
	 */
	private static String getNextNianStr(ShiJianFenJie lastData, int zhouQi) {
		
		int newNian = lastData.nian;
		// Only one year of carry is applied below, so results hold while yue+zhouQi is at most 24.
		// For example, 2014-11-15 with 3 gives 2015-02-15.
		int newYue = lastData.yue+zhouQi;
		int newRi = lastData.ri;
		
		//年份 跨越
		if (newYue <= 12) {
			newYue = lastData.yue+zhouQi;
		}else {
			newNian = lastData.nian+1;
			newYue = lastData.yue+zhouQi-12;
		}
		
		//判断是否是闰年
		if(newYue == 2 && newRi > (MyTimeRunNian.isRunNian(newNian) ? 29 : 28)) {
			//2月28以后都不合法，改为3月1日
			newYue = 3;
			// 2014-11-30 with 3 lands in February 2015, which is non-leap, so the result is
			// 2015-03-01.
			newRi = 1;
		}else {
			if (newYue == 1 || newYue == 3 || newYue == 5  || newYue == 7  
						|| newYue == 8  || newYue == 10  || newYue == 12){
				//大月， 日不受影响
			}else {
				//小月，日最多是30号，31要变为1号
				if (newRi == 31){
					// Day 31 in a 30-day month rolls to the 1st of the next month. 2014-01-31 with
					// 3 gives 2014-05-01.
					newYue++;
					newRi =1;
				}
			}
		}
		
		return (newNian)+"-"+GeShiWeiShu.geToShi(newYue)+"-"+GeShiWeiShu.geToShi(newRi);
	}
	
}
