/*
 * Handles the reply to a friend-details request and sets the avatar view from it. An empty reply
 * shows a network error toast and the default avatar. A reply with code 0 loads its data.pic1
 * picture through the adapter's image loader. Any other code shows the default avatar.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.widget.ImageView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarLoadCallback extends BaseHttpTask {
	
	final ChatAdapter adapter;
	/** 头像 */
	private final ImageView avatarView;

	AvatarLoadCallback(ChatAdapter t, Context context, String strurl, Map nameValuePairs,
			boolean isShowClueLoginDialog, ImageView view) {
		super(context, strurl, nameValuePairs, isShowClueLoginDialog);
		adapter = t;
		avatarView = view;
	}

	/**
	 * 解析好友详细信息并显示头像
	 */
	@Override
	protected void onResult(String result) {
		LogUtils.logDebug(adapter.logTag, "好友详细信息：result = "+ result);
		//JSON解析
		if(StringUtils2.isNullOrPlaceholder(result)){
			ToastUtils.showToastResId(R.string.NetWorkException);
			avatarView.setBackgroundResource(R.drawable.bg_avatar_160);
		}else{
			try {
				JSONObject obj = new JSONObject(result);
				// Without a "code" key, nothing on the view is changed.
				if(obj.has("code")){
		        int codin = obj.getInt("code");
		        switch (codin) {
		       
		        case 0: //获取成功
		        	String pic = "";
					String data=obj.getJSONObject("data").toString().trim();
					Map map=JsonUtils.parseJsonObject(data);
					// A missing pic1 becomes an empty string, which the next check sends to the
					// default avatar.
					if(map.get("pic1") == null) {
						pic = "";
					}else{
						pic=map.get("pic1").toString().trim();
					}
					if(StringUtils2.isNullOrPlaceholder(pic)){
						avatarView.setBackgroundResource(R.drawable.bg_avatar_160);
					}else{
					adapter.imageLoader.display(NetWorkUtil.getPicUrl(pic), avatarView, adapter.defaultAvatar,
							false);
					}
		        	break;
		        default:
		        	//设置头像默认
		    		avatarView.setBackgroundResource(R.drawable.bg_avatar_160);
		        	break;
		        }
				}
			} catch (JSONException e) {
				// Malformed JSON is only printed, and the view keeps whatever it already showed.
				e.printStackTrace();
			}
		}
	}
}
