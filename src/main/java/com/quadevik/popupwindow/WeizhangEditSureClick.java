/*
 * Confirm handler for WeizhangEditPopup. It notifies the listener, loads the car of the last
 * logged-in user, and opens an add screen chosen by the popup's carType before closing the popup.
 * Types 0, 1 and 3 open CarPlateNumAddActivity and type 2 opens CarVINAddActivity. Any other type
 * opens nothing, but the popup still closes.
 */
package com.quadevik.popupwindow;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.userCar.CarPlateNumAddActivity;
import com.quadevik.activity.userCar.CarVINAddActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.model.CarInfoModel;

class WeizhangEditSureClick implements View.OnClickListener {
	final WeizhangEditPopup popup;

	WeizhangEditSureClick(WeizhangEditPopup popup) {
		super();
		this.popup = popup;
	}

	public void onClick(View view) {
		if (this.popup.listener != null)
			this.popup.listener.onSure();
		// The car is looked up by the userId that loadLastLoginUser fills in, so the load has to
		// come first.
		UserInfo userInfo = new UserInfo();
		userInfo.loadLastLoginUser();
		CarInfoDao carInfoDao = new CarInfoDao();
		CarInfoModel carModel = carInfoDao
				.loadCar(userInfo.userId);
		LogUtils.logInfo("test", "--WeiZhangOptionTipPicker--carModel_Id:"
				+ carModel.getCarId());

		// Trace: carType 3 fails this test, so it reaches the else branch, which opens the plate
		// screen with AddCount 1. carType 2 passes this test and the inner check.
		if ((this.popup.carType != 0) && (this.popup.carType != 1)
				&& (this.popup.carType != 3)) {
			if (this.popup.carType == 2) {
				Intent intent = new Intent(this.popup.context,
						CarVINAddActivity.class);
				// defect carries carType unchanged, which in this branch can only be 2.
				intent.putExtra("defect", this.popup.carType);
				intent.putExtra("AddCount", 0);
				intent.putExtra("carModel", carModel);
				this.popup.context.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(this.popup.context,
					CarPlateNumAddActivity.class);
			intent.putExtra("defect", this.popup.carType);
			// AddCount is 0 for type 1 and 1 for types 0 and 3.
			if (this.popup.carType == 1)
				intent.putExtra("AddCount", 0);
			else
				intent.putExtra("AddCount", 1);
			intent.putExtra("carModel", carModel);
			this.popup.context.startActivity(intent);
		}
		// This runs on every branch, including a carType that opened no screen.
		this.popup.dismissPopup();
	}
}
