/*
 * Shows one user's profile header above a paged list of that user's posts fetched from the server.
 * onCreate takes the header data from intent extras when a non-null "position" extra is present;
 * otherwise it reads the logged-in user's row from the local USER table. It then finds the views,
 * wires the publish button and attaches the paging adapter. onResume and any RESULT_OK return
 * reload page 1 through loadPage, which starts GeRenWeiBoLoadTask only after checkNetwork passes.
 * The task writes back into weiboList, userInfo, certificationStatus and the empty view, so those
 * fields are state shared by the activity, the task and GeRenWeiBoPagingAdapter.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

import java.util.ArrayList;
import java.util.Map;

public class GeRenWeiBoActivity extends BaseActivity {
	private TextView titleView;
	private ListView listView;
	private Button noteButton;
	String logTag = "GeRenWeiBoActivity";
	/**
	 * The initializer runs during construction, so this is the activity itself. It is handed to
	 * the header helper, the adapter and the load task as their Context.
	 */
	private Context context = this;
	ProgressBar progressBar = null;
	private ImageView bigImageView = null;
	private ImageView smallPhotoView = null;
	/**
	 * Whose posts are shown. It equals currentUserId when no "position" extra was given, and
	 * initViews compares the two to decide on the note button.
	 */
	String targetUserId = null;
	/**
	 * Starts empty. It is set from the extras, or by the load task from each list item, and the
	 * task then copies it into userInfo before rebinding the header.
	 */
	String certificationStatus = "";
	String currentUserId = null;
	/**
	 * Rows of every page loaded so far. The load task clears it when page 1 arrives and appends
	 * later pages, then passes it to adapter.setData.
	 */
	ArrayList<Map<String, Object>> weiboList = new ArrayList<Map<String, Object>>();
	/**
	 * Last page requested. loadPage sets it before the request returns, so GeRenWeiBoPagingAdapter
	 * will not request the same page twice.
	 */
	int currentPage = 1;
	GeRenWeiBoAdapter adapter = null;
	MyListViewHeadData userInfo = null;
	WeiBoHeadPart headerHelper = null;
	private View emptyView = null;
	private ImageView emptyImageView = null;
	private TextView emptyTextView = null; 
	private boolean networkAvailable = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_or_friend_home_page_listview);
		// Order matters. initUserInfo fills userInfo and headerHelper, and initViews reads
		// both. The next two calls then use the views that initViews finds.
		initUserInfo();
		initViews();
		bindListeners();
		initAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including right after onCreate, so the first
		// fetch of page 1 happens here.
		loadPage(targetUserId, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logDebug(logTag, "onActivityResult()： requestCode =" + requestCode + "、resultCode = " + resultCode + "、data = " + data + ";");
		// requestCode is not checked, so any screen that returns RESULT_OK reloads page 1.
		// setResult then hands RESULT_OK on to whoever started this screen.
		switch (resultCode) {
		case Activity.RESULT_OK:
			loadPage(targetUserId, 1);
			setResult(Activity.RESULT_OK);
			break;
		}
	}

	private void initUserInfo() {
		currentUserId = QuadevikApplication.loginUserId;
		this.userInfo = new MyListViewHeadData();
		// A visit to another user's page. The "position" value becomes targetUserId, and every
		// profile extra read below must be present and non-null because toString is called on each
		// one.
		if (getIntent().hasExtra("position")
				&& getIntent().getExtras().get("position") != null) {
			targetUserId = getIntent().getExtras().get("position").toString();
			this.headerHelper = new WeiBoHeadPart(context, this, targetUserId,
					currentUserId);
			this.userInfo.headNickName = getIntent().getExtras()
					.get("petName").toString();
			this.userInfo.headIcon = getIntent().getExtras().get("icon")
					.toString();
			this.userInfo.headCarBrandType = getIntent().getExtras()
					.get("carBrand").toString();
			this.userInfo.headCarIcon = getIntent().getExtras()
					.get("carBrandIcon").toString();
			this.userInfo.personalDiscrip = getIntent().getExtras()
					.getString("personalDiscrip").toString();
			this.certificationStatus = getIntent().getExtras()
					.getString("certificationStatus").toString();
		} else {
			// The user's own page: the target is the logged-in user and the header comes from the
			// local database.
			targetUserId = currentUserId;
			this.headerHelper = new WeiBoHeadPart(context, this, targetUserId,
					currentUserId);
			try {
				DBAdapter dataBase = new DBAdapter();
				dataBase.open();
				// The column order fixes the getString indexes 0–4 below: picture, nickname, car,
				// car logo, motto. Only the first matching row is read.
				Cursor cursor = dataBase.rawQuery("select user_head_pic ,user_nickname , user_selectedCar ,car_logo ,user_motto from USER where user_id = "
										+ currentUserId, (String[]) null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					this.userInfo.headIcon = cursor.getString(0);
					this.userInfo.headNickName = cursor.getString(1);
					this.userInfo.headCarBrandType = cursor.getString(2);
					this.userInfo.headCarIcon = cursor.getString(3);
					this.userInfo.personalDiscrip = cursor.getString(4);
				}
				cursor.close();
				dataBase.close();
			} catch (SQLException error) {
				error.printStackTrace();
			}
		}
	}

	private void initViews() {
		noteButton = (Button) findViewById(R.id.activity_self_or_friend_home_page_listview_note_btn);
		titleView = (TextView) findViewById(R.id.activity_self_or_friend_home_page_listview_title);
		// Nicknames longer than 9 UTF-16 units are cut. For example, a 12-unit name becomes its
		// first 9 units, then "...", then "的记事".
		if (userInfo.headNickName.length() > 9) {
			titleView.setText(userInfo.headNickName.substring(0, 9) + "..."
					+ "的记事");
		} else {
			titleView.setText(userInfo.headNickName + "的记事");
		}
		this.listView = (ListView) findViewById(R.id.activity_self_or_friend_home_page_listview_list);
		// The header is added here, before initAdapter calls setAdapter. Older ListView
		// versions only accept a header before an adapter is set.
		this.listView.addHeaderView(this.headerHelper.getHeadView());
		this.headerHelper.bind(userInfo);
		this.progressBar = (ProgressBar) findViewById(R.id.activity_self_or_friend_home_page_progressBar);
		// The progress bar stays visible until checkNetwork succeeds or fails, or until the task's
		// onResult runs.
		this.progressBar.setVisibility(View.VISIBLE);
		this.bigImageView = (ImageView) findViewById(R.id.activity_self_or_friend_home_page_listview_bigImageView);
		this.smallPhotoView = (ImageView) findViewById(R.id.activity_self_or_friend_home_page_smallPhoto);
		this.emptyView = findViewById(R.id.activity_myself_weibo_empty_show);
		this.emptyImageView = (ImageView) emptyView.findViewById(R.id.activity_empty_default_iv_img);
		this.emptyTextView = (TextView) emptyView.findViewById(R.id.activity_empty_default_tv_text);
		// The publish button appears only on the user's own page.
		if (!currentUserId.equals(targetUserId)) {
			this.noteButton.setVisibility(View.GONE);
		}
	}

	private void initAdapter() {
		// The activity is passed twice: once as GeRenWeiBoActivity, for loadPage, currentPage and
		// targetUserId, and once as the Activity that starts other screens.
		adapter = new GeRenWeiBoPagingAdapter(this, this.context, this);
		// This must run before any row is bound, because bindItemDetail sets a listener on
		// bigImageView.
		adapter.setPhotoViews(smallPhotoView, bigImageView);
		listView.setAdapter(adapter);
	}
	
	private void bindListeners() {
		this.noteButton.setOnClickListener(new GeRenWeiBoPublishListener(this));
	}

	/**
	 * Without a network, currentPage stays unchanged and the empty view shows the network error.
	 * The "" argument to execute is only a placeholder parameter for the task.
	 */
	void loadPage(String friendId, int page) {
		if (checkNetwork()) {
			this.currentPage = page;
			new GeRenWeiBoLoadTask(this, context, page, friendId).execute("");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() is requested, and the event is still passed to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 网络访问前检查网络
	 * 
	 * @return 网络是否可用
	 */
	public boolean checkNetwork() {
		// Each call changes the screen. A failure shows the no-network empty view. Success hides
		// the empty view and the progress bar and shows the list.
		if (!NetWorkUtil.isNetworkAvailable()) {
			networkAvailable = false;
			showEmptyView(R.string.str_request_network_failed, true);
		} else {
			this.networkAvailable = true;
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		return this.networkAvailable;
	}

	/**
	 * 显示背景
	 */
	public void showEmptyView(int txt, boolean isNoNetwork) {
		// The list stays visible beside the empty view. txt is a string resource id, and
		// isNoNetwork picks between the two placeholder images.
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if (isNoNetwork) {
			emptyImageView.setImageResource(R.drawable.empty_default_iv_img1);
		} else {
			emptyImageView.setImageResource(R.drawable.empty_default_iv_img2);
		}
		emptyTextView.setText(txt);
	}

}
