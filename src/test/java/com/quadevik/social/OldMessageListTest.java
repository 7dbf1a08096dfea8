/*
 * Logs in, writes one conversation row straight into the local MESSAGE table, then drives the old
 * home screen to the message list and on into the chat. The row is written before the home
 * activity opens, so it is already stored when the list screen is reached. Each screen leads to
 * the next through Social.started, which picks up the intent a tap launched, and Social.open,
 * which builds the activity from it. The test waits for the row to show, clicks it through the
 * ListView's item-click path and checks the chat intent's contentID.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.started;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.LiaoTianMsg.LiaoTianMsgActivity;
import com.quadevik.activity.ZhuYe.MainTabMyActivity;
import com.quadevik.database.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old home's "消息" block: 1001 logs in, a conversation with 1002 is stored (as a received chat is), the block
 * opens the message list, the conversation shows with its last text, and tapping it opens the chat with 1002.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMessageListTest {

	@Before
	public void server() {
		Social.prepare();
	}

	@Test
	public void storedConversationShowsAndOpensTheChat() {
		Application app = RuntimeEnvironment.getApplication();
		Social.login("13800000001", "123456");

		// a chat row as ChatMessageHandler stores a received text
		ContentValues row = new ContentValues();
		// message_contid is the other party's id, the value the chat intent's contentID is
		// compared with at the end.
		row.put("message_contid", "1002");
		row.put("message_kind", 0);
		row.put("message_read", 0);
		row.put("message_type", 1001);
		row.put("message_text", "好啊，周六见");
		row.put("message_contname", "小周");
		row.put("message_timestamp", System.currentTimeMillis());
		// owner is 1001, the account logged in above.
		row.put("owner", "1001");
		// The adapter is opened before insert2 and closed after it, and all of this happens before
		// the home screen opens.
		DBAdapter db = new DBAdapter();
		db.open();
		db.insert2("MESSAGE", row);
		db.close();

		MainTabMyActivity home = open(MainTabMyActivity.class, new Intent(app, MainTabMyActivity.class));
		home.findViewById(R.id.item_my_jiao_you_view_rl_xiao_xi).performClick();
		LiaoTianMsgActivity list = open(LiaoTianMsgActivity.class, started(LiaoTianMsgActivity.class));

		ListView conversations = (ListView) list.findViewById(R.id.main_xin_msg_messagebox_listview_friend);
		// A one-element array lets the lambda, which may only capture effectively final locals,
		// hand the found row back out.
		View[] found = new View[1];
		waitFor("the conversation in the list", () -> (found[0] = MomentsTest.rowWith(conversations, "好啊，周六见")) != null);
		// performItemClick needs the row's position and id, so both are taken from the row's own
		// place in the list, as a real tap would give.
		int position = conversations.getPositionForView(found[0]);
		conversations.performItemClick(found[0], position, conversations.getItemIdAtPosition(position));

		Intent chat = started(LiaoTianNewActivity.class);
		assertEquals("1002", chat.getStringExtra("contentID"));
	}
}
