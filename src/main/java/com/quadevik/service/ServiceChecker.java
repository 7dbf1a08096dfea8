/*
 * Checks whether a service with a given class name is running on the device. isServiceRunning asks
 * ActivityManager for at most 30 running services and scans them by class name. describeServices
 * turns a supplied list into text with one class name per line.
 */
package com.quadevik.service;

import android.app.ActivityManager;
import android.content.Context;

import com.quadevik.common.text.StringUtils2;

import java.util.List;

/**
 * @Description 判断本地服务是否启动的util类
 * 
 */
public class ServiceChecker {
	private Context context = null;
	public boolean serviceRunning = false;

	public ServiceChecker(Context context) {
		this.context = context;
	}

	/**
	 * 通过判断一个服务对应的类名是否启动来确定服务是否启动
	 * 
	 * @param fullClassName
	 * @return
	 */
	public boolean isServiceRunning(String fullClassName) {
		// A name rejected by StringUtils2.isNullOrPlaceholder is reported as not running, and the
		// system is not queried.
		if(StringUtils2.isNullOrPlaceholder(fullClassName)) {
			return false;
		}
		List<ActivityManager.RunningServiceInfo> serviceList = getRunningServices2();
		return containsService(serviceList, fullClassName);
	}

	/**
	 * 获取本机运行中的服务（最多30个）
	 * 
	 * @return
	 */
	private List<ActivityManager.RunningServiceInfo> getRunningServices2() {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = myManager
				.getRunningServices(30);

		return serviceList;
	}

	/**
	 * 在给定的服务列表中找寻给定的serviceName是否存在
	 * 
	 * @param serviceList
	 * @param serviceFullClassName
	 * @return
	 */
	private boolean containsService(
			List<ActivityManager.RunningServiceInfo> serviceList,
			String serviceFullClassName) {
		boolean result = false;

		// Stops at the first class-name match; an empty list yields false.
		for (int i = 0; i < serviceList.size(); i++) {
			// 此处只比较className是否相等，比较全面的判断要检查该service的pid和packageName等信息。
			if (serviceFullClassName.equals(serviceList.get(i).service
					.getClassName())) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * 功能：获取所有运行中的服务的字符串描述
	 * 
	 * @param serviceList
	 * @return
	 */
	public String describeServices(
			List<ActivityManager.RunningServiceInfo> serviceList) {
		String result = "";
		// 逐个服务依次描述，每个服务一行
		for (int i = 0; i < serviceList.size(); i++) {
			// Each service adds its class name, a space and a newline; an empty list returns an
			// empty string.
			result += serviceList.get(i).service.getClassName() + " \n";
		}

		return result;
	}
}
