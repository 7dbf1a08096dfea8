/*
 * Creates a new user directly in the stub server's users table, logs in, and walks the old profile
 * editor through result round trips. The sex picker, the camera and the crop screen are each
 * started for a result. For each one the test takes the recorded intent, opens or fakes the child
 * screen, then hands the child's result code and intent back to the editor with receiveResult.
 * Success is judged by polling me, the JSONObject put into the users table, not by reading the
 * table again. So the checks pass only when the server writes into that stored object.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.started;
import static com.quadevik.social.Social.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.GeRenZhuYe.GeRenZiLiaoBianJiActivity;
import com.quadevik.activity.GeRenZhuYe.SelectSexActivity;
import com.quadevik.activity.ZhuYe.MainTabMyActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The old profile editor: from the old home's "我" block a user opens it, it loads their details; the old sex picker
 * changes the sex to 女 and the editor saves it; a new photo (camera, crop, upload) becomes the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class OldProfileEditorTest {

	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
	}

	@Test
	public void loadChangeSexAndAvatar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		JSONObject me = new JSONObject();
		// The id from nextId is both the record's id field and its key in the table, so the two
		// agree.
		me.put("id", server.store.nextId());
		me.put("phone", "13900005678");
		me.put("password", "pw5678");
		me.put("petName", "钱江车主");
		// sex starts as "1". The check after the picker expects the stored value to become the
		// string 女, not a code.
		me.put("sex", "1");
		server.store.table("users").put(me.getString("id"), me);
		Social.login("13900005678", "pw5678");

		MainTabMyActivity home = open(MainTabMyActivity.class, new Intent(app, MainTabMyActivity.class));
		home.findViewById(R.id.item_my_wo_chai_kai_view_rl_geren_xin_xi).performClick();
		GeRenZiLiaoBianJiActivity editor = open(GeRenZiLiaoBianJiActivity.class, started(GeRenZiLiaoBianJiActivity.class));
		TextView nick = (TextView) editor.findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_nick_name_textView);
		// The editor fills its fields once the details arrive, so the taps below wait until the
		// nickname shows.
		waitFor("the user's details", () -> "钱江车主".contentEquals(nick.getText()));

		editor.findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_xing_bie_title).performClick();
		// getNextStartedActivityForResult takes the pending request. Its intent both builds the
		// picker and serves as the key for receiveResult.
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		SelectSexActivity picker = open(SelectSexActivity.class, pick.intent);
		picker.findViewById(R.id.activity_select_sex_nv_title).performClick();
		shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		waitFor("the sex on the server", () -> "女".equals(me.getString("sex")));

		// a new avatar: the camera, the crop screen, the upload
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(TestScreens.DeviceMedia.class, MediaStore.AUTHORITY);
		editor.findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_tou_xiang_title).performClick();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.activity_she_zhi_tou_xiang_btn_pai_zhao).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		// No camera runs. The photo it would save is made here as a 640x480 red bitmap.
		Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.RED);
		// mkdirs comes first because FileOutputStream throws if the folder does not exist. The
		// JPEG goes to the exact path named by FILE_PIC_SCREENSHOT and mStrFileName.
		PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT.mkdirs();
		try (FileOutputStream out = new FileOutputStream(
				new File(PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT, PaiZhaoHuoXuanTu.mStrFileName))) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result intent is null, so the photo reaches the editor only through the file written
		// above.
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
		CropImageActivity cropper = open(CropImageActivity.class, crop.intent);
		cropper.findViewById(R.id.gl_modify_avatar_save).performClick();
		// The crop result is set some time after the save tap. Forwarding it earlier would pass a
		// null intent to the editor.
		waitFor("the crop", () -> shadowOf(cropper).getResultIntent() != null);
		shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		// String.valueOf turns a missing pic1 into "null" rather than throwing, so the wait keeps
		// polling.
		waitFor("the avatar on the server", () -> String.valueOf(me.getString("pic1")).contains("/UsersIcon/Icon_"));
	}
}
