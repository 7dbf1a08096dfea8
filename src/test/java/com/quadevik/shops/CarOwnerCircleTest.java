/*
 * Runs the car-owner circle end to end under Robolectric against a stub server: a logged-in user
 * located at 30.2781, 120.1290 opens the publish screen from the circle, feeds it a photo through
 * a simulated camera, is refused an empty post, then publishes text and checks the stored post and
 * the reloaded feed. The server's in-memory store is the shared state, and its "upyun_files" and
 * "weibos" tables are read directly to confirm the upload and the post. The steps must keep their
 * order, because each screen is reached through an intent or popup that the previous step
 * produced.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.lastToast;
import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu.FaBuDongTaiActivity;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** The car-owner circle: a post with a photo taken by the camera and the user's location shows in the nearby feed. */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerCircleTest {

	@Test
	public void publishWithPhotoThenSeeInFeed() throws Exception {
		StubServer server = ShopScreens.prepare();
		// The id returned by login is reused later to find the upload path and to pick this user's
		// post among the stored weibos.
		String userId = login(server);
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		// The camera flow runs with external storage reported as mounted and with a test content
		// provider answering MediaStore's authority.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(TestScreens.DeviceMedia.class, MediaStore.AUTHORITY);

		// the square tab's 车友圈
		NearbyInfoListActivity circle = ShopScreens.carOwnerCircle(main);
		circle.findViewById(R.id.club_nearby_info_list_note_btn).performClick();
		// The intent is kept as toPublish because the publish screen's result is later replayed
		// into the circle with this same intent.
		Intent toPublish = started(FaBuDongTaiActivity.class);
		FaBuDongTaiActivity publish = open(FaBuDongTaiActivity.class, toPublish);
		waitFor("the location", () -> "我在杭州".equals(((TextView) publish
				.findViewById(R.id.activity_fa_bu_dong_tai_location_address_textView)).getText().toString()));

		// the first photo slot, then the camera in the picker's menu; the camera writes its photo where the app asked
		publish.findViewById(R.id.include_fa_bu_tong_tai_iv_pic_1).performClick();
		// The photo slot opens a popup window, so its camera button is reached through the latest
		// popup Robolectric recorded for the application.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.activity_she_zhi_tou_xiang_btn_pai_zhao).performClick();
		// No camera app runs here: the test takes the pending start-for-result, checks that it
		// asks for ACTION_IMAGE_CAPTURE, and then plays the camera's part itself.
		ShadowActivity.IntentForResult camera = shadowOf(publish).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.BLUE);
		// The 640×480 JPEG at quality 90 must exist before RESULT_OK is delivered, since the
		// result itself carries null data and no image.
		try (FileOutputStream out = new FileOutputStream(new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName))) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(publish).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The upload counts as done only when both hold: the slot's progress bar is no longer
		// visible, and some stored file key contains /UsersNotes/<userId>/.
		waitFor("the photo uploaded", () -> publish.findViewById(R.id.include_fa_bu_tong_tai_pic_1_progressBar01).getVisibility() != View.VISIBLE
				&& server.store.table("upyun_files").keySet().stream().anyMatch(k -> k.contains("/UsersNotes/" + userId + "/")));

		// nothing typed yet: the post is not sent
		publish.findViewById(R.id.activity_fa_bu_dong_tai_fa_bu_button).performClick();
		// The toast is checked without waiting, so the refusal of the empty description has to be
		// raised during the click itself.
		assertEquals("请至少说点啥吧", lastToast());
		((EditText) publish.findViewById(R.id.activity_fa_bu_dong_tai_content_description_textView)).setText("文三路洗车很快");
		publish.findViewById(R.id.activity_fa_bu_dong_tai_fa_bu_button).performClick();
		waitFor("the post published", publish::isFinishing);
		JSONObject post = server.store.table("weibos").values().stream()
				.filter(w -> userId.equals(w.getString("userId"))).findFirst().get();
		assertEquals("文三路洗车很快", post.getString("content"));
		assertEquals("杭州", post.getString("city"));
		// Latitude is compared as the string "30.2781", the value the test located the user at.
		assertEquals("30.2781", post.getString("latitude"));
		String pic = post.getJSONArray("weiboPics").getJSONObject(0).getString("pic");
		// The first picture path of the post must be a key among the uploaded files, which ties
		// the post to the earlier upload.
		assertTrue(server.store.table("upyun_files").containsKey(pic));

		// back on the circle, which reloads its feed: the post is the newest, with its photo
		shadowOf(circle).receiveResult(toPublish, shadowOf(publish).getResultCode(), null);
		// Data rows are counted without header and footer views, so the newest post is read at
		// index getHeaderViewsCount().
		ListView feed = (ListView) ((PullToRefreshListView) circle.findViewById(R.id.clubtab_listview_nearby_info)).getRefreshableView();
		waitFor("the post in the feed", () -> feed.getAdapter() != null && feed.getAdapter().getCount() - feed.getHeaderViewsCount() - feed.getFooterViewsCount() > 0
				&& "文三路洗车很快".equals(((Map<?, ?>) feed.getAdapter().getItem(feed.getHeaderViewsCount())).get("content")));
		List<?> pics = (List<?>) ((Map<?, ?>) feed.getAdapter().getItem(feed.getHeaderViewsCount())).get("pics");
		// Each feed item is a Map whose "pics" entry is a List, and exactly one photo was
		// attached.
		assertEquals(1, pics.size());
	}
}
