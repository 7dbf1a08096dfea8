/*
 * Drives the chat screen and the friend picker as user 1001 against the stub server, with two more
 * XMPP connections logged in as 1002 and 1003 whose listeners collect every message that reaches
 * them. Each test starts from Social.prepare and a login, opens the Messages tab or a chat, then
 * opens the picker from the intent the previous screen started. When the picker answers a chat,
 * its result intent is handed back by hand through receiveResult. The tests check the JSON bodies
 * the other phones receive, the chat text stored for 1001 and 1002, or the picker's empty view.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Picking a friend: in the chat with 1002, 1001 sends 1002 the card of another friend (1003); then forwards the text
 * 1002 sent to that friend, who receives it. From the Messages tab, picking a friend opens a chat with them; a user
 * without friends gets the picker's empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class CardForwardTest {

	@Test
	public void sendCardThenForward() throws Exception {
		StubServer server = Social.prepare();
		// 1001 follows 1003 too
		JSONObject follow = new JSONObject();
		follow.put("id", "9" + server.store.nextId());
		follow.put("userId", "1001");
		follow.put("friendId", "1003");
		follow.put("friendPetName", "老陈");
		server.store.table("friends").put(follow.getString("id"), follow);
		MainTabActivity main = Social.mainTabs("13800000001", "123456");
		Social.signInToChat();
		// Copy-on-write lists, because the message listeners may add from the connections' own
		// threads while waitFor reads them on the test thread.
		List<Message> to1002 = new CopyOnWriteArrayList<>();
		List<Message> to1003 = new CopyOnWriteArrayList<>();
		XMPPConnection zhou = Social.otherPhone("1002", "654321");
		XMPPConnection chen = Social.otherPhone("1003", "111111");
		// Every chat that reaches zhou gets a listener, whichever side opens it, so the card lands
		// in to1002 however the app starts the chat.
		zhou.getChatManager().addChatListener((c, local) -> c.addMessageListener((x, m) -> to1002.add(m)));
		chen.getChatManager().addChatListener((c, local) -> c.addMessageListener((x, m) -> to1003.add(m)));
		try {
			LiaoTianNewActivity chat = Social.chatFromMessagesTab(main, Social.remark(server, "1001", "1002"));
			GridView grid = (GridView) chat.findViewById(R.id.activity_liao_tian_new_duo_gong_neng_gridView);
			// Tapping this cell makes the chat start the friend picker for a result, which the
			// next line reads back.
			grid.getAdapter().getView(3, null, grid).performClick(); // 名片
			ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
			SelectFriendsActivity friends = open(SelectFriendsActivity.class, pick.intent);
			Social.tapFriend(friends, "老陈");
			// The card reaches 1002 while the picker is still open, before its result has gone
			// back to the chat.
			waitFor("1002 to receive the card", () -> !to1002.isEmpty());
			JSONObject card = JSON.parseObject(to1002.get(0).getBody());
			assertEquals(1005, card.getIntValue("type"));
			// The card's data is comma-separated, and its second field must be 1003, the friend
			// tapped.
			assertEquals("1003", card.getString("data").split(",")[1]);
			// Robolectric does not deliver the picker's result by itself, so its result intent is
			// handed to the chat here before the stored chat is checked.
			shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
			// The stored chat text holds the friend's id between commas, hence the check for
			// ",1003,".
			waitFor("the card stored with the chat", () -> Social.stored("1001", "1002").contains(",1003,"));

			// 1002 writes; 1001 forwards the text to 老陈
			Message m = Social.chatMessage("1001", 1001, "小周", "周六九点洗车");
			// Sent by zhou, so the text reaches 1001 as a received message.
			zhou.sendPacket(m);
			waitFor("the text stored", () -> Social.stored("1001", "1002").contains("周六九点洗车"));
			// Reopening the chat with its own intent builds the list from what is stored, so the
			// new text is the last row.
			LiaoTianNewActivity again = open(LiaoTianNewActivity.class, chat.getIntent());
			ListView rows = again.findViewById(R.id.activity_liao_tian_new_ji_lu_listView);
			View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
			// The left-side content view holds the text from 1002, and a long press on it opens
			// the item menu.
			row.findViewById(R.id.item_liao_tian_new_message_left_message_content_textView).performLongClick();
			ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1); // 转发
			SelectFriendsActivity forward = open(SelectFriendsActivity.class, Social.started(SelectFriendsActivity.class));
			Social.tapFriend(forward, "老陈");
			// Confirms the forward in the app's own dialog, after which the chat with 老陈 is
			// started.
			ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
			open(LiaoTianNewActivity.class, Social.started(LiaoTianNewActivity.class));
			waitFor("1003 to receive the forwarded text", () -> !to1003.isEmpty());
			JSONObject forwarded = JSON.parseObject(to1003.get(0).getBody());
			// The forwarded text goes out as type 1001, with the text itself as its data, unlike
			// the card's 1005.
			assertEquals(1001, forwarded.getIntValue("type"));
			assertEquals("周六九点洗车", forwarded.getString("data"));
		} finally {
			// Disconnecting in finally closes both phones even when a wait or an assertion fails.
			zhou.disconnect();
			chen.disconnect();
		}
	}

	@Test
	public void pickAFriendToChat() {
		StubServer server = Social.prepare();
		Social.login("13800000001", "123456");
		MainTabActivity main = open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).setChecked(true);
		waitFor("the Messages tab", () -> main.findViewById(R.id.main_xin_msg_btn_add_friends_textView) != null);
		main.findViewById(R.id.main_xin_msg_btn_add_friends_textView).performClick();
		SelectFriendsActivity friends = open(SelectFriendsActivity.class, Social.started(SelectFriendsActivity.class));
		Social.tapFriend(friends, Social.remark(server, "1001", "1002"));
		Intent chat = Social.started(LiaoTianNewActivity.class);
		// The chat intent carries the picked friend's id under contentID.
		assertEquals("1002", chat.getStringExtra("contentID"));
	}

	@Test
	public void noFriendToPick() {
		StubServer server = Social.prepare();
		JSONObject me = new JSONObject();
		me.put("id", server.store.nextId());
		me.put("phone", "13900004321");
		me.put("password", "pw4321");
		me.put("petName", "新来的");
		// This user has no friends rows, so the picker has nobody to list.
		server.store.table("users").put(me.getString("id"), me);
		Social.login("13900004321", "pw4321");
		MainTabActivity main = open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).setChecked(true);
		waitFor("the Messages tab", () -> main.findViewById(R.id.main_xin_msg_btn_add_friends_textView) != null);
		main.findViewById(R.id.main_xin_msg_btn_add_friends_textView).performClick();
		SelectFriendsActivity friends = open(SelectFriendsActivity.class, Social.started(SelectFriendsActivity.class));
		TextView empty = friends.findViewById(R.id.activity_empty_default_tv_text);
		waitFor("the picker's empty view", () -> "暂无可选择的好友".equals(empty.getText().toString()));
	}
}
