/*
 * Seeds a user with one paid coupon order through ShopScreens.boughtOrder and one door-to-door
 * car-wash order. It then logs in, checks the "me" tab's order count and both order tabs, and uses
 * the coupon through its confirm dialog until the server record's useStatus changes. A second test
 * logs in with a fixed account and sets the active network of the ConnectivityManager shadow to
 * none. It then expects the coupon tab's empty text to report a failed request. The coupon record
 * is taken from the server's table, and the test polls that object for the change.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.shops.ShopScreens;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My orders: the door-to-door car-wash orders on one tab, the coupon orders on the other; a coupon is used. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void ticketAndCarWashOrders() {
		String phone = Screens.newPhone();
		JSONObject user = new JSONObject();
		// The id is both the record's id field and its key in the "users" table.
		String userId = server.store.nextId();
		user.put("id", userId);
		user.put("phone", phone);
		user.put("password", "orders1");
		user.put("petName", "拱墅车主");
		server.store.table("users").put(userId, user);
		// what the user bought before: a paid coupon and a car wash
		JSONObject coupon = server.store.table("shops_orders").get(ShopScreens.boughtOrder(server, userId, "普通洗车限时特惠", 0));
		JSONObject wash = new JSONObject();
		wash.put("id", server.store.nextId());
		wash.put("userId", userId);
		wash.put("createTime", "2026-12-01 10:00:00");
		wash.put("status", 1);
		wash.put("carPlateNum", "浙A12345");
		wash.put("address", "杭州市西湖区天目山路100号");
		// Keyed by its own id, like the other seeded records.
		server.store.table("account_carwash_orders").put(wash.getString("id"), wash);

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("orders1");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		// A non-empty petName, unlike in ForgotPasswordTest, makes the login land on the main tabs
		// rather than the profile page.
		MainTabActivity main = Screens.open(MainTabActivity.class, started(MainTabActivity.class));
		// the "me" tab counts both orders
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		// The count view may not exist until the tab is shown, so its lookup is checked for null
		// first; "2" is the coupon plus the car wash.
		waitFor("the order count", () -> main.findViewById(R.id.order_info_count_tv) != null
				&& ((TextView) main.findViewById(R.id.order_info_count_tv)).getText().toString().equals("2"));

		main.findViewById(R.id.order_info_rl).performClick();
		MainOrderActivity orders = Screens.open(MainOrderActivity.class, started(MainOrderActivity.class));
		// getRefreshableView gives the ListView inside the pull-to-refresh wrapper, where the
		// car-wash rows are.
		ListView washes = ((PullToRefreshListView) orders.findViewById(R.id.orderlist_listview)).getRefreshableView();
		waitFor("the car-wash order", () -> washes.getAdapter() != null && washes.getAdapter().getCount() > 0);

		// Switches to the coupon orders tab.
		orders.findViewById(R.id.order_rl).performClick();
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		// the list's first row is the status tabs' header
		waitFor("the coupon order", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() > tickets.getHeaderViewsCount());
		// Exactly one row past the header rows: the seeded coupon.
		assertEquals(1, tickets.getAdapter().getCount() - tickets.getHeaderViewsCount());

		// used at the shop: confirmed on the phone, the server marks the coupon used
		tickets.measure(0, 0);
		tickets.layout(0, 0, 480, 2000);
		// The first child after the header rows is the coupon's row.
		View row = tickets.getChildAt(tickets.getHeaderViewsCount());
		row.findViewById(R.id.item_ticket_ding_dan_btn_shi_yong).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		// Polls the server's coupon record until useStatus leaves 0.
		waitFor("the coupon to be used", () -> coupon.getIntValue("useStatus") != 0);
	}

	@Test
	public void couponOrdersWithoutNetwork() {
		Screens.submitLogin("13800000002", "654321");
		// Screens.fromMeTab opens the orders screen from the "me" tab's orders row.
		MainOrderActivity orders = Screens.fromMeTab(Screens.mainTabs(), R.id.order_info_rl, MainOrderActivity.class);
		// the phone loses its network before the coupon orders are opened: they say so, not "no orders"
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		orders.findViewById(R.id.order_rl).performClick();
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		// The empty text is looked up in the list's parent view, not in the list itself.
		TextView empty = ((View) tickets.getParent()).findViewById(R.id.empty_tv);
		waitFor("the network failure", () -> "网络请求失败，点击重试".equals(empty.getText().toString()));
	}
}
