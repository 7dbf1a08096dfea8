/*
 * Downloads the logged-in user's friend list and writes it into the local FRIEND table. The
 * constructor loads the last logged-in user, puts its id into params and starts a FriendListTask.
 * That task parses the reply, hands the data array to onUploaded, and then calls execute2 when the
 * import succeeded or start when it failed, so subclasses supply those two callbacks. Because
 * prepare and reset run inside this constructor, a subclass's own fields are not yet assigned when
 * the request is started.
 */
package com.quadevik.net.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.net.ApiRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FriendListLoader extends ApiRequest
{

	private UserInfo loginUser = null;
	
	/**
	 * The user must be loaded before prepare, since prepare reads its userId. Reset must follow
	 * prepare so the task is built with the filled params.
	 */
	public FriendListLoader(Context ctx, Map<String, Object> params)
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
	
	/**
	 * The final false is passed as FriendListTask's showProgress flag.
	 */
	@Override
	protected void reset()
	{
	    /** 获取车友信息的方法地址 */
        String url = UrlConfig.mobileUrl + UrlConfig.friendListPath;
        /** 执行服务器获取车友信息方法 */
        new FriendListTask(this, context, url, params, false).execute("");
	}
	
	/**
	 * Returns true only when every element was parsed and inserted. A JSONException or
	 * SQLException on any element stops the loop and yields false, but rows written before it
	 * stay. An empty array writes nothing and still returns true.
	 */
	@Override
	protected boolean onUploaded(String json)
	{
		boolean loginToDB = false;
		DBAdapter dbAdapter = null;
		try {
			JSONArray array = new JSONArray(json);
            // Declared outside the loop so a missing key leaves the empty default, and cleared at
            // the end of each pass.
            String friend_id = "";
            String nickname = "";
            String remark = "";
            String headIcon_url = "";
            String gender = "";
            String carId = "";
            String carLogo = "";
            String motto = "";
            
			dbAdapter = new DBAdapter();
			dbAdapter.open();
			for (int i = 0; i < array.length(); i++)
			{
				// A non-object element throws here and ends the whole import.
				JSONObject friend = array.getJSONObject(i);
				/** 解析一些属性 */
                if (friend.has("friendId"))
                    friend_id = friend.getString("friendId");
                if (friend.has("petName"))
                    nickname = friend.getString("petName");
                if (friend.has("friendPetName"))
                    remark = friend.getString("friendPetName");
                if (friend.has("pic1"))
                    headIcon_url = friend.getString("pic1");
                if (friend.has("sex"))
                    gender = friend.getString("sex");
                if (friend.has("firstCar"))
                    carId = friend.getString("firstCar");
                if (friend.has("firstCarBrandIcon"))
                    carLogo = friend.getString("firstCarBrandIcon");
                if (friend.has("personalDiscrip"))
                    motto = friend.getString("personalDiscrip");
                
                ContentValues cvFriends = new ContentValues();// 定义需要插入到数据库中的值
                cvFriends.put("friend_id", friend_id);
                cvFriends.put("friend_nickname", nickname);
                cvFriends.put("friend_remark", remark);
                cvFriends.put("friend_headIcon_url", headIcon_url);
                cvFriends.put("friend_gender", gender);
                cvFriends.put("friend_carId", carId);
                cvFriends.put("friend_carLogo", carLogo);
                cvFriends.put("friend_motto", motto);
                // With a null user id the user column is left out of the row.
                if (this.loginUser.userId != null)
                    cvFriends.put("user", this.loginUser.userId); // friend_userid
                
                /** 清除本地原来friend_id的好友数据 */
                if (dbAdapter.isFriendExist(friend_id, this.loginUser.userId))
                    dbAdapter.delete("FRIEND", "friend_id = ? AND user = ?",
                            new String[] { friend_id, String.valueOf(this.loginUser.userId) });
                
                /** 插入一条好友的数据 */
                LogUtils.logDebugFor(this, "db.insert() : cvFriends = " + cvFriends);
                // Any stored row for the same friend_id and user was deleted just above, so
                // downloading again replaces that row rather than adding another. A friend without
                // friendId is stored with an empty id.
                dbAdapter.insert2("FRIEND", cvFriends);
                // 清空本条属性，避免带入下一条
                motto = "";
                carLogo = "";
                carId = "";
                gender = "";
                headIcon_url = "";
                remark = "";
                nickname = "";
                friend_id = "";
			}
			// Reached only after every element was inserted.
			loginToDB = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The null check covers a JSON parse failure thrown before the adapter is created.
			if (dbAdapter != null)
				dbAdapter.close();
		}
		return loginToDB;
	}
	
	/**
     * 获取车友列表完成
     */
    @Override
    public abstract void execute2(String... params);
    
    /**
     * 获取车友列表异常
     */
    @Override
    public abstract void start();
	
}
