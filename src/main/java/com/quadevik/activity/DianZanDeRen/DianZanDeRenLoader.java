/*
 * Handles one like-list response for a given page. It stops the refresh indicator first. On code 0
 * it clears the rows if the page is 1, then appends one map per list element. It then shows the
 * list and gives the adapter the rows. On code 320 it shows the empty state; other codes change
 * nothing beyond stopping refresh.
 */
package com.quadevik.activity.DianZanDeRen;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载点赞的人列表
 */
class DianZanDeRenLoader extends DianZanDeRenBaseTask{
	
	final DianZanDeRenActivity activity;
	/**
	 * Only used to decide whether the existing rows are replaced (page 1) or added to.
	 */
	private final int page;
	/**
	 * 加载列表项
	 * @param context
	 * @param parameters
	 */
	DianZanDeRenLoader(DianZanDeRenActivity activity,Context context,Map<String ,Object> parameters,int page)
	{
		super(context,parameters);
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onError(int errorCode) {
		
	}

	@Override
	protected void handleResponse(String... params) 
	{
		String responseText = params[0];
		activity.listView.stopRefresh();
		// Empty or placeholder responses return here, and so do JSON errors below, leaving the
		// list as it was.
		if(StringUtils2.isNullOrPlaceholder(responseText))
		{
			return;
		}

		try
		{
			JSONObject jsonObj = new JSONObject(responseText);
			int code = jsonObj.getInt("code");
			switch(code)
			{
			case 0:
				// Later pages append: 20 rows plus a page 2 of 10 gives 30.
				if(page == 1)
				{
					activity.items.clear();
				}
				// Missing "data" or "list" throws JSONException, which is only printed.
				JSONArray jsonArray = jsonObj.getJSONObject("data").getJSONArray("list");
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();
					// Absent fields leave the key out of the map instead of storing null.
					if(jsonObject.has("userId"))
					{
						map.put("userId", jsonObject.get("userId"));
					}
					if(jsonObject.has("pic1"))
					{
						map.put("pic1", jsonObject.get("pic1"));
					}
					if(jsonObject.has("petName"))
					{
						map.put("petName", jsonObject.get("petName"));
					}
					activity.items.add(map);
				}
				
				activity.showState(1);
				activity.listView.stopRefresh();
				activity.adapter.setData(activity.items);
				break;
			case 320:
				// items is not cleared here, so rows from an earlier load stay in the list even
				// though the empty state is shown.
				activity.showState(0);
				break;
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
}
