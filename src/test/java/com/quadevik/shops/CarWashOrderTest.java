package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.paonanxiche.OrderDetailActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A door-to-door car wash booked for a plate (paid with the first-order voucher) follows the server's steps until the
 * car is washed; its order detail shows it, and the owner confirms the wash. An order not yet taken is cancelled with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWashOrderTest {

	@After
	public void stepsAsUsual() {
		System.clearProperty("stubserver.carwash.step.seconds");
	}

	@Test
	public void washedOrderConfirmed() throws Exception {
		StubServer server = StubServer.start();
		login(server);
		// every step of the server's order rule is over at once
		System.setProperty("stubserver.carwash.step.seconds", "0");
		String orderId = book("13911112222", "浙A88888");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderid", orderId);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		View finish = detail.findViewById(R.id.order_detail_finish_washcar_btn);
		waitFor("the washed car", () -> finish.getVisibility() == View.VISIBLE);
		assertEquals("浙A88888", ((TextView) detail.findViewById(R.id.orderlist_carnum_tv)).getText().toString());
		assertEquals("确认完成", ((TextView) finish).getText().toString());

		finish.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.alert_view_sure_btn).performClick();
		waitFor("the confirmed order", () -> server.store.table("carwash_orders").get(orderId).getIntValue("status") == 4000);
	}

	@Test
	public void newOrderCancelled() throws Exception {
		StubServer server = StubServer.start();
		login(server);
		String orderId = book("13911113333", "浙A66666");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderid", orderId);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		View cancel = detail.findViewById(R.id.order_detail_cancel_tv);
		// not yet taken by a washer: it can be cancelled, with a reason
		waitFor("the new order", () -> cancel.getVisibility() == View.VISIBLE);
		assertEquals("取消订单", ((TextView) cancel).getText().toString());
		assertFalse(detail.findViewById(R.id.order_detail_finish_washcar_btn).isShown());
		assertFalse(detail.findViewById(R.id.order_detail_check_pic_btn).isShown());
		assertFalse(detail.findViewById(R.id.order_detail_cancel_ll).isShown());
		cancel.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog reasons = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("widthdrawDialog")).getDialog();
		reasons.findViewById(R.id.withdraw_dl_reason_1_rd).performClick();
		reasons.findViewById(R.id.withdraw_dl_submit_btn).performClick();
		waitFor("the cancelled order", () -> server.store.table("carwash_orders").get(orderId).getIntValue("status") == 5000);
		waitFor("the cancelled page", () -> detail.findViewById(R.id.order_detail_cancel_ll).getVisibility() == View.VISIBLE);
	}

	/** The booking as OrderActivity posts it (request/CarWashOrderTask). */
	private static String book(String phone, String plate) throws Exception {
		JSONObject order = new JSONObject();
		// paid with the free-wash voucher a phone gets before its first order
		order.put("payType", "3");
		order.put("code", "EXP" + phone.substring(phone.length() - 4));
		order.put("carPlateNum", plate);
		order.put("orderHopeTime", "0");
		order.put("priceId", "1");
		order.put("marketId", "1");
		order.put("serviceId", "1");
		order.put("address", "杭州市西湖区文三路88号");
		order.put("provinceName", "浙江省");
		order.put("cityName", "杭州市");
		order.put("areaName", "西湖区");
		JSONObject common = new JSONObject();
		common.put("userPhone", phone);
		String form = "order=" + URLEncoder.encode(order.toJSONString(), "UTF-8") + "&common="
				+ URLEncoder.encode(common.toJSONString(), "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL("http://mobile.carservice.example/carwash/order/add").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return JSON.parseObject(reply).getJSONObject("data").getString("orderId");
	}
}
