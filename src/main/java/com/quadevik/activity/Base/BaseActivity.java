package com.quadevik.activity.Base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.BroadcastReceiver.MultiLoginListenerReceiver;
import com.quadevik.R;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.umeng.MyUmengUtils;
import com.quadevik.common.AppState;
import com.quadevik.common.NotificationHelper;
import com.quadevik.common.log.EventCodeLogger;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.device.DeviceInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.openFire.MessageTypes;

/**
 * Base for app screens: tracks the page, joins the activity stack, and keeps receivers registered
 * only between onResume and onPause.
 */
public class BaseActivity extends FragmentActivity {
	
	private static final int ZERO = 0;
	// 调试打印
	String TAG = "BaseActivity";
	// 页流跟踪
	private String pageName = "";

	public Context context = this;
	// 当前activity
	private Activity activity = this;
	// userkey
	private String userKey = null;

	// 资源清理
	private View rootView = null;

	// 退出广播接收器
	private ExitReceiver exitReceiver = null;

	// 强制下线广播接收器
	private MultiLoginListenerReceiver multiLoginReceiver = null;

	private int unusedCounter = 0;

	// Message广播接收器
	private MessageReceiver messageReceiver = null;

	// 对话框
	AlertDialog dialog = null;

	// 设置面板加载器
	private LayoutInflater inflater = null;

	// 设置面板视图对象
	private View dialogView = null;

	TextView dialogMessage = null;

	// 未读通知
	private String noticeId = null;
	private int noticeType = 0;

	// 信息条显示
	String message = null;
	// 未读消息数量
	int unreadMessageCount = 0;
	// 未读的通知数量
	int unreadNoticeCount = 0;

	public String userId = null;
	private int messageType = -1;
	String contentId = "00";

	public ImageLoader session = null;

	public AlertDialog progressDialog = null;
	public LayoutInflater layoutInflater = null;
	// handler
	public BaseHandler handler = new BaseActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化当前页面
		initPageName();
		// 加载用户key
		loadDeviceId();
		// 页面跟踪
		initPageTracking();

		session = ImageLoader.getInstance();
	}

	private void initPageTracking() {
		DeviceInfo.init(context, activity);
	}

	private void initPageName() {
		QuadevikApplication.addActivity(this);
		pageName = getClass().getSimpleName();
	}

	@Override
	protected void onResume() {
		super.onResume();

		MyUmengUtils.onResume(this, pageName);
		// The user key is reread on every resume, replacing the value loaded in onCreate.
		loadDeviceId();

		// 多项注册广播接收器
		registerReceivers();

		// The dialog is rebuilt on each resume; bindClickListener must follow because it uses the
		// dialogView created here.
		initDialog();
		bindClickListener();
	}

	@Override
	protected void onPause() {
		super.onPause();

		LogUtils.logDebug(TAG, "onPause() ;");
		// 注销广播接收器
		unregisterReceivers();
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		// 页流统计-结束
		MyUmengUtils.onPause(this, pageName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 图片资源清理
		if (rootView != null) {
			recycleView(rootView);
		}

		if (session != null) {
			session.clearCache(true);
		}

		// 从Activity栈中移除
		QuadevikApplication.removeActivity(this);

		System.gc();
	}

	// 加载用户key
	private void loadDeviceId() {
		userKey = new UserInfoStore().loadUserInfo().getUserId();
	}

	// 回收视图控件资源占用的控件
	private void recycleView(View rootView) {
		// Clearing the drawable callback detaches the background from the view before the tree is
		// dropped.
		if (rootView.getBackground() != null) {
			rootView.getBackground().setCallback(null);
		}
		if (rootView instanceof ViewGroup) {
			int count = ((ViewGroup) rootView).getChildCount();
			// Children are recycled first; count is read once, which is fine because nothing is
			// removed inside the loop.
			for (int i = 0; i < count; i++) {
				recycleView(((ViewGroup) rootView).getChildAt(i));
			}
			// AdapterView is skipped because its removeAllViews throws
			// UnsupportedOperationException.
			if (!(rootView instanceof AdapterView)) {
				((ViewGroup) rootView).removeAllViews();
			}
		}
	}

	// 注册广播接收器
	private void registerReceivers() {
		// 退出广播接收器
		if (exitReceiver == null) {
			LogUtils.logDebug(TAG, "RegListener_mExitRe");
			exitReceiver = new ExitReceiver();
			LogUtils.logDebug(TAG, "RegListener()_mExitRe = " + exitReceiver
					+ ";");
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.quadevik.ACTION_APP_EXIT");
			registerReceiver(exitReceiver, filter);
		}

		// 强制退出广播接收器
		if (multiLoginReceiver == null) {
			multiLoginReceiver = new MultiLoginListenerReceiver(context);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.quadevik.ACTION_MULTBLE_LOGIN");
			registerReceiver(multiLoginReceiver, filter);
		}

		// 消息接收广播
		if (messageReceiver == null) {
			messageReceiver = new MessageReceiver();
			IntentFilter filter1 = new IntentFilter(
					"com.quadevik.ACTION_MESSAGE_RECIVE");
			registerReceiver(messageReceiver, filter1);
		}
	}

	// 注销广播接收器
	private void unregisterReceivers() {
		LogUtils.logDebug(TAG, "myUnRegisterReceiver()_mExitRe = "
				+ exitReceiver + ";");
		// Each receiver is set to null after unregistering, so a repeated call is a no-op and the
		// next resume registers a fresh one.
		if (exitReceiver != null) {
			LogUtils.logDebug(TAG, "unregisterReceiver_mExitRe");
			unregisterReceiver(exitReceiver);
			exitReceiver = null;
		}

		if (multiLoginReceiver != null) {
			unregisterReceiver(multiLoginReceiver);
			multiLoginReceiver = null;
		}

		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
	}

	// 退出监听器
	private class ExitReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.logDebug(TAG, "class ExitListenerReceiver");
			QuadevikApplication.exitApplication(BaseActivity.this.context,false,false);
		}
	}

	// 消息接收广播
	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Runs first so message and messageType are updated before the notification below.
			loadMessageCounts(intent);

			// 消息类型
			String msgType = intent.getStringExtra("MsgType");
			String sender = intent.getStringExtra("FromText");
			String senderNickName = intent.getStringExtra("FromNickName");

			LogUtils.logDebug(TAG, "BroadcastReceiver : MsgType = "
					+ intent.getStringExtra("MsgType") + ";");
			LogUtils.logDebug(TAG, "BroadcastReceiver : FromUserId = "
					+ intent.getStringExtra("FromUserId") + ";");
			LogUtils.logDebug(TAG, "BroadcastReceiver : FromNickName = "
					+ intent.getStringExtra("FromNickName") + ";");
			LogUtils.logDebug(TAG, "BroadcastReceiver : FromText = "
					+ intent.getStringExtra("FromText") + ";");
			LogUtils.logDebug(TAG, "BroadcastReceiver : message = "
					+ intent.getStringExtra("message") + ";");
			LogUtils.logDebug(TAG, "BroadcastReceiver : MessageType = "
					+ intent.getIntExtra("MessageType", -1) + ";");

			NotificationHelper notifier = new NotificationHelper(context);

			// A missing or placeholder type becomes "0" only for the label lookup; the
			// friend-follow check below uses the raw msgType.
			String msgTypeOrDefault = msgType;
			if (StringUtils2.isNullOrPlaceholder(msgType)) {
				msgTypeOrDefault = "0";
			}

			// Defaults: empty sender text, and "车友" as the nickname.
			sender = StringUtils2.isNullOrPlaceholder(sender) ? "" : sender;
			senderNickName = StringUtils2.isNullOrPlaceholder(senderNickName) ? "车友"
					: senderNickName;

			// Only MessageType 1 or 2 produces a notification; a missing extra or any other value
			// shows nothing.
			if (intent.hasExtra("MessageType")) {
				switch (intent.getIntExtra("MessageType", -1)) {
				case 1:
					AppState.pendingMessageCount = 1;

					// 车友提醒消息，添加车友提醒红点
					if(msgType!=null && MessageTypes.friendFollowType.equals(msgType)){
						LogUtils.logDebug(TAG, "BroadcastReceiver："+"1000107_所有的提醒消息广播_车友提醒红点");
						AppState.visibleFlag = true;
					}else{
						LogUtils.logDebug(TAG, "BroadcastReceiver："+"_所有的提醒消息广播_服务提醒红点");
						AppState.refreshFlag = true;
					}
					
					String notiText1 = MessageTypes.getMsgTypeLabel(msgTypeOrDefault);
					notifier.showNotificationWithoutIntent(notiText1
							+ " ：" + sender, notiText1 + " ："
							, sender, 0);
					break;

				case 2:
					AppState.pendingReplyCount = 1;
					AppState.visibleFlag = true;
					// For type "1001" the sender's own text is shown; otherwise it is replaced by
					// the type label.
					if (!"1001".equals(msgTypeOrDefault)) {
						sender = MessageTypes.getMsgTypeLabel(msgTypeOrDefault);
					}
					notifier.showNotificationWithoutIntent("[" + senderNickName
							+ "]" + " ：" + sender, senderNickName + " ："
							, sender, 0);
					break;
				}
			}
		}
	}

	/**
	 * A null intent or missing message gives the default "未读消息"; messageType keeps its previous
	 * value when the extra is absent.
	 */
	private void loadMessageCounts(Intent intent) {
		if (intent == null) {
			message = "未读消息";
		} else {
			message = intent.getStringExtra("message");
			if (message == null) {
				message = "未读消息";
			}
			if (intent.hasExtra("MessageType")) {
				messageType = intent.getIntExtra("MessageType", -1);
			}
		}

		// 获取当前未读消息数量
		unreadMessageCount = 0;
		unreadNoticeCount = 0;
		DBAdapter dbAdapter = new DBAdapter();
		try {
			dbAdapter.open();
			Cursor cursor = dbAdapter.rawQuery(
					"select user_id from USER where user_lastLogin=?",
					new String[] { "1" });
			// Expects one user row with user_lastLogin=1; with none, getString throws and the
			// catch leaves both counts at 0.
			cursor.moveToFirst();

			userId = cursor.getString(0);
			cursor.close();

			cursor = dbAdapter
					.rawQuery(
							"select count(*) as count from MESSAGE where owner=? AND message_read=0",
							new String[] { userId });
			cursor.moveToFirst();

			unreadMessageCount = cursor.getInt(0);

			cursor.close();

			cursor = dbAdapter
					.rawQuery(
							"select count(*) as count from NOTICE where user=? AND notice_read=0",
							new String[] { userId });
			cursor.moveToFirst();

			unreadNoticeCount = cursor.getInt(0);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closed outside the try so it also runs after a failure.
		dbAdapter.close();

		// Message 0 is sent even when the queries failed.
		handler.sendEmptyMessage(0);
	}

	void showUnreadNotice() {
		// 如果对话框显示，将对话框隐藏
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}

		// An unread notice wins only when the last broadcast had MessageType 1; otherwise unread
		// messages are handled.
		if (unreadNoticeCount > 0 && messageType == 1) {
			// 查询未读的通知
			DBAdapter dbAdapter = new DBAdapter();
			try {
				dbAdapter.open();

				// A MAX() aggregate without GROUP BY always returns one row, so getCount() > 0
				// holds even with no unread notice and the columns are then null.
				Cursor cursor = dbAdapter
						.rawQuery(
								"select notice_rcdid as contid, MAX(notice_timestamp) as newtime, notice_type as type, notice_carid as carid, sender_id as sendid, notice_text as msgtext from NOTICE where user=? AND notice_read=0",
								new String[] { userId });
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					LogUtils.logDebug(TAG, "messages = " + cursor.getString(0)
							+ "\t\t" + cursor.getLong(1) + "     "
							+ cursor.getString(2) + "     " + cursor.getString(3)
							+ "     " + cursor.getString(4) + "\t\t"
							+ cursor.getString(5));

					noticeId = cursor.getString(0);

					// 提醒类型
					noticeType = cursor.getInt(2);

					// 更新状态
					DBAdapter dbWriter = new DBAdapter();
					dbWriter.open();
					ContentValues values = new ContentValues();
					values.put("notice_read", 1);
					// Marks only the selected notice as read, matched by noticeId and userKey.
					dbWriter.update2("NOTICE", values, "notice_rcdid="
							+ noticeId + " AND user=" + userKey);
					dbWriter.close();
					EventCodeLogger.logEvent(TAG, noticeType);
				}

				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			dbAdapter.close();
		}
		// 车友悄悄话
		else if (unreadMessageCount > 0) {
			DBAdapter dbAdapter = new DBAdapter();
			try {
				dbAdapter.open();

				Cursor cursor = dbAdapter
						.rawQuery(
								"select message_contid as contid,message_contname as contname, MAX(message_timestamp) as newtime from MESSAGE where owner=? AND message_kind=0 AND message_read=0",
								new String[] { userId });
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToNext();

					String conid = cursor.getString(0);
					String nickname = cursor.getString(1);

					contentId = conid;

					LogUtils.logDebug(TAG, "messages：nickname = " + nickname
							+ "、conid = " + conid);

					if (messageType == 2) {
						Cursor cursor2 = dbAdapter
								.rawQuery(
										"select friend_nickname from FRIEND where user=? AND friend_id=?",
										new String[] { userId, conid });
						if (cursor2 != null && cursor2.getCount() > 0) {
							cursor2.moveToNext();
							nickname = cursor2.getString(0);
						}

						LogUtils.logDebug(TAG, "nickname = " + nickname + "、conid = "
								+ conid);

						// Contact id "1000107" is replaced by the nickname before the city name
						// check and the chat extras.
						conid = "1000107".equals(conid) ? nickname:conid;
						
						cursor2.close();

						// 进入聊天界面
						if (!QuadevikApplication.cityName.equals(conid)) {
							Intent ChatIntent = new Intent(context,
									LiaoTianNewActivity.class);
							ChatIntent.putExtra("contentID", conid);
							ChatIntent.putExtra("contentName", nickname);
							startActivity(ChatIntent);
						}
					} else {
						// 更新消息为阅读完成状态
						DBAdapter dbWriter = new DBAdapter();
						dbWriter.open();
						ContentValues values = new ContentValues();
						values.put("message_read", 1);
						// This marks every message with message_type 107 as read, not just the
						// selected one.
						dbWriter.update2("MESSAGE", values, "message_type = 107");
						dbWriter.close();

						Intent intent = new Intent(context,
								XiangXiZiLiaoActivity.class);
						Bundle buddle = new Bundle();
						buddle.putInt("fromChatActivity", 0);
						buddle.putString("user_id", nickname);
						intent.putExtras(buddle);
						startActivity(intent);
					}
				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			dbAdapter.close();
		}
	}

	// 销毁返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and is still passed to super.
		if (keyCode == event.KEYCODE_BACK) {
			BaseActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initDialog() {

		dialog = new AlertDialog.Builder(BaseActivity.this).create();

		// 获取Layout加载器对象
		inflater = BaseActivity.this.getLayoutInflater();

		// 加载信息条视图
		dialogView = inflater.inflate(R.layout.item_xinxitiao, null);

		dialogMessage = (TextView) dialogView
				.findViewById(R.id.item_xinxitiao_message);

		dialog.setView(dialogView);

		// 获取窗口对象
		Display display = BaseActivity.this.getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// 获取屏幕高度
		int viewHeight = metrics.heightPixels;
		LogUtils.logDebug(TAG, "屏幕高度：" + viewHeight);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.x = 0;
		// Vertical offset is set only for three exact heights: 1280 gives 450, 850 gives 608, 480
		// gives 115; any other height gives 0.
		if (viewHeight == 1280) {
			params.y = viewHeight - 830;
		} else if (viewHeight == 850) {
			params.y = viewHeight - 242;
		} else if (viewHeight == 480) {
			params.y = viewHeight - 365;
		} else {
			params.y = 0;
		}
		// Applies the changed x and y to the dialog window.
		dialog.onWindowAttributesChanged(params);
	}

	private void bindClickListener() {

		dialogView.setOnClickListener(new BaseActivityClickListener(this));
	}

}
