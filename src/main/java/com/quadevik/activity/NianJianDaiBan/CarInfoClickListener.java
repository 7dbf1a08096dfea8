/*
 * Handles a click on the car-info area of NianJianDaiBanActivity. A guest is sent to login.
 * Otherwise the activity's carId decides the target screen. An id that CarInfoDao rejects opens
 * the add-car screen, prefilled from the form. A valid id opens that car's detail screen.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.activity.userCar.CheLiangTianJiaActivity;
import com.quadevik.activity.userCar.CheLiangXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.p.AppState;

class CarInfoClickListener implements View.OnClickListener {
	final NianJianDaiBanActivity activity;

	CarInfoClickListener(final NianJianDaiBanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		// A userId equal to AppState.guestUserId counts as not logged in. The activity is
		// stored in AppState before login opens.
		if (AppState.guestUserId.equals(activity.userId)) { // 判断用户是否登录
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent mIntent = new Intent(activity, UserLoginActivity.class);
			activity.startActivity(mIntent);
		} else {
			LogUtils.logDebug("NianJianDaiBanActivity", "跳转carid判断：mStrCarId = " + activity.carId);
			// The plate passed on is the edit text alone, without the district prefix that
			// SubmitClickListener adds. Brand and model names travel with it so the add screen
			// starts prefilled.
			if (!CarInfoDao.isValidCarId(activity.carId)) {
				final String mStrCart = activity.plateEdit.getText().toString();
				final String mStrBody = activity.frameEdit.getText().toString();
				Intent mIntent = new Intent(activity.context,
						CheLiangTianJiaActivity.class);
				// The add screen gets its values as top-level extras.
				Bundle mBundle = new Bundle();
				mBundle.putString("ChePai", mStrCart);
				mBundle.putString("CheJiaHao", mStrBody);
				mBundle.putString("PinPai", activity.brandName); // 品牌名
				mBundle.putString("KuanShi", activity.modelName); // 款式名
				mBundle.putString("PinPaiIcon", activity.carModel); // 品牌icon
				mBundle.putString("KuanShiIcon", activity.brand); // 款式icon
				mIntent.putExtras(mBundle);
				activity.startActivity(mIntent);
			} else {
				final Intent mIntent = new Intent(activity.context,
						CheLiangXiangQingActivity.class);
				// The detail screen gets carId inside a nested Bundle stored under the "bundle"
				// extra, not as a top-level extra.
				Bundle mBundle = new Bundle();
				mBundle.putString("carId", activity.carId);
				mIntent.putExtra("bundle", mBundle);
				activity.startActivity(mIntent);
			}
		}
	}
}
