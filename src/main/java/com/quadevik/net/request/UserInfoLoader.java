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

    private UserInfo db = null;
    
    String
        petName = "",
        carId = "";
	
	public UserInfoLoader(Context ctx, Map<String, Object> params)
	{
		super(ctx, params);
		db = new UserInfo();
        db.loadLastLoginUser();
		prepare();
		reset();
	}

	@Override
	protected void prepare()
	{
		/** 当前登录用户id */
        params.put("userId", db.userId);
	}
	
	@Override
	protected void reset()
	{
	        new UserInfoTask(this, context).execute("");
	}
	
	@Override
	protected boolean onUploaded(String json)
	{
		boolean loginToDB = false;
		DBAdapter mDb = new DBAdapter();
		try {
			mDb.open();
			
			JSONObject jsonObject$ = new JSONObject(json);
			JSONObject json$ = jsonObject$.getJSONObject("data");
			
			ContentValues initialValues = new ContentValues();
			
			//user_xichejifen
            if (json$.has("userPoint"))
                initialValues.put("user_xichejifen", json$.getString("userPoint"));
            
            // 存入数据库的用户名字（服务器名字为name）
            if (json$.has("name"))
                initialValues.put("user_name", json$.getString("name"));
            // 取出服务器上用户的昵称
            if (json$.has("petName")) {
                petName = json$.getString("petName");
                // 存入数据库的用户昵称  
                initialValues.put("user_nickname", json$.getString("petName"));
            }
            // 存入数据库的gender 
            if (json$.has("sex"))
                initialValues.put("user_gender", json$.getString("sex"));
            // 存入数据库的job 
            if (json$.has("job"))
                initialValues.put("user_job", json$.getString("job"));
            
            //user_birthday user_constellation user_age 生日月份和日期
            if (json$.has("birthday")) {
                initialValues.put("user_birthday", json$.getString("birthday"));
                if (json$.getString("birthday") != null) {
                    try {
                    String month = json$.getString("birthday");
                    String[] calendar = month.split("-");
                    int calendarYear = Integer.parseInt(calendar[0]);
                    int calendarMonth = Integer.parseInt(calendar[1]);
                    if (calendar[2].contains(" ")) {
                        String[] birthdayTime = calendar[2].split(" ");
                        calendar[2] = birthdayTime[0];
                    }
                    int calendarDay = Integer.parseInt(calendar[2]);
                    
                    int constellation = calendarMonth * 100 + calendarDay;
                    initialValues.put("user_constellation",
                            DateUtils.getConstellation(constellation));
                    
                    Calendar cal = Calendar.getInstance();
                    int currentYear = cal.get(Calendar.YEAR);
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
            if (json$.has("lovePlay"))
                initialValues.put("user_friendsTogether", json$.getString("lovePlay"));
            //存入数据库爱去的地方
            if (json$.has("loveArea"))
                initialValues.put("user_threePlaces", json$.getString("loveArea"));
            //存入数据库爱的品牌
            if (json$.has("loveBrand"))
                initialValues.put("user_threeBrand", json$.getString("loveBrand"));
            //存入数据库爱做的事情
            if (json$.has("loveThing"))
                initialValues.put("user_wantDo", json$.getString("loveThing"));
            
            // 存入数据库的座右铭
            if (json$.has("personalDiscrip"))
                initialValues.put("user_motto", json$.getString("personalDiscrip"));
            // 存入数据库的用户头像
            if (json$.has("pic1"))
                initialValues.put("user_head_pic", json$.getString("pic1"));
            
            if (json$.has("backgroundPic"))
            {
                initialValues.put("user_background_pic", json$.getString("backgroundPic"));
                
                LogUtils.logInfo("00", "背景数据库更新：user_background_pic," 
                                       + json$.getString("backgroundPic")
                            );
            }
            
            JSONArray pic_jAry = new JSONArray();
            // 存入数据库的用户照片
            if (json$.has("pics")) {
                pic_jAry = json$.getJSONArray("pics");
                for (int x = 1; x < pic_jAry.length() + 1; x++) {
                    if (x < 5) {
                        JSONObject user_jOb = pic_jAry.getJSONObject(x - 1);
                        initialValues.put("user_pic" + x, user_jOb.getString("pic"));
                    }
                }
            }
            
            // 认证信息
            if (json$.has("certificationStatus"))
                CertificationStore.getInstance().saveCertification(json$.getInt("certificationStatus"));
            // 入库
            mDb.update2("USER", initialValues, "user_id = " + db.userId);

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
