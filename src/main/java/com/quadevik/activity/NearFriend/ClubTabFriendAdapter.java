/*
 * Binds nearby-user rows to a list. Each row shows a nickname, signature, owner badge, car logo,
 * sex icon, distance and avatar, and its avatar and message button open a profile or a chat. Each
 * row is a map that mList reads by key. myInitItem creates or reuses a MyFriendItem holder and
 * stores it in the shared myFriendItem field. mySetView and mySetOnClick then write through that
 * same field, so for any row they must run after myInitItem.
 */
package com.quadevik.activity.NearFriend;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.text.DecimalFormat;

/** 附近朋友列表 */
public class ClubTabFriendAdapter extends MyBaseAdapter {

	/**<b color = #b5a642>附近朋友列表对应的view</b><br>*/
	private MyFriendItem myFriendItem = null;
	
	/**<b color = #b5a642>男性图片</b><br>*/
	private Drawable mMaleDrawable=null;
	/**<b color = #b5a642>女性图片</b><br>*/
	private Drawable mFemaleDrawable=null;
	/**<b color = #b5a642>个人数据库管理类</b><br>*/
	private MyUserDbInfo mMyUserDbInfo = null;
	
	private ImageLoader mImageDownLoader = null;
	public ClubTabFriendAdapter(Context tempContext,Activity tempActivity) {
		super(tempContext, tempActivity);
		mImageDownLoader = new ImageLoader(tempContext);
		mMaleDrawable=tempContext.getResources().getDrawable(R.drawable.activity_me_sex_m);
		mFemaleDrawable=tempContext.getResources().getDrawable(R.drawable.activity_me_sex_f);
		mMyUserDbInfo = new MyUserDbInfo(tempContext);
		// The chat click handler later compares a row's userId with mMyUserDbInfo.mStrUserId,
		// which is read after this call.
		mMyUserDbInfo.myGetUserInfoLast();
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		
		// A null convertView means there is no row to recycle, so a new holder inflates the layout
		// and tags the view with itself. Otherwise the holder comes back from the tag, and
		// myFormatView clears the old row before mySetView fills it.
		if(convertView==null){
			myFriendItem = new MyFriendItem(mContext);
			convertView = myFriendItem.myFindView(position,convertView);
		}
		else {
			myFriendItem =(MyFriendItem) convertView.getTag();
			//提示：convertView不为空时，调用语句不能调用myFriendItem.myFindView(position,convertView);
			myFriendItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetView(int position) {
		// Stops on a position past the end (for example, position 5 in a 5-entry list) or on a
		// null entry, leaving the row as myInitItem prepared it.
		if(position> mList.size()-1){
			return;
		}
		if(mList.get(position) == null){
			return;
		}
		
		//昵称
		if(mList.get(position).get("petName")!=null){
			String petName = mList.get(position).get("petName").toString();
			// Nicknames longer than six characters are cut to their first six plus "...", so an
			// eight-character name loses its last two characters.
			if(petName.length()>6){
				String correctPetName = petName.substring(0, 6)+"...";
				myFriendItem.nickname.setText(correctPetName);
			}
			else {
				myFriendItem.nickname.setText(petName);
			}
		}
		//个性签名
		if(mList.get(position).get("personalDiscrip")!=null){
			String userSign = mList.get(position).get("personalDiscrip").toString();
			// Signatures longer than eleven characters are cut to their first eleven plus "...".
			if(userSign.length()>11){
				String correctUserSign = userSign.substring(0, 11)+"...";
				myFriendItem.signature.setText(correctUserSign);
			}
			else {
				myFriendItem.signature.setText(userSign);
			}
		}
		//车主标记
		if(mList.get(position).get("certificationStatus")!=null){
			String type = mList.get(position).get("certificationStatus").toString();
			// Integer.valueOf throws NumberFormatException when the value is not an integer
			// string; 0 shows the badge, and any other number hides it.
			int staus = Integer.valueOf(type);
			//0代表车主
			if(staus==0){
				myFriendItem.carMarkType.setVisibility(View.VISIBLE);
			}
			else {
				myFriendItem.carMarkType.setVisibility(View.GONE);
			}
		}
		//车型
		if(mList.get(position).get("firstCarBrandIcon")!=null){
			String friendCarLogo = mList.get(position).get("firstCarBrandIcon").toString();
			CommMethod.readCarLogo(mContext, friendCarLogo, myFriendItem.carlogo);
		}
		//性别
		if(mList.get(position).get("sex")!=null){
			// Only the exact value "男" shows the male icon; any other non-null value shows the
			// female icon, and a missing key leaves the icon unset.
			if(mList.get(position).get("sex").toString().equals("男")){
				myFriendItem.sexIcon.setImageDrawable(mMaleDrawable);
			}
			else {
				myFriendItem.sexIcon.setImageDrawable(mFemaleDrawable);
			}
		}
		//地点
		String tempDistance = "";
		// The key is read exactly as spelled here. A missing key or null value leaves the
		// distance text empty.
		if(mList.get(position).get("distince") != null){
			tempDistance = mList.get(position).get("distince").toString();
		}
		if(!MyString.isEmptyServerData(tempDistance)){
			// Distances above 10000, in the kilometre unit that myGetJuLi assumes, show the
			// unknown-position text; a non-numeric value makes Float.valueOf throw.
			if(Float.valueOf(tempDistance)>10000){
				myFriendItem.distance.setText("未知位置");
			}
			else {
				myGetJuLi(tempDistance, myFriendItem.distance);
			}
		}
		// Avatars are set only when a network is available; offline, a recycled row keeps the null
		// bitmap from myFormatView.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			String friendHeadIcon = (String) mList.get(position).get("pic1");
			// A null or empty pic1 shows the default avatar; otherwise the image is downloaded
			// from the URL that NetWorkUtil.getIconUrl builds, provided isEmptyServerData accepts
			// the value.
			if (friendHeadIcon == null||friendHeadIcon.length()==0) {
				myFriendItem.icon.setImageResource(R.drawable.bg_avatar_160);
			} else if (!MyString.isEmptyServerData(friendHeadIcon)&& NetWorkUtil.isNetworkAvailable(mContext)) {
				mImageDownLoader.download(NetWorkUtil.getIconUrl(mContext,
						friendHeadIcon), myFriendItem.icon, false);
			}
		}
	}

	@Override
	protected void mySetOnClick(final int position) {
		// position is captured as final, so each listener opens its own row's user even after the
		// shared myFriendItem moves on to another row.
		myFriendItem.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						XiangXiZiLiaoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("fromChatActivity", 0);
				// The profile opens only for a non-empty list, passing the row's userId as user_id
				// with fromChatActivity set to 0; a missing userId throws.
				if (mList != null && mList.size() > 0) {
					bundle.putString("user_id", mList.get(position)
							.get("userId").toString());
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}
			}
		});
		myFriendItem.msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When YouKeInfoUtils.mStrUserId equals the logged-in user id, YouKeDengLuActivity
				// opens instead of a chat, after the current context and activity are stored in
				// YouKeInfoUtils.
				if (YouKeInfoUtils.mStrUserId
						.equals(QuadevikApplication.loginUserId)) {
					
					LogUtils.logDebugFor(this, "聊天:YouKeDengLuActivity");
					YouKeInfoUtils.mContext = mContext;
					YouKeInfoUtils.mActivityLast = mActivity;
					Intent intent = new Intent(mContext,
							YouKeDengLuActivity.class);
					mActivity.startActivity(intent);
				} else {
					if (mList.size() > position) {
						// A row whose userId matches the stored user id, ignoring case, shows a
						// toast instead of opening a chat.
						if(mList.get(position).get("userId").toString().equalsIgnoreCase(mMyUserDbInfo.mStrUserId)){
							
							ToastUtils.showToast("不能与自己聊天哦!");
						}else {

							Intent intent = new Intent();
							intent.setClass(mContext,
									LiaoTianNewActivity.class);
							if (mList != null && mList.size() > 0) {
								// userId and petName must be present, while deviceId and pic1 are
								// added only when their keys exist.
								intent.putExtra("contentID", mList
										.get(position).get("userId").toString());
								intent.putExtra("contentName", mList
										.get(position).get("petName").toString());
								if (mList.get(position).containsKey("deviceId")) {
									intent.putExtra("deviceId", mList
											.get(position).get("deviceId")
											.toString());
								}
								if (mList.get(position).containsKey("pic1")) {
									intent.putExtra("headIcon", mList
											.get(position).get("pic1")
											.toString());
								}
								LogUtils.logDebugFor(this, "昵称"
										+ mList.get(position).get("petName")
												.toString());

								mActivity.startActivity(intent);
								
							}
						}
						
					}
				}
			}
		});
	}

	/**
	 * Does nothing, so no further pages are loaded through this adapter.
	 */
	@Override
	public void myAddListData(int tempPage) {
		
	}
	/**<b color = #b5a642>转换并设置距离</b><br>*/
	private void myGetJuLi(String strJuli, TextView textView){
		//strJuli单位是千米，转换成米
		double jingque = Double.valueOf(strJuli)*1000;
		
		// Worked values: "0" gives empty text; "0.35" gives 350 metres and shows "350m"; "2.5"
		// gives 2500 metres and shows "2.50km" through the two-decimal pattern.
		if(jingque==0){
			textView.setText("");
		}
		else if (jingque<1000) {
			DecimalFormat dfMi =   new DecimalFormat("###");  
			String text = dfMi.format(jingque);  
			textView.setText(text+"m");
		}
		else {
			//保留两位小数
			DecimalFormat df =   new DecimalFormat("###.00");  
			String text = df.format(jingque/1000); 
			textView.setText(text+"km");
		}
		
	}
}
