package com.quadevik.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.openFire.ConnectionManager;
import com.quadevik.openFire.OpenFireService;
import com.quadevik.stubserver.SocialHandlers;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

/** What the social tests do as a user would: log in, wait for the screen, follow the screen the app opens. */
final class Social extends TestScreens {

	private Social() {
	}

	/** The stand-in server (and with it prosody) is up, the guide was seen already, no screen waits for a login. */
	public static StubServer prepare() {
		StubServer server = StubServer.start();
		// a new app process has no chat connection: drop the one an earlier test's app left (its handler ran on that
		// test's main looper)
		ConnectionManager.getInstance().closeConnection();
		freshStart();
		return server;
	}

	/** After login the app asks for its chat service (ACTION_APP_START); runs it and waits for the XMPP sign-in. */
	static void signInToChat() {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] service = new Intent[1];
		waitFor("the chat service to be started", () -> {
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
				if (OpenFireService.class.getName().equals(i.getComponent().getClassName())) {
					service[0] = i;
				}
			}
			return service[0] != null;
		});
		Robolectric.buildService(OpenFireService.class, service[0]).create().startCommand(0, 1);
		waitFor("the XMPP sign-in", () -> ConnectionManager.getInstance().getConnection() != null
				&& ConnectionManager.getInstance().getConnection().isAuthenticated());
		// the sign-in thread goes on after authenticating (listener, presence); a test that drops the connection
		// sooner makes it fail and ask for a restart
		waitFor("the sign-in thread to end", () -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> "com.quadevik.openFire.LoginTask".equals(frame.getClassName())));
	}

	/** The texts of the conversation between owner and contact, as the app keeps them. */
	static String stored(String owner, String contact) {
		StringBuilder texts = new StringBuilder();
		DBAdapter db = new DBAdapter();
		db.open();
		try (Cursor c = db.rawQuery("select message_text from MESSAGE where owner=? and message_contid=?",
				new String[] { owner, contact })) {
			while (c.moveToNext()) {
				texts.append(c.getString(0)).append('\n');
			}
		} finally {
			db.close();
		}
		return texts.toString();
	}

	/** Another user's phone: a plain XMPP client logged in to the chat server as that user. */
	static XMPPConnection otherPhone(String userId, String password) throws Exception {
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, SocialHandlers.XMPP_HOST);
		config.setSASLAuthenticationEnabled(false);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection c = new XMPPConnection(config);
		c.connect();
		c.login(userId, password, "Smack");
		return c;
	}

	/** A chat message to the user, in the form the app sends and reads: its type, the sender's nickname and the data. */
	static Message chatMessage(String toUserId, int type, String nickname, String data) {
		JSONObject body = new JSONObject();
		body.put("type", type);
		body.put("time", System.currentTimeMillis());
		body.put("nickname", nickname);
		body.put("data", data);
		body.put("deviceId", "");
		Message m = new Message(toUserId + "@openfire.carchat.example", Message.Type.chat);
		m.setBody(body.toJSONString());
		return m;
	}

	/** The remark the user gave someone they follow, as the server keeps it. */
	static String remark(StubServer server, String userId, String friendId) {
		for (JSONObject f : server.store.table("friends").values()) {
			if (userId.equals(f.getString("userId")) && friendId.equals(f.getString("friendId"))) {
				return f.getString("friendPetName");
			}
		}
		return null;
	}

	/** Logs in on the login screen with a user's phone and password; the main tabs the login opens. */
	static MainTabActivity mainTabs(String phone, String password) {
		submitLogin(phone, password);
		return open(MainTabActivity.class, started(MainTabActivity.class));
	}

	/** The square tab, then its entry of that id tapped (车友圈, 车友录, 附近的人); the screen it starts. */
	static <T extends Activity> T fromSquareTab(MainTabActivity main, int entry, Class<T> screen) {
		((RadioButton) main.findViewById(R.id.maintab_rb_square)).performClick();
		waitFor("the square tab", () -> main.findViewById(entry) != null);
		main.findViewById(entry).performClick();
		return open(screen, started(screen));
	}

	/** On the friends list (the square tab's 车友录), the avatar of the friend with that id: the profile it opens. */
	static XiangXiZiLiaoActivity friendProfile(FriendsAndFansActivity friends, String friendId) {
		ListView list = (ListView) friends.findViewById(R.id.activity_friends_and_fans_data_listView);
		int[] row = {-1};
		waitFor(friendId + " among the friends", () -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				Object item = list.getAdapter().getItem(i);
				if (item instanceof Map && friendId.equals(String.valueOf(((Map<?, ?>) item).get("friend_id")))) {
					row[0] = i;
				}
			}
			return row[0] >= 0;
		});
		list.getAdapter().getView(row[0], null, list).findViewById(R.id.item_friends_and_fans_head).performClick();
		return open(XiangXiZiLiaoActivity.class, MomentsTest.startedForResult(friends, XiangXiZiLiaoActivity.class));
	}

	/** The Messages tab's 添加 (pick a friend), then the friend shown under that name: the chat it opens. */
	static LiaoTianNewActivity chatFromMessagesTab(MainTabActivity main, String name) {
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).performClick();
		waitFor("the Messages tab", () -> main.findViewById(R.id.main_xin_msg_btn_add_friends_textView) != null);
		main.findViewById(R.id.main_xin_msg_btn_add_friends_textView).performClick();
		tapFriend(open(SelectFriendsActivity.class, started(SelectFriendsActivity.class)), name);
		return open(LiaoTianNewActivity.class, started(LiaoTianNewActivity.class));
	}

	/** On the friend picker, waits for the friend list and taps the friend's row. */
	static void tapFriend(SelectFriendsActivity screen, String name) {
		ListView list = screen.findViewById(R.id.activity_select_friends_listView);
		View[] row = new View[1];
		waitFor("the friend list", () -> (row[0] = MomentsTest.rowWith(list, name)) != null);
		int position = list.getPositionForView(row[0]);
		list.performItemClick(row[0], position, list.getAdapter().getItemId(position));
	}
}
