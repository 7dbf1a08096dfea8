/*
 * Maps the label reported by FilterPopup to activity.infoType: follow and login give 3, and same
 * city gives 1.
 */
package com.quadevik.activity.NearbyInfoList;

import com.quadevik.common.text.StringUtils2;

class FilterResultCallback implements StringCallback {
	final PopupToggleClickListener parent;

	FilterResultCallback(PopupToggleClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String value) {
		if (StringUtils2.isNullOrPlaceholder(value)) {
		} else {
			if (value.contains("关注")) {
				parent.activity.infoType = 3;
			} else if (value.contains("同城")) {
				parent.activity.infoType = 1;
			} else if (value.contains("登录")) {
				//需要刷新
				NearbyInfoUtil.needsRefresh = true;
				parent.activity.infoType = 3;
			}
			// A reload is posted only when the type changed, so choosing the current filter again
			// does nothing, and text that matches no label leaves infoType unchanged.
			if (parent.activity.lastInfoType != parent.activity.infoType) {
				parent.activity.lastInfoType = parent.activity.infoType;
				parent.activity.nearbyHandler.sendEmptyMessage(NearbyInfoListActivity.MSG_RELOAD);
			}
		}
	}
}
