package com.quadevik.utils.MyTimeUtils;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyTimeUtil;

/** 
* 把时间分解为 年、月、日
*/
public class ShiJianFenJie {

	/** Tag */
	private final String PAGETAG= "ShiJianFenJie";
	
	/**	年 */
	public int nian = -1;
	/**	月 */
	public int yue = -1;
	/**	日 */
	public int ri = -1;

	/**
	 * Both constructors normalise to this pattern first, because getNianYueRi reads fixed
	 * character positions.
	 */
	private final String mStrToFormat = "yyyy-MM-dd";
	
	/**
	 * @param millis	时间戳
	 */
	public ShiJianFenJie(long millis) {
		//把Calendar 转换为指定格式的String
		final String mStrDate = MyTimeUtil.getCalendarFromMillis(millis, mStrToFormat);
		//解析String，获取 年月日
		getNianYueRi(mStrDate);
	}
	
	/**
	 * @param date	 String 时间 1998-06-10
	 * @param fromFormat 	时间格式 'yyyy-MM-dd'
	 */
	public ShiJianFenJie(String date, String fromFormat) {
		//把String 转换为指定格式的String
		final String mStrDate = MyTimeUtil.getFormatTiem(date, fromFormat, mStrToFormat);
		//解析String，获取 年月日
		getNianYueRi(mStrDate);
	}
	
	
	private void getNianYueRi(String strDate) {
		try {
			// Positions follow yyyy-MM-dd, so 1998-06-10 gives 1998, 06 and 10. The day runs to
			// the end of the string.
			nian = Integer.valueOf(strDate.substring(0,4));
			yue = Integer.valueOf(strDate.substring(5,7));
			ri = Integer.valueOf(strDate.substring(8,strDate.length()));
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
		LogUtils.logDebug(PAGETAG, "nian = "+nian+";");
		LogUtils.logDebug(PAGETAG, "yue = "+yue+";");
		LogUtils.logDebug(PAGETAG, "ri = "+ri+";");
	}
	
}
