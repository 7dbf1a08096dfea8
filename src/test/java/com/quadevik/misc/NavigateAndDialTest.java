/*
 * Drives two hand-offs from shop screens to other apps. The first builds a bare Activity as the
 * host and constructs BaiduGuide twice, reading Robolectric's latest toast to see how it reports a
 * missing maps app and a null start point. The second logs in a new user and walks from the
 * services tab to the first car-wash shop's detail. It then confirms the call dialog and checks
 * both the ACTION_DIAL intent and the call record the app posts to the test server.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.BaiduGuide.BaiduGuide;
import com.quadevik.activity.BaiduGuide.DestinationPoint;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Hand-offs to other apps: navigation to a shop in the Baidu Maps app (its map screen, ShangJiaXiangQingMapActivity, is
 * opened only from screens nothing in the app opens, so a bare host stands in), dialling a shop with the call record sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigateAndDialTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void navigationWithoutTheMapsAppTellsTheUser() {
		// setup() runs the whole create, start and resume lifecycle, so the guide gets a live
		// activity to show its toasts on.
		Activity shopMap = Robolectric.buildActivity(Activity.class).setup().get();
		new BaiduGuide(shopMap, new DestinationPoint("30.2741", "120.1641", "我的位置"),
				new DestinationPoint("30.2781", "120.1353", "文三路汽车美容洗车中心"));
		// The constructor alone raises this toast; nothing else is called on the guide.
		assertEquals("您尚未安装百度地图app或app版本过低，不能提供导航服务", ShadowToast.getTextOfLatestToast());

		// The start point is null here while the maps app is still absent, yet this toast differs
		// from the one above, so the missing-location case wins over the missing-app case.
		new BaiduGuide(shopMap, null, new DestinationPoint("30.2781", "120.1353", "文三路汽车美容洗车中心"));
		assertEquals("未能成功定位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialAfterConfirmingSendsTheCallRecord() {
		JSONObject user = Screens.newUser(server, Screens.newPhone(), "call12");
		Screens.devicePosition(30.2781, 120.1290);
		// the services tab's 洗车美容, its first shop, the shop's 电话
		MainTabActivity main = Screens.mainTabs(user);
		Screens.tapService(main, "洗车美容");
		ShangJiaLieBiaoActivity list = open(ShangJiaLieBiaoActivity.class, started(ShangJiaLieBiaoActivity.class));
		ListView shops = list.findViewById(R.id.activity_shang_jia_lie_biao_list_view);
		// Header views count toward the adapter's count, so a shop is present only once the count
		// exceeds the headers, and the first shop sits at index getHeaderViewsCount().
		waitFor("the shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() > shops.getHeaderViewsCount());
		// The row is built straight from the adapter instead of being taken from the ListView's
		// children, and the click goes to its shop_list_item_rl view.
		shops.getAdapter().getView(shops.getHeaderViewsCount(), null, shops).findViewById(R.id.shop_list_item_rl).performClick();
		ShopDetailActivity shop = open(ShopDetailActivity.class, started(ShopDetailActivity.class));
		String shopId = shop.getIntent().getStringExtra("ShopId");
		String phone = server.store.table("shops_stores").get(shopId).getString("phone");
		TextView name = shop.findViewById(R.id.detail_shop_name_tv);
		// The shown name matching the server's record means the detail has loaded before the phone
		// row is tapped.
		waitFor("the shop's details", () -> server.store.table("shops_stores").get(shopId).getString("name").equals(name.getText().toString()));
		shop.findViewById(R.id.detail_tel_rl).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click queued, so the dial intent has been
		// started before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		Intent dial = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());
		// The record arrives later than the dial intent, so the test polls call_records for a row
		// with this user's id and the shop's phone.
		waitFor("the call record", () -> recordOf(user, phone) != null);
		assertEquals(shopId, recordOf(user, phone).getString("companyId"));
		assertEquals("ShopDetailActivity", recordOf(user, phone).getString("transType"));
	}

	/**
	 * Linear scan that returns the first matching row, or null, which the wait above reads as not
	 * yet sent.
	 */
	private JSONObject recordOf(JSONObject user, String phone) {
		for (JSONObject r : server.store.table("call_records").values()) {
			if (user.getString("id").equals(r.getString("userId")) && phone.equals(r.getString("phone"))) {
				return r;
			}
		}
		return null;
	}
}
