package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.DingDan.QuanBuDingDanActivity;
import com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity;
import com.quadevik.activity.ZhuYe.MainTabMyActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old order list (the old home's "记录"): the user's offer orders, newest first; a tap opens one's detail. */
@RunWith(RobolectricTestRunner.class)
public class OldOrdersTest {

	@Test
	public void ordersAndDetail() {
		StubServer server = StubServer.start();
		String userId = login(server);
		order(server, userId, "普通洗车限时特惠");
		String newest = order(server, userId, "SUV精洗");
		order(server, "someone-else", "小保养套餐");

		MainTabMyActivity home = open(MainTabMyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabMyActivity.class));
		home.findViewById(R.id.item_my_wo_chai_kai_view_ll_ji_lu).performClick();
		QuanBuDingDanActivity orders = open(QuanBuDingDanActivity.class, started(QuanBuDingDanActivity.class));
		ListView list = orders.findViewById(R.id.activity_quan_bu_ding_dan_lv_fu_wu);
		waitFor("the two orders", () -> list.getAdapter().getCount() == 2);

		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		View row = list.getChildAt(0);
		assertEquals("SUV精洗", ((TextView) row.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_title)).getText().toString());
		row.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_all_view).performClick();
		assertEquals(newest, started(DingDanXiangQingItemActivity.class).getStringExtra("orderId"));
	}

	/** A paid, usable coupon of the user's. */
	private static String order(StubServer server, String userId, String name) {
		JSONObject order = new JSONObject();
		String id = server.store.nextId();
		order.put("id", id);
		order.put("bid", id);
		order.put("userId", userId);
		order.put("activityId", "701");
		order.put("serviceId", "-1");
		order.put("shopId", "501");
		order.put("orderName", name);
		order.put("price", 9.9);
		order.put("useStatus", 0);
		order.put("assessStatus", 0);
		order.put("createdAt", "2026-12-01 10:00:00");
		server.store.table("shops_orders").put(id, order);
		return id;
	}
}
