/*
 * Confirm handler for the city-delete popup that deletes the city at the activity's selected
 * index.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.common.log.LogUtils;

class DeleteCityConfirmListener implements View.OnClickListener {

	final com.quadevik.activity.WeiZhang.WeiZhangCheLiangNewJiLuActivity.CityDeletePopup dialogHolder;

	DeleteCityConfirmListener(
			com.quadevik.activity.WeiZhang.WeiZhangCheLiangNewJiLuActivity.CityDeletePopup dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	public void onClick(View v) {
		dialogHolder.popupWindow.dismiss();
		LogUtils.logVerbose("WeiZhangCheLiangNewJiLuActivity",
				"删除查询城市="
						+ dialogHolder.activity.cityList
								.get(dialogHolder.activity.selectedIndex)
						+ ";");
		// When the deleted city was the only one, the activity finishes. Otherwise it shows the
		// first city and releases the popup holder. selectedIndex must be a valid index into
		// cityList, because get is called before any deletion.
		if (dialogHolder.activity.cityList.size() == 1) {
			dialogHolder
					.deleteCity(dialogHolder.activity.cityList
							.get(dialogHolder.activity.selectedIndex));
			dialogHolder.activity.finish();
		} else {
			dialogHolder
					.deleteCity(dialogHolder.activity.cityList
							.get(dialogHolder.activity.selectedIndex));
			dialogHolder.activity.showCityAt(0);
			dialogHolder.release();
		}

	}
}
