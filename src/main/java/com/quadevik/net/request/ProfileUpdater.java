/*
 * Sends an edit of the signed-in user's profile as soon as it is constructed. Only the nickname
 * and sex come from the caller. The other fields are read from the last-login user stored locally,
 * and the first car is the current car id when it is valid. The built object goes to
 * SubmitProfileTask, which reports to the listener and then clears the profile.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.TimeUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.net.ResultCallback;

import org.json.JSONObject;

public class ProfileUpdater {
	ResultCallback listener = null;
	private Context context = null;
	private String petName = null;
	private String sex = null;
	private String firstCar = null;
	UserInfo profile = null;
	public ProfileUpdater(Context context, String petName, String sex, ResultCallback listener){
		this.context = context;
		this.petName = petName;
		this.sex = sex;
		this.listener = listener;
		String carId = CarInfoDao.getCurrentCarId(context, QuadevikApplication.loginUserId);
		// An invalid car id is sent as an empty string rather than left out.
		firstCar = CarInfoDao.isValidCarId(carId) ? carId : "";
		profile = new UserInfo();
		profile.loadLastLoginUser();
		submitProfile();
	}
	private void submitProfile(){
		JSONObject obj = new JSONObject();
		try{
			obj.put("loveBrand", profile.threeBrand);
			obj.put("loveThing", profile.wantDo);
			obj.put("birthday", TimeUtils.formatDateString(profile.birthday,"yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
			obj.put("personalDiscrip", profile.motto);			
			obj.put("sex", sex);
			obj.put("petName", petName);
			obj.put("loveArea", profile.threePlaces);
			obj.put("job", profile.job);
			obj.put("nextCar", profile.targetCar);
			obj.put("firstCar", firstCar);
			obj.put("userId", QuadevikApplication.loginUserId);
			obj.put("lovePlay", profile.extra);
		} catch(Exception ex){
			ex.printStackTrace();
		}
		
		SubmitProfileTask task = new SubmitProfileTask(this, context, obj);
		task.execute("");
	}

}
