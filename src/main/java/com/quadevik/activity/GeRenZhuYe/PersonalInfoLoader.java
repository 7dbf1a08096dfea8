/*
 * Loads a user's profile and copies it into that user's local USER row. The constructor runs
 * prepare and then reset, which starts a ProfileFetchTask; that task calls onUploaded with the
 * reply and, only when it returns true, execute2, left to subclasses. onUploaded maps fields of
 * the JSON "data" object to columns, derives constellation and age from the birthday, keeps at
 * most four photos and saves the certification status.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.quadevik.common.DateUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.data.cache.CertificationStore;
import com.quadevik.net.ApiRequest;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PersonalInfoLoader extends ApiRequest {
	@Override
	protected void prepare() {
	}
	private String userId = "";
	public PersonalInfoLoader(Context context, Map<String, Object> params) {
		super(context, params);
		// params must hold "userId"; its value picks the USER row that onUploaded updates.
		userId = params.get("userId").toString();
		prepare();
		reset();
	}

	@Override
	protected void reset() {
		new ProfileFetchTask(this, context).execute("");
	}

	@Override
	protected boolean onUploaded(String result) {
		SQLException sqlException;
		JSONException jsonException;
		DBAdapter db = null;
		try {
			db = new DBAdapter();
			db.open();
			JSONObject jsonObject = new JSONObject(result);
			JSONObject dataobject = jsonObject.getJSONObject("data");
			ContentValues initialValues = new ContentValues();
			if (dataobject.has("name")) {
				initialValues.put("user_name", dataobject.getString("name"));
			}
			if (dataobject.has("petName")) {
				initialValues.put("user_nickname",
						dataobject.getString("petName"));
			}
			if (dataobject.has("sex")) {
				initialValues.put("user_gender", dataobject.getString("sex"));
			}
			if (dataobject.has("job")) {
				initialValues.put("user_job", dataobject.getString("job"));
			}
			if (dataobject.has("birthday")) {
				initialValues.put("user_birthday",
						dataobject.getString("birthday"));
				// Example: parts year, "05" and "20 00:00:00" lose the time to give day 20, so con
				// = 5 * 100 + 20 = 520. A birthday with fewer than two dashes or non-numeric parts
				// throws, is caught, and skips constellation and age while user_birthday is still
				// saved.
				if (dataobject.getString("birthday") != null) {
					try {
					String birthday = dataobject.getString("birthday");
					String[] birthdays = birthday.split("-");
					int year = Integer.parseInt(birthdays[0]);
					int month = Integer.parseInt(birthdays[1]);
					if (birthdays[2].contains(" ")) {
						birthdays[2] = birthdays[2].split(" ")[0];
					}
					int day = Integer.parseInt(birthdays[2]);
					// month and day packed as MMDD
					int con = month * 100 + day;
					initialValues.put("user_constellation",
							DateUtils.getConstellation(con));

					int now_year;
					Calendar cal = Calendar.getInstance();
					now_year = cal.get(Calendar.YEAR);
					// The year difference drops by one when this year's birthday has not come yet:
					// born month 5 day 20, today month 5 day 19, the age is one less.
					int age = now_year - year;
					int now_month = cal.get(Calendar.MONTH) + 1;
					if (now_month < month || (now_month == month && cal.get(Calendar.DAY_OF_MONTH) < day))
						age--;
					initialValues.put("user_age", "" + age);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
			if (dataobject.has("pic1")) {
				initialValues.put("user_head_pic", dataobject.getString("pic1"));
			}
			JSONArray jsonPicList = new JSONArray();
			if (dataobject.has("pics")) {
				JSONObject jsonObject1;
				jsonPicList = dataobject.getJSONArray("pics");
				// i runs from 1 to the list length but only 1 to 4 write, so six pictures fill
				// user_pic1 to user_pic4 from the first four entries and the rest are ignored.
				for (int i = 1; i < jsonPicList.length() + 1; i++) {
					if (i < 5) {
						jsonObject1 = jsonPicList.getJSONObject(i - 1);
						initialValues.put("user_pic" + i, 
								jsonObject1.getString("pic"));
					}
				}
			}
			if (dataobject.has("certificationStatus")) {
				CertificationStore.getInstance().saveCertification(
						dataobject.getInt("certificationStatus"));
			}
			// Only fields present in the reply are in initialValues, so absent ones keep their
			// stored values. The id is escaped before being joined into the where clause.
			db.update2("USER", initialValues, "user_id = " + DatabaseUtils.sqlEscapeString(userId));
			return true;
		} catch (SQLException e) {
			sqlException = e;
			sqlException.printStackTrace();
			
		} catch (JSONException e) {
			jsonException = e;
			jsonException.printStackTrace();
			
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// Reached after an SQL or JSON error; false keeps ProfileFetchTask from calling execute2,
		// and the finally block has already closed the database.
		return false;
	}

	@Override
	public void onError(int error) {
	}
	
}
