/*
 * Keeps five tab fragments, each created once in a fixed array, and swaps them with one fragment
 * transaction per tab change. The old tab is hidden rather than removed, so its state survives. At
 * startup this activity is passed to helper objects (UpdateDownloadCallback, MainLocationListener,
 * MainRequestCallback). The package-private methods onUpdateCheckFinished, onLocationUpdated and
 * switchCity are the hooks those helpers can reach, and they read the shared city from
 * LocationStore and LocationInfo. LocationPanel and ContentPanel reach into the home and service
 * tabs only once their views exist. The static exitPressed flag links two Back presses across the
 * 2-second window.
 */
package com.quadevik.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadevik.AlarmManager.AlarmScheduler;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.fragment.ClassificationFragment;
import com.quadevik.fragment.HomeFragment;
import com.quadevik.fragment.MeFragment;
import com.quadevik.fragment.MessageFragment;
import com.quadevik.fragment.SqusreFragment;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.service.AppStatusService;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 主界面: the five tabs (首页, 服务, 广场, 消息, 我的). On opening it checks for a new version, then
 * whether the square has new posts, and takes a location fix; when the located city differs from
 * the chosen one it offers to switch back. For a signed-in user it schedules the car due-date
 * reminders; opened from a chat notification it opens that chat. Back twice within 2 s leaves the app.
 */
public class MainTabActivity extends BaseActivity {

	String TAG = "MainTabActivity";

	Context context = this;

	// 再按一次退出: set by the first Back, cleared by ResetFlagTask after 2 s
	static boolean exitPressed = false;

	// 切换城市对话框
	Dialog switchCityDialog = null;

	// 城市栏与内容
	final LocationPanel locationPanel = new LocationPanel();
	final ContentPanel contentPanel = new ContentPanel();

	private RadioGroup tabGroup = null;
	/**
	 * Indexed 0 to 4 in the order tabIndex maps the radio buttons.
	 */
	private final Fragment[] tabs = new Fragment[5];
	/**
	 * Stays -1 until the first showTab call, meaning there is no fragment to hide yet.
	 */
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintab_main);

		tabs[0] = new HomeFragment();
		tabs[1] = new ClassificationFragment();
		tabs[2] = new SqusreFragment();
		tabs[3] = new MessageFragment();
		tabs[4] = new MeFragment();

		tabGroup = (RadioGroup) findViewById(R.id.maintab_rg);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showTab(tabIndex(checkedId));
			}
		});
		// Checking the home button fires the listener set above, and that is what adds the first
		// fragment, so the listener has to be attached before this call.
		tabGroup.check(R.id.maintab_rb_home);

		// 检测版本更新，之后查询广场是否有新动态
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("isShowDialog", false);
		new UpdateDownloadCallback(this, context, map);

		// 定位，定位城市与所选城市不同时提示切换
		new MainLocationListener(this, context).startLocation();

		// 登录用户（非游客）：启动前台状态服务和每天一次的到期提醒
		if (UserInfoUpdater.hasUserLoggedIn(this)) {
			startService(new Intent(context, AppStatusService.class));
			// The interval is one day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000, worked
			// out in long arithmetic because of the L suffix.
			AlarmScheduler.start(this, context, 1000L*60*60*24);
		}

		// 点击聊天通知进入：打开与该好友的聊天
		if (getIntent().hasExtra("contentID")) {
			// Only contentID is tested, so contentName is null in the chat intent when the
			// launching intent lacks it.
			Intent chatIntent = new Intent(context, LiaoTianNewActivity.class);
			chatIntent.putExtra("contentID", getIntent().getStringExtra("contentID"));
			chatIntent.putExtra("contentName", getIntent().getStringExtra("contentName"));
			startActivity(chatIntent);
		}
	}

	/**
	 * Maps a radio button id to its tab index; the home button and any id not listed both fall
	 * through to 0.
	 */
	private int tabIndex(int checkedId) {
		if (checkedId == R.id.maintab_rb_classification) {
			return 1;
		} else if (checkedId == R.id.maintab_rb_square) {
			return 2;
		} else if (checkedId == R.id.maintab_rb_msg) {
			return 3;
		} else if (checkedId == R.id.maintab_rb_me) {
			return 4;
		}
		return 0;
	}

	// 显示选中的页面，其它页面隐藏
	private void showTab(int index) {
		// Reselecting the tab already shown does nothing, so no empty transaction is committed.
		if (index == currentTab) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (currentTab >= 0) {
			ft.hide(tabs[currentTab]);
		}
		// A tab's first visit adds its fragment to the container; later visits only show it again,
		// so its views are not rebuilt.
		if (tabs[index].isAdded()) {
			ft.show(tabs[index]);
		} else {
			ft.add(R.id.maintab_content, tabs[index]);
		}
		// Allowing state loss lets a tab switch commit even after the activity state has been
		// saved; such a change is then missing on restore.
		ft.commitAllowingStateLoss();
		currentTab = index;
		LogUtils.logDebug(TAG, "tab = " + index);
	}

	/** 版本检测结束：按城市和当前时间查询广场是否有新动态 */
	void onUpdateCheckFinished() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the stored, chosen city rather than the fresh fix, and the current time formatted
		// as yyyy-MM-dd HH:mm:ss.
		params.put("city", LocationStore.getLocationMap().get(LocationStore.CITY_KEY));
		params.put("lastTime", MyTimeUtil.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		new MainRequestCallback(this, context, params);
	}

	/** 定位完成：所选城市不是定位城市时提示切换 */
	void onLocationUpdated() {
		String located = LocationInfo.city;
		String chosen = LocationStore.getLocationMap().get(LocationStore.CITY_KEY);
		// Offers nothing when the fix has no real city, already matches the chosen one, or the
		// activity is finishing, so no dialog is shown on a closing window.
		if (StringUtils2.isNullOrPlaceholder(located) || located.equals(chosen) || isFinishing()) {
			return;
		}
		// The dialog is built once and reused; only its message is set again each time, so a later
		// fix with another city updates the wording.
		if (switchCityDialog == null) {
			switchCityDialog = new Dialog(this);
			switchCityDialog.setContentView(R.layout.maintab_switch_city_dialog);
			switchCityDialog.findViewById(R.id.switch_city_ok_btn).setOnClickListener(new RefreshClickListener(this));
			switchCityDialog.findViewById(R.id.switch_city_cancel_btn).setOnClickListener(new CancelDialogListener(this));
		}
		((TextView) switchCityDialog.findViewById(R.id.switch_city_tv)).setText("您当前定位在" + located + "，是否切换到" + located + "？");
		switchCityDialog.show();
	}

	/** 切换到指定城市 */
	void switchCity(String city, String longitude, String latitude) {
		// The province comes from the last fix in LocationInfo; setLocation takes latitude before
		// longitude, the reverse of this method's parameters.
		LocationStore.setLocation(LocationInfo.province, city, latitude, longitude);
	}

	/** 首页换了城市：服务页按新城市重新加载 */
	public void onCityChanged() {
		ClassificationFragment classification = (ClassificationFragment) tabs[1];
		// getView is null until the fragment has been added and its view created, so a tab never
		// visited is skipped here.
		if (classification.getView() != null) {
			classification.loadData();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPressed) {
				exitPressed = true;
				ToastUtils.showToast("再按一次退出程序");
				// A one-shot Timer runs ResetFlagTask after 2000 ms; a second Back before then
				// takes the else branch.
				new Timer().schedule(new ResetFlagTask(this), 2000);
			} else {
				// Walks the shared activity stack from its last entry to its first, so the newest
				// activities finish first.
				for (int i = QuadevikApplication.activityStack.size() - 1; i >= 0; i--) {
					QuadevikApplication.activityStack.get(i).finish();
				}
			}
			// Back is always consumed here, so the default handling never closes this activity
			// alone.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 首页的城市栏 */
	final class LocationPanel {
		/**
		 * Refreshes the city name only once the home view exists, so calling this before the home
		 * tab is drawn has no effect.
		 */
		void refresh() {
			HomeFragment home = (HomeFragment) tabs[0];
			if (home.getView() != null) {
				home.refreshCityName();
			}
		}
	}

	/** 按当前城市重新加载首页与服务页 */
	final class ContentPanel {
		/**
		 * Reloads the home tab if its view exists, then lets onCityChanged reload the service tab,
		 * so both follow the current city.
		 */
		void reload() {
			HomeFragment home = (HomeFragment) tabs[0];
			if (home.getView() != null) {
				home.refreshData();
			}
			onCityChanged();
		}
	}
}
