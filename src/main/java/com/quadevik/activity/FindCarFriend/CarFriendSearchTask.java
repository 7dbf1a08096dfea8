/*
 * Looks up a user by phone number on the server and reacts to the returned JSON code. setRequest
 * posts {"phone": phone} to the search path. onResult then either opens that user's detail screen
 * or reports the outcome. For code 0 it writes the found id into the activity's friendUserId. For
 * code 101 it forwards Is101 to the activity's handler. For 130, 131 and any other code it shows a
 * dialog. An empty or placeholder response, or JSON that cannot be parsed, shows a toast and
 * finishes the activity.
 */
package com.quadevik.activity.FindCarFriend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CarFriendSearchTask extends BaseHttpTask
{ 
	final FindCarFriendActivity activity;
	
	/**
	 * The phone number is fixed at construction and is the only request parameter.
	 */
	private final String phone;
	
	CarFriendSearchTask(FindCarFriendActivity paramFindCarFriendActivity, Context paramContext, String paramString)
	{
		super(paramContext);
		activity = paramFindCarFriendActivity;
		phone = paramString;
	}
	
	@Override
	protected void setRequest(String url, Map<String, Object> map)
	{
		// Ignores the url and map it receives and builds both itself from UrlConfig and the stored
		// phone.
		Map localHashMap = new HashMap();
		localHashMap.put("phone", phone);
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.searchPeoplePath, localHashMap);
	}
	
	@Override
	protected void onResult(String paramString)
	{
		if (StringUtils2.isNullOrPlaceholder(paramString))
		{
			ToastUtils.showToast("信息提交失败！请检查网络状态是否正常！");
			activity.finish();
		}
		else
		{
			try
			{
				JSONObject localJSONObject = new JSONObject(paramString);
				// A response without an integer "code" throws here and is handled by the catch
				// below.
				switch (localJSONObject.getInt("code"))
				{
				case 0: 
					if (localJSONObject.has("data"))
					{
						JSONObject localObject = localJSONObject.getJSONObject("data");
						if (localObject.has("userId")) {
							activity.friendUserId = localObject.getString("userId");
						}
					}
					// friendUserId is not reset by this task, so a value left from an earlier
					// search still counts here.
					if (activity.friendUserId == null) {
						break;
					}
					// Clears the search field before leaving, so returning to this screen shows an
					// empty input.
					activity.searchInput.setText("");
					Intent localObject = new Intent(activity.context, XiangXiZiLiaoActivity.class);
					Bundle localBundle = new Bundle();
					localBundle.putString("user_id", activity.friendUserId);
					localObject.putExtras(localBundle);
					// Request code 0 is the case that FindCarFriendActivity.onActivityResult
					// handles to read back isFresh.
					activity.startActivityForResult(localObject, 0);
					break;
				case 101: 
					activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
					break;
				case 130: 
					AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(activity.context);
					localBuilder1.setTitle("提示");
					localBuilder1.setMessage("该号码尚未注册行友汇账号");
					localBuilder1.setPositiveButton("知道了", new NotRegisteredDialogListener(this));
					localBuilder1.create().show();
					break;
				case 131: 
					AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(activity.context);
					localBuilder2.setTitle("提示");
					localBuilder2.setMessage("该号码尚未开启行友汇交友");
					localBuilder2.setPositiveButton("知道了", new NotFriendDialogListener(this));
					localBuilder2.create().show();
					break;
				// Any code besides 0, 101, 130 and 131 is treated as no result.
				default: 
					AlertDialog.Builder localBuilder3 = new AlertDialog.Builder(activity.context);
					localBuilder3.setTitle("提示");
					localBuilder3.setMessage("无搜索结果");
					localBuilder3.setPositiveButton("知道了", new NoResultDialogListener(this));
					localBuilder3.create().show();
				}
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
				ToastUtils.showToast("信息获取失败！服务器返回异常！");
				activity.finish();
			}
		}
	}
}
