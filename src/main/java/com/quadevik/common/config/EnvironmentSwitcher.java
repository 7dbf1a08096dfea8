/*
 * Points the app's shared server endpoints at one of three deployments by overwriting static URL
 * and chat-server fields on UrlConfig and UrlConstants. applyEnvironment maps an integer indicator
 * to one of three private methods, and each of them logs a debug label and then assigns its
 * fields. Because the fields are static and shared process-wide, whichever call runs last wins.
 * Callers must switch before any code reads those fields, or that code keeps the earlier
 * endpoints.
 */
package com.quadevik.common.config;

import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;

public class EnvironmentSwitcher {
	
	// -1: intranet, 0: external test, anything else: production
	public void applyEnvironment(int indicator) {
		// Matching is exact, so an indicator of 1 or 5 takes the default branch just like any
		// other unlisted value.
		switch (indicator) {
		case 0:
			applyTestConfig();
			break;
		case -1:
			applyIntranetConfig();
			break;
		default:
			applyProductionConfig();
			break;
		}
	}
	
	/**
	 * Unlike the other two branches, this one never assigns UrlConfig.appTestServerUrl. After
	 * switching here, that field keeps whatever value an earlier call or its initializer left.
	 */
	private void applyIntranetConfig() {
        LogUtils.logDebugFor(this, "【内网】");
		UrlConfig.newActivityMobileUrl = "http://192.168.1.155:8086";
		UrlConfig.mobileUrl = "http://192.168.1.155:8089";
		UrlConfig.drivingServerUrl = "http://203.0.113.10:11000";
		UrlConfig.mobileUrlAlt = "http://192.168.1.155:8090";
		UrlConstants.dailyBaseUrl = "http://192.168.1.155:8083";
		UrlConstants.clxxBaseUrl = "http://192.168.1.155:8080";
		UrlConstants.xmppDomain = "@192.168.1.100";
		UrlConstants.xmppServer = "192.168.1.100";
		UrlConstants.weixinShareUrl = "http://192.168.1.133:9999/sns/WeixinShare.html?id=";
		UrlConstants.activityShareUrl = "http://192.168.1.62:9999/sns/ActivityShare.html";
	}
	
	/**
	 * Sets the same fields as the production branch, with xmppDomain built as xmppServer with a
	 * leading '@'.
	 */
	private void applyTestConfig() {
        LogUtils.logDebugFor(this, "【外网测试】");
		UrlConfig.newActivityMobileUrl = "http://newactivitytest.carservice.example";
		UrlConfig.mobileUrl = "http://mobiletest.carservice.example";
		UrlConfig.drivingServerUrl = "http://drivingtest.carservice.example";
		UrlConfig.mobileUrlAlt = "http://paytest.carservice.example";
		UrlConfig.appTestServerUrl = "http://apptest.carservice.example";
		UrlConstants.dailyBaseUrl = "http://dailytest.carservice.example";
		UrlConstants.clxxBaseUrl = "http://clxxtest.carservice.example";
		UrlConstants.xmppDomain = "@203.0.113.20";
		UrlConstants.xmppServer = "203.0.113.20";
		UrlConstants.weixinShareUrl = "http://webtest.carservice.example/sns/WeixinShare.html?id=";
		UrlConstants.activityShareUrl = "http://webtest.carservice.example/sns/ActivityShare.html";
	}
	
	/**
	 * Here xmppDomain and xmppServer name different hosts, so the domain is not derived from the
	 * server as it is in the test branch.
	 */
	private void applyProductionConfig() {
        LogUtils.logDebugFor(this, "【正式】");
		UrlConfig.newActivityMobileUrl = "http://newactivity.carservice.example";
		UrlConfig.mobileUrl = "http://mobile.carservice.example";
		UrlConfig.drivingServerUrl = "http://driving.carservice.example";
		UrlConfig.mobileUrlAlt = "http://pay.carservice.example";
		UrlConfig.appTestServerUrl = "http://app.carservice.example";
		UrlConstants.dailyBaseUrl = "http://daily.carservice.example";
		UrlConstants.clxxBaseUrl = "http://clxx.carservice.example";
		UrlConstants.xmppDomain = "@openfire.carchat.example";
		UrlConstants.xmppServer = "openfire.carservice.example";
		UrlConstants.weixinShareUrl = "http://web.carservice.example/sns/WeixinShare.html?id=";
		UrlConstants.activityShareUrl = "http://web.carservice.example/sns/ActivityShare.html";
	}
}
