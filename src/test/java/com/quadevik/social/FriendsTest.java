/*
 * Covers the friends-and-fans screen reached from the square tab. One test inserts a fresh user
 * straight into the stub server's users table and logs in with it. It sees the empty fans tab,
 * searches 1001 by phone and follows from the profile. It then checks the follow row on the
 * server, the app's local FRIEND table and the notice a live 1001 connection receives. The other
 * tests log in as 1001 and wait for the stub data's fan 1002 and friend 1002, while follows scans
 * the server store and stored reads the app's local database.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.started;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.FindCarFriend.FindCarFriendActivity;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Friends: a new user adds a friend from the friends list, finds 1001 by phone and follows from the profile; the friends
 * tab then lists 1001, and 1001's phone gets the follow notice (system sender 1969, msgType 107). 1001's fans tab
 * lists who follows 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
	}

	@Test
	public void findByPhoneFollowAndListFriends() throws Exception {
		// A new user with the next free id, stored under that id so the app can log in with its
		// phone and password.
		JSONObject me = new JSONObject();
		me.put("id", server.store.nextId());
		me.put("phone", "13900001234");
		me.put("password", "pw1234");
		me.put("petName", "钱塘车主");
		me.put("sex", "1");
		server.store.table("users").put(me.getString("id"), me);
		MainTabActivity main = Social.mainTabs("13900001234", "pw1234");

		// the square tab's 车友录
		FriendsAndFansActivity friends = Social.fromSquareTab(main, R.id.activity_maintab_square_che_you_lu_tx, FriendsAndFansActivity.class);
		// a new user has no fans yet: the fans tab says so
		friends.findViewById(R.id.activity_friends_and_fans_title_btn_fans).performClick();
		// The empty-state text lives inside the included empty view, hence the nested lookup.
		TextView noFans = friends.findViewById(R.id.activity_friends_and_fans_empty_show).findViewById(R.id.activity_empty_default_tv_text);
		// contentEquals compares against the CharSequence the TextView holds.
		waitFor("no fans yet", () -> "暂无粉丝".contentEquals(noFans.getText()));
		friends.findViewById(R.id.activity_friends_and_fans_title_tianJia).performClick();
		// The add button starts the search screen for a result, and the screen is opened from that
		// intent.
		FindCarFriendActivity find = open(FindCarFriendActivity.class,
				shadowOf(friends).getNextStartedActivityForResult().intent);

		((EditText) find.findViewById(R.id.find_carfriend_searchInput)).setText("13800000001");
		find.findViewById(R.id.find_carfriend_search).performClick();
		Intent profileIntent = started(XiangXiZiLiaoActivity.class);
		// 1001's phone is online: the follow reaches it as a notice from the system sender
		List<Message> notices = new CopyOnWriteArrayList<>();
		// 1001 connects before the follow so the notice arrives live; its listener collects every
		// message.
		XMPPConnection phone1001 = Social.otherPhone("1001", "123456");
		phone1001.getChatManager().addChatListener((chat, local) -> chat.addMessageListener((c, m) -> notices.add(m)));
		assertEquals("1001", profileIntent.getExtras().getString("user_id"));

		XiangXiZiLiaoActivity profile = open(XiangXiZiLiaoActivity.class, profileIntent);
		TextView nick = (TextView) profile.findViewById(R.id.activity_xiang_xi_zi_liao_ni_cheng);
		// Profile data loads asynchronously; 西湖车主 is 1001's nickname in the stub data.
		waitFor("the profile of 1001", () -> "西湖车主".contentEquals(nick.getText()));
		// 1001 is a man
		assertEquals(R.drawable.activity_me_sex_m,
				shadowOf(profile.findViewById(R.id.activity_xiang_xi_zi_liao_xing_bie).getBackground()).getCreatedFromResId());
		profile.findViewById(R.id.activity_xiang_xi_zi_liao_title_btn_guan_zhu).performClick();
		// The follow is confirmed on the stub server before the friends screen is reopened.
		waitFor("the follow on the server", () -> follows(server, me.getString("id"), "1001"));

		FriendsAndFansActivity again = Social.fromSquareTab(main, R.id.activity_maintab_square_che_you_lu_tx, FriendsAndFansActivity.class);
		ListView list = (ListView) again.findViewById(R.id.activity_friends_and_fans_data_listView);
		// The app's own FRIEND table, not the server, must now hold 1001 for the new user.
		waitFor("1001 in the friends list", () -> stored("FRIEND", "friend_id", me.getString("id")).contains("1001"));
		assertTrue(list.getAdapter().getCount() >= 1);

		waitFor("the follow notice on 1001's phone", () -> !notices.isEmpty());
		phone1001.disconnect();
		assertTrue(notices.get(0).getFrom().startsWith("1969@"));
		// The body's data field is itself a JSON string, so it is parsed twice.
		JSONObject data = JSON.parseObject(JSON.parseObject(notices.get(0).getBody()).getString("data"));
		// 107 is the follow notice type, and sendId names the follower.
		assertEquals("107", data.getString("msgType"));
		assertEquals(me.getString("id"), data.getString("sendId"));
	}

	@Test
	public void fansTab() {
		// the square tab's 车友录
		FriendsAndFansActivity friends = Social.fromSquareTab(Social.mainTabs("13800000001", "123456"),
				R.id.activity_maintab_square_che_you_lu_tx, FriendsAndFansActivity.class);
		friends.findViewById(R.id.activity_friends_and_fans_title_btn_fans).performClick();
		// 1002 follows 1001
		waitFor("1002 among the fans", () -> stored("FANS", "fans_id", "1001").contains("1002,"));
	}

	@Test
	public void friendsListLoadedHidesLoading() {
		// the square tab's 车友录: 1001 has 1002 for a friend
		FriendsAndFansActivity friends = Social.fromSquareTab(Social.mainTabs("13800000001", "123456"),
				R.id.activity_maintab_square_che_you_lu_tx, FriendsAndFansActivity.class);
		ListView list = (ListView) friends.findViewById(R.id.activity_friends_and_fans_data_listView);
		// The adapter is null until the list loads; items are maps keyed by friend_id.
		waitFor("1002 among the friends", () -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				Object item = list.getAdapter().getItem(i);
				if (item instanceof Map && "1002".equals(String.valueOf(((Map<?, ?>) item).get("friend_id")))) {
					return true;
				}
			}
			return false;
		});
		// Checked once the friend is listed: the loading overlay must be gone by then.
		assertEquals(View.GONE, friends.findViewById(R.id.activity_friends_and_fans_progressbar_rl).getVisibility());
	}

	/**
	 * Linear scan of the stub server's friends table for a row from userId to friendId.
	 */
	private static boolean follows(StubServer server, String userId, String friendId) {
		for (JSONObject f : server.store.table("friends").values()) {
			if (userId.equals(f.getString("userId")) && friendId.equals(f.getString("friendId"))) {
				return true;
			}
		}
		return false;
	}

	/** The ids the app keeps for a user in its FRIEND table. */
	private static String stored(String table, String column, String user) {
		StringBuilder ids = new StringBuilder();
		DBAdapter db = new DBAdapter();
		db.open();
		try (Cursor c = db.rawQuery("select " + column + " from " + table + " where user=?", new String[] { user })) {
			while (c.moveToNext()) {
				ids.append(c.getString(0)).append(',');
			}
		} finally {
			db.close();
		}
		return ids.toString();
	}
}
