/*
 * Fetches the logged-in user's friend list from the network and rewrites that user's rows in the
 * FRIEND table with it. Creating an instance is the whole call: the constructor starts the
 * request. The response is passed to the caller's callback first. Only if the JSON carries code 0
 * and a data array does putDataOnDB delete the user's old rows and insert one row per array
 * element. The user id is read once, when the instance is created, and is shared by the delete and
 * every insert.
 */
package com.quadevik.msgInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.activity.MyFriend.GetFriendList;
import com.quadevik.common.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 * <P>
 * 联系人信息跟新到数据库【把所有的联系人信息都跟新到数据库：FRIEND】
 * </P>
 */

public class UpDataFriendsToDB {

	private MyBaseCallBack myAsyncTaskCallBack = null;
	private String PAGETAG = "UpDataFriendsDB";
	private Context mContext = null;
	
	/**
	 * Copied from the application-wide login id when the object is created, so a later change
	 * there does not affect this instance.
	 */
	private String mStrUserId = QuadevikApplication.loginUserId; //用户的userID:
    private String mStrUuId = QuadevikApplication.loginUuid;

	/*******************************************************************************
	 * 
	 * @param context
	 * @param myAsyncTaskCallBack
	 */
	public UpDataFriendsToDB(Context context, MyBaseCallBack myAsyncTaskCallBack) {
		LogUtils.logDebug(PAGETAG, "UpDataSaDB() : context = " + context);
		mContext = context;
		this.myAsyncTaskCallBack = myAsyncTaskCallBack;
		// The constructor starts the request, so myAsyncTaskCallBack must be non-null here because
		// the response handler calls it without checking.
		getFriendsListview();
	}
	
	/*********************************************************************
	 * <p>通过网络联系人接口获取联系人列表。<p>
	 * 
	 */
	private void getFriendsListview() {
		
		new GetFriendList(mContext, mStrUserId, new GetFriendList.FriendList() {
			
			@Override
			public void frienfListBack(String result) {
				
				// The raw response, even null, reaches the caller before any parsing, whether or
				// not the database is then updated.
				myAsyncTaskCallBack.callBack(result);
				
				if(result!=null) {
					// Stays -1 when the response has no code field, which falls to the default
					// branch and skips the database write.
					int code = -1;
					try {
						JSONObject reJSONObject = new JSONObject(result);
						
						if(reJSONObject.has("code")){
							code = reJSONObject.getInt("code");
						}
						
						switch (code) {
						// code=0 ”成功例句，然后解析data节点
						case 0:
							
							if(reJSONObject.has("data")){
								JSONArray reJsonArray = reJSONObject.getJSONArray("data");
								
								// Only code 0 with a data array reaches the database; e.g.
								// {"code":0,"data":[]} still clears this user's rows and inserts
								// none.
								putDataOnDB(reJsonArray);
							}
							
							break;

						default:
							break;
						}
					} catch (JSONException e) {
						// Malformed JSON, or a data field that is not an array, ends here and
						// leaves the table unchanged.
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/*************************************************************************
	 * 把网络返回的联系人信息放入数据库
	 * @param reJsonArray
	 */
	protected void putDataOnDB(JSONArray reJsonArray) {
				
		DBAdapter dbAdapter = null;
		try {
			dbAdapter = new DBAdapter(mContext);
			dbAdapter.open();
			
			// Removing this user's rows first makes the table mirror the server list instead of
			// piling up duplicates on each refresh.
			dbAdapter.delete("FRIEND", "user = "+ mStrUserId, null);
			
			for (int i = 0; i < reJsonArray.length(); i++) {
				JSONObject jsonRepData = reJsonArray.getJSONObject(i);
				ContentValues cvFriends = new ContentValues();

				// Each key is copied only when present, so a missing field is left out of the row
				// rather than written as null.
				if (jsonRepData.has("friendId")) {
					cvFriends.put("friend_id",jsonRepData.getString("friendId"));
				}

				if (jsonRepData.has("petName")) {
					cvFriends.put("friend_nickname",jsonRepData.getString("petName"));
				}

				if (jsonRepData.has("pic1")) {
					cvFriends.put("friend_headIcon_url",jsonRepData.getString("pic1"));
				}

				if (jsonRepData.has("sex")) {
					cvFriends.put("friend_gender",jsonRepData.getString("sex"));
				}

				if (jsonRepData.has("firstCar")) {
					cvFriends.put("friend_carId",jsonRepData.getString("firstCar"));
				}

				if (jsonRepData.has("firstCarBrandIcon")) {
					cvFriends.put("friend_carLogo",jsonRepData.getString("firstCarBrandIcon"));
				}

				if (jsonRepData.has("personalDiscrip")) {
					cvFriends.put("friend_motto",jsonRepData.getString("personalDiscrip"));
				}

				if (jsonRepData.has("carBrand")) {
					cvFriends.put("friend_selectedCar",jsonRepData.getString("carBrand"));
				}

				// Every row is tagged with the owning user, which is the column the delete above
				// matches on.
				cvFriends.put("user", mStrUserId);
				
				dbAdapter.insert("FRIEND", cvFriends);
				cvFriends.clear();
			}
			
		} catch (SQLException e) {
			// An exception stops the loop; rows deleted or inserted before it are not restored by
			// this method.
			LogUtils.logError(LogUtils.exceptionTag, e.toString());
		} catch (JSONException e) {
			LogUtils.logError(LogUtils.exceptionTag, e.toString());
		} finally {
			// Closing in finally runs on every outcome, including when open() itself threw, since
			// the adapter was already assigned.
			if (dbAdapter != null) {
				dbAdapter.close();
			}
		}

	}
	
}
