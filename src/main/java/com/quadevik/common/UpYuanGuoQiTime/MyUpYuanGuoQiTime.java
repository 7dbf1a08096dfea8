package com.quadevik.common.UpYuanGuoQiTime;

public class MyUpYuanGuoQiTime {
	// 过期时间（秒）
	 public static long getUpYuanGuoQiTime()
	    {
	        // Current Unix time in seconds plus 20 minutes.
	        long EXPIRATION = System.currentTimeMillis()/1000+20*60;
	        return EXPIRATION;
	    }
}
