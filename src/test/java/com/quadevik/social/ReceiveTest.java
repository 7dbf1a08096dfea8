package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.started;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XiaoXiZhongXin.XiaoXiZhongXinActivity;
import com.quadevik.activity.ZhuYeNew.personal.settings.SettingsActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.stubserver.SocialHandlers;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Messages the app receives over chat: a text from 1002, then one from 1003, and a follow notice (1003's phone follows
 * 1001, the server's system sender tells 1001) each show a notification while the app is in the background, and each
 * text's opens the chat with its sender; a service notice pushed through Getui then opens the main tabs, no chat; the follow notice is listed under the notices of the Messages tab and opens the follower's profile.
 * A car certification notice whose note follows a plain comma is listed on the Messages tab.
 * After 1001 logs out and 1002 logs in, a text to 1002 is filed under 1002.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {

	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
		// 1003 follows nobody yet (the server outlives a test)
		server.store.table("friends").values().removeIf(f -> "1003".equals(f.getString("userId")));
		Social.login("13800000001", "123456");
		Social.signInToChat();
	}

	@Test
	public void chatAndFollowNoticeNotifyInTheBackground() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
		background.processName = app.getPackageName();
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(background));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		write("1002", "654321", "小周", "我到楼下了");
		// titled with the remark 1001 gave 1002
		String remark = Social.remark(server, "1001", "1002");
		waitFor("the chat notification", () -> notification(nm, remark) != null);
		assertEquals("我到楼下了", shadowOf(notification(nm, remark)).getContentText().toString());
		// tapping it opens the main tabs, and they the chat with 1002
		open(MainTabActivity.class, shadowOf(notification(nm, remark).contentIntent).getSavedIntent());
		LiaoTianNewActivity chat = open(LiaoTianNewActivity.class, started(LiaoTianNewActivity.class));
		assertEquals("与" + remark + "聊天中", ((TextView) chat.findViewById(R.id.activity_liao_tian_new_title_textView)).getText().toString());

		// then 1003 writes: the notification shows 1003, and its tap opens the chat with 1003
		write("1003", "111111", "阿宁", "我也到了");
		waitFor("1003's chat notification", () -> notification(nm, "阿宁") != null);
		open(MainTabActivity.class, shadowOf(notification(nm, "阿宁").contentIntent).getSavedIntent());
		chat = open(LiaoTianNewActivity.class, started(LiaoTianNewActivity.class));
		assertEquals("与阿宁聊天中", ((TextView) chat.findViewById(R.id.activity_liao_tian_new_title_textView)).getText().toString());

		// a service notice (Getui) opens the main tabs, no chat
		Intent push = new Intent("com.igexin.sdk.action.quadevikpush");
		push.setPackage(app.getPackageName());
		push.putExtra("action", 10001);
		push.putExtra("taskid", "t2");
		push.putExtra("messageid", "m2");
		push.putExtra("payload", "保养提醒&您的爱车保养已完成".getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(push);
		waitFor("the service notice", () -> notification(nm, "服务商信息") != null);
		while (shadowOf(app).getNextStartedActivity() != null) {
			// the screens started so far
		}
		open(MainTabActivity.class, shadowOf(notification(nm, "服务商信息").contentIntent).getSavedIntent());
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
			assertNotEquals(new ComponentName(app, LiaoTianNewActivity.class), i.getComponent());
		}

		follow("1003", "1001");
		waitFor("the follow notification", () -> notification(nm, "[关注]信息") != null);
		assertEquals("13800000003关注了你", shadowOf(notification(nm, "[关注]信息")).getContentText().toString());
	}

	@Test
	public void followNoticeListedOpensTheFollower() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		follow("1003", "1001");
		waitFor("the follow notice stored", () -> Social.stored("1001", "1000107").contains("关注了你"));

		MainTabActivity main = open(MainTabActivity.class, new Intent(app, MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).setChecked(true);
		waitFor("the Messages tab", () -> main.findViewById(R.id.main_xin_msg_messagebox_listview_friend) != null);
		tap((ListView) main.findViewById(R.id.main_xin_msg_messagebox_listview_friend), "13800000003关注了你");
		XiaoXiZhongXinActivity notices = open(XiaoXiZhongXinActivity.class, started(XiaoXiZhongXinActivity.class));
		tap((ListView) notices.findViewById(R.id.main_guan_zhu_listview), "13800000003关注了你");
		assertEquals("1003", started(XiangXiZiLiaoActivity.class).getStringExtra("user_id"));
	}

	@Test
	public void certificationNoticeWithAPlainCommaIsListed() {
		// the backend's car certification result, pushed by its system sender; the note follows a plain comma
		JSONObject notice = new JSONObject(true);
		notice.put("msgType", "109");
		notice.put("sendId", "1969");
		notice.put("msgContent", "您的车辆浙A12345认证未通过,备注:行驶证照片不清晰");
		notice.put("submitTime", "2026-12-14 08:30:00");
		notice.put("applyTime", "2026-12-13 10:00:00");
		notice.put("pic", "");
		SocialHandlers.Xmpp.system("1001", "车乐通", notice);
		waitFor("the certification notice stored", () -> notices("1001").contains("行驶证照片不清晰"));

		MainTabActivity main = open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).setChecked(true);
		waitFor("the Messages tab", () -> main.findViewById(R.id.main_xin_msg_messagebox_listview_friend) != null);
		ListView list = (ListView) main.findViewById(R.id.main_xin_msg_messagebox_listview_friend);
		waitFor("the notice on the Messages tab",
				() -> MomentsTest.rowWith(list, "您的车辆浙A12345认证未通过,备注:行驶证照片不清晰") != null);
	}

	@Test
	public void afterSwitchingAccountsChatsAreFiledUnderTheNewUser() throws Exception {
		// 1001 logs out from the settings of the "me" tab, and 1002 logs in on the same phone
		MainTabActivity main = open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		waitFor("the \"me\" tab", () -> main.findViewById(R.id.personal_ly_setting) != null);
		main.findViewById(R.id.personal_ly_setting).performClick();
		SettingsActivity settings = open(SettingsActivity.class, started(SettingsActivity.class));
		settings.findViewById(R.id.activity_personal_settings_quit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		started(UserLoginActivity.class);
		Social.login("13800000002", "654321");
		Social.signInToChat();

		XMPPConnection li = Social.otherPhone("1001", "123456");
		try {
			Message m = Social.chatMessage("1002", 1001, "小李", "换了账号也收得到吗");
			li.sendPacket(m);
			waitFor("the text stored for 1002", () -> Social.stored("1002", "1001").contains("换了账号也收得到吗"));
		} finally {
			li.disconnect();
		}
	}

	/** A user's phone writes a text to 1001; waits for the app to store it. */
	private static void write(String userId, String password, String nickname, String data) throws Exception {
		XMPPConnection phone = Social.otherPhone(userId, password);
		try {
			Message m = Social.chatMessage("1001", 1001, nickname, data);
			phone.sendPacket(m);
			waitFor("the text stored", () -> Social.stored("1001", userId).contains(data));
		} finally {
			phone.disconnect();
		}
	}

	/** A user's phone follows another (the backend's follow request, as the app sends it). */
	private static void follow(String userId, String friendId) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://mobile.carservice.example/user/friend/add").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("userId=" + userId + "&friendId=" + friendId).getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	/** The texts of the notices the app keeps for that user. */
	private static String notices(String user) {
		StringBuilder texts = new StringBuilder();
		DBAdapter db = new DBAdapter();
		db.open();
		try (Cursor c = db.rawQuery("select notice_text from NOTICE where user=?", new String[] { user })) {
			while (c.moveToNext()) {
				texts.append(c.getString(0)).append('\n');
			}
		} finally {
			db.close();
		}
		return texts.toString();
	}

	private static Notification notification(NotificationManager nm, String title) {
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) {
				return n;
			}
		}
		return null;
	}

	/** Waits for the list row showing the text and taps it. */
	private static void tap(ListView list, String text) {
		View[] row = new View[1];
		waitFor("the row " + text, () -> list != null && (row[0] = MomentsTest.rowWith(list, text)) != null);
		int position = list.getPositionForView(row[0]);
		list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
	}
}
