/*
 * Binds the grid of service modules and sends a tap on a cell to the matching screen. The
 * constructor reads the selected city. myInitItem creates or reuses a GongGeAdapterItem and keeps
 * it in mGongGeAdapterItem, which mySetView and mySetOnClick then fill. mySetOnClick reloads the
 * user and car records from the database each time a cell is bound. The click handler checks the
 * network and the isOpen flag, then switches on the numeric "id". For some ids it passes those
 * records in a Bundle. For id 1 the target depends on whether the selected city appears in the
 * opened-city list cached in shared preferences.
 */
package com.quadevik.activity.ZhuYeNew.server;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MySharePreferences.MyKaiTongCityInfo;
import com.quadevik.DBUtil.MySharePreferences.MyKaiTongCitySP;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.activity.BaoXianZiXun.BaoXianZiXunActivity;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.activity.WeiZhang.WeiZhangChaXunXinActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.activity.daijia.DaiJiaMainActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.MySelectCityDataInfo;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GongGeMoreAdapter extends MyBaseAdapter {

	/**
	 * Item last prepared by myInitItem; mySetView and mySetOnClick act on whatever this field
	 * holds.
	 */
	private GongGeAdapterItem mGongGeAdapterItem = null;
	
	public GongGeMoreAdapter(Context context, Activity activity) {
		super(context,activity);
		
		getSelectCity();
		
	}
	
	//当前选择城市信息
	private ArrayList<Map<String, Object>> mListCitys = new ArrayList<Map<String,Object>>();
	/**
	 * Read once at construction; they stay empty strings when the stored city map has no "City"
	 * key.
	 */
	public String mChooseCity = "";
	public String mChooseCitylat = "";
	public String mChooseCitylgt = "";
	
	
	private void getSelectCity() {
		Map<String, String> map = MySelectCityDataInfo.getMySelectCityDataInfo();
		if (map.containsKey("City")) {
			mChooseCity = map.get(MySelectCityDataInfo.KeyCity).toString();
			mChooseCitylat = map.get(MySelectCityDataInfo.KeyLatitude).toString();
			mChooseCitylgt = map.get(MySelectCityDataInfo.KeyLongitude).toString();
		}
	}

	
	/**
	 * 数据库操作
	 */
	private MyUserDbInfo mMyUserDbInfo = null;
	private MyCarDbInfo mMyCarDbInfo = null;
	
	/**
	 * 查询用户信息
	 */
	private void getUserInfo() {
		// The user record is loaded first because the car query is keyed by its mStrUserId.
		mMyUserDbInfo = new MyUserDbInfo(mContext);
		mMyUserDbInfo.myGetUserInfoLast();
		
		//车辆信息
		mMyCarDbInfo = new MyCarDbInfo(mContext);
		mMyCarDbInfo.myGetCarInfo(mMyUserDbInfo.mStrUserId);
		
	}

	
	@Override
	public void myAddListData(int pages) {
		
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		// A new view gets a new holder; a reused view returns its tagged holder, cleared by
		// myFormatView before rebinding.
		if (convertView == null) {
			mGongGeAdapterItem = new GongGeAdapterItem(mContext);
			convertView = mGongGeAdapterItem.myFindView(position, convertView);
		} else {
			mGongGeAdapterItem = (GongGeAdapterItem) convertView.getTag();
			mGongGeAdapterItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetView(int position) {
		Map<String, Object> tempMap = mList.get(position);
		LogUtils.logDebugFor(mContext, "position == " + position + ";tempMap == " + tempMap);
		if (mList != null) {
			// Each cell is a square a quarter of DeviceInfo.screenWidth wide, so 1080 gives 270.
			int tempWidth = DeviceInfo.screenWidth / 4;
			LogUtils.logDebugFor(this, "tempWidth = " + tempWidth);
			mGongGeAdapterItem.mRlLayou.setLayoutParams(new RelativeLayout.LayoutParams(tempWidth,tempWidth));
			mGongGeAdapterItem.mIvIcon.setLayoutParams(new RelativeLayout.LayoutParams(tempWidth,tempWidth));
			// Without a non-null activityTypePic no download starts, and a reused cell keeps the
			// icon cleared by myFormatView.
			if (myContainsKeyAndIsNotNull(position, "activityTypePic")) {
				ImageDownLoader.displayImage(tempMap.get("activityTypePic").toString(), mGongGeAdapterItem.mIvIcon,
						ImageDownLoader.getGridOption());
			}
			setTextViewtext(position, mGongGeAdapterItem.mTvName, "name");
		}
	}

	@Override
	protected void mySetOnClick(final int position) {
		// Records are reloaded on every bind, so the Bundle built on click reflects the database
		// as it was at bind time.
		getUserInfo();
		mGongGeAdapterItem.mRlLayou.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!NetWorkUtil.isNetworkAvailable(mContext)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					// The listener captures the position and reads the entry from mList only when
					// the cell is tapped.
					Map<String, Object> tempMap = mList.get(position);
					// isOpen equal to 1 shows the "not opened yet" toast; a missing key or any
					// other value carries on to the id switch.
					if (tempMap.containsKey("isOpen") && Integer.parseInt(tempMap.get("isOpen").toString()) == 1) {//未开通
						ToastUtils.showToast("当前城市尚未开通,敬请期待哦！");
					} else {
						if (myContainsKeyAndIsNotNull(position, "id")) {
							// Ids 0 to 7 have fixed targets, and 0 does nothing. Every other id
							// opens the merchant list with that id.
							switch (Integer.parseInt(tempMap.get("id").toString())) {
							case 0:
								
								break;
							case 1:
								LogUtils.logDebugFor(this, "【洗车美容】");
								goXiCheView(tempMap);
								
								break;
							case 2:
								LogUtils.logDebugFor(this, "【维修保养】");
								// Ids 2, 4, 6 and 7 go through putIntentBundle with the user and
								// car data; ids 3 and 5 start their screens with no extras.
								putIntentBundle(mContext,
										WeiXiuBaoYangActivity.class);
								break;
							case 3:
								LogUtils.logDebugFor(this, "【违章查询】");
								Intent weiZhangIntent = new Intent(mContext,
										WeiZhangChaXunXinActivity.class);
								mActivity.startActivity(weiZhangIntent);
								break;
							case 4:
								LogUtils.logDebugFor(this, "【道路救援】");
								putIntentBundle(mContext,
										DaoLuJiuYuanActivity.class);
								break;
							case 5:
								LogUtils.logDebugFor(this, "【代驾】");
								Intent daiJiaIntent = new Intent(mContext,
										DaiJiaMainActivity.class);
								mActivity.startActivity(daiJiaIntent);
								break;
							case 6:
								LogUtils.logDebugFor(this, "【年检代办】");
								putIntentBundle(mContext,
										NianJianDaiBanActivity.class);
								break;
							case 7:
								LogUtils.logDebugFor(this, "【保险咨询】");
								putIntentBundle(mContext,
										BaoXianZiXunActivity.class);
								break;
							default:
								// Shared counter set to 0 on this path, while goXiCheView sets it
								// to 1 before opening the same activity.
								AppConstants.count = 0;
								Intent shuangjiafuwu = new Intent(mContext, ShangJiaFuWuLieBiaoActivity.class);
								shuangjiafuwu.putExtra("id", Integer.parseInt(tempMap.get("id").toString()));
								if(tempMap.containsKey("name")){
									shuangjiafuwu.putExtra("name", tempMap.get("name").toString());									
								}
								
								
								
								ArrayList<Map<String, Object>> tempList = null;
								if(tempMap.containsKey("listOne")){
									// When present, the listOne JSON text is turned into a list by
									// JsonUtils.appendJsonArray and passed as an extra.
									tempList = JsonUtils.appendJsonArray(tempMap.get("listOne").toString(), tempList);
									shuangjiafuwu.putExtra("listOne", tempList);
								}
								
								
						        shuangjiafuwu.putExtra("city", mChooseCity);
								mActivity.startActivity(shuangjiafuwu);
								break;
							}
						}
					}
				}
			}
		});
	}
	
	/***
	 * 携带Bundle数据 Activity跳转 公共跳转类
	 */
	private void putIntentBundle(Context context, Class<?> mClass) {
		// Copies fields from the records loaded by getUserInfo, so it depends on mySetOnClick
		// having run first. The user id goes under three keys and the car id under two.
		Intent intent = new Intent(context, mClass);//界面跳转
		Bundle bundle = new Bundle();//创建Bundle对象
		
		//取出 数据库数据 添加到 Bundle中
		bundle.putString("UserName", mMyUserDbInfo.mStrUserName);//用户名
		bundle.putString("carUser", mMyUserDbInfo.mStrUserId);//车主ID
		bundle.putString("carId", mMyCarDbInfo.mStrCarId);//车ID
		bundle.putString("pinpai", mMyCarDbInfo.mStrCarPingPai);//品牌
		bundle.putString("kuanshi", mMyCarDbInfo.mStrCarKuangShi);//款式
		bundle.putString("chepai", mMyCarDbInfo.mStrCarChePaiHao);//车牌号
		bundle.putString("CheJiaHao", mMyCarDbInfo.mStrCarCheJiaHao);//车架号
		bundle.putBoolean("isXiangQing", false);

		bundle.putString("fourSID",mMyCarDbInfo.mStrCarCompanyId);
		bundle.putString("sign",mMyCarDbInfo.mStrCarCompanySign);
		bundle.putString("fuwushang", mMyCarDbInfo.mStrCarCompanyName);
		bundle.putString("fourSPhone", mMyCarDbInfo.mStrCarCompanyPhone);
		
		bundle.putString("CarID", mMyCarDbInfo.mStrCarId);//车ID
		bundle.putString("UserID", mMyUserDbInfo.mStrUserId);
		bundle.putString("userId", mMyUserDbInfo.mStrUserId);//用户ID
		bundle.putString("uuId",mMyUserDbInfo.mStrUserUuId);
		LogUtils.logDebugFor(this,"传递 Intent 信息：" + bundle.toString());
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}
	
	/**
	 * 跳转 洗车美容页面
	 * @param map
	 */
	private void goXiCheView(Map<String, Object> map) {
		
		//开通城市列表为空时从缓存读取，再判断选择的城市是否在开通城市列表里面
		if(mListCitys.size() == 0 ){
			//获取 sp对象 SharedPreferences 封装对象  记住存储城市列表
			MyKaiTongCitySP kaitongcity = new MyKaiTongCitySP(mContext);
			//将所有信息封装到 MyKaiTongCityInfo 对象里面
			MyKaiTongCityInfo info = kaitongcity.getMyKaiTongCityInfo();
			//获取str.JSOBObject->
			String result = info.getmStrJSONObject();
			// The cache is read only while mListCitys is empty; after a non-empty parse, later
			// taps reuse the list. A JSON error falls back to CheLeXiXiActivity.
			try {
				JSONObject mJsonObject = new JSONObject(result);
				//获取开通城市数组
				mListCitys = MyKaiTongCitySP.getKaiTongCitys(mJsonObject);
			
				// A city found in the opened list goes to the merchant list with count 1, the tile
				// name and the city; any other city goes to CheLeXiXiActivity.
				if (MyKaiTongCitySP.isKaiTongCity(mChooseCity , mListCitys)) {
					/*********************************
					 * 【去往商家服务列表页面】
					 * *******************************/
					AppConstants.count = 1;
					Intent intent = new Intent(mContext, ShangJiaFuWuLieBiaoActivity.class);
					intent.putExtra("name",map.get("name").toString());
					intent.putExtra("city", mChooseCity);
					// This path starts activities through mContext, while the switch branches use
					// mActivity.
					mContext.startActivity(intent);
				} else {
					/*********************************
					 * 【去往车乐洗洗页面】
					 * *******************************/
					Intent intent = new Intent(mContext, CheLeXiXiActivity.class);
					mContext.startActivity(intent);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				/*********************************
				 * 【去往车乐洗洗页面】
				 * *******************************/
				Intent intent = new Intent(mContext, CheLeXiXiActivity.class);
				mContext.startActivity(intent);
			}
		}else{
			// Same decision as above, made against the list already held in memory.
			if (MyKaiTongCitySP.isKaiTongCity(mChooseCity , mListCitys)) {
				/*********************************
				 * 【去往商家服务列表页面】
				 * *******************************/
				AppConstants.count = 1;
				Intent intent = new Intent(mContext, ShangJiaFuWuLieBiaoActivity.class);
				intent.putExtra("name",map.get("name").toString());
				intent.putExtra("city", mChooseCity);
				mContext.startActivity(intent);
			} else {
				/*********************************
				 * 【去往车乐洗洗页面】
				 * *******************************/
				Intent intent = new Intent(mContext, CheLeXiXiActivity.class);
				mContext.startActivity(intent);
			}
		}
	}
	
}
