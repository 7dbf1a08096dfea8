package com.quadevik.common.time;

/**
 * 
 * 时间操作帮助工具
 *
 */
public class TimeUtil {
	/**
	 * 获取 当前时间（秒）向后延长 1200000 后的时间戳
	 * @return 延长后的时间戳
	 */
	public static long getExpiryTime() {
		// 当前时间（秒）
		long currentTime = System.currentTimeMillis()/1000;
		// The offset is in seconds, not milliseconds: 1200000 seconds is about 13.9 days ahead.
		long expiryTime = currentTime+1200000;
		return expiryTime;
	}
}
