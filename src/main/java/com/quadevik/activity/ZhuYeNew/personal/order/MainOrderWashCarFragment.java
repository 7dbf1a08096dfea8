/*
 * Makes the abstract wash-car list instantiable and keeps the owning activity.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

class MainOrderWashCarFragment extends WashCarFragment {

	final MainOrderActivity activity;
	
	MainOrderWashCarFragment(MainOrderActivity activity) {
		this.activity = activity;
	}
}
