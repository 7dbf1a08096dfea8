/*
 * Seeds a user with an empty petName, logs in and completes the profile on NewMyInfoActivity, then
 * checks the nickname and sex on the user record. From the "me" tab it opens the profile page and
 * opens the motto and birthday editors from the intents the page started for a result. It then
 * edits the nickname and passes the editor's result back to the page by hand. Last it writes a
 * small PNG to the cache and delivers its path as the result of request 2007, then waits for pic1
 * to be filled in. The test reads the record it put into the "users" table to see what the server
 * saved.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.open;
import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.BianJiZiLiaoActivity;
import com.quadevik.activity.user.NewMyInfoActivity;
import com.quadevik.activity.user.UserBirthdayActivity;
import com.quadevik.activity.user.UserInfoActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** After the first login the profile is completed (nickname, sex); later the nickname and the avatar are changed on the profile page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void completeThenEditTheProfile() throws Exception {
		String phone = Screens.newPhone();
		JSONObject user = new JSONObject();
		user.put("id", server.store.nextId());
		user.put("phone", phone);
		user.put("password", "pw1234");
		// An empty petName sends the first login to the profile-completion page.
		user.put("petName", "");
		server.store.table("users").put(user.getString("id"), user);

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("pw1234");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();

		NewMyInfoActivity complete = open(NewMyInfoActivity.class, started(NewMyInfoActivity.class));
		((EditText) complete.findViewById(R.id.item_popup_wimdow_zi_liao_et_ni_cheng)).setText("湖滨车主");
		((CheckBox) complete.findViewById(R.id.user_info_sex_checkbox)).setChecked(true);
		complete.findViewById(R.id.item_popup_wimdow_zi_liao_btn_queding).performClick();
		MainTabActivity main = open(MainTabActivity.class, started(MainTabActivity.class));
		// Checked straight after the tabs open, with no wait, so the save is expected to be done
		// by then.
		assertEquals("湖滨车主", user.getString("petName"));
		assertEquals("男", user.getString("sex"));

		UserInfoActivity profile = Screens.fromMeTab(main, R.id.user_info_rl, UserInfoActivity.class);
		// no motto yet: its editor opens empty
		profile.findViewById(R.id.activity_mine_info_qian_ming_title).performClick();
		// getNextStartedActivityForResult takes the oldest intent the page started for a result,
		// so each editor is taken right after the click that starts it.
		BianJiZiLiaoActivity motto = open(BianJiZiLiaoActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
		assertEquals("", ((EditText) motto.findViewById(R.id.activity_bian_ji_xin_xi_xiu_gai_editText)).getText().toString());
		// the birthday editor's wheels and its save button
		profile.findViewById(R.id.activity_mine_info_birthday_title).performClick();
		UserBirthdayActivity birthday = open(UserBirthdayActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
		assertEquals("保存", ((TextView) birthday.findViewById(R.id.common_title_save)).getText().toString());
		profile.findViewById(R.id.activity_mine_info_nick_name_title).performClick();
		// The intent is kept because receiveResult matches the result to its request through this
		// same intent.
		Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
		BianJiZiLiaoActivity nick = open(BianJiZiLiaoActivity.class, edit);
		((EditText) nick.findViewById(R.id.activity_bian_ji_xin_xi_xiu_gai_editText)).setText("断桥车主");
		nick.findViewById(R.id.bian_ji_title_btn_save).performClick();
		// Hands the editor's result code and data back to the profile page, which then sends the
		// new nickname.
		shadowOf(profile).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		// The nickname reaches the server asynchronously, so this polls the record.
		waitFor("the new nickname on the server", () -> "断桥车主".equals(user.getString("petName")));

		// a new avatar, as the crop screen hands it back: uploaded to the picture store, then set on the profile
		File picture = new File(profile.getCacheDir(), "head_icon.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Delivers request code 2007 with RESULT_OK and the file's path under "path", as the crop
		// screen's result.
		shadowOf(profile).callOnActivityResult(2007, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
		// pic1 is checked for null before isEmpty, since it is absent until the upload sets it.
		waitFor("the avatar on the server", () -> user.getString("pic1") != null && !user.getString("pic1").isEmpty());
	}
}
