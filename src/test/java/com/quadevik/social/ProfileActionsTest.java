/*
 * Reaches user 1002's profile from the square tab's friends list and drives three actions from it.
 * The remark change is a result round trip with the remark editor, the report goes through an
 * AlertDialog list, and the chat is a plain activity start. The shared menuButton helper opens the
 * "more" popup and taps one entry. Server checks scan a table's values for the row with the user
 * pair, rather than looking up a key.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.activity.user.BianJiZiLiaoActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** A user's profile: 1001 gives 1002 a new remark through the "more" menu, reports 1002, then opens a chat with 1002. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActionsTest {

	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
	}

	@Test
	public void remarkReportAndChat() {
		// the square tab's 车友录, 1002's avatar
		FriendsAndFansActivity friends = Social.fromSquareTab(Social.mainTabs("13800000001", "123456"),
				R.id.activity_maintab_square_che_you_lu_tx, FriendsAndFansActivity.class);
		XiangXiZiLiaoActivity profile = Social.friendProfile(friends, "1002");
		TextView nick = (TextView) profile.findViewById(R.id.activity_xiang_xi_zi_liao_ni_cheng);
		// The name line shows the remark followed by the nickname in parentheses, so after the
		// edit only the part before the parenthesis changes.
		waitFor("the profile of 1002", () -> "周同学(小周)".contentEquals(nick.getText()));

		// more -> remark: the editor returns the new remark, the profile sends it
		menuButton(profile, R.id.item_popwindows_layout_view_btn_1);
		ShadowActivity.IntentForResult editorStart = shadowOf(profile).getNextStartedActivityForResult();
		// Button 1 must start the remark editor for a result, not any other screen.
		assertEquals(BianJiZiLiaoActivity.class.getName(), editorStart.intent.getComponent().getClassName());
		BianJiZiLiaoActivity editor = open(BianJiZiLiaoActivity.class, editorStart.intent);
		((EditText) editor.findViewById(R.id.activity_bian_ji_xin_xi_xiu_gai_editText)).setText("老周");
		editor.findViewById(R.id.bian_ji_title_btn_save).performClick();
		// Forwarding the editor's result is what makes the profile send the remark to the server.
		shadowOf(profile).receiveResult(editorStart.intent, shadowOf(editor).getResultCode(),
				shadowOf(editor).getResultIntent());
		waitFor("the new remark on the profile", () -> "老周(小周)".contentEquals(nick.getText()));
		waitFor("the new remark on the server", () -> {
			// The first row matching the pair decides the result. A stale value there returns
			// false and keeps waitFor polling.
			for (JSONObject f : server.store.table("friends").values()) {
				if ("1001".equals(f.getString("userId")) && "1002".equals(f.getString("friendId"))) {
					return "老周".equals(f.getString("friendPetName"));
				}
			}
			return false;
		});

		// more -> report, reason "垃圾广告"
		menuButton(profile, R.id.item_popwindows_layout_view_btn_2);
		// clickOnItem(1) picks the second entry of the reasons list, and the check below expects
		// that entry to be 垃圾广告.
		AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(reasons).clickOnItem(1);
		waitFor("the report on the server", () -> {
			for (JSONObject r : server.store.table("social_reports").values()) {
				if ("1001".equals(r.getString("userId")) && "1002".equals(r.getString("harassId"))) {
					return "垃圾广告".equals(r.getString("reason"));
				}
			}
			return false;
		});

		// chat: the chat screen with 1002, under the remark
		profile.findViewById(R.id.activity_xiang_xi_zi_liao_send_xiao_xi_btn).performClick();
		Intent chat = Social.started(LiaoTianNewActivity.class);
		// The chat is opened for 1002, and contentName carries the new remark rather than the
		// nickname.
		assertEquals("1002", chat.getStringExtra("contentID"));
		assertEquals("老周", chat.getStringExtra("contentName"));
	}

	/** Opens the profile's "more" menu and taps one of its buttons. */
	private static void menuButton(XiangXiZiLiaoActivity profile, int button) {
		profile.findViewById(R.id.activity_xiang_xi_zi_liao_title_btn_geng_duo).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(button).performClick();
		// Idling the main looper runs what the click posted, so the caller then finds the started
		// activity or dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
