package com.quadevik.common.time;

/**
 * 
 * 时间操作帮助工具
 *
 */
public class TimeUtil {
	/**
	 * 获取 当前时间（秒）向后延长 20 分钟后的时间戳
	 * @return 延长后的时间戳
	 */
	public static long getExpiryTime() {
		// 当前时间（秒）
		long currentTime = System.currentTimeMillis()/1000;
		// The offset is in seconds: 20 minutes.
		long expiryTime = currentTime+20*60;
		return expiryTime;
	}
}
