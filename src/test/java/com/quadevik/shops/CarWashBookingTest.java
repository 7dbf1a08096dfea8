package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.paonanxiche.OrderActivity;
import com.quadevik.activity.paonanxiche.OrderDetailActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A door-to-door wash booked on the booking screen: located car, plate (province and letter from the located city, then from the picker), time, first-wash voucher among the pay ways; its order opens. */
@RunWith(RobolectricTestRunner.class)
public class CarWashBookingTest {

	@Test
	public void bookedOnTheBookingScreen() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);
		// as the offers list's banner opens it
		OrderActivity booking = open(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
		TextView pay = booking.findViewById(R.id.order_pay_money_tv);
		TextView payWay = booking.findViewById(R.id.order_pg_payway_desc);
		waitFor("the price with the first-wash voucher", () -> pay.getText().toString().startsWith("0"));
		// the located city's plate code until another is picked
		assertEquals("浙A", ((TextView) booking.findViewById(R.id.order_pg_car_num_province)).getText().toString()
				+ ((TextView) booking.findViewById(R.id.order_pg_car_num_alpha)).getText());
		TextView time = booking.findViewById(R.id.order_pg_order_time_tv);
		((EditText) booking.findViewById(R.id.order_pg_carnum_et)).setText("b6666");
		// the plate's province and letter from the picker's keys
		String province = pickKey(booking, R.id.order_pg_car_num_province, 2);
		String letter = pickKey(booking, R.id.order_pg_car_num_alpha, 1);
		// the pay ways offered, the voucher marked
		booking.findViewById(R.id.order_pg_payway_ll).performClick();
		ListView ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.payway_list);
		View first = ways.getAdapter().getView(0, null, ways);
		assertEquals("首单免费体验券", ((TextView) first.findViewById(R.id.payway_desc_type)).getText().toString());
		assertTrue(first.findViewById(R.id.payway_selected_icon).isEnabled());
		assertFalse(ways.getAdapter().getView(1, null, ways).findViewById(R.id.payway_selected_icon).isEnabled());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		((EditText) booking.findViewById(R.id.order_pg_car_addressremark_tv)).setText("地下车库B2");
		booking.findViewById(R.id.order_washcar_btn).performClick();

		Intent shown = started(OrderDetailActivity.class);
		JSONObject order = server.store.table("carwash_orders").get(shown.getStringExtra("orderid"));
		assertEquals("3", order.getString("payType"));
		assertEquals("浙江省杭州市西湖区文三路259号", order.getString("address"));
		assertEquals("地下车库B2", order.getString("addressRemark"));
		assertFalse(time.getText().toString().trim().isEmpty());
		assertFalse(order.getString("orderHopeTime").isEmpty());
		OrderDetailActivity detail = open(OrderDetailActivity.class, shown);
		TextView plate = detail.findViewById(R.id.orderlist_carnum_tv);
		waitFor("the order's plate", () -> (province + letter + "B6666").equals(plate.getText().toString()));
		assertEquals("首单免费体验券", payWay.getText().toString());
	}

	/** Taps a plate field and the key at the position on the plate keyboard it opens; the key's text, now the field's. */
	private static String pickKey(OrderActivity booking, int field, int position) {
		booking.findViewById(field).performClick();
		View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		GridView keys = keyboard.findViewById(R.id.carnum_picker_gridview);
		View key = keys.getAdapter().getView(position, null, keys);
		keys.performItemClick(key, position, position);
		String text = ((TextView) key.findViewById(R.id.carnum_tv)).getText().toString();
		assertEquals(text, ((TextView) booking.findViewById(field)).getText().toString());
		return text;
	}
}
