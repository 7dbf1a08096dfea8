package com.quadevik.utils.MyTimeUtils;

/** 
* 闰年判断
*/
public class MyTimeRunNian {

	/**
	 * 是否为闰年
	 * @param 	intNian	yyyy	年份<br>
	 * @return	boolean <br>
	 * true		闰年<br>
	 * false	不是闰年
	 */
	public static boolean isRunNian(int intNian) {
		// Gregorian rule: multiples of 4 are leap years, except centuries not divisible by 400.
		// 1900 gives false and 2000 gives true.
		boolean isRun = true;
			
			if (intNian % 4 == 0) {
				if ((intNian % 100 == 0) && (intNian % 400 != 0)) {
					isRun = false;
				}
			} else {
				isRun = false;
			}
			
		return isRun;
	}
	
}
