package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.activity.paonanxiche.OrderActivity;
import com.quadevik.activity.paonanxiche.OrderDetailActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A door-to-door wash booked from the car-wash shops' banner: located car, plate (province and letter from the
 * located city, then from the picker), time, first-wash voucher among the pay ways; its order opens with the time it was placed, and the me tab's orders list it.
 * A user with red packets pays part of the wash with the one picked on the pay ways' gift page; one worth more
 * than the wash is refused there.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWashBookingTest {

	@Test
	public void bookedOnTheBookingScreen() {
		StubServer server = ShopScreens.prepare();
		login(server);
		// Hangzhou's door-to-door car-wash banner over the services tab's car-wash shops
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		OrderActivity booking = ShopScreens.carWashBooking(main);
		assertEquals("立即下单", ((TextView) booking.findViewById(R.id.order_washcar_btn)).getText().toString());
		assertEquals("请输入车牌号", ((EditText) booking.findViewById(R.id.order_pg_carnum_et)).getHint().toString());
		TextView pay = booking.findViewById(R.id.order_pay_money_tv);
		TextView payWay = booking.findViewById(R.id.order_pg_payway_desc);
		waitFor("the price with the first-wash voucher", () -> pay.getText().toString().startsWith("0"));
		TextView time = booking.findViewById(R.id.order_pg_order_time_tv);
		((EditText) booking.findViewById(R.id.order_pg_carnum_et)).setText("b6666");
		// the located city's plate code until another is picked
		assertEquals("浙A", ((TextView) booking.findViewById(R.id.order_pg_car_num_province)).getText().toString()
				+ ((TextView) booking.findViewById(R.id.order_pg_car_num_alpha)).getText());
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
		// the pay ways alone: no gift page under them
		assertFalse(ways.getRootView().findViewById(R.id.gift_picker_gridview).isShown());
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
		// when it was placed, as the server took it
		Date placed = new Date(order.getLongValue("placedAt"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(placed), ((TextView) detail.findViewById(R.id.orderdetail_time_tv)).getText().toString());
		// the service line, dialled as it shows
		TextView line = detail.findViewById(R.id.service_phone_btn);
		assertEquals("400-000-0000", line.getText().toString());
		line.performClick();
		// asked with its one button
		Dialog call = ShadowDialog.getLatestDialog();
		assertFalse(call.findViewById(R.id.alert_view_cancel_btn).isShown());
		call.findViewById(R.id.alert_view_sure_btn).performClick();
		assertEquals("tel:400-000-0000", shadowOf(detail).getNextStartedActivity().getDataString());

		// the order among the car-wash orders of the me tab: the day it was placed, the hour it was booked for
		MainOrderActivity orders = ShopScreens.fromMeTab(main, R.id.order_info_rl, MainOrderActivity.class);
		ListView washes = ((PullToRefreshListView) orders.findViewById(R.id.orderlist_listview)).getRefreshableView();
		waitFor("the car-wash order", () -> washes.getAdapter() != null && washes.getAdapter().getCount() > washes.getHeaderViewsCount());
		View row = washes.getAdapter().getView(washes.getHeaderViewsCount(), null, washes);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(placed), ((TextView) row.findViewById(R.id.orderlist_time_tv)).getText().toString());
		String hope = order.getString("orderHopeTime");
		assertTrue(((TextView) row.findViewById(R.id.orderlist_service_time_tv)).getText().toString()
				.endsWith(" " + hope.substring(8, 10) + ":" + hope.substring(10, 12)));
	}

	@Test
	public void partPaidWithARedPacket() {
		StubServer server = ShopScreens.prepare();
		String phone = server.store.table("users").get(login(server)).getString("phone");
		// two red packets the server keeps for this phone; the app takes the one due first
		redPacket(server, phone, 5, "2027-01-31");
		String picked = redPacket(server, phone, 10, "2027-03-31");
		OrderActivity booking = ShopScreens.carWashBooking(ShopScreens.mainTabs(30.2781, 120.1290));
		TextView pay = booking.findViewById(R.id.order_pay_money_tv);
		View popup = cashWithRedPackets(booking);
		ListView ways = popup.findViewById(R.id.payway_list);
		View giftRow = popup.findViewById(R.id.giftuse_rl);
		assertTrue(giftRow.isEnabled());
		giftRow.performClick();
		// the gift page: the 5 yuan one taken, the 10 yuan one picked instead
		GridView gifts = popup.findViewById(R.id.gift_picker_gridview);
		assertTrue(gifts.isShown());
		assertEquals(2, gifts.getAdapter().getCount());
		assertEquals(View.VISIBLE, gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.gift_checked_img).getVisibility());
		View ten = gifts.getAdapter().getView(1, null, gifts);
		assertEquals("10元", ((TextView) ten.findViewById(R.id.gift_amt_tv)).getText().toString());
		gifts.performItemClick(ten, 1, 1);
		assertEquals("10元", ((TextView) popup.findViewById(R.id.popuwindow_amt_tv)).getText().toString());
		popup.findViewById(R.id.gift_picker_ok_btn).performClick();
		// back on the pay ways, which tell the gift
		assertTrue(ways.isShown());
		assertEquals("红包优惠10元", ((TextView) giftRow.findViewById(R.id.payway_explain)).getText().toString());
		popup.findViewById(R.id.payway_picker_commit_btn).performClick();
		assertEquals("15元", pay.getText().toString());
		assertEquals("优惠10元", ((TextView) booking.findViewById(R.id.giftuse_des_tv)).getText().toString());
		((EditText) booking.findViewById(R.id.order_pg_carnum_et)).setText("b6666");
		booking.findViewById(R.id.order_washcar_btn).performClick();
		// the order carries the red packet, which the server uses up
		JSONObject order = server.store.table("carwash_orders").get(started(OrderDetailActivity.class).getStringExtra("orderid"));
		assertEquals("0", order.getString("payType"));
		assertEquals(10, order.getDoubleValue("giftPrice"), 0);
		assertEquals("15", order.getString("orderAmt"));
		assertEquals(0, server.store.table("carwash_gifts").get(picked).getIntValue("valid"));
	}

	@Test
	public void redPacketAboveThePriceRefused() {
		StubServer server = ShopScreens.prepare();
		String phone = server.store.table("users").get(login(server)).getString("phone");
		// the 5 yuan one taken first; the 30 yuan one is worth more than the 25 yuan wash
		redPacket(server, phone, 5, "2027-01-31");
		redPacket(server, phone, 30, "2027-03-31");
		OrderActivity booking = ShopScreens.carWashBooking(ShopScreens.mainTabs(30.2781, 120.1290));
		TextView pay = booking.findViewById(R.id.order_pay_money_tv);
		View popup = cashWithRedPackets(booking);
		popup.findViewById(R.id.giftuse_rl).performClick();
		GridView gifts = popup.findViewById(R.id.gift_picker_gridview);
		gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 1);
		// refused: the 5 yuan one stays
		assertEquals("优惠金额相加超过服务价格", ShopScreens.lastToast());
		assertEquals("5元", ((TextView) popup.findViewById(R.id.popuwindow_amt_tv)).getText().toString());
		assertEquals(View.VISIBLE, gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.gift_checked_img).getVisibility());
		popup.findViewById(R.id.gift_picker_ok_btn).performClick();
		popup.findViewById(R.id.payway_picker_commit_btn).performClick();
		assertEquals("20元", pay.getText().toString());
	}

	/** The pay ways of the booking, cash instead of the first-wash voucher and the red packets used; the popup. */
	private static View cashWithRedPackets(OrderActivity booking) {
		TextView pay = booking.findViewById(R.id.order_pay_money_tv);
		waitFor("the price with the first-wash voucher", () -> pay.getText().toString().startsWith("0"));
		booking.findViewById(R.id.order_pg_payway_ll).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView ways = popup.findViewById(R.id.payway_list);
		ways.performItemClick(ways.getAdapter().getView(3, null, ways), 3, 3);
		popup.findViewById(R.id.giftuse_selected_icon).performClick();
		return popup;
	}

	/** A red packet the server keeps for the phone until an order uses it; its id. */
	private static String redPacket(StubServer server, String phone, double price, String dueDate) {
		JSONObject gift = new JSONObject();
		gift.put("id", server.store.nextId());
		gift.put("giftId", gift.getString("id"));
		gift.put("userPhone", phone);
		gift.put("price", price);
		gift.put("dueDate", dueDate);
		gift.put("valid", 1);
		server.store.table("carwash_gifts").put(gift.getString("id"), gift);
		return gift.getString("id");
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
