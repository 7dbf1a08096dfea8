/*
 * Seeds a user with one coupon order, made by ShopScreens.boughtOrder with 4 as its last argument,
 * and logs that user in. It then opens the coupon tab and deletes the order through the edit,
 * select-all, delete and confirm controls. It waits in turn for the server record's deleted flag,
 * the success toast and a list left with only its header rows. Each wait polls until its condition
 * holds.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.waitFor;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.shops.ShopScreens;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: a used coupon order is deleted (edit, select all, delete, confirm); the server drops it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDeleteTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void deleteUsedCoupon() {
		String phone = Screens.newPhone();
		// The id serves as both the record's id and its key in the "users" table.
		String userId = server.store.nextId();
		JSONObject user = new JSONObject();
		user.put("id", userId);
		user.put("phone", phone);
		user.put("password", "orders2");
		user.put("petName", "删单车主");
		server.store.table("users").put(userId, user);
		// a coupon the user bought and has used
		JSONObject coupon = server.store.table("shops_orders").get(ShopScreens.boughtOrder(server, userId, "普通洗车限时特惠", 4));

		Screens.submitLogin(phone, "orders2");
		MainOrderActivity orders = Screens.fromMeTab(Screens.mainTabs(), R.id.order_info_rl, MainOrderActivity.class);
		orders.findViewById(R.id.order_rl).performClick();
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		// Waits for a row past the header, so select-all has the order to pick up.
		waitFor("the coupon order", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() > tickets.getHeaderViewsCount());

		// Edit mode, select all, delete, then the dialog's OK: the clicks follow the order the
		// screen needs.
		orders.findViewById(R.id.order_tab_btn_delete).performClick();
		orders.findViewById(R.id.order_tab_btn_quan_xuan).performClick();
		orders.findViewById(R.id.order_tab_btn_delete_all).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		// coupon is the record from the server's "shops_orders" table, polled until its deleted
		// flag is true.
		waitFor("the order to be deleted", () -> coupon.getBooleanValue("deleted"));
		waitFor("the app to tell", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// A count equal to the header count means no order rows are left.
		waitFor("the list without it", () -> tickets.getAdapter().getCount() == tickets.getHeaderViewsCount());
	}
}
