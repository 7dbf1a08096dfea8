/*
 * Drives the data refresh after login. start checks the phone and password, then requests the user
 * id, then the user's own profile, then friend and car data. Each step starts only after the
 * previous one succeeds and the network is available. Failures go to myDengLuShiBai, missing
 * credentials to myYongHuShuJuIsNull, and a login timeout or no network to myShiYongBenDiShuJu,
 * which subclasses define. Completed paths end in myToActivity, or in opening NewMyInfoActivity
 * and finishing mActivity.
 */
package com.quadevik.activity.DengLu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.YouKe.NewMyInfoActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

public abstract class GetMyLastUserAllData {
	private Context mContext = null;
	private Activity mActivity = null;
	/**
	 * Holds the last intent started from here; it is only set when profile loading sends the user
	 * to NewMyInfoActivity.
	 */
	private Intent mIntentMainTab = null;

	public GetMyLastUserAllData(Context context,Activity activity) {
		super();
		this.mContext = context;
		this.mActivity = activity;
	}
	
	/**
	 * If either value is empty, no request is made and the subclass is told the user data is
	 * missing.
	 */
	public void start(String strPhone,String strPassword){
		if(!MyString.isEmptyServerData(strPhone) && !MyString.isEmptyServerData(strPassword)){
			//用户信息不为空
			myGetLoginUserIdToDB(strPhone, strPassword);
		}else{
			myYongHuShuJuIsNull();
		}
	}
	
	private void myGetLoginUserIdToDB(String strPhone,String strPassword){
		LogUtils.logDebugFor(this, "myGetLoginUserIdToDB()");
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("userName", strPhone);
		tempMap.put("password", strPassword);
		// With no network the login is not attempted and the subclass falls back to local data,
		// the same as on a login timeout.
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			// The request object is not kept; what follows is driven only by the callbacks
			// overridden here.
			new GetLoginUserIdToDB(mContext, tempMap) {
				@Override
				protected void resultCode(int code) {
					switch (code) {
					// Codes 1 and 2 both count as a failed login; any other code is ignored here
					// and the flow waits for the data callbacks.
					case 1:
					case 2:
						myDengLuShiBai();
						break;
					default:
						break;
					} 
				}
				@Override
				public void myLoginTimeOut() {
					myShiYongBenDiShuJu();
				}
				
				@Override
				protected void myDataToDbOK(String... strdata) {
					LogUtils.logDebugFor(this, "loginDataToDbOK()");
					myGetMySelfDataToDB();
				}
				@Override
				protected void myDataToDbException() {
					LogUtils.logDebugFor(this, "loginDataToDbException()");
					myDengLuShiBai();
				}
				
			};
		}else{
			LogUtils.logDebugFor(this, "网络不可用_进入主页面加载本地原数据 ");
			myShiYongBenDiShuJu();
		}
	}

	/**
	 * Empty by default, so a failed login does nothing unless a subclass overrides it.
	 */
	protected void myDengLuShiBai(){
		
	}
	
	private void myGetMySelfDataToDB(){
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			new GetMySelfDataToDB(mContext, null) {
				
				@Override
				protected void resultCode(int code) {
					switch (code) {
					case -1:
						myDengLuShiBai();
						break;
					// GetMySelfDataToDB reports 0 when the profile arrived but could not be
					// written to the database; the flow still moves on to the next screen.
					case 0:
						myToActivity();
						break;
					
					default:
						break;
					}
				}
				
				@Override
				protected void myDataToDbOK(String... strdata) {
					LogUtils.logWarnFor(this, "个人信息加载完成");
					// strdata[0] is the nickname and strdata[1] the default car id, in the order
					// GetMySelfDataToDB passes them. A user without a nickname is sent to fill in
					// their info, and this activity is closed.
					if(MyString.isEmptyServerData(strdata[0])){
						LogUtils.logErrorFor(this, "当前用户没有昵称");
						LogUtils.logDebugFor(this, "mIntUpDataUserAllInfoOk");
						mIntentMainTab = new Intent(mContext, NewMyInfoActivity.class);
						mActivity.startActivity(mIntentMainTab);
						mActivity.finish();
					}else{
						// The friend list loads on its own, and its outcome never changes which
						// screen opens next.
						myGetMyFriendsDataToDB();
						
						// 判断 当前用户是否有 默认车辆ID
						if(!MyString.isEmptyServerData(strdata[1])){
							LogUtils.logErrorFor(this, "有车辆信息可加载");
							myGetMyCarDataToDB();
						}else{
							LogUtils.logErrorFor(this, "没有车辆id...");
							myToActivity();
						}
					}
				}
				// Reached on the server's 321 reply; the user is sent to the info screen rather
				// than treated as a failed login.
				@Override
				protected void myDataToDbException() {
					LogUtils.logWarnFor(this, "myDataToDbException()");
					mIntentMainTab = new Intent(mContext, NewMyInfoActivity.class);
					mActivity.startActivity(mIntentMainTab);
					mActivity.finish();
				}
			};
		}else{
			myToActivity();
		}
	}
	
	private void myGetMyFriendsDataToDB(){
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			new GetMyFriendsDataToDB(mContext, null) {
				
				@Override
				protected void resultCode(int code) {
					switch (code) {
					case 320 :
						LogUtils.logWarnFor(this, "没有车友信息可加载...");
						break;
					default :
						break;
					}
				}
				@Override
				protected void myDataToDbOK(String... strdata) {
					LogUtils.logWarnFor(this, "车友信息加载完成");
				}
				@Override
				protected void myDataToDbException() {
					LogUtils.logWarnFor(this, "车友信息加载异常");
				}			
			};
		}
	}
	
	private void myGetMyCarDataToDB(){
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			// Both outcomes of the car load lead to myToActivity, so a failed car load never
			// blocks the flow.
			new GetMyCarDataToDB(mContext, null) {
				
				@Override
				protected void resultCode(int code) {
					
				}
				@Override
				protected void myDataToDbOK(String... strdata) {
					LogUtils.logWarnFor(this, "车辆信息加载完成");
					myToActivity();
				}
				@Override
				protected void myDataToDbException() {
					LogUtils.logWarnFor(this, "车辆信息加载异常");
					myToActivity();
				}
			};
		}else{
			myToActivity();
		}
	}
	
	protected abstract void myShiYongBenDiShuJu();
	protected abstract void myYongHuShuJuIsNull();

	//更新信息数据成功
	protected abstract void myGetUserDataToDbOK();
	//更新信息数据异常
	protected abstract void myGetUserDataToDbException();
	//更新车辆数据成功
	protected abstract void myGetCarDataToDbOK();
	//更新车辆数据异常
	protected abstract void myGetCarDataToDbException();
	/**
	 * Creates and starts YouKeToUserLoginUtils with this context and activity; it is the shared
	 * end of the normal paths.
	 */
	private void myToActivity(){
		YouKeToUserLoginUtils youKeToUserLoginUtils = new YouKeToUserLoginUtils(mContext, mActivity);
		youKeToUserLoginUtils.start();
	}
}
