/*
 * Holder of eight public string fields, each defaulting to an empty string, with no behaviour of
 * its own.
 */
package com.quadevik.getUpDataNearInfo;

/**
 * @description : 同步附近用户绑定信息参数
 */

public class NearInfoParams {
	public String uuid = "";
	public String userId = "";  
	public String longitude = "";
	public String latitude = "";
	public String city = "";
	public String encoding = "";
	public String lastTime = "";
	public String version = "";
}
