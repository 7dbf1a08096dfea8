/*
 * Base activity that registers each screen on QuadevikApplication's activity stack, tracks page
 * flow, and listens for an app-wide exit broadcast. onCreate records the screen and derives the
 * page name used for tracking. onResume and onPause pair the MyUmengUtils calls with registering
 * and unregistering the exit receiver, so the receiver is held only while the screen is in the
 * foreground. onDestroy recursively detaches the views under rootView, unregisters any receiver
 * still held, and removes the activity from the stack.
 */
package com.quadevik.activity.Base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.umeng.MyUmengUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.device.DeviceInfo;
import com.quadevik.handler.BaseHandler;

public class BaseInitActivity extends Activity {

	// 调试打印
	String TAG = "BaseInitActivity";

	// 当前activity
	private Activity activity = this;
	// 页流跟踪
	private String pageName = "";

	// 资源清理
	public View rootView;

	// 退出广播接收器
	private ExitReceiver exitReceiver = null;

	Context context = this;
	
	public BaseHandler handler = new BaseInitActivityHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pageName is set here; it is the name passed to MyUmengUtils in onResume and onPause.
		initPage();
		loadLastUser();
		initPageTracking();
	}

	// 当前页面初始化
	private void initPage() {
		// 加入到Activity栈
		QuadevikApplication.addActivity(this);

		// toString gives "class <package>.<Name>"; keeping the text after the last dot turns
		// "class com.quadevik.Foo" into "Foo".
		pageName = this.getClass().toString();
		pageName = pageName.substring(pageName.lastIndexOf(".") + 1,
				pageName.length());

		LogUtils.logDebug(TAG, "PAGENAME = " + pageName + ";");
		LogUtils.logDebug(TAG, "this.getClass() = " + this.getClass() + ";");
	}

	private void initPageTracking() {
		// 视图跟踪
		DeviceInfo.init(context,activity);
	}
	@Override
	protected void onResume() {
		super.onResume();

		// 页面流跟踪-启动
		MyUmengUtils.onResume(this, pageName);

		// 注册广播接收器
		registerExitReceiver();// 退出Receiver
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 页面流跟踪-结束
		MyUmengUtils.onPause(this, pageName);

		// 注销广播接收器
		unregisterExitReceiver();// 注销退出
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 释放资源
		if (rootView != null) {
			recycleView(rootView);
		}
		// onPause normally clears exitReceiver already, so this runs only for a receiver still
		// set, and any exception from unregistering is printed rather than thrown.
		try {
			// 注销退出监听器
			if (exitReceiver != null) {
				unregisterReceiver(exitReceiver);
				exitReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 从Activity栈中移除
		QuadevikApplication.removeActivity(this);

		System.gc();
	}

	// 释放资源
	private void recycleView(View rootView) {
		// Clearing the background drawable's callback detaches the drawable from this view;
		// children are handled depth first, before the parent's child list is emptied.
		if (rootView.getBackground() != null) {
			rootView.getBackground().setCallback(null);
		}
		if (rootView instanceof ViewGroup) {
			int count = ((ViewGroup) rootView).getChildCount();
			for (int i = 0; i < count; i++) {
				recycleView(((ViewGroup) rootView).getChildAt(i));
			}
			// AdapterView is skipped because AdapterView does not support removeAllViews and
			// throws if it is called.
			if (!(rootView instanceof AdapterView)) {
				((ViewGroup) rootView).removeAllViews();
			}
		}
	}

	// 查询最近登录的用户
	private void loadLastUser() {
		// Queries the USER row flagged user_lastLogin = 1 and reads its user_id, then closes the
		// cursor; a SQLException is printed and the adapter is still closed afterwards.
		DBAdapter dbAdapter = new DBAdapter();
		dbAdapter.open();
		try {
			Cursor cursor = dbAdapter.rawQuery(
					"select user_id from USER where user_lastLogin=?",
					new String[] { "1" });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				cursor.getString(cursor.getColumnIndex("user_id"));
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		dbAdapter.close();
	}

	/**
	 * 注册退出广播接收器
	 */
	private void registerExitReceiver() {
		// The null check keeps a repeated onResume from registering a second receiver while one is
		// already held.
		if (exitReceiver == null) {

			exitReceiver = new ExitReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.quadevik.ACTION_APP_EXIT");

			registerReceiver(exitReceiver, filter);
		}
	}

	/**
	 * 注销广播接收器
	 */
	private void unregisterExitReceiver() {
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
			exitReceiver = null;
		}
	}

	/**
	 * 退出监听器
	 * */
	private class ExitReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent data) {
			LogUtils.logDebug(TAG, "class ExitListenerReceiver");
			// Any ACTION_APP_EXIT broadcast received while registered exits the whole application
			// through QuadevikApplication.
			QuadevikApplication.exitApplication(BaseInitActivity.this.context,false,false);
		}
	}

}
