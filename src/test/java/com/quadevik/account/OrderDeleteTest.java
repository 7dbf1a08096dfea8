package com.quadevik.account;

import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
		String userId = server.store.nextId();
		JSONObject user = new JSONObject();
		user.put("id", userId);
		user.put("phone", phone);
		user.put("password", "orders2");
		user.put("petName", "删单车主");
		server.store.table("users").put(userId, user);
		// a coupon the user bought and has used
		JSONObject coupon = Screens.coupon(server, userId, 1);

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("orders2");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		started(MainTabActivity.class);

		MainOrderActivity orders = Robolectric.buildActivity(MainOrderActivity.class).setup().get();
		orders.findViewById(R.id.order_rl).performClick();
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		waitFor("the coupon order", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() > tickets.getHeaderViewsCount());

		orders.findViewById(R.id.order_tab_btn_delete).performClick();
		orders.findViewById(R.id.order_tab_btn_quan_xuan).performClick();
		orders.findViewById(R.id.order_tab_btn_delete_all).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		waitFor("the order to be deleted", () -> coupon.getBooleanValue("deleted"));
		waitFor("the app to tell", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor("the list without it", () -> tickets.getAdapter().getCount() == tickets.getHeaderViewsCount());
	}
}
