/*
 * Fetches the signed-in user's profile as soon as it is constructed and stores the reply locally.
 * The constructor keeps the listener and the progress flag, then loadProfile starts a
 * ProfileFetchTask against the user-info URL with no parameters. That task calls back into
 * applyProfile, which copies each field present in the reply onto the profile object the task
 * prepared.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.data.cache.WalletInfo;
import com.quadevik.data.cache.WalletStore;
import com.quadevik.database.UserInfo;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileLoader {
	String url = UrlConfig.appTestServerUrl + UrlConfig.userInfoPath;
	private boolean showProgress = false;
	ResultCallback listener = null;
	UserInfo profile = null;
    private Context context;
	public ProfileLoader(Context context, boolean showProgressBar, ResultCallback listener){
		this.listener = listener;
		this.context = context;
		showProgress = showProgressBar;
	    loadProfile();
	}
	private void loadProfile(){
		ProfileFetchTask task = new ProfileFetchTask(this, context, url, null, showProgress);
		task.execute("");
	}
	final void applyProfile(JSONObject data)
	{
		try {
			// A balance is not put on the profile; it goes into a fresh WalletInfo with
			// pay-password status -1, saved through WalletStore.
			if(data.has("balance")){
				Double moneyBalance =data.getDouble("balance");
				//个人余额
				WalletInfo  info=new WalletInfo();
                info.setUserId(profile.userId);
                info.setPayPassWordStatus(-1);
                info.setBalance(moneyBalance);
                WalletStore store = new WalletStore(context);
                store.saveInfo(info);
			}
			data.has("orderCnt");
			if(data.has("city")){
				profile.city = data.getString("city");
			}
			if(data.has("petName")){
				profile.nickname = data.getString("petName");
			}
			if(data.has("sex")){
				profile.gender = data.getString("sex");
			}
			if(data.has("personalDiscrip")){
				profile.motto = data.getString("personalDiscrip");
			}
			if(data.has("pic")){
				profile.headPic = data.getString("pic");
			}
			if(data.has("drivingLicenseTime")){
				profile.drivingLicenseTime = data.getString("drivingLicenseTime");
				// Keeps only the first ten characters; a 19-character value is cut to its first
				// 10, while a value of 10 or fewer stays as it is.
				if(!StringUtils2.isEmpty(profile.drivingLicenseTime) && profile.drivingLicenseTime.length() > 10){
					profile.drivingLicenseTime = profile.drivingLicenseTime.substring(0, 10);
				}
			}
			if(data.has("idcardNum")){
				profile.idCardNumber = data.getString("idcardNum");
			}
			// Runs only if no lookup threw; a JSONException skips this save, so fields already
			// copied are never written back.
			profile.updateLastLoginUser();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
}
