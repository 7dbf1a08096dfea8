/*
 * Handles the reply to the profile fetch started by ProfileLoader. On code 0 with a data object,
 * it loads the last-login user into the loader's profile, lets the loader copy the reply's fields
 * onto it, and then clears it. Every path ends by passing the raw reply to the loader's listener
 * when one is set. This covers a blank reply, a missing code, a nonzero code and a parse failure.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

class ProfileFetchTask extends BaseHttpTask{

    final ProfileLoader owner;

    ProfileFetchTask(ProfileLoader owner, Context mContext, String url,
			Map<String, Object> params, boolean showProgressBar) {
		super(mContext, url, params, showProgressBar);
		this.owner = owner;
	}

    @Override
    protected void onResult(String result) {
        if(StringUtils2.isNullOrPlaceholder(result))
        {
        	if(owner.listener != null){
        		owner.listener.onResult(result);
        	}
        	return;
        }
        try{
        	JSONObject json = new JSONObject(result);
        	if(json.has("code")) {
        		int errorCode = json.getInt("code");
	    		switch(errorCode){
	    		case 0:
	    			if(json.has("data")){
		        		JSONObject data = json.getJSONObject("data");
		        		// profile must be set before applyProfile, because applyProfile writes
		        		// into it and saves it through updateLastLoginUser.
		        		owner.profile = new UserInfo();
		        		owner.profile.loadLastLoginUser();
		        		owner.applyProfile(data);
		        		owner.profile.clear();
	    			}
	        		if(owner.listener != null){
	        			owner.listener.onResult(result);
	        		}
	    			break;
	    		default:
	        		if(owner.listener != null){
	        			owner.listener.onResult(result);
	        		}
	    			break;
	    		}
        	}
        	else if(owner.listener != null){
        		owner.listener.onResult(result);
        	}
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	if(owner.listener != null){
        		owner.listener.onResult(result);
        	}
        }
    }

}
