package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.paonanxiche.OrderActivity;
import com.quadevik.activity.paonanxiche.OrderDetailActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
	public void washedOrderConfirmed() {
		StubServer server = ShopScreens.prepare();
		login(server);
		// every step of the server's order rule is over at once
		System.setProperty("stubserver.carwash.step.seconds", "0");
		OrderDetailActivity detail = book("88888");
		String orderId = detail.getIntent().getStringExtra("orderid");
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
	public void newOrderCancelled() {
		StubServer server = ShopScreens.prepare();
		login(server);
		OrderDetailActivity detail = book("66666");
		String orderId = detail.getIntent().getStringExtra("orderid");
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

	/**
	 * On 文三路, the booking screen of the services tab's car-wash shops: the plate (浙A, the located city's) typed and
	 * the order placed with the first-wash voucher; the order detail the booking opens.
	 */
	private static OrderDetailActivity book(String plate) {
		OrderActivity booking = ShopScreens.carWashBooking(ShopScreens.mainTabs(30.2781, 120.1290));
		TextView pay = booking.findViewById(R.id.order_pay_money_tv);
		waitFor("the price with the first-wash voucher", () -> pay.getText().toString().startsWith("0"));
		((EditText) booking.findViewById(R.id.order_pg_carnum_et)).setText(plate);
		booking.findViewById(R.id.order_washcar_btn).performClick();
		return ShopScreens.open(OrderDetailActivity.class, ShopScreens.started(OrderDetailActivity.class));
	}
}
