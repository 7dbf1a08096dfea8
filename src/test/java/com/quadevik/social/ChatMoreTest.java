/*
 * Drives the chat screen between account 1001, signed in on the app, and a second XMPP connection
 * signed in as 1002 whose listener collects every message it gets into received. Setup logs in,
 * signs in to chat, connects 1002 and opens the conversation from the Messages tab, and teardown
 * disconnects 1002. Outgoing tests start a feature from the "+" grid or the text box, then check
 * the JSON body 1002 receives or what the app stores. Incoming tests have 1002 send through
 * fromZhou, reopen the chat with lastRow and tap the newest row. Each test reads received.get(0),
 * so the message under test must be the first one 1002 gets.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.LiaoTian.LiaoTianXiangQingActivity;
import com.quadevik.activity.LiaoTian.SelectLoactionActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.stubserver.StubServer;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunUtils;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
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
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat screen's other messages and its details: a picture, a location, clearing the history (1001 to 1002); a
 * picture and a location 1002 sends, opened (the location forwarded back to 1002).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreTest {

	/**
	 * Filled on the connection's listener thread and read by the test thread inside wait
	 * conditions, so it needs a list that tolerates concurrent adds and iteration.
	 */
	private final List<Message> received = new CopyOnWriteArrayList<>();
	/**
	 * 1002's session; hangUp ends it after every test, passing or failing.
	 */
	private XMPPConnection other;
	/**
	 * The chat screen under test; lastRow replaces it with a freshly opened instance, so later
	 * lookups go to the reopened screen.
	 */
	private LiaoTianNewActivity chat;

	@Before
	public void chatWith1002() throws Exception {
		StubServer server = Social.prepare();
		MainTabActivity main = Social.mainTabs("13800000001", "123456");
		Social.signInToChat();
		other = Social.otherPhone("1002", "654321");
		// Every chat 1002 takes part in gets a listener appending to received, registered before
		// the chat screen opens so no message is missed.
		other.getChatManager().addChatListener((c, local) -> c.addMessageListener((x, m) -> received.add(m)));
		// The conversation is picked by the remark 1001 gave 1002 on the stub server.
		chat = Social.chatFromMessagesTab(main, Social.remark(server, "1001", "1002"));
	}

	@After
	public void hangUp() {
		other.disconnect();
	}

	@Test
	public void pictureMessage() throws Exception {
		// The camera path needs mounted external storage, and the test media provider registered
		// under the MediaStore authority answers the app's media queries.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(TestScreens.DeviceMedia.class, MediaStore.AUTHORITY);
		// Cells are picked by position, so reordering the grid's items breaks these calls.
		functionCell(1); // 拍摄
		ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
		// The first activity started for a result must be the camera capture.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera writes its photo where the app asked (the device hands the camera the file as a media uri)
		File photo = new File(chat.screenshotDir, camera.intent.getStringExtra("hotoName"));
		// The screenshot directory may not exist yet, and FileOutputStream does not create parent
		// directories.
		photo.getParentFile().mkdirs();
		// A 64x48 solid blue JPEG gives the app a real, decodable image to upload.
		Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Hands back the same intent with RESULT_OK and no data, so the app has to read the file
		// it named itself.
		shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);

		// Upload and send run off the test thread, so the wait covers both.
		waitFor("1002 to receive the picture", () -> !received.isEmpty());
		JSONObject body = JSON.parseObject(received.get(0).getBody());
		// 1002 is the picture type; data is what getIconUrl turns into the picture's full address.
		assertEquals(1002, body.getIntValue("type"));
		// the picture is where the message says: fetch it as 1002's chat shows it (the picture host of the login)
		try (InputStream in = new URL(NetWorkUtil.getIconUrl(chat, body.getString("data"))).openStream()) {
			// A non-empty body shows the upload reached the address the message names.
			assertTrue(in.readAllBytes().length > 0);
		}
	}

	@Test
	public void locationMessage() {
		Application app = RuntimeEnvironment.getApplication();
		// A fix at 30.2745, 120.1552 with 15 m accuracy, given to the location service before the
		// picker opens so a last known position already exists.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.2745);
		fix.setLongitude(120.1552);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

		functionCell(2); // 位置
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		// The picker is opened with the very intent the chat started, so it sees the same extras.
		SelectLoactionActivity where = open(SelectLoactionActivity.class, pick.intent);
		// Repeated once the picker exists, so a fix also arrives after any listener it set up
		// during creation.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		BaiduMap map = ((MapView) where.findViewById(R.id.activity_select_loaction_bmapView)).getMap();
		// The map's status or target may be null until the picker centres it; 0.001 degrees of
		// latitude is roughly 110 m of tolerance.
		waitFor("the position on the location screen", () -> map.getMapStatus() != null && map.getMapStatus().target != null
				&& Math.abs(map.getMapStatus().target.latitude - 30.2745) < 0.001);
		where.findViewById(R.id.activity_select_location_title_send_btn).performClick();

		waitFor("1002 to receive the location", () -> !received.isEmpty());
		JSONObject body = JSON.parseObject(received.get(0).getBody());
		// 1004 is the location type.
		assertEquals(1004, body.getIntValue("type"));
		// data is name,latitude,longitude; a place name containing a comma would give more than
		// three parts.
		String[] place = body.getString("data").split(",");
		assertEquals(3, place.length);
		// Only the first two decimals are checked, so 30.2745 matches whether sent as 30.2745,
		// 30.27450 or 30.27.
		assertTrue(place[1].startsWith("30.27") && place[2].startsWith("120.15"));
		// The picker's result code and intent are delivered to the chat by hand, after which the
		// chat is expected to store the location under the place name in place[0].
		shadowOf(chat).receiveResult(pick.intent, shadowOf(where).getResultCode(), shadowOf(where).getResultIntent());
		waitFor("the location stored with the chat", () -> Social.stored("1001", "1002").contains(place[0]));
	}

	@Test
	public void detailsClearHistory() {
		((EditText) chat.findViewById(R.id.activity_liao_tian_new_shu_ru_editText)).setText("明天几点出发");
		chat.findViewById(R.id.activity_liao_tian_new_btn_send).performClick();
		waitFor("the text stored with the chat", () -> Social.stored("1001", "1002").contains("明天几点出发"));

		chat.findViewById(R.id.activity_liao_tian_new_title_btn_geng_duo).performClick();
		// The title's more button starts the details screen, which is opened from that started
		// intent.
		LiaoTianXiangQingActivity details = open(LiaoTianXiangQingActivity.class, Social.started(LiaoTianXiangQingActivity.class));
		details.findViewById(R.id.activity_liao_tian_xiang_qing_qing_kong_ji_lu_title).performClick();
		// The latest popup window is the confirmation that the clear entry showed.
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.popup_delete_record_btn_confirm).performClick();
		// Checked without waiting: the history must be empty as soon as the confirm click returns.
		assertEquals("", Social.stored("1001", "1002"));
	}

	@Test
	public void receivedPictureOpensLarge() throws Exception {
		// 1002's phone uploads a photo and sends its address
		File photo = File.createTempFile("zhou", ".jpg");
		Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The policy names the remote path and bucket and expires 600 seconds from now, counted in
		// epoch seconds.
		String policy = UpYunUtils.makePolicy("/lehecheshang/Chat/zhou_1.jpg", System.currentTimeMillis() / 1000 + 600, "lehecheshang");
		// The signature is computed over the policy joined to a key with '&'; the returned address
		// becomes the message's data.
		String url = Uploader.upload(policy, UpYunUtils.signature(policy + "&YOUR_UPYUN_FORM_API_SECRET"), "lehecheshang",
				photo.getPath());
		fromZhou(1002, url);

		// The left-side photo view of the newest row, where a received picture is shown; tapping
		// it opens the large-image popup.
		lastRow().findViewById(R.id.item_liao_tian_new_message_content_left_photo_imageView).performClick();
		PopupWindow big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ImageView image = (ImageView) big.getContentView().findViewById(R.id.activity_big_image_imageView);
		// Waits until a bitmap is set and its corner pixel's green channel exceeds 200; JPEG
		// compression may shift pure green 255 a little, so a threshold is used rather than
		// equality.
		waitFor("the picture shown large", () -> image.getDrawable() instanceof BitmapDrawable
				&& Color.green(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0)) > 200);
	}

	@Test
	public void receivedLocationOpens() {
		// The device sits at a different point from the message's 30.2590, 120.1500, so the map
		// checks below show it centres on the message, not on the viewer.
		Social.devicePosition(30.2745, 120.1552); // the viewer is elsewhere
		// Location data is name,latitude,longitude.
		fromZhou(1004, "断桥残雪,30.2590,120.1500");
		lastRow().findViewById(R.id.item_liao_tian_new_message_content_left_location_textView).performClick();
		Intent intent = Social.started(SelectLoactionActivity.class);
		// isMessage marks the picker as opened from a received message, and its title button then
		// reads 转发.
		assertTrue(intent.getBooleanExtra("isMessage", false));
		SelectLoactionActivity where = open(SelectLoactionActivity.class, intent);
		assertEquals("转发", ((TextView) where.findViewById(R.id.activity_select_location_title_send_btn)).getText().toString());
		// the map and its info window stay on the message's place
		BaiduMap map = ((MapView) where.findViewById(R.id.activity_select_loaction_bmapView)).getMap();
		// A tolerance of 1e-6 degrees: the target must be the message's point itself, not merely
		// near it.
		assertEquals(30.2590, map.getMapStatus().target.latitude, 1e-6);
		assertEquals(120.1500, map.getMapStatus().target.longitude, 1e-6);
		assertEquals(30.2590, map.getInfoWindow().getPosition().latitude, 1e-6);
		assertEquals(120.1500, map.getInfoWindow().getPosition().longitude, 1e-6);
		assertEquals("断桥残雪", ((TextView) map.getInfoWindow().getView()).getText().toString());
		// 转发 goes to the chat partner, 1002
		where.findViewById(R.id.activity_select_location_title_send_btn).performClick();
		waitFor("1002 to receive the location", () -> !received.isEmpty());
		JSONObject body = JSON.parseObject(received.get(0).getBody());
		assertEquals(1004, body.getIntValue("type"));
		// The forwarded body carries the message's data string unchanged.
		assertEquals("断桥残雪,30.2590,120.1500", body.getString("data"));
	}

	@Test
	public void emojiDeleteKey() {
		EditText input = chat.findViewById(R.id.activity_liao_tian_new_shu_ru_editText);
		// Opens the emoji panel; emojiKey waits for its pages to be built.
		chat.findViewById(R.id.activity_liao_tian_new_btn_biao_qing).performClick();
		// a face, then a word; the cursor put back just after the face: the delete key takes the whole face
		emojiKey(0);
		input.append("好");
		// Index 4 is the length of the face's text here, so the cursor sits between the face and
		// 好; grid position 20 is the delete key.
		input.setSelection(4);
		emojiKey(20);
		// The whole face goes in one key press, leaving the word.
		assertEquals("好", input.getText().toString());
		// a typed ']' with no face before it goes alone
		input.setText("好的]");
		input.setSelection(input.length());
		// With the cursor at the end, a ']' with no face before it is removed as a single
		// character.
		emojiKey(20);
		assertEquals("好的", input.getText().toString());
	}

	/** 1002 sends a message of the type; waits for the app to store it. */
	private void fromZhou(int type, String data) {
		// Addressed to 1001 under the sender name 小周.
		Message m = Social.chatMessage("1001", type, "小周", data);
		other.sendPacket(m);
		// The data string itself is looked for in storage, so it must not appear there already.
		waitFor("the message stored", () -> Social.stored("1001", "1002").contains(data));
	}

	/** The chat reopened (as after a message came in), its newest row. */
	private View lastRow() {
		// Reopening from the same intent makes the list load from storage, so the row just stored
		// is present.
		chat = open(LiaoTianNewActivity.class, chat.getIntent());
		ListView rows = chat.findViewById(R.id.activity_liao_tian_new_ji_lu_listView);
		// A new row view is built for the last position; with an empty list the index would be -1.
		return rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
	}

	/** Opens the "+" grid's cell as a finger would. */
	private void functionCell(int position) {
		GridView grid = (GridView) chat.findViewById(R.id.activity_liao_tian_new_duo_gong_neng_gridView);
		// performClick fires the listener the adapter set on the cell view itself; a grid
		// item-click listener would not run through this path.
		grid.getAdapter().getView(position, null, grid).performClick();
	}

	/** Taps the key of the emoji panel's first page as a finger would. */
	private void emojiKey(int position) {
		ViewPager pager = chat.findViewById(R.id.activity_liao_tian_new_viewPager_biao_qing);
		// A one-element array lets the lambda hand out the grid it found.
		GridView[] page = new GridView[1];
		// Pages are added to the pager lazily, so this waits until at least one GridView child
		// exists; the loop keeps the last one found.
		waitFor("the emoji panel", () -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i) instanceof GridView) {
					page[0] = (GridView) pager.getChildAt(i);
				}
			}
			return page[0] != null;
		});
		// performItemClick goes through the grid's item-click listener, with the position also
		// used as the id.
		page[0].performItemClick(page[0].getAdapter().getView(position, null, page[0]), position, position);
	}
}
