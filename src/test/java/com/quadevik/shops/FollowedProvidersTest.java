/*
 * Checks the followed-shops screen reached with a car id. Follow rows for one wash shop and one
 * provider are written straight into the stub server's tables, and the screen is built by
 * Robolectric. Each of its two lists must show exactly one row, and a tap on that row must start
 * the matching detail page with that id. The wash list is checked first; then the provider tab is
 * clicked and its own list polled.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.activity.FuWuShang.FuWuShangActivity;
import com.quadevik.activity.GuangZhuWuFuShang.GuanZhuDeFuWuShangActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old "关注的服务商": the followed car-wash shops on one tab, the followed 4S providers on the other. */
@RunWith(RobolectricTestRunner.class)
public class FollowedProvidersTest {

	@Test
	public void followedWashShopsAndProviders() {
		StubServer server = StubServer.start();
		String userId = login(server);
		ShopScreens.locateAt(30.2781, 120.1290);
		// what the user followed on the shops' detail pages before: wash shop 101 and provider 301
		followed(server, "shops_follow_wash", userId, "101");
		followed(server, "shops_follow_company", userId, "301");

		// as the old services tab opens it, with the user's car
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuanZhuDeFuWuShangActivity.class).putExtra("carId", "");
		// setup() drives the activity through create, start and resume, so its loads have begun
		// before the waits below.
		GuanZhuDeFuWuShangActivity followed = Robolectric.buildActivity(GuanZhuDeFuWuShangActivity.class, intent).setup().get();
		ListView washes = followed.findViewById(R.id.activity_guan_zhu_de_xi_che_dian_listview);
		// Exactly one row is expected, the single wash-shop follow seeded for this user.
		waitFor("the followed wash shop", () -> washes.getAdapter().getCount() == 1);
		// the user taps the wash-shop tab the screen opened on: the wash shops stay
		View washTab = followed.findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_btn_frind);
		long now = SystemClock.uptimeMillis();
		// A full down/up pair goes through the view's touch handling, which performClick alone
		// bypasses; both events share the down time and the up comes 50 ms later.
		washTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		washTab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Runs the main looper's queued work so any switch posted by the tap has happened before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		// assertSame: the switcher must still show the wash list instance itself, not the provider
		// list.
		assertSame(washes, ((ViewSwitcher) followed.findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_messagebox_switcher)).getCurrentView());
		// The item click passes a null view, so only position 0 and id 0 reach the listener.
		washes.performItemClick(null, 0, 0);
		assertEquals("101", started(XiCheDianXiangQingActivity.class).getStringExtra("shopId"));

		// The service tab brings in the provider list, which loads separately and is polled next.
		followed.findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_btn_service).performClick();
		ListView providers = followed.findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_messagebox_listview);
		waitFor("the followed provider", () -> providers.getAdapter().getCount() == 1);
		providers.performItemClick(null, 0, 0);
		assertEquals("301", started(FuWuShangActivity.class).getStringExtra("companyId"));
	}

	/**
	 * Writes one follow row keyed by userId:itemId, so a second call with the same pair replaces
	 * the first instead of adding a row; the row's id repeats that key.
	 */
	private static void followed(StubServer server, String table, String userId, String id) {
		JSONObject row = new JSONObject();
		row.put("id", userId + ":" + id);
		row.put("userId", userId);
		row.put("itemId", id);
		row.put("createdAt", "2026-12-01 10:00:00");
		server.store.table(table).put(userId + ":" + id, row);
	}
}
