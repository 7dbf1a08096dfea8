/*
 * Fetches the last logged-in user's profile and writes it into that user's USER row. The
 * constructor loads the user, puts its id in params and starts a UserInfoTask. On code 0 the task
 * calls onUploaded with the full reply, and onUploaded also sets petName for the task to pass to
 * execute2. Constellation and age are derived here from the birthday, and the certification status
 * goes to CertificationStore instead of the table.
 */
package com.quadevik.net.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.common.DateUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.data.cache.CertificationStore;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.net.ApiRequest;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载用户个人信息，可用于{@link LoginFlow}
 */
public abstract class UserInfoLoader extends ApiRequest
{

    private UserInfo loginUser = null;
    
    /**
     * Both start empty. onUploaded sets petName when the reply has it, and UserInfoTask passes
     * both to execute2.
     */
    String
        petName = "",
        carId = "";
	
	public UserInfoLoader(Context ctx, Map<String, Object> params)
	{
		super(ctx, params);
		loginUser = new UserInfo();
        loginUser.loadLastLoginUser();
		prepare();
		reset();
	}

	@Override
	protected void prepare()
	{
		/** 当前登录用户id */
        params.put("userId", loginUser.userId);
	}
	
	@Override
	protected void reset()
	{
	        new UserInfoTask(this, context).execute("");
	}
	
	/**
	 * Only keys present in data are written, so absent fields keep their stored values. A reply
	 * without a data object throws and returns false. Returns true once update2 finishes without
	 * an SQLException.
	 */
	@Override
	protected boolean onUploaded(String json)
	{
		boolean loginToDB = false;
		DBAdapter mDb = new DBAdapter();
		try {
			mDb.open();
			
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");
			
			ContentValues initialValues = new ContentValues();
			
			//user_xichejifen
            if (data.has("userPoint"))
                initialValues.put("user_xichejifen", data.getString("userPoint"));
            
            // 存入数据库的用户名字（服务器名字为name）
            if (data.has("name"))
                initialValues.put("user_name", data.getString("name"));
            // 取出服务器上用户的昵称
            if (data.has("petName")) {
                petName = data.getString("petName");
                // 存入数据库的用户昵称  
                initialValues.put("user_nickname", data.getString("petName"));
            }
            // 存入数据库的gender 
            if (data.has("sex"))
                initialValues.put("user_gender", data.getString("sex"));
            // 存入数据库的job 
            if (data.has("job"))
                initialValues.put("user_job", data.getString("job"));
            
            //user_birthday user_constellation user_age 生日月份和日期
            if (data.has("birthday")) {
                // The raw birthday text is kept even when the parse below fails.
                initialValues.put("user_birthday", data.getString("birthday"));
                if (data.getString("birthday") != null) {
                    try {
                    String birthday = data.getString("birthday");
                    // Expects year-month-day, optionally followed by a space and a time. E.g.
                    // "1990-7-15 08:00" splits into 1990, 7 and "15 08:00", and the day is then
                    // trimmed to 15.
                    String[] calendar = birthday.split("-");
                    int calendarYear = Integer.parseInt(calendar[0]);
                    int calendarMonth = Integer.parseInt(calendar[1]);
                    if (calendar[2].contains(" ")) {
                        String[] birthdayTime = calendar[2].split(" ");
                        calendar[2] = birthdayTime[0];
                    }
                    int calendarDay = Integer.parseInt(calendar[2]);
                    
                    // Month and day are packed as month*100+day, e.g. month 7 day 15 gives 715.
                    int constellation = calendarMonth * 100 + calendarDay;
                    initialValues.put("user_constellation",
                            DateUtils.getConstellation(constellation));
                    
                    Calendar cal = Calendar.getInstance();
                    int currentYear = cal.get(Calendar.YEAR);
                    // Age is the year difference, less one if this year's birthday has not come
                    // yet. Calendar.MONTH counts from zero, hence the +1. E.g. a difference of 34
                    // in month 3, for birth month 7, gives 33.
                    int userAge = currentYear - calendarYear;
                    int currentMonth = cal.get(Calendar.MONTH) + 1;
                    if (currentMonth < calendarMonth
                            || (currentMonth == calendarMonth && cal.get(Calendar.DAY_OF_MONTH) < calendarDay))
                        userAge--;
                    initialValues.put("user_age", userAge + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
            //存入数据库爱和陪
            if (data.has("lovePlay"))
                initialValues.put("user_friendsTogether", data.getString("lovePlay"));
            //存入数据库爱去的地方
            if (data.has("loveArea"))
                initialValues.put("user_threePlaces", data.getString("loveArea"));
            //存入数据库爱的品牌
            if (data.has("loveBrand"))
                initialValues.put("user_threeBrand", data.getString("loveBrand"));
            //存入数据库爱做的事情
            if (data.has("loveThing"))
                initialValues.put("user_wantDo", data.getString("loveThing"));
            
            // 存入数据库的座右铭
            if (data.has("personalDiscrip"))
                initialValues.put("user_motto", data.getString("personalDiscrip"));
            // 存入数据库的用户头像
            if (data.has("pic1"))
                initialValues.put("user_head_pic", data.getString("pic1"));
            
            if (data.has("backgroundPic"))
            {
                initialValues.put("user_background_pic", data.getString("backgroundPic"));
                
                LogUtils.logInfo("00", "背景数据库更新：user_background_pic," 
                                       + data.getString("backgroundPic")
                            );
            }
            
            JSONArray pic_jAry = new JSONArray();
            // 存入数据库的用户照片
            if (data.has("pics")) {
                pic_jAry = data.getJSONArray("pics");
                // Only the first four pics entries are stored, as user_pic1 to user_pic4; e.g. six
                // pictures keep the first four. Slots without a picture keep their old column
                // values, and an entry without a pic key aborts the whole write.
                for (int x = 1; x < pic_jAry.length() + 1; x++) {
                    if (x < 5) {
                        JSONObject user_jOb = pic_jAry.getJSONObject(x - 1);
                        initialValues.put("user_pic" + x, user_jOb.getString("pic"));
                    }
                }
            }
            
            // 认证信息
            if (data.has("certificationStatus"))
                CertificationStore.getInstance().saveCertification(data.getInt("certificationStatus"));
            // 入库
            mDb.update2("USER", initialValues, "user_id = " + loginUser.userId);

            // Reached only after the table update. The certification status was already saved
            // before it, so that save stands even if the update threw.
            loginToDB = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            mDb.close();
        }
		return loginToDB;
	}
	
    /**
     * 获取个人信息成功
     */
    @Override
    public abstract void execute2(String... params);
    
    /**
     * 获取个人信息失败
     */
    @Override
    public abstract void start();

}
