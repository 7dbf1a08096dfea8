/*
 * Opens a user's personal post page when a row's avatar is tapped, or sends a guest to login
 * first. For logged-in users it copies profile fields from the row map into intent extras and
 * starts GeRenWeiBoActivity for a result. Guests get the same AppState and needsRefresh handling
 * as the adapter's own login gate.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.GeRenWeiBo.GeRenWeiBoActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

class PersonalWeiboClickListener implements View.OnClickListener {

	final NearbyInfoListAdapter adapter;
	private final int position;

	PersonalWeiboClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (AppState.guestUserId
				.equals(QuadevikApplication.loginUserId)) {
			AppState.appContext = adapter.context;
			AppState.currentActivity = adapter.activity;
			Intent loginIntent = new Intent(this.adapter.context,
					UserLoginActivity.class);
			NearbyInfoUtil.needsRefresh = true;
			adapter.activity.startActivity(loginIntent);
		} else {
			Intent mIntent = new Intent(adapter.context,
					GeRenWeiBoActivity.class);
			// The row's userId goes under the extra key "position", and only when the row has one;
			// the other fields below are always added, with an empty string for a missing key.
			if (this.adapter.dataList.get(this.position).containsKey("userId")) {
				mIntent.putExtra("position", this.adapter.dataList.get(
						this.position).get("userId").toString());
			}
			// Each field is taken from the row map as it was bound, not fetched again, so the
			// target screen starts from list data.
			mIntent.putExtra(
					"icon",
					this.adapter.dataList.get(this.position).containsKey("icon") ? this.adapter.dataList
							.get(this.position).get("icon").toString() : "");
			mIntent.putExtra(
					"petName",
					this.adapter.dataList.get(this.position).containsKey(
							"petName") ? this.adapter.dataList
							.get(this.position).get("petName").toString() : "");
			mIntent.putExtra(
					"carBrandIcon",
					this.adapter.dataList.get(this.position).containsKey(
							"carBrandIcon") ? this.adapter.dataList
							.get(this.position).get("carBrandIcon").toString()
							: "");
			mIntent.putExtra(
					"carBrand",
					this.adapter.dataList.get(this.position).containsKey(
							"carBrand") ? this.adapter.dataList
							.get(this.position).get("carBrand").toString() : "");
			mIntent.putExtra(
					"personalDiscrip",
					this.adapter.dataList.get(this.position).containsKey(
							"personalDiscrip") ? this.adapter.dataList
							.get(this.position).get("personalDiscrip")
							.toString() : "");
			mIntent.putExtra(
					"certificationStatus",
					this.adapter.dataList.get(this.position).containsKey(
							"certificationStatus") ? this.adapter.dataList
							.get(this.position).get("certificationStatus")
							.toString() : "");
			// Request code 123 differs from the 789 that WeiboDetailTask uses for the detail
			// screen.
			adapter.activity.startActivityForResult(mIntent, 123);
		}
	}

}
