/*
 * Switches the process-wide server addresses between three environments by assigning static fields
 * of MyNewServletUtils and ServletUtils. setYuMing picks a setter from its index, and each setter
 * logs a tag and then overwrites the fields. Because the fields are static, the choice affects
 * every later reader, while anything built before the call keeps the earlier values.
 */
package com.quadevik.common.MyServletUtil;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.ServletUtils;

public class MyServletYuMing {

	/**
	 * 
	 * @说明：设置域名
	 * @param index
	 *            -1表示内网域名，0表示外网测试域名，其他值表示正式域名
	 */
	public void setYuMing(int index) {
		// Any index other than -1 and 0 selects production, so setYuMing(5) and setYuMing(-2) both
		// reach the default branch.
		switch (index) {
		case -1:
			setNewNeiWang();
			break;
		case 0:
			setNewWaiWangCeShi();
			break;
		default:
			setNewWaiWangZhengShi();
			break;
		}
	}

	/**
	 * Unlike the other two setters, this one does not assign MyNewServletUtils.WeiZhang_ChaXun, so
	 * that field keeps its prior value.
	 */
	private void setNewNeiWang() {
		LogUtils.logDebugFor(this, "【内网】");
		
		//域名
		MyNewServletUtils.XianShiTeHuiAddress = "http://192.168.1.155:8086";
		MyNewServletUtils.DataAddress = "http://192.168.1.155:8089";
		MyNewServletUtils.DaiJia = "http://203.0.113.10:11000";
		MyNewServletUtils.DataAddressZhiFu = "http://192.168.1.155:8090";
		ServletUtils.WebNewAddress = "http://192.168.1.155:8083";
		
		ServletUtils.WebCheLeXiXiAdress = "http://192.168.1.155:8080";
		// Keeps the same split as the other setters: OpenFireChat carries the leading '@' and
		// OpenFireAddress holds the bare host.
		ServletUtils.OpenFireChat = "@192.168.1.100";
		ServletUtils.OpenFireAddress = "192.168.1.100";//im服务器IP地址
		// WeiXinShareWeb ends in "id=" so an identifier can be appended directly, while
		// WeiXinActivityShareWeb has no query part.
		ServletUtils.WeiXinShareWeb = "http://192.168.1.133:9999/sns/WeixinShare.html?id=";// 微信文章分享路径
		ServletUtils.WeiXinActivityShareWeb = "http://192.168.1.62:9999/sns/ActivityShare.html";// 微信分享路径
	}

	private void setNewWaiWangCeShi() {
		LogUtils.logDebugFor(this, "【外网测试】");
		
		
		MyNewServletUtils.XianShiTeHuiAddress = "http://newactivitytest.app.example";
		MyNewServletUtils.DataAddress = "http://mobiletest.app.example";
		MyNewServletUtils.DaiJia = "http://drivingtest.app.example";
		MyNewServletUtils.DataAddressZhiFu = "http://paytest.app.example";
		MyNewServletUtils.WeiZhang_ChaXun ="http://apptest.app.example";
		ServletUtils.WebNewAddress = "http://dailytest.app.example";
		ServletUtils.WebCheLeXiXiAdress = "http://clxxtest.app.example";
		ServletUtils.OpenFireChat = "@203.0.113.20";
		ServletUtils.OpenFireAddress="203.0.113.20";//im服务器IP地址
		ServletUtils.WeiXinShareWeb = "http://webtest.app.example/sns/WeixinShare.html?id=";
		ServletUtils.WeiXinActivityShareWeb = "http://webtest.app.example/sns/ActivityShare.html";
	}

	/**
	 * These values match MyNewServletUtils' defaults for DaiJia and DataAddress, but differ for
	 * XianShiTeHuiAddress, DataAddressZhiFu and WeiZhang_ChaXun.
	 */
	private void setNewWaiWangZhengShi() {
		LogUtils.logDebugFor(this, "【正式】");
		
		
		MyNewServletUtils.XianShiTeHuiAddress = "http://newactivity.app.example";
		MyNewServletUtils.DataAddress = "http://mobile.app.example";
		MyNewServletUtils.DaiJia = "http://driving.app.example";
		MyNewServletUtils.DataAddressZhiFu = "http://pay.app.example";
		MyNewServletUtils.WeiZhang_ChaXun ="http://app.app.example";
		ServletUtils.WebNewAddress = "http://daily.app.example";
		ServletUtils.WebCheLeXiXiAdress = "http://clxx.app.example";
		ServletUtils.OpenFireChat="@openfire.chat.example";
		ServletUtils.OpenFireAddress="openfire.app.example";//im服务器地址
		ServletUtils.WeiXinShareWeb = "http://web.app.example/sns/WeixinShare.html?id=";
		ServletUtils.WeiXinActivityShareWeb = "http://web.app.example/sns/ActivityShare.html";
	}

}
