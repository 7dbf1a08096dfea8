/*
 * Logs the SDK key-authorisation and network-state callbacks and takes no other action.
 */
package com.quadevik.map;

import com.baidu.mapapi.MKGeneralListener;
import com.quadevik.common.log.LogUtils;

public class MyGeneralListener implements MKGeneralListener {
	
	@Override
	public void onGetPermissionState(int iError) {
		// Any non-zero code is logged as a key failure, together with the code.
		if (iError != 0) {
			//授权Key错误：
			LogUtils.logDebugFor(this, "请在 Constants.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: " + iError);
		}
		else{
			LogUtils.logDebugFor(this, "key认证成功");
		}
	}

	@Override
	public void onGetNetworkState(int iError) {
		// Only codes 2 and 3 are logged; any other network code is ignored.
		if (iError == 2) {
			LogUtils.logDebugFor(this, "您的网络出错啦！");
		}
		else if (iError == 3) {
			LogUtils.logDebugFor(this, "输入正确的检索条件！");
		}
	}

}
