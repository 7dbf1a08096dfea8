/*
 * Logs a user in, writes an official notice straight into the app's local NOTICE table, then
 * follows the messages tab to the message centre and on to the notice's own screen. The test
 * checks the title and text that screen shows. It also checks that the notice_read column for
 * record id 9001 goes from 0 to 1 once the notice has been opened. The DBAdapter is opened and
 * closed around each use, and the notice is inserted before the main tabs are shown.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.open;
import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XiaoXiZhongXin.GuanFangXiaoXiActivity;
import com.quadevik.activity.XiaoXiZhongXin.XiaoXiZhongXinActivity;
import com.quadevik.activity.friendmessage.FriendMessageItem;
import com.quadevik.database.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre lists the user's notices; an official message opens in full and is marked read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

	@Before
	public void server() {
		// Only sets up the server; its return value is not kept because this test checks local
		// data, not the server's store.
		Screens.prepare();
	}

	@Test
	public void officialMessage() {
		Screens.submitLogin("13800000001", "123456");

		// an official message as the push stores it
		DBAdapter db = new DBAdapter();
		db.open();
		ContentValues notice = new ContentValues();
		notice.put("notice_id", "20001");
		notice.put("notice_rcdid", "9001");
		notice.put("notice_car_mark_reason", "周末洗车五折");
		notice.put("notice_text", "本周六、日全市门店精洗五折。");
		notice.put("notice_type", 2000202);
		notice.put("user", "1001");
		notice.put("sender_id", "quadevik");
		notice.put("notice_timestamp", System.currentTimeMillis());
		// Stored as unread, so the final value of 1 shows that opening the message changed it.
		notice.put("notice_read", 0);
		db.insert2("NOTICE", notice);
		db.close();

		// the messages tab's notices row opens the message centre
		MainTabActivity main = Screens.mainTabs();
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).performClick();
		// One-element arrays let the lambda below hand back the list and the row it found, since a
		// lambda can only capture effectively final locals.
		ListView[] tab = new ListView[1];
		int[] notices = {-1};
		// Polls until the tab's list has an adapter and a system row; if several match, the last
		// one wins, and -1 means none has appeared yet.
		waitFor("the notices row", () -> {
			ListView rows = tab[0] = main.findViewById(R.id.main_xin_msg_messagebox_listview_friend);
			for (int i = 0; rows != null && rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
				if (((FriendMessageItem) rows.getAdapter().getItem(i)).isSystem) {
					notices[0] = i;
				}
			}
			return notices[0] >= 0;
		});
		// Clicks the found row with its adapter id, as a tap on it would.
		tab[0].performItemClick(null, notices[0], tab[0].getAdapter().getItemId(notices[0]));
		XiaoXiZhongXinActivity centre = open(XiaoXiZhongXinActivity.class, started(XiaoXiZhongXinActivity.class));
		ListView list = centre.findViewById(R.id.main_guan_zhu_listview);
		assertTrue(list.getAdapter().getCount() >= 1);

		// its row of the official message opens it
		int row = -1;
		// Asks the adapter for each row's view instead of using the list's children, which this
		// test never lays out, and matches on the notice text.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View shown = list.getAdapter().getView(i, null, list);
			if ("本周六、日全市门店精洗五折。".equals(((TextView) shown.findViewById(R.id.main_servicemessage_message)).getText().toString())) {
				row = i;
			}
		}
		list.performItemClick(null, row, 0);
		GuanFangXiaoXiActivity message = open(GuanFangXiaoXiActivity.class, started(GuanFangXiaoXiActivity.class));
		assertEquals("周末洗车五折", ((TextView) message.findViewById(R.id.activity_guan_fang_xiao_xi_tv_msg_title)).getText().toString());
		assertEquals("本周六、日全市门店精洗五折。",
				((TextView) message.findViewById(R.id.activity_guan_fang_xiao_xi_tv_msg_content)).getText().toString());
		// Reopens the database closed after the insert so the read flag can be read back.
		db.open();
		Cursor read = db.rawQuery("select notice_read from NOTICE where notice_rcdid = ?", new String[] {"9001"});
		read.moveToFirst();
		assertEquals(1, read.getInt(0));
		read.close();
		db.close();
	}
}
