/*
 * Opens the car selection popup for the clicked car, anchored on the personal layout. The popup is
 * created on the fragment at the first click and reused after that.
 */
package com.quadevik.fragment;

import android.view.View;

import com.quadevik.model.CarInfoModel;
import com.quadevik.popupwindow.CarSelectPopup;

class CarInfoClickListener implements View.OnClickListener{
	private final CarInfoModel carInfo;
	final MeFragment fragment;
	CarInfoClickListener(MeFragment fragment, CarInfoModel carInfo ){
		this.fragment = fragment;
		this.carInfo = carInfo;
	}
	
	
	@Override
	public void onClick(View arg0) {
		if(fragment.carPopupHelper == null){
			fragment.carPopupHelper = new CarSelectPopup(fragment.activity, fragment.activity, fragment);
		}
		// Mode 1 here; the option listener passes 0 with the same car and anchor.
		fragment.carPopupHelper.show(fragment.personalLayout, 1 , carInfo);
	}
};
