/*
 * Shows a friend's nickname and avatar on two given views, first from locally stored values and
 * then from a network reply that replaces them. The constructor drives the whole flow: it reads
 * the ids from the map, shows the stored values, then starts the request. A successful reply is
 * written back through upNewDataDB. The friend's device id is handed to the subclass through
 * returnDeviceId.
 */
package com.quadevik.activity.LiaoTianMsg;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.quadevik.DBUtil.MyUpDataMsgDBIconUrl;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据userId和friendId获取对应的其它用户的昵称和头像并更新从聊天信息传过来的昵称和头像
 */
public abstract class GetFriendNickNameAndIcon extends MyBaseGetNetworkDataAT {
	/**传入的userId*/
	private String mStrUserId = "";
	/**传入的friendId*/
	private String mStrFriendId = "";
	/**要显示昵称的TextView 和 显示头像的View*/
	private TextView mTvName = null;
	private RoundAngleImageView mIvIcon = null;
	/**网络请求到的用户昵称和头像*/
	private String mStrPetName = "";
	private String mStrPicIcon = "";

	public GetFriendNickNameAndIcon(Context context, Map<String, Object> map,
			TextView mTvName, RoundAngleImageView mIvIcon) {
		super(context, map);
		// Both "userId" and "friendId" must be in the map, or toString on the missing value throws
		// a NullPointerException.
		this.mStrUserId = map.get("userId").toString();
		this.mStrFriendId = map.get("friendId").toString();
		this.mTvName = mTvName;
		this.mIvIcon = mIvIcon;
		
		//先显示数据库中的昵称和头像，再请求网络
		initName();
		addParams();
		getNetworkDataAT();
	}

	@Override
	protected void addParams() {
		// 不用添加参数
	}

	/**
	 * 显示数据库中的昵称和头像
	 */
	private void initName(){
		// Empty stored values leave the views' current text or image as they are.
		MyUpDataMsgDBIconUrl myUpDataMsgDBIconUrl = new MyUpDataMsgDBIconUrl(mContext);
		if (!TextUtils.isEmpty(myUpDataMsgDBIconUrl.getNickName())) {
			mTvName.setText(myUpDataMsgDBIconUrl.getNickName());
		}
		if (!TextUtils.isEmpty(myUpDataMsgDBIconUrl.getPicIconUrl())) {
			ImageDownLoader.displayImage(NetWorkUtil.getIconUrl(mContext, myUpDataMsgDBIconUrl.getPicIconUrl()), mIvIcon, ImageDownLoader.getGridOption());
		}
	}
	
	@Override
	protected void getNetworkDataAT() {
		// 判断网络、若有网络、执行网络请求
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			String strUrl = MyNewServletUtils.DataAddress + MyNewServletUtils.User_Frienddetail_Get;

			new MyBaseNewJieKouAsyncTask(mContext, strUrl, mParasMap, false) {
				@Override
				protected void result(String result) {
					// 网络请求成功、开始解析数据
					if (!MyString.isEmptyServerData(result)) {
						try {
							JSONObject reJsonObject = new JSONObject(result);
							// Only code 0 is handled; any other code, or no code, leaves the
							// stored values showing and calls nothing else.
							if (reJsonObject.has("code")) {
								int code = reJsonObject.getInt("code");
								switch (code) {
								case 0:
									JSONObject myJsonData = reJsonObject.getJSONObject("data");
									if (myJsonData.has("petName")) {
										mStrPetName = myJsonData.getString("petName");
									}
									// A non-empty friendPetName overrides petName; with petName
									// "A" and friendPetName "B", "B" is shown and saved.
									if (myJsonData.has("friendPetName") && !MyString.isEmptyServerData(myJsonData.getString("friendPetName"))) {
										mStrPetName = myJsonData.getString("friendPetName");
									}
									// The views and the store are updated only when pic1 is
									// present; without it the parsed nickname is neither shown nor
									// saved.
									if (myJsonData.has("pic1")) {
										mStrPicIcon = myJsonData.getString("pic1");
										// Runs after both fields are set because upNewDataDB reads
										// them; its argument is not used, and its result is
										// ignored here.
										GetFriendNickNameAndIcon.this.upNewDataDB("");
										//更新头像和昵称
										ImageDownLoader.displayImage(NetWorkUtil.getIconUrl(GetFriendNickNameAndIcon.this.mContext, mStrPicIcon), mIvIcon, ImageDownLoader.getGridOption());
										mTvName.setText(mStrPetName);
									}
									// The device id defaults to "", and returnDeviceId is called
									// on every code-0 reply, even one without pic1.
									String mStrDeviceId = "";
									if (myJsonData.has("deviceId")) {
										mStrDeviceId = myJsonData.getString("deviceId");
									}
									//返回设备ID
									GetFriendNickNameAndIcon.this.returnDeviceId(mStrDeviceId);
									
									break;
								}
							}
						} catch (JSONException e) {
							// A malformed reply is only logged, and nothing later in that reply's
							// handling runs.
							e.printStackTrace();
						}
					}
				}
			}.execute("");
		}
	}
	
	@Override
	protected boolean upNewDataDB(String result) {
		// The stored entry is keyed by the friend and user ids and holds the latest nickname and
		// icon path.
		MyUpDataMsgDBIconUrl myUpDataMsgDBIconUrl = new MyUpDataMsgDBIconUrl(mContext);
		myUpDataMsgDBIconUrl.setFriendId(this.mStrFriendId);
		myUpDataMsgDBIconUrl.setUserId(this.mStrUserId);
		myUpDataMsgDBIconUrl.setNickName(mStrPetName);
		myUpDataMsgDBIconUrl.setPicIconUrl(mStrPicIcon);
		return myUpDataMsgDBIconUrl.upDataDB();
	}

	@Override
	protected void myDataToDbOK(String... values) {

	}

	@Override
	protected void resultCode(int code) {

	}

	@Override
	protected void myDataToDbException() {

	}

	/**
	 * 返回设备ID
	 */
	protected abstract void returnDeviceId(String deviceId);
}
