/*
 * Fetches the user's car list from the given url and, on reply code 0 with data, replaces the
 * stored cars through the owner before passing the raw reply to the owner's callback, if one is
 * set.
 */
package com.quadevik.request2;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

class CarListTask extends BaseHttpTask
{

	final CarListLoader owner;

	CarListTask(CarListLoader owner, Context context, String url,
			Map params, boolean showLoading)
	{
		super(context, url, params, showLoading);
		this.owner = owner;
	}

	@Override
	protected void onResult(String response)
	{
		// An empty or placeholder reply skips parsing and goes straight to the callback.
		if (StringUtils2.isNullOrPlaceholder(response))
		{
			if (owner.callback != null)
			{
				owner.callback.onResult(response);
			}
		} else
		{
			try
			{
				JSONObject obj = new JSONObject(response);
				if (obj.has("code"))
				{
					switch (obj.getInt("code"))
					{
						case 0:
							if (obj.has("data"))
							{
								// saveCarList needs loginUser's userId, so the last login user is
								// loaded first and cleared once the list is saved.
								owner.loginUser = new UserInfo();
								owner.loginUser.loadLastLoginUser();

								owner.saveCarList(obj);
								owner.loginUser.clear();
							}
							if (owner.callback != null)
							{
								owner.callback.onResult(response);
							}
							break;
						default:
							if (owner.callback != null)
							{
								owner.callback.onResult(response);
							}
							break;
					}
				} else if (owner.callback != null)
				{
					owner.callback.onResult(response);
				}
			} catch (Exception ex)
			{
				ex.printStackTrace();
				if (owner.callback != null)
				{
					owner.callback.onResult(response);
				}
			}
		}

	}

}
