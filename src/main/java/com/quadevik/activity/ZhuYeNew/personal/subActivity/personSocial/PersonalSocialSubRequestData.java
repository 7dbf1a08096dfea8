/*
 * Fetches the counts of fans, followed users and the user's own posts from the server and writes
 * them into three text views of the fragment. getAllCount builds an anonymous subclass of the
 * async task whose result callback parses the JSON reply. Only code 0 with a data object changes
 * the views, and a missing count field shows "0". The text views are looked up inside the
 * callback, so the fragment's view as it is when the reply arrives is the one updated.
 */
package com.quadevik.activity.ZhuYeNew.personal.subActivity.personSocial;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSocialSubRequestData {
	private TextView trendsTv,caresTv,fansTv;
	
	/**
	 * Built once, when the class loads, by joining the base address and the path constant.
	 */
	private final static String allCountUrl = MyNewServletUtils.DataAddress+ MyNewServletUtils.Newactivity_All_Count;

	public void getAllCount(final Activity activity, final Fragment fragment) {
		// The map stays empty, so the request carries no parameters.
		HashMap<String, Object> map = new HashMap<String, Object>();
		LogUtils.logInfo("00", "查询粉丝好友动态");
		MyBaseNewJieKouAsyncTask getAllCountAsyncTask = new MyBaseNewJieKouAsyncTask(
				activity, allCountUrl, map, false) {
			@Override
			protected void result(String result) {
				LogUtils.logInfo("00", "未评价:" + result);
				// For an empty or unusable reply, only a network error toast is shown and the
				// counts keep their old text.
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJson = new JSONObject(result);
						if (resultJson.has("code")) {
							// A reply without "code", or with any code other than 0, leaves all
							// three views unchanged.
							switch (resultJson.getInt("code")) {
								case 0:
									if (resultJson.has("data")) {
										JSONObject data = resultJson.getJSONObject("data");
										LogUtils.logInfo("00", "All Count:"+ data);
										fansTv = (TextView)fragment.getView().findViewById(R.id.personal_fans_num);
										if(data.has("fansCount"))
										{
											// getString returns the value as text, so a fansCount
											// of 12 is shown as "12".
											fansTv.setText(data.getString("fansCount"));
										}
										else
										{
											fansTv.setText("0");
										}
										caresTv = (TextView)fragment.getView().findViewById(R.id.personal_cares_num);
										if(data.has("attentionCount"))
										{
											caresTv.setText(data.getString("attentionCount"));
										}
										else
										{
											caresTv.setText("0");
										}
										trendsTv = (TextView)fragment.getView().findViewById(R.id.personal_trends_num);
										if(data.has("myCount"))
										{
											trendsTv.setText(data.getString("myCount"));
										}
										else
										{
											trendsTv.setText("0");
										}
									}
									break;
								default:
									break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}catch(Exception e){
						// Any other exception raised while parsing or updating the views is
						// dropped without a log, and the counts keep whatever text they had
						// reached.
						;
					}
				}
			}
		};
		// The string argument is not the request itself; the task sends the url and map given to
		// its constructor.
		getAllCountAsyncTask.execute("");
	}
}
