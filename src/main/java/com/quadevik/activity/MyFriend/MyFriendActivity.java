/*
 * Shows the logged-in user's friends in a ListView backed by the in-memory friendList, with an add
 * button that opens the car-friend search. onCreate finds the views, reads an optional forward
 * message and add_friend flag from the Intent, creates the adapter and requests the list over the
 * network. onResume reloads once when the shared isVisible flag is set. The inner
 * FriendListAdapter draws each map in friendList through a ViewHolder. loadFriendsFromDb can
 * rebuild friendList from the local FRIEND table by way of JSON. The adapter reads friendList and
 * emptyView directly, so both must be set before the list is drawn.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.LiaoTian.MessageInfo;
import com.quadevik.common.DateUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.views.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendActivity extends BaseActivity{
	
	/**
	 * Context taken from the instance itself, used for the list loader and for car logo loading.
	 */
	Context context = MyFriendActivity.this;
	String logTag = "MyFriendActivity";
	String userId = null;
	/**
	 * The gender icons are static and loaded in initIntentDataAndAdapter, so all rows share one
	 * drawable for each gender.
	 */
	private static Drawable maleIcon = null;
	private static Drawable femaleIcon = null;
	/**
	 * One map per friend, read directly by the adapter by position. It stays null until
	 * initIntentDataAndAdapter creates it.
	 */
	ArrayList<Map<String, Object>> friendList = null;
	protected FriendListAdapter adapter;
	private ListView friendListView;
	private Button addFriendButton = null;
	TextView emptyView = null;
	/**
	 * Set only when the launching Intent has a "zhuanfa_message" extra, and otherwise null.
	 */
	MessageInfo forwardMessage;
	/**
	 * Stays false unless the Intent has an "add_friend" extra.
	 */
	boolean addFriendFlag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.club_myfriend);
		// Order matters: initViews finds the views, initIntentDataAndAdapter needs friendListView and
		// sets userId and the adapter, loadFriendList uses userId, and bindListeners needs
		// addFriendButton.
		this.initViews();
		this.initIntentDataAndAdapter();
		this.loadFriendList();
		this.bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// userId is only non-null once initIntentDataAndAdapter has run. When com.quadevik.ToolUtils.StringUtils2.isVisible is
		// set, one reload runs and the flag is cleared.
		if (userId!= null) {
			if(com.quadevik.ToolUtils.StringUtils2.isVisible){
				this.loadFriendList();
				com.quadevik.ToolUtils.StringUtils2.isVisible = false;
			}
			// The list is redrawn on every resume after setup, even when no reload ran.
			adapter.notifyDataSetChanged();
		}
	}


	private void initViews(){
		addFriendButton = (Button) findViewById(R.id.club_myfriend_tianJia);
		friendListView = (ListView)findViewById(R.id.clubtab_listview_myfriends);
		emptyView = (TextView) findViewById(R.id.clubtab_tv_no_myfriends);
	}
	
	private void initIntentDataAndAdapter() {
		Intent intent = this.getIntent();
		if (intent.hasExtra("zhuanfa_message")) {
			LogUtils.logDebug("12345", "有需要转发的信息！");
			forwardMessage = (MessageInfo)intent.getSerializableExtra("zhuanfa_message");
		}
		if(intent.hasExtra("add_friend")){
			addFriendFlag = intent.getBooleanExtra("add_friend", false);
		}
		// Loaded before the adapter is created so the first bind already has both icons.
		maleIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.icon_male);
		femaleIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.icon_female);
		friendList = new ArrayList<Map<String,Object>>();
		this.friendListView.setAlwaysDrawnWithCacheEnabled(false);
		this.friendListView.setDrawingCacheEnabled(false);
		adapter = new FriendListAdapter(MyFriendActivity.this);
		this.friendListView.setAdapter(adapter);
		// userId comes from QuadevikApplication.loginUserId and is the "user" key for the
		// FRIEND query below.
		userId = QuadevikApplication.loginUserId;
	}
	
	private void loadFriendList() {
		// Without a network no request is made, and friendList keeps whatever it already holds.
		if (NetWorkUtil.isNetworkAvailable()) {
			this.requestFriendList();
		}
	}
	private void bindListeners(){
		addFriendButton.setOnClickListener(new FindCarFriendClickListener(this));
	}
	private void loadFriendsFromDb(){
		// Clearing first makes the method replace rather than append. For example, calling it
		// twice with 3 rows in the table still leaves 3 entries.
		if (friendList != null && friendList.size() > 0) {
			friendList.clear();
		}
		DBAdapter dbAdapter = new DBAdapter();
		dbAdapter.open();
		Cursor friendsCursor = dbAdapter.rawQuery("select friend_id,friend_nickname,friend_headIcon_url,"
				+ "friend_gender,friend_carId,friend_carLogo,friend_selectedCar,"
				+ "friend_motto,friend_remark from FRIEND where user = ?", 
				new String[] { this.userId });
		// moveToFirst is false for an empty result, so no rows are added and the list stays empty.
		if (friendsCursor != null && friendsCursor.moveToFirst()) {
			do {
				JSONObject friendJson = new JSONObject();
				String friendID = friendsCursor.getString(0);
				String friendNickName = friendsCursor.getString(1);
				String friendHeadIcon = friendsCursor.getString(2);
				String friendGender = friendsCursor.getString(3);
				String friendCarID = friendsCursor.getString(4);
				String friendCarLogo = friendsCursor.getString(5);
				String friendCurrentCarID = friendsCursor.getString(6);
				String friendMotto = friendsCursor.getString(7);
				String friendRemarkName = friendsCursor.getString(8);
				try {
					// A column that isNullOrPlaceholder rejects is left out of the JSON, so later
					// containsKey checks treat it as absent. friend_motto is stored under
					// friend_sign, the key bindItemView reads.
					if (!StringUtils2.isNullOrPlaceholder(friendID)) {
						friendJson.put("friend_id", friendID);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendNickName)) {
						friendJson.put("friend_nickname", friendNickName);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendHeadIcon)) {
						friendJson.put("friend_headIcon_url", friendHeadIcon);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendGender)) {
						friendJson.put("friend_gender", friendGender);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendCarID)) {
						friendJson.put("friend_carId", friendCarID);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendCarLogo)) {
						friendJson.put("friend_carLogo", friendCarLogo);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendCurrentCarID)) {
						friendJson.put("friend_selectedCar", friendCurrentCarID);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendMotto)) {
						friendJson.put("friend_sign", friendMotto);
					}
					if (!StringUtils2.isNullOrPlaceholder(friendRemarkName)) {
						friendJson.put("friend_remark", friendRemarkName);
					}
					// Each row goes through JSON text and parseJsonToMap to become a map. A
					// JSONException skips only that row.
					friendList.add(parseJsonToMap(friendJson.toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} while (friendsCursor.moveToNext());
		}
		friendsCursor.close();
		dbAdapter.close();
		LogUtils.logDebug(logTag, "getFriendsListFromLocalDB() : mFriendArrayList = " 
				+ this.friendList + ";");
	}

	private void requestFriendList() {
		// The loader gets the context, userId and a FriendListResponseHandler wrapping this
		// activity, and the response is handled there.
		new FansListLoader(context, userId, new FriendListResponseHandler(this));
	}

	/**
	 * Copies each top-level key of the JSON text into a new HashMap with its parsed value, so
	 * nested values stay JSONObject or JSONArray. Malformed text prints the stack trace and
	 * returns null. For example, {"friend_id":"7"} gives a map of friend_id to "7".
	 */
	public Map<String, Object> parseJsonToMap(String jsonStr){
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			Iterator keyIter = jsonObj.keys();
			Map valueMap = new HashMap();
			while (keyIter.hasNext()) {
				String key = (String) keyIter.next();
				valueMap.put(key, jsonObj.get(key));
			}
			return valueMap;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * List adapter over friendList. getItem returns null and getItemId returns 0, so rows are
	 * reached only by position into friendList.
	 */
	class FriendListAdapter extends BaseAdapter {
		final MyFriendActivity activity = MyFriendActivity.this;
		private LayoutInflater inflater = null;
		
		public FriendListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// getCount also shows or hides the empty view, so the empty message follows every size
			// check the ListView makes.
			if (MyFriendActivity.this.friendList.size() <= 0) {
				MyFriendActivity.this.emptyView.setVisibility(View.VISIBLE);
			} else {
				MyFriendActivity.this.emptyView.setVisibility(View.INVISIBLE);
			}
			return MyFriendActivity.this.friendList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on each call but replaced by the tagged one for recycled
			// views. Only newly inflated views look up their children.
			ViewHolder vh = new ViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_club_myfriend, null);
				vh.avatarView = (RoundAngleImageView)convertView.findViewById(R.id.item_club_myfriend_im_zhuYe);
				vh.msgLayout = (RelativeLayout)convertView.findViewById(R.id.item_club_myfriend_rl_msg);
				vh.nickView = (TextView)convertView.findViewById(R.id.item_club_myfriend_tv_nick);
				vh.sexView = (ImageView)convertView.findViewById(R.id.item_club_myfriend_im_sex);
				vh.signView = (TextView)convertView.findViewById(R.id.item_club_myfriend_tv_qianMing);
				vh.carLogoView = (ImageView)convertView.findViewById(R.id.item_club_myfriend_im_carLogo);
				vh.brandView = (TextView)convertView.findViewById(R.id.item_club_myfriend_tv_carBrandType);
				vh.guWenView = (TextView)convertView.findViewById(R.id.item_club_myfriend_tv_guWen);
				vh.callView = (ImageView)convertView.findViewById(R.id.item_club_myfriend_im_call);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder)convertView.getTag();
			}
			// Binding runs before the listeners are set, so the listeners receive a holder whose
			// itemMap is already this row's map.
			bindItemView(vh, position, convertView, parent);
			bindItemListeners(vh, position, convertView, parent);
			return convertView;
		}
		

		private void bindItemView(ViewHolder vHolder, int position, View convertView, ViewGroup parent) {
			// Every child is made visible first because rows are recycled. A previous row may have
			// hidden the sex icon, sign, car logo or other parts.
			vHolder.avatarView.setVisibility(View.VISIBLE);
			vHolder.msgLayout.setVisibility(View.VISIBLE);
			vHolder.nickView.setVisibility(View.VISIBLE);
			vHolder.sexView.setVisibility(View.VISIBLE);
			vHolder.signView.setVisibility(View.VISIBLE);
			vHolder.carLogoView.setVisibility(View.VISIBLE);
			vHolder.brandView.setVisibility(View.VISIBLE);
			vHolder.guWenView.setVisibility(View.VISIBLE);
			vHolder.callView.setVisibility(View.VISIBLE);
			// A null list or a null entry returns early, leaving the row all visible with whatever
			// content it held before.
			if (MyFriendActivity.this.friendList == null 
					|| MyFriendActivity.this.friendList.get(position) == null
					|| position > MyFriendActivity.this.friendList.size() - 1) {
				return;
			}
			vHolder.itemMap = MyFriendActivity.this.friendList.get(position);
			LogUtils.logDebug(MyFriendActivity.this.logTag, "setItemView() : myItemView.mItemMap = " 
					+ vHolder.itemMap + ";");
			if (vHolder.itemMap.containsKey("friend_headIcon_url") 
				&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("friend_headIcon_url").toString())) {
					String photoUrl = vHolder.itemMap.get("friend_headIcon_url").toString();
					// Without a network the default avatar is set instead of starting a remote
					// load.
					if (NetWorkUtil.isNetworkAvailable()) {
						MyFriendActivity.this.session.loadImage(NetWorkUtil.getPicUrl(photoUrl),
								vHolder.avatarView,	
								QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_avatar_160),
								false);
					} else {
						vHolder.avatarView.setImageResource(R.drawable.bg_avatar_160);
					}
			} else {
				vHolder.avatarView.setImageResource(R.drawable.bg_avatar_160);
			}
			// A remark replaces the nickname, but only when a nickname exists. Names over 6
			// characters are cut to 6 plus "...", so "AlexanderK" shows as "Alexan...".
			if (vHolder.itemMap.containsKey("friend_nickname") 
				&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("friend_nickname").toString())) {
					String username = vHolder.itemMap.get("friend_nickname").toString();
					if (vHolder.itemMap.containsKey("friend_remark")
							&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("friend_remark").toString())) {
						username = vHolder.itemMap.get("friend_remark").toString();
						LogUtils.logDebug(MyFriendActivity.this.logTag, "有备注名： "+ username);
					}
					LogUtils.logDebug(MyFriendActivity.this.logTag, "有昵称名： "+ username);
					String baoliu = username;
					if(username.length()>6){
						baoliu = username.substring(0, 6)+"...";
					}
					vHolder.nickView.setText(baoliu);
			} else {
				vHolder.nickView.setText("");
			}
			// Only the two gender strings matched here get an icon. Any other value, or no value,
			// hides the icon.
			if (vHolder.itemMap.containsKey("friend_gender") 
					&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("friend_gender").toString())) {
				String userSex = vHolder.itemMap.get("friend_gender").toString();
				if (userSex.equals("男")) {
					vHolder.sexView.setImageDrawable(maleIcon);
				} else if (userSex.equals("女")) {
					vHolder.sexView.setImageDrawable(femaleIcon);
				} else {
					vHolder.sexView.setVisibility(View.INVISIBLE);
				}
			} else {
				vHolder.sexView.setVisibility(View.INVISIBLE);
			}
			if (vHolder.itemMap.containsKey("friend_sign") 
					&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("friend_sign").toString())
					&& vHolder.itemMap.get("friend_sign").toString() != null) {
				String friend_sign= vHolder.itemMap.get("friend_sign").toString();
				String sign = friend_sign;
				// Signatures over 20 characters are cut to 20 plus "...". A missing sign uses
				// GONE, so its space collapses, unlike the other fields, which use INVISIBLE.
				if (friend_sign.length()  > 20) {
					sign = friend_sign.substring(0,20)+"...";
					
				}
				vHolder.signView.setText(sign);
			} else {
				vHolder.signView.setVisibility(View.GONE);
			}
			if (vHolder.itemMap.containsKey("friend_carLogo") 
					&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("friend_carLogo").toString())) {
                      String carLogo = vHolder.itemMap.get("friend_carLogo").toString();
                      DateUtils.loadCarImage(context, carLogo, vHolder.carLogoView);
            } else{
		        vHolder.carLogoView.setVisibility(View.INVISIBLE);
			}
			// Brands over 8 characters are cut to 8 plus "...", so "Volkswagen" shows as
			// "Volkswag...". loadFriendsFromDb never fills carBrand, QiCheGuWen or
			// QiCheGuWenPhone, so for its maps these three views stay hidden.
			if (vHolder.itemMap.containsKey("carBrand") 
					&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("carBrand").toString())) {
				String carBrand= vHolder.itemMap.get("carBrand").toString();
				String carBrand02  = carBrand;
				if (carBrand.length()  > 8) {
					carBrand02 = carBrand.substring(0,8)+"...";
				}
				vHolder.brandView.setText(carBrand02);
			} else {
				vHolder.brandView.setVisibility(View.INVISIBLE);
			}
			if (vHolder.itemMap.containsKey("QiCheGuWen") 
					&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("QiCheGuWen").toString())) {
				vHolder.guWenView.setVisibility(View.VISIBLE);
			} else {
				vHolder.guWenView.setVisibility(View.INVISIBLE);
			}
			// The call icon shows only when the row has a phone value under QiCheGuWenPhone.
			if (vHolder.itemMap.containsKey("QiCheGuWenPhone") 
					&& !StringUtils2.isNullOrPlaceholder(vHolder.itemMap.get("QiCheGuWenPhone").toString())) {
				vHolder.callView.setVisibility(View.VISIBLE);
			} else {
				vHolder.callView.setVisibility(View.INVISIBLE);
			}
		}

		private void bindItemListeners(ViewHolder vHolder, int position, View convertView, ViewGroup parent) {
			// Listeners are rebuilt on each bind with the current position and holder, so they act
			// on this row's itemMap.
			vHolder.avatarView.setOnClickListener(new FriendIconClickListener(this,position,vHolder));
			vHolder.msgLayout.setOnClickListener(new FriendShareClickListener(this,vHolder));
			vHolder.callView.setOnClickListener(new CallPhoneClickListener(this,vHolder));
		}
	}

	/**
	 * Holds one row's child views plus the map that row was last bound to. itemMap lets the click
	 * listeners read the row's data.
	 */
	final class ViewHolder {
		private RoundAngleImageView avatarView = null;
		private RelativeLayout msgLayout = null;
		private TextView nickView = null;
		private ImageView sexView = null;
		private TextView signView = null;
		private ImageView carLogoView = null;
		private TextView brandView = null;
		private TextView guWenView = null;
		private ImageView callView = null;
		Map<String, Object> itemMap = null;

		private ViewHolder() {}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back finishes the activity and still falls through to the default key handling
			// below.
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The session's image cache is cleared when the screen is destroyed.
		this.session.clearCache(true);
	}
}
