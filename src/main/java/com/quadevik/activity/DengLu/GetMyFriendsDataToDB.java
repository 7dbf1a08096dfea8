/*
 * Downloads the saved user's friend list and stores each friend as a row in the local FRIEND
 * table, tagged with the user id. As in the car loader, the constructor loads the saved user, adds
 * userId to the request and starts the async task. The response handler shows a network toast on
 * an empty body, an unknown code or an exception, and hands code 320 to resultCode. On code 0 it
 * passes the data array to upNewDataDB, then calls myDataToDbOK("") or myDataToDbException
 * depending on the result.
 */
package com.quadevik.activity.DengLu;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 获取车友数据，存入数据库 **/
public abstract class GetMyFriendsDataToDB extends MyBaseGetNetworkDataAT
{
	private MyUserDbInfo mMyUserDbInfo = null;// 提供数据库相关操作方法
	/** 获取车友数据 
	 * @param context 当前调用Activity.this
	 * **/
	public GetMyFriendsDataToDB(Context context,Map<String, Object> param)
	{
		super(context, param);
		mMyUserDbInfo = new MyUserDbInfo(context);
		mMyUserDbInfo.myGetUserInfoLast();// 获取最后保存的用户数据
		
		addParams();
		getNetworkDataAT();
	}
	@Override
	protected void addParams()
	{
		mParasMap.put("userId", mMyUserDbInfo.mStrUserId);
	}
	@Override
	protected void getNetworkDataAT()
	{
		String mStrUrlCarData = MyNewServletUtils.DataAddress + MyNewServletUtils.User_Friend_List;
		new MyBaseNewJieKouAsyncTask(mContext, mStrUrlCarData, mParasMap, false)
		{
			@Override
			protected void result(String result)
			{
				if (MyString.isEmptyServerData(result))
	                {
		                ToastUtils.showToastResId(R.string.NetWorkException);
		                // Returns without calling either callback, so the caller learns of the
		                // failure only through the toast.
		                return;
	                }
	                try
	                {
		                JSONObject resultJson = new JSONObject(result);
		                if (resultJson.has("code"))
		                {
			                int mIntResopnseCode = resultJson.getInt("code");
			                switch (mIntResopnseCode)
			                {
			                	case 320:
			                		LogUtils.logDebugFor(this, "myDataToDbException();");
			                		GetMyFriendsDataToDB.this.resultCode(320);
			                		break;
			                	case 0: 
			                			String strDataJson = "";
			                			// If data is absent the string stays empty; new
			                			// JSONArray("") then throws inside upNewDataDB, which
			                			// returns false and leads to myDataToDbException.
			                			if(resultJson.has("data")) strDataJson = resultJson.getJSONArray("data").toString();
			            				if (GetMyFriendsDataToDB.this.upNewDataDB(strDataJson)) 
										{
											GetMyFriendsDataToDB.this.myDataToDbOK("");
										}
										else
										{
											GetMyFriendsDataToDB.this.myDataToDbException();
										}
			            			break;
			            		default:
			            			ToastUtils.showToastResId(R.string.NetWorkException);
			            			break;
			                }
		                }
	                }
	                catch (Exception e)
	                {
		                ToastUtils.showToastResId(R.string.NetWorkException);
		                e.printStackTrace();
	                }
			}
		}.execute("");
	}
	@Override
	protected boolean upNewDataDB(String result)
	{
		boolean isOK = false;
		DBAdapter db = null;
		try
		{
			// 解析我的车友数据的Json数据：更新到数据库
			JSONArray resDataJsonArray = new JSONArray(result);
			// Declared outside the loop and reset at its end, so a key missing from one friend is
			// stored as an empty string, not the previous friend's value; for example, friend 1
			// with sex 1 followed by friend 2 without sex stores empty for friend 2.
			String friendId = "";			// 车友id
			String friendNickName = "";		// 昵称
			String friendRemarkName = "";	// 备注名称
			String friendHeadIcon = ""; 	// 用户头像路径
			String friendSex = ""; 			// 用户性别
			String friendCarId = "";        // 第一辆车ID
			String friendCarLogo = "";		// 第一辆车车标
			String friendSign = "";			// 签名
			db = new DBAdapter(mContext);
			db.open();
			JSONObject jsonRepData;
			for (int i = 0; i < resDataJsonArray.length(); i++)
			{
				jsonRepData = resDataJsonArray.getJSONObject(i);
				if(jsonRepData.has("friendId")) friendId = jsonRepData.getString("friendId");
				if(jsonRepData.has("petName")) friendNickName = jsonRepData.getString("petName");
				if(jsonRepData.has("friendPetName")) friendRemarkName = jsonRepData.getString("friendPetName");
				if(jsonRepData.has("pic1")) friendHeadIcon = jsonRepData.getString("pic1");
				if(jsonRepData.has("sex")) friendSex = jsonRepData.getString("sex");
				if(jsonRepData.has("firstCar")) friendCarId = jsonRepData.getString("firstCar");
				if(jsonRepData.has("firstCarBrandIcon")) friendCarLogo = jsonRepData.getString("firstCarBrandIcon");
				if(jsonRepData.has("personalDiscrip")) friendSign = jsonRepData.getString("personalDiscrip");
	            
                ContentValues cvFriends = new ContentValues();
                cvFriends.put("friend_id", friendId);
                cvFriends.put("friend_nickname", friendNickName);
                cvFriends.put("friend_remark", friendRemarkName);
                cvFriends.put("friend_headIcon_url", friendHeadIcon);
                cvFriends.put("friend_gender", friendSex);
                cvFriends.put("friend_carId", friendCarId);
                cvFriends.put("friend_carLogo", friendCarLogo);
                cvFriends.put("friend_motto", friendSign);
                // When no user id was loaded, the user column is left unset.
                if (mMyUserDbInfo.mStrUserId != null)// 为判断不同用户的车友提供判断
                {
	                cvFriends.put("user", mMyUserDbInfo.mStrUserId);
                }
                // Delete-then-insert replaces any existing row for this friend and user in full,
                // so the latest server values win for every column.
                if (db.isFriendIdExist(friendId, mMyUserDbInfo.mStrUserId))
                {
					db.delete("FRIEND", "friend_id = ? AND user = ?", new String[] { friendId, mMyUserDbInfo.mStrUserId });
                }
                LogUtils.logDebugFor(this, "db.insert() : cvFriends = " + cvFriends);
                db.insert("FRIEND", cvFriends);
                friendId = "";friendNickName = "";friendRemarkName = "";friendHeadIcon = "";friendSex = "";friendCarId = "";friendCarLogo = "";friendSign = "";
			}
			// Rows inserted before a failure stay in the table while the method returns false.
			isOK = true;
		} 
		catch (SQLException e)
		{
			e.printStackTrace();
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		} 
		finally
		{
			// The finally block closes the adapter on every path, including parse and SQL
			// failures.
			if (db != null)
				db.close();
		}
		return isOK;
	}
	protected abstract void myDataToDbOK(String ...param);
	protected abstract void myDataToDbException();
	
}
