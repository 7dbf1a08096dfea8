/*
 * Carries one login request. The constructor copies the user name and password from params, adds
 * device details and starts a LoginDataTask. That task fills the package-private fields from the
 * server reply and then calls onUploaded. onUploaded writes them to shared preferences and to the
 * local USER and COMMONINFO tables. The task then calls execute2 on success or start on failure,
 * which subclasses implement.
 */
package com.quadevik.net.request;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;

import com.quadevik.common.log.LogUtils;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.database.DBAdapter;
import com.quadevik.device.DeviceInfo;
import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class LoginDataLoader extends ApiRequest
{

	/**
	 * LoginDataTask sets these before onUploaded runs. They stay null when the reply lacks the
	 * key, and null is then what gets stored.
	 */
	String
		userId = null,
		uuId = null;
	
	private String
		userName = null,
		password = null;
	
	/**
	 * Filled from the reply and written to COMMONINFO as picture server URLs and the icon suffix.
	 */
	String
		pictureServer = null,
		pictureServerNew = null,
		pictureServerIcon = null;
	
	private double version = -1;
	
	/**
	 * Stays -1 when the reply has no deviceIdStatus; stored as user_deviceIdStatus.
	 */
	int deviceIdStatus = -1;
	
	String city = null;
	
	public LoginDataLoader(Context ctx, Map<String, Object> params)
	{
		super(ctx, params);
		prepare();
		reset();
	}

	@Override
	protected void prepare()
	{
		// userName and password must be present in params; a missing key makes toString throw
		// before any request is sent.
		this.userName = params.get("userName").toString();
		this.password = params.get("password").toString();
		this.params.put("deviceId", DeviceInfo.deviceId);
		this.params.put("mobileType", DeviceInfo.mobileType);
		this.params.put("systemVersion", DeviceInfo.systemVersion);
		this.params.put("resolution", DeviceInfo.resolution);//resolution 分辨率
		this.params.put("softVersion", DeviceInfo.softVersion);//softVersion终端版本
	}
	
	
	@Override
	protected void reset()
	{
	    /** 执行login方法任务 */
	    new LoginDataTask(this, context).execute("");
	}
	
	/** 用于flow */
	public void onFlowReady()
	{}
	
    /**
     * Values come from the fields LoginDataTask set before this call, not from the json argument.
     */
    @Override
	protected boolean onUploaded(String json)
	{
    	SharedPreferences.Editor editor = new UserInfoStore().getEditor();
        /**** 将账号密码存入SharedPreferences   **/
    	   // 保存用户uuId 
        editor.putString("UuId", uuId);
		editor.putString("uuId", uuId);
        // 保存用户id
        editor.putString("userId", userId);
        // 保存用户账号(手机号)
        editor.putString("userAccount", userName);
        // 保存用户密码-此密码保存用来做自动登陆
        editor.putString("userPass", password);
        // 保存用户当前城市
        editor.putString("userCity", city);
        LogUtils.logDebugFor(this, "【SharedPreferences】editor = " + editor + ";");
        // commit writes synchronously and its result is not checked, so a failed preference write
        // does not change the return value.
        editor.commit();
        
        // Turns false only on SQLException. Other runtime exceptions propagate to LoginDataTask
        // after the adapter is closed in finally.
        boolean loginToDB = true;
        
        DBAdapter mDb = new DBAdapter();
        try {
            mDb.open();

            // user_lastLogin 1 marks this row as the most recent login. The friend and profile
            // loaders later read that user through UserInfo.loadLastLoginUser.
            ContentValues mContentValues = new ContentValues();// 定义需要插入到数据库中的值

            // 存入数据库的userId
            mContentValues.put("user_id", userId);  // userid
            // 登陆状态
            mContentValues.put("user_lastLogin", 1);
            // 存入数据库的userAccount
            mContentValues.put("user_phone", userName); // user_phone                 
            // 存入数据库的userPass
            mContentValues.put("user_password", password); // user_password
            // 存入数据库的userUuId                
            mContentValues.put("user_uuid", uuId);  // user_uuid
            // 存入数据库的devicdIdStatus           
            mContentValues.put("user_deviceIdStatus", deviceIdStatus);//user_deviceIdStatus
            // 存入数据库的userCity           
            mContentValues.put("user_city", city); // user_city 所在市
            /** 更新最近登录用户id */
            mDb.updateLastLogin2("USER", mContentValues);
                  
            /** 清空当前所有的COMMONINFO */
            mDb.delete("COMMONINFO", null, null);
            
            // COMMONINFO was emptied just before, so after this insert it holds at most this
            // single row of picture settings.
            ContentValues commonInfoValues = new ContentValues();
            commonInfoValues.put("version", version);
            commonInfoValues.put("pic_server_url", pictureServer);
            commonInfoValues.put("pic_server_new_url", pictureServerNew);
            commonInfoValues.put("icon_suffix", pictureServerIcon);
            commonInfoValues.put("version_discription", "");
            /** 往数据库中插入新的通用信息 */
            mDb.insert2("COMMONINFO", commonInfoValues);

            // 日志中不输出密码
            ContentValues loggedValues = new ContentValues(mContentValues);
            // A copy is trimmed so the stored row keeps the password while the log line omits it.
            loggedValues.remove("user_password");
            LogUtils.logDebugFor(this, "数据已导入本地数据库:" + loggedValues);
        } catch(SQLException e) {
            e.printStackTrace();
            loginToDB = false;
        } finally {
            // Runs whether open or any write failed.
            mDb.close();
        }
		return loginToDB;
	}
    
    /**
     * 登录数据入库成功
     */
    @Override
    public abstract void execute2(String... params);
    
    /**
     * 登录数据入库失败
     */
    @Override
    public abstract void start();
	
}
