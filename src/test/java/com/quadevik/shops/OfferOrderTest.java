package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A paid offer order's detail (as the order list opens it): usable, then used at the shop. */
@RunWith(RobolectricTestRunner.class)
public class OfferOrderTest {

	@Test
	public void orderDetailConsume() {
		StubServer server = StubServer.start();
		String userId = login(server);
		// what the user bought: a paid coupon of offer 701
		JSONObject order = new JSONObject();
		String id = server.store.nextId();
		order.put("id", id);
		order.put("bid", id);
		order.put("userId", userId);
		order.put("activityId", "701");
		order.put("serviceId", "701");
		order.put("shopId", "501");
		order.put("orderName", "普通洗车限时特惠");
		order.put("price", 9.9);
		order.put("number", "55667788");
		order.put("useStatus", 0);
		order.put("status", 0);
		order.put("orderStatus", 0);
		order.put("assessStatus", 0);
		order.put("useBeginTime", "2026-01-01 00:00:00");
		order.put("useEndTime", "2027-12-31 23:59:59");
		server.store.table("shops_orders").put(id, order);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DingDanXiangQingItemActivity.class)
				.putExtra("pic", "").putExtra("runningId", "R" + id).putExtra("orderId", id)
				.putExtra("orderName", "普通洗车限时特惠").putExtra("shopId", "501").putExtra("activityId", "701")
				.putExtra("serviceId", "701");
		DingDanXiangQingItemActivity detail = Robolectric.buildActivity(DingDanXiangQingItemActivity.class, intent).setup().get();
		TextView status = detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan_zhuang_tai);
		waitFor("the usable coupon", () -> "可用".equals(status.getText().toString()));

		detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_btn_xiao_fei).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		waitFor("the used coupon", () -> "未评价".equals(status.getText().toString()));
		assertEquals(4, server.store.table("shops_orders").get(id).getIntValue("useStatus"));
	}
}
