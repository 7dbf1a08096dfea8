/*
 * Shows the logged-in user's friends or fans in a pull-to-refresh list, picked by an int intent
 * extra and switched by two tab buttons. onCreate finds the views, reads the list type, binds
 * listeners and requests page one. Loaders report back through callback objects that hand the JSON
 * reply to parseResponse. parseResponse turns each record into a row map, rewrites the matching
 * row of the FRIEND or FANS table, and passes the shared listData to the adapter. checkNetwork and
 * showError switch among three areas: the list, a progress layout and an empty/error layout.
 */
package com.quadevik.activity.MyFriend;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.NearbyInfoList.CircleTabSwitcher;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsAndFansActivity extends BaseActivity {

	Context context = this;
	String tag = "FriendsAndFansActivity";

	/**
	 * Key of the intent extra that picks the list: FRIENDS_TYPE (1) or FANS_TYPE (2). A missing
	 * extra is read as 1.
	 */
	public static final String INTENT_SIGNAL = "intent_signal";
	public static final int FRIENDS_TYPE = 1;
	public static final int FANS_TYPE = 2;

	CircleTabSwitcher tabSwitcher = null;
	Button addFriendButton;
	private Button followButton;// 关注
	private Button fansButton;// 粉丝
	private NewPullToRefreshListView refreshListView;

	private BaseFriendAdapter adapter;

	String userId = "";
	/**
	 * Rows kept across pages. A page-1 reply replaces them and other pages append, and this same
	 * list object is what the adapter receives.
	 */
	List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
	/**
	 * parseResponse reads this field, not the reply, to decide whether old rows are replaced.
	 */
	int page = 1;
	int listType = FRIENDS_TYPE; // 1. 我的好友 2. 我的粉丝. 默认为好友列表
	/**
	 * Together with page == 1, decides whether loadData shows the "loading" text over a hidden
	 * list.
	 */
	boolean showLoading = true;
	
	TextView emptyText;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_and_fans);

		// Must run before initListFromIntent, which uses tabSwitcher, addFriendButton and
		// refreshListView.
		initViews();
		
		initListFromIntent();

		bindListeners();

		loadData(page);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK，判断另外一个activity已经结束数据输入功能，Standard activity result:
		// operation succeeded.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && null != data) {
			// A result without the extra counts as no refresh.
			boolean isFresh = data.hasExtra("isFresh") ? data.getBooleanExtra("isFresh", false) : false;
			if (isFresh) {
				// Reloads the current page directly, skipping loadData, so no loading text is
				// shown.
				switch (listType) {
				case 1:
					loadFriends(page);
					break;

				case 2:
					loadFans(page);
					break;

				default:
					break;
				}
			}
		}
	}

	private void initViews() {
		// May be null; parseResponse then stores rows without a user column and skips the delete.
		userId = QuadevikApplication.loginUserId;

		addFriendButton = (Button) findViewById(R.id.activity_friends_and_fans_title_tianJia);
		followButton = (Button) findViewById(R.id.activity_friends_and_fans_title_btn_guan_zhu);
		fansButton = (Button) findViewById(R.id.activity_friends_and_fans_title_btn_fans);
		tabSwitcher = new CircleTabSwitcher(context, fansButton, followButton);

		refreshListView = (NewPullToRefreshListView) findViewById(R.id.activity_friends_and_fans_data_listView);
		emptyText = (TextView) findViewById(R.id.activity_friends_and_fans_no_myfriends);
		progressBar = (ProgressBar) findViewById(R.id.activity_friends_and_fans_progressbar);
		// The empty layout holds the image and text that showError fills in.
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_friends_and_fans_empty_show);
		progressLayout = (RelativeLayout) findViewById(R.id.activity_friends_and_fans_progressbar_rl);
		emptyImage = (ImageView) emptyLayout.findViewById(R.id.activity_empty_default_iv_img);
		emptyTextView = (TextView) emptyLayout.findViewById(R.id.activity_empty_default_tv_text);
	}

	private void initListFromIntent() {
		listType = getIntent().getIntExtra(INTENT_SIGNAL, 1);

		// A value other than 1 or 2 matches neither branch. listType keeps that value and loadData
		// then starts no request.
		if (listType == 2) {
			tabSwitcher.selectFollow();
			listType = FANS_TYPE;
			page = 1;
			showLoading = true;

			addFriendButton.setVisibility(View.GONE);
			loadData(page);
		} else if (listType == 1) {
			tabSwitcher.selectAll();
			listType = FRIENDS_TYPE;
			page = 1;
			showLoading = true;

			addFriendButton.setVisibility(View.VISIBLE);
			loadData(page);
		}

		// Built after the load request is made. Both list types share this one adapter.
		adapter = new FriendsAndFansAdapter(this, this, this);
		refreshListView.setAdapter(adapter);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setCanRefresh(true);
		// Pull-down refresh is on but loading more at the end of the list is off.
		refreshListView.setCanLoadMore(false);
	}

	private void bindListeners() {
		addFriendButton.setOnClickListener(new AddFriendClickListener(this));

		followButton.setOnClickListener(new FriendsTabClickListener(this));

		fansButton.setOnClickListener(new FansTabClickListener(this));

		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
	}
	
	void loadData(int page) {
		// Checks the field this.page, not the argument. For example, loadData(2) while the field
		// is 1 still shows the loading text.
		if (this.page == 1 && showLoading) {
			this.emptyText.setText("正在加载中···");
			this.emptyText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			this.refreshListView.setVisibility(View.GONE);
		}

		if (listType == 1) {
			loadFriends(page);
		} else if (listType == 2) {
			loadFans(page);
		}
	}

	private void loadFriends(int page) {
		// With no network, checkNetwork has already shown the error view, so no request is
		// started.
		if (!checkNetwork()) { return; }
		// No request is built when checkNetwork returns false, because it has already shown the
		// error view.
		new FansListLoader(context, userId, page, new FriendsListCallback(this));

	}

	private void loadFans(int page) {
		if (!checkNetwork()) { return; }
		new FriendListLoader(context, userId, page, new FansListCallback(this));

	}

	void parseResponse(String response) {
		// An empty or placeholder reply is treated the same as a network failure.
		if (StringUtils2.isNullOrPlaceholder(response)) {
			showError(R.string.str_request_network_failed, true);
			return;
		}

		// If the reply has no "code" key, the value stays -1 and falls to the default branch.
		int code = -1;

		try {
			// 0:成功 320:列表为空
			JSONObject jsonObject = new JSONObject(response);
			code = jsonObject.has("code") ? jsonObject.getInt("code") : code;
			switch (code) {
			case 0: {// 成功
				List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
				Map<String, Object> mapDevice;

				JSONArray userDeviceData = jsonObject.getJSONArray("data");
				DBAdapter db = new DBAdapter();
				db.open();
				
				//如果是第一页，则清除旧的数据
				if (page == 1 && listData.size() != 0) {
					// Clearing before the loop means a page-1 reply with an empty data array still
					// empties the list. For example, 5 old rows and 0 new rows leave 0 rows shown.
					listData.clear();
				}

				// 逐条插入表
				for (int j = 0; j < userDeviceData.length(); j++) {

					mapDevice = new HashMap<String, Object>();

					JSONObject device = userDeviceData.getJSONObject(j);
					// Any missing key becomes "", so every map and database row gets all its
					// columns.
					String friendId = device.has("friendId") ? device.getString("friendId") : "";
					String deviceId = device.has("deviceId") ? device.getString("deviceId") : ""; // 车机号
					String brand = device.has("carBrand") ? device.getString("carBrand") : ""; // 品牌型号
					String nickName = device.has("petName") ? device.getString("petName") : ""; // 好友昵称
					String remakeName = device.has("friendPetName") ? device.getString("friendPetName") : ""; // 好友备注名
					String headUrl = device.has("pic1") ? device.getString("pic1") : ""; // 好友头像Url
					String sex = device.has("sex") ? device.getString("sex") : ""; // 性别
					String modCarId = device.has("firstCar") ? device.getString("firstCar") : ""; // 汽车型号
					String iCarlogo = device.has("firstCarBrandIcon") ? device.getString("firstCarBrandIcon") : ""; // 汽车品牌icon
					String motto = device.has("personalDiscrip") ? device.getString("personalDiscrip") : ""; // 自我描述
					String phone = device.has("phone") ? device.getString("phone") : ""; // 手机号

					// -- 更新数据库
					if (listType == FRIENDS_TYPE) {
						// Each friend is deleted and then inserted again, so the table holds the
						// latest reply's values for that friend and user.
						ContentValues cvFriends = new ContentValues();
						cvFriends.put("friend_id", friendId);
						cvFriends.put("friend_nickname", nickName);
						cvFriends.put("friend_remark", remakeName);
						cvFriends.put("friend_headIcon_url", headUrl);
						cvFriends.put("friend_gender", sex);
						cvFriends.put("friend_carId", modCarId);
						cvFriends.put("friend_carLogo", iCarlogo);
						cvFriends.put("friend_motto", motto);
						cvFriends.put("friend_phone", phone);
						if (userId != null) {
							cvFriends.put("user", userId);
						}

						// "user = NULL" never matches, so a null user deletes nothing
						if (db.isFriendExist(friendId, userId) && userId != null) {
							db.delete("FRIEND", "friend_id = ? AND user = ?", new String[] { friendId, userId });
						}
						LogUtils.logDebug(tag, "db.insert() : cvFriends = " + cvFriends);
						db.insert2("FRIEND", cvFriends);
					} else if (listType == FANS_TYPE) {
						// Fans rows go through the same delete-then-insert step against the FANS
						// table.
						ContentValues cvFans = new ContentValues();
						cvFans.put("fans_id", friendId);
						cvFans.put("fans_nickname", nickName);
						cvFans.put("fans_remark", remakeName);
						cvFans.put("fans_headIcon_url", headUrl);
						cvFans.put("fans_gender", sex);
						cvFans.put("fans_carId", modCarId);
						cvFans.put("fans_carLogo", iCarlogo);
						cvFans.put("fans_motto", motto);
						cvFans.put("fans_phone", phone);
						if (userId != null) {
							cvFans.put("user", userId);
						}

						// "user = NULL" never matches, so a null user deletes nothing
						if (db.isFriendExist(friendId, userId) && userId != null) {
							db.delete("FANS", "fans_id = ? AND user = ?", new String[] { friendId, userId });
						}
						LogUtils.logDebug(tag, "db.insert() : cvFans = " + cvFans);
						db.insert2("FANS", cvFans);
					}

					// Both list types use the friend_ keys, so the adapter reads one set of keys
					// whichever list is shown.
					mapDevice.put("friend_id", friendId);
					mapDevice.put("friend_nickname", nickName);
					mapDevice.put("friend_remark", remakeName);
					mapDevice.put("friend_headIcon_url", headUrl);
					mapDevice.put("friend_gender", sex);
					mapDevice.put("friend_carId", modCarId);
					mapDevice.put("friend_carLogo", iCarlogo);
					mapDevice.put("friend_motto", motto);
					mapDevice.put("friend_phone", phone);

					mapDevice.put("deviceId", deviceId);
					mapDevice.put("carBrand", brand);

					tempList.add(mapDevice);
				}
				// Closed only after every record is written. The list state changes below happen
				// after the database work.
				db.close();
				
				//如果是第一页并且原来的列表不为空，则清除旧的数据
				if (page == 1 && listData.size() > 0 && tempList.size() > 0) {
					listData.clear();
				}

				// On later pages this appends. For example, 20 rows plus a 20-record page 2 gives
				// 40.
				listData.addAll(tempList);
				LogUtils.logDebugFor(this, "微博的信息大小 tempList.size() = " + tempList.size() + ";");
				LogUtils.logDebugFor(this, "微博的信息大小 mListData.size() = " + listData.size() + ";");
				// Ends the pull-refresh indicator before the adapter gets the new rows.
				refreshListView.onRefreshComplete();
				adapter.setData(listData);
				// Hides the progress that checkNetwork showed and reveals the list.
				progressLayout.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
				break;
			// Code 101 empties the list, refreshes the adapter and posts message 101 to the
			// inherited handler.
			case 101: {
				if (listData.size() != 0) {
					listData.clear();
				}
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(101);
			}
				break;
			// Code 888 shows the plain empty text and hides the list. The progress layout is left
			// as it was.
			case 888: {
				emptyText.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.INVISIBLE);
				LogUtils.logDebugFor(this, "code == 888");
			}
				break;
			// Code 320 means an empty list. The message depends on listType, and the flag passed
			// is false.
			case 320:
				if (listType == FRIENDS_TYPE) {
					showError(R.string.str_frends_list_enpty, false);
				} else if (listType == FANS_TYPE) {
					showError(R.string.str_Fans_list_enpty, false);
				}
				break;
				
			// Any other code, including -1, clears the rows and shows the network-failure view.
			default:
				if (listData.size() != 0) {
					listData.clear();
				}
				showError(R.string.str_request_network_failed, true);
				break;
			}
		} catch (JSONException e) {
			// A parse error is only printed, so no error view is shown and the list keeps whatever
			// state parsing reached.
			e.printStackTrace();
		}
	}

	// -- load network data
	// --------------------------------------------------------------------------
	private RelativeLayout emptyLayout = null;
	/**
	 * These views are set in initViews and must exist before checkNetwork or showError runs.
	 */
	private RelativeLayout progressLayout = null;
	private ImageView emptyImage = null;
	private TextView emptyTextView = null;
	/**
	 * Holds the result of the latest checkNetwork call.
	 */
	private boolean networkAvailable = true;

	// 检查网络（显示正在加载，隐藏空数据信息）
	public boolean checkNetwork() {
		// 判断网络是否可用
		if (!NetWorkUtil.isNetworkAvailable()) {
			// Shows the failure view first, so the caller can just return when this method gives
			// false.
			showError(R.string.str_request_network_failed, true);
			networkAvailable = false;
		} else {
			networkAvailable = true;
			// Hides any earlier error and shows progress while the request runs.
			emptyLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			this.refreshListView.setVisibility(View.VISIBLE);
		}
		return networkAvailable;
	}

	// 显示无数据信息（包括无网络、服务器端异常），并为相应的图片和文字赋值
	public void showError(int value, boolean isInternet) {
		// 设置为 无网络 或 操作失败 提示
		emptyLayout.setVisibility(View.VISIBLE);
		// Hides both progress and list, so only the error area stays visible.
		progressLayout.setVisibility(View.GONE);
		this.refreshListView.setVisibility(View.GONE);
		this.refreshListView.onRefreshComplete();
		// The image is fixed. Only the text changes with value.
		emptyImage.setImageResource(R.drawable.empty_default_iv_img1);
		emptyTextView.setText(value);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainTabActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(context, MainTabActivity.class));
		}
		// Returns false for every key, reporting the event as not handled here.
		return false;
	}

}
