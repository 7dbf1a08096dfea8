package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-to-one text chat over the XMPP server: 1001 logs in (the app then signs in to chat), opens a chat with 1002 and
 * sends a text; 1002's phone gets it and answers; the app receives the answer, stores it with the conversation and
 * lists the conversation in the Messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
	}

	@Test
	public void textChatBetweenTwoUsers() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainTabActivity home = Social.mainTabs("13800000001", "123456");

		// after login the app asks for its chat service (ACTION_APP_START -> QuadevikBroadcastReceiver)
		Social.signInToChat();

		List<Message> received = new CopyOnWriteArrayList<>();
		XMPPConnection other = Social.otherPhone("1002", "654321");
		other.getChatManager().addChatListener((chat, local) -> chat.addMessageListener((c, m) -> received.add(m)));
		try {
			// the Messages tab's 添加: 1002, under the remark 1001 gave him
			LiaoTianNewActivity chat = Social.chatFromMessagesTab(home, Social.remark(server, "1001", "1002"));
			((EditText) chat.findViewById(R.id.activity_liao_tian_new_shu_ru_editText)).setText("周末一起洗车吗");
			chat.findViewById(R.id.activity_liao_tian_new_btn_send).performClick();

			waitFor("1002 to receive the text", () -> !received.isEmpty());
			JSONObject body = JSON.parseObject(received.get(0).getBody());
			assertEquals(1001, body.getIntValue("type"));
			assertEquals("周末一起洗车吗", body.getString("data"));
			assertEquals("1001", received.get(0).getFrom().substring(0, 4));

			Message reply = Social.chatMessage("1001", 1001, "小周", "好啊，周六见");
			other.sendPacket(reply);

			waitFor("the answer to be stored", () -> Social.stored("1001", "1002").contains("好啊，周六见"));
			assertEquals(true, Social.stored("1001", "1002").contains("周末一起洗车吗"));

			// the Messages tab lists the conversation with its last message
			MainTabActivity main = open(MainTabActivity.class, new Intent(app, MainTabActivity.class));
			((RadioButton) main.findViewById(R.id.maintab_rb_msg)).setChecked(true);
			waitFor("the conversation in the Messages tab", () -> {
				ListView conversations = (ListView) main.findViewById(R.id.main_xin_msg_messagebox_listview_friend);
				return conversations != null && MomentsTest.rowWith(conversations, "好啊，周六见") != null;
			});
		} finally {
			other.disconnect();
		}
	}

	@Test
	public void answerArrivesWhileTheChatIsShown() throws Exception {
		MainTabActivity home = Social.mainTabs("13800000001", "123456");
		Social.signInToChat();
		XMPPConnection other = Social.otherPhone("1002", "654321");
		try {
			LiaoTianNewActivity chat = Social.chatFromMessagesTab(home, Social.remark(server, "1001", "1002"));
			ListView list = (ListView) chat.findViewById(R.id.activity_liao_tian_new_ji_lu_listView);
			((EditText) chat.findViewById(R.id.activity_liao_tian_new_shu_ru_editText)).setText("周末一起洗车吗");
			chat.findViewById(R.id.activity_liao_tian_new_btn_send).performClick();
			waitFor("the text in the list", () -> MomentsTest.rowWith(list, "周末一起洗车吗") != null);

			Message reply = Social.chatMessage("1001", 1001, "小周", "好啊，周六见");
			// the screen is drawing a frame when the answer comes: its list is measured first ...
			list.requestLayout();
			list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
			other.sendPacket(reply);

			// the chat thread takes the answer while the screen's main thread is busy elsewhere
			long end = System.currentTimeMillis() + 30000;
			while (!Social.stored("1001", "1002").contains("好啊，周六见") || Thread.getAllStackTraces().values().stream()
					.flatMap(Arrays::stream).anyMatch(f -> "com.quadevik.openFire.IncomingMessageListener".equals(f.getClassName()))) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting for the answer to be taken");
				}
				Thread.sleep(50);
			}
			// ... and laid out after the chat thread took the answer
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());

			waitFor("the answer in the list", () -> MomentsTest.rowWith(list, "好啊，周六见") != null);
		} finally {
			other.disconnect();
		}
	}
}
