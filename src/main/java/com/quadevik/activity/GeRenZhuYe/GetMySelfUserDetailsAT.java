/*
 * Fetches the logged-in user's details from the server and copies them into that user's row of the
 * local USER table. Construction does the whole job: it reads userId from parasMap and starts an
 * async request. A non-empty response is parsed by upNewDataDB, and the subclass's myDataToDbOK
 * receives the raw response only when that returns true. Certification status goes to the user
 * preferences instead of the table.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MySharePreferences.MyUserPreferenceUtils;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.CommMethod;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*获取自己的详情*/
public abstract class GetMySelfUserDetailsAT extends MyBaseGetNetworkDataAT{
	private String mStrMyUserId = "";
	
	public GetMySelfUserDetailsAT(Context context,Map<String, Object> parasMap) {
		super(context,parasMap); 
		// parasMap must hold "userId"; a missing key makes toString throw a NullPointerException.
		mStrMyUserId = parasMap.get("userId").toString();
		
		addParams();
		getNetworkDataAT();
	}
	
	@Override
	protected void addParams() {
	}

	@Override
	protected void getNetworkDataAT() {
		new MyBaseNewJieKouAsyncTask(mContext) {

			@Override
			protected void setParamsa(String url, Map<String, Object> map) {
					// Ignores the url and map arguments and always posts mParasMap to the
					// user-detail endpoint.
					super.setParamsa(MyNewServletUtils.DataAddress+MyNewServletUtils.User_Userdetail_Get, mParasMap);
			}

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyServerData(result)) {
					
					if (upNewDataDB(result)) {
						myDataToDbOK(result);
					}
				}
			}
		}.execute("");
	}
	
	@Override
	protected boolean upNewDataDB(String result) {
		boolean re = false;
		// A new adapter is opened per call and closed in finally, even when parsing fails.
		DBAdapter mDBAdapter = new DBAdapter(mContext);
		try {
			mDBAdapter.open();
			JSONObject resultJson = new JSONObject(result);
			JSONObject jsonObject = resultJson.getJSONObject("data");

			ContentValues args2 = new ContentValues();// 初始化参数

				// Only keys present in the response are put, so columns it omits keep their stored
				// values.
				if (jsonObject.has("name")) {
					args2.put("user_name", jsonObject.getString("name"));
				}

				if (jsonObject.has("petName")) {
					args2.put("user_nickname", jsonObject.getString("petName"));
				}

				if (jsonObject.has("sex")) {
					args2.put("user_gender", jsonObject.getString("sex"));
				}

				if (jsonObject.has("job")) {
					args2.put("user_job", jsonObject.getString("job"));
				}

				if (jsonObject.has("birthday")) {
					args2.put("user_birthday", jsonObject.getString("birthday"));

					if (jsonObject.getString("birthday") != null) {
						try {
						// Expects "year-month-day", optionally followed by a space and a time;
						// "1990-05-20 00:00:00" yields 1990, 5 and 20.
						String[] birth = jsonObject.getString("birthday").split("-");
						int Birthyear = Integer.parseInt(birth[0]);
						int BirthMonth = Integer.parseInt(birth[1]);
						if (birth[2].contains(" ")) {
							birth[2] = birth[2].split(" ")[0];
						}
						int BirthDay = Integer.parseInt(birth[2]);

						// Month and day are packed as month*100+day, so May 20 becomes 520.
						args2.put("user_constellation",CommMethod.getStart((BirthMonth*100)+BirthDay));

						// 下面几个元素是为了获取年龄
						Calendar cal = Calendar.getInstance();
						int yearNow = cal.get(Calendar.YEAR);// 获取年份 
						// Age is the year difference, less one if this year's birthday has not
						// come yet. For a birthday of 5/20 checked on 3/1, the current month is
						// earlier, so one is subtracted.
						int Ages = yearNow - Birthyear;
						int monthNow = cal.get(Calendar.MONTH) + 1;
						if (monthNow < BirthMonth || (monthNow == BirthMonth && cal.get(Calendar.DAY_OF_MONTH) < BirthDay))
							Ages--;
						args2.put("user_age", Ages+"");
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						}
					}
				}
				
				if (jsonObject.has("pic1")) {
					args2.put("user_head_pic", jsonObject.getString("pic1"));
				}

				JSONArray jsonArray = new JSONArray();
				if(jsonObject.has("pics")){
				 jsonArray = jsonObject.getJSONArray("pics");
				      // i runs from 1 to the array length, but only i below 5 is stored, so at
				      // most four pictures fill user_pic1 to user_pic4. An element without "pic"
				      // throws JSONException and aborts the whole update.
				      for (int i = 1; i < (jsonArray.length() + 1); i++) {
				        if(i<5){
				          JSONObject picData1 = jsonArray.getJSONObject(i - 1);
				          args2.put("user_pic" + i, picData1.getString("pic"));
				      }
				     }
				}
				
				if (jsonObject.has("certificationStatus")) {// 认证状态
					//保存用户认证状态
					MyUserPreferenceUtils.getInstance(mContext).setUserCertification(jsonObject.getInt("certificationStatus"));
				}
				
				mDBAdapter.update("USER", args2, "user_id = "+ mStrMyUserId);
				// Stays false if any JSON or SQL exception occurs, for example when "data" is
				// missing, so the success callback is skipped.
				re = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			mDBAdapter.close();
		}
		return re;
	}

	@Override
	protected void resultCode(int code) {
	}
}
