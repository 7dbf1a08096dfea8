package com.quadevik.activity.ZhuYeNew.personal.subActivity.underPart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.CheLiang.CheLiangTianJiaActivity;
import com.quadevik.activity.CheLiang.CheLiangXiangQingActivity;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.activity.WoDeQianBao.WoDeQianBaoActivity;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.common.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;

public class PersonalUnderPartSubActivity implements View.OnClickListener {

	private Activity activity;

	private Fragment fragment;

	private ImageView ivCarLogo;

	private ImageView ivCarChecked;

	private ImageView ivCarUnchecked;
	
	private PersonalUnderPartSubRequestData request;

	private MyUserDbInfo userInfo;

	private MyCarDbInfo carInfo;

	private TextView tvNoEvaluation;

	public PersonalUnderPartSubActivity(Activity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;

		initWidget();
		initData();
		initListener();
	}

	private void initWidget() {
		ivCarLogo = (ImageView) fragment.getView().findViewById(
				R.id.activity_personal_car_logo);
		ivCarChecked = (ImageView) fragment.getView().findViewById(
				R.id.activity_personal_user_checked_sign);
		ivCarUnchecked = (ImageView) fragment.getView().findViewById(
				R.id.activity_personal_user_unchecked_sign);
		tvNoEvaluation = (TextView) fragment.getView().findViewById(
				R.id.activity_personal_no_evaluation);
	}

	private void initData() {
		userInfo = new MyUserDbInfo(activity);
		userInfo.myGetUserInfoLast();
		carInfo = new MyCarDbInfo(activity);
		carInfo.myGetCarInfo(userInfo.mStrUserId);
		// 判断有车
		if (carInfo.mStrCarId != null && !"0".equals(carInfo.mStrCarId)) {
			LogUtils.logInfo("00", "品牌照片: " + carInfo.mStrCarIconPingPai);
			ivCarLogo.setImageBitmap(getImageFromAssetsFile("car/"
					+ carInfo.mStrCarIconPingPai));
			ivCarLogo.setVisibility(View.VISIBLE);
			ivCarChecked.setVisibility(View.VISIBLE);

			fragment.getView()
					.findViewById(R.id.activity_personal_user_add_new_car)
					.setVisibility(View.GONE);

			PersonalUnderPartSubRequestData request = new PersonalUnderPartSubRequestData();
			if (request.isCheckedCar(activity)) {
				LogUtils.logInfo("00", "有认证车");
				ivCarChecked.setVisibility(View.VISIBLE);
				ivCarUnchecked.setVisibility(View.GONE);
			} else {
				LogUtils.logInfo("00", "没有认证车");
				ivCarChecked.setVisibility(View.GONE);
				ivCarUnchecked.setVisibility(View.VISIBLE);
			}
		} else {
			LogUtils.logInfo("00", "没有车");
			ivCarLogo.setVisibility(View.GONE);
			ivCarChecked.setVisibility(View.GONE);
			ivCarUnchecked.setVisibility(View.GONE);

			fragment.getView()
					.findViewById(R.id.activity_personal_user_add_new_car)
					.setVisibility(View.VISIBLE);
		}
		LogUtils.logInfo("00", "订单request");
		request = new PersonalUnderPartSubRequestData(){
			@Override
			protected void afterGetOrder(int noEvaluationNum) {
				if (noEvaluationNum > 0) {
					LogUtils.logInfo("00", "设置出现未评价的提示");
					tvNoEvaluation.setVisibility(View.VISIBLE);
					tvNoEvaluation.setText(noEvaluationNum + "单未评价");
				} else {
					tvNoEvaluation.setVisibility(View.GONE);
				}
			}
		};
		request.getNoEvaluationOrder(activity);
	}

	private void initListener() {
		fragment.getView().findViewById(R.id.wallet_ll).setOnClickListener(
				this);
		fragment.getView().findViewById(R.id.car_ll).setOnClickListener(this);
		fragment.getView().findViewById(R.id.order_ll).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_ll:
			intentToWallet();
			break;
		case R.id.order_ll:
			intentToOrderInfo();
			break;
		case R.id.car_ll:
			intentToCarInfo();
			break;

		default:
			break;
		}
	}

	private void intentToWallet() {
		if (YouKeInfoUtils.mStrUserId.equals(userInfo.mStrUserId)) {
			intentToLogin();
		} else {
			PersonalUnderPartSubRequestData.myGetHasZhiFuPassWord(activity, fragment, WoDeQianBaoActivity.class);
		}
	}

	private void intentToCarInfo() {
		if (YouKeInfoUtils.mStrUserId.equals(userInfo.mStrUserId)) {
			intentToLogin();
		} else {
			if (!MyCarDbInfo.hasCarId(carInfo.mStrCarId)) {
				Intent intent = new Intent(activity,
						CheLiangTianJiaActivity.class);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity,
						CheLiangXiangQingActivity.class);
				Bundle deatail = new Bundle();
				deatail.putString("chexing", carInfo.mStrCarPingPai);
				deatail.putString("chepai", carInfo.mStrCarChePaiHao);
				deatail.putString("chejiahao", carInfo.mStrCarCheJiaHao);
				deatail.putString("chengshi", carInfo.mStrCarChangZhuChengShi);
				deatail.putString("kuanshi", carInfo.mStrCarKuangShi);
				deatail.putString("kuanshiicon", carInfo.mStrCarIconKuangShi);
				deatail.putString("pinpaiicon", carInfo.mStrCarIconPingPai);
				deatail.putString("CarID", carInfo.mStrCarId);
				intent.putExtra("bundle", deatail);
				activity.startActivity(intent);
			}
		}
	}

	private void intentToOrderInfo() {
		if (YouKeInfoUtils.mStrUserId.equals(userInfo.mStrUserId)) {
			intentToLogin();
		} else {
			Intent intent = new Intent(activity, MainOrderActivity.class);
			fragment.startActivity(intent);
		}
	}

	/** 转向游客登录activity */
	private void intentToLogin() {
		YouKeInfoUtils.mContext = activity;
		YouKeInfoUtils.mActivityLast = activity;
		Intent intentYouKeDengLuActivity = new Intent(activity,
				YouKeDengLuActivity.class);
		fragment.startActivity(intentYouKeDengLuActivity);
		LogUtils.logDebugFor(activity, "startActivity(intentYouKeDengLuActivity);");
	}

	/** 读取图片 */
	private Bitmap getImageFromAssetsFile(String fileName) {
		Bitmap image = null;
		AssetManager am = activity.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * 进入某个页面时调用 刷新页面
	 * 
	 * @param activity
	 * @param fragment
	 */
	public void refresh(Activity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
		initData();
	}

}
