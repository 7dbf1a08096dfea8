/*
 * Puts three orders into the stub store: two for the signed-in user and one for another user. It
 * then opens the old home directly, taps its record entry and reads the order list. A count of 2
 * shows that only the user's orders appear. The first row holding the order added last shows the
 * newest-first order. Tapping that row must start the detail with the same order id.
 */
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
		// login returns the user id that owns the orders added below.
		String userId = login(server);
		ShopScreens.boughtOrder(server, userId, "普通洗车限时特惠", 0);
		// boughtOrder returns the new order's id, kept to match the detail's extra.
		String newest = ShopScreens.boughtOrder(server, userId, "SUV精洗", 0);
		// This order belongs to another user, so it must not raise the count above 2.
		ShopScreens.boughtOrder(server, "someone-else", "小保养套餐", 0);

		MainTabMyActivity home = open(MainTabMyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabMyActivity.class));
		home.findViewById(R.id.item_my_wo_chai_kai_view_ll_ji_lu).performClick();
		QuanBuDingDanActivity orders = open(QuanBuDingDanActivity.class, started(QuanBuDingDanActivity.class));
		ListView list = orders.findViewById(R.id.activity_quan_bu_ding_dan_lv_fu_wu);
		waitFor("the two orders", () -> list.getAdapter().getCount() == 2);

		// An exact 480 by 2000 measure plus layout turns the rows into child views; without it
		// getChildAt(0) has nothing to return.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		View row = list.getChildAt(0);
		assertEquals("SUV精洗", ((TextView) row.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_tv_title)).getText().toString());
		row.findViewById(R.id.item_quan_bu_ding_dan_ji_lu_all_view).performClick();
		assertEquals(newest, started(DingDanXiangQingItemActivity.class).getStringExtra("orderId"));
	}
}
