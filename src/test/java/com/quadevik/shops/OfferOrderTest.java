/*
 * Follows one paid coupon order from the me tab's order list to its detail page. It checks the
 * shop distance and the usable state there, then consumes the order at the shop. The order row is
 * given coordinates before the screens open, and the detail's distance label is compared with the
 * distance from them to the user's fixed location.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A paid offer order's detail, from the orders of the me tab: how far its shop is, usable, then used at the shop. */
@RunWith(RobolectricTestRunner.class)
public class OfferOrderTest {

	@Test
	public void orderDetailConsume() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		// what the user bought: a paid coupon of offer 701
		String id = ShopScreens.boughtOrder(server, userId, "普通洗车限时特惠", 0);
		// The order row gets coordinates near the user, and the detail's distance label is checked
		// against them.
		JSONObject order = server.store.table("shops_orders").get(id);
		order.put("latitude", "30.2800");
		order.put("longitude", "120.1200");

		// the user on 文三路, 0.89 km from the shop; the coupon orders of "me", the order's row
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		MainOrderActivity orders = ShopScreens.fromMeTab(main, R.id.order_info_rl, MainOrderActivity.class);
		// order_rl switches the orders screen to its coupon list before that list is polled.
		orders.findViewById(R.id.order_rl).performClick();
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		waitFor("the coupon order", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() > tickets.getHeaderViewsCount());
		// The row is built with getView at the first non-header position, and its inner layout is
		// clicked.
		tickets.getAdapter().getView(tickets.getHeaderViewsCount(), null, tickets).findViewById(R.id.item_ticket_ding_dan_rl_item).performClick();
		DingDanXiangQingItemActivity detail = open(DingDanXiangQingItemActivity.class, started(DingDanXiangQingItemActivity.class));
		TextView status = detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan_zhuang_tai);
		waitFor("the usable coupon", () -> "可用".equals(status.getText().toString()));
		// A distance under a kilometre is shown in whole meters: 0.89 km reads 890m.
		assertEquals("890m", ((TextView) detail.findViewById(R.id.layout_inculde_shang_jia_info_tv_distence)).getText().toString());

		detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_btn_xiao_fei).performClick();
		// Consumption goes through the same confirm dialog; afterwards the status label turns to
		// 未评价 and the server row holds useStatus 4.
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		waitFor("the used coupon", () -> "未评价".equals(status.getText().toString()));
		assertEquals(4, server.store.table("shops_orders").get(id).getIntValue("useStatus"));
	}
}
