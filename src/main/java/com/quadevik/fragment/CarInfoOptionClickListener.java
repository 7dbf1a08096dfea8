/*
 * Shows the fragment's shared car selection popup for this car with mode 0. The popup is created
 * lazily at the first click and kept in carPopupHelper.
 */
package com.quadevik.fragment;

import android.view.View;

import com.quadevik.model.CarInfoModel;
import com.quadevik.popupwindow.CarSelectPopup;

class CarInfoOptionClickListener implements View.OnClickListener{
	private final CarInfoModel carInfo;
	final MeFragment fragment;
	CarInfoOptionClickListener(MeFragment fragment, CarInfoModel carInfo ){
		this.fragment = fragment;
		this.carInfo = carInfo;
	}
	
	
	@Override
	public void onClick(View arg0) {
		// Null until the first click on either car listener; whichever listener runs first creates
		// it.
		if(fragment.carPopupHelper == null){
			fragment.carPopupHelper = new CarSelectPopup(fragment.activity, fragment.activity, fragment);
		}
		fragment.carPopupHelper.show(fragment.personalLayout, 0, carInfo);
	}
};
