package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.activity.XianShiTeHui.Pay.HuoDongPayActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying an offer with the wallet balance (乐通币): the pay password is asked, the order paid and its coupon code shown,
 * the order's detail names the offer bought; with WeChat the order stays unpaid and is not among the coupon orders.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOfferTest {

	@Test
	public void payWithBalanceAndPayPassword() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		HuoDongPayActivity pay = buy(server, userId, main);
		pay.findViewById(R.id.activity_huo_dong_pay_index_sure).performClick();

		Dialog password = ShadowDialog.getLatestDialog();
		assertNotNull(password);
		((EditText) password.findViewById(R.id.quadevik_dialog_edittext_edit_msg)).setText("135790");
		password.findViewById(R.id.quadevik_dialog_edittext_btn_ok).performClick();

		waitFor("the coupon code", () -> pay.findViewById(R.id.activity_huo_dong_pay_result_tradeno) != null
				&& ((TextView) pay.findViewById(R.id.activity_huo_dong_pay_result_tradeno)).getText().toString().matches(".*\\d{8}"));
		assertEquals(90.1, server.store.table("wallets").get(userId).getDoubleValue("balance"), 0.001);

		// the order, from the result's 查看订单: its detail's name opens the offer bought
		assertEquals("查看订单", ((TextView) pay.findViewById(R.id.pay_success_goto)).getText().toString());
		pay.findViewById(R.id.pay_success_goto).performClick();
		MainOrderActivity orders = open(MainOrderActivity.class, started(MainOrderActivity.class));
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		waitFor("the coupon order", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() > tickets.getHeaderViewsCount());
		tickets.getAdapter().getView(tickets.getHeaderViewsCount(), null, tickets).findViewById(R.id.item_ticket_ding_dan_rl_item).performClick();
		DingDanXiangQingItemActivity detail = open(DingDanXiangQingItemActivity.class, started(DingDanXiangQingItemActivity.class));
		TextView name = detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_ding_dan_info_name)
				.findViewById(R.id.layout_inculde_tv_top_line_bottom_tv_title);
		waitFor("the order's detail", () -> "普通洗车限时特惠".equals(name.getText().toString()));
		name.performClick();
		assertEquals("701", started(ShangPinXiangQingActivity.class).getStringExtra("id"));
	}

	@Test
	public void weChatPayLeavesTheOrderUnpaid() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		HuoDongPayActivity pay = buy(server, userId, main);

		// WeChat: the order is made with its WeChat pay request; the WeChat app is not on the device
		pay.findViewById(R.id.activity_huo_dong_pay_index_rl_wechat).performClick();
		pay.findViewById(R.id.activity_huo_dong_pay_index_sure).performClick();
		waitFor("the WeChat answer", () -> "请检查微信是否已安装".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = server.store.table("shops_orders").values().stream()
				.filter(o -> userId.equals(o.getString("userId"))).findFirst().get();
		assertEquals(2, order.getIntValue("payType"));
		assertEquals(-1, order.getIntValue("useStatus"));
		assertEquals(100.0, server.store.table("wallets").get(userId).getDoubleValue("balance"), 0.001);

		// the me tab counts no order, and its coupon orders list none: an order not paid is no coupon bought
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		waitFor("the me tab's summary", () -> main.findViewById(R.id.money_info_count_tv) != null
				&& "100".equals(((TextView) main.findViewById(R.id.money_info_count_tv)).getText().toString()));
		assertEquals("0", ((TextView) main.findViewById(R.id.order_info_count_tv)).getText().toString());
		MainOrderActivity orders = ShopScreens.fromMeTab(main, R.id.order_info_rl, MainOrderActivity.class);
		orders.findViewById(R.id.order_rl).performClick();
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		TextView empty = ((View) tickets.getParent()).findViewById(R.id.empty_tv);
		waitFor("the coupon orders", () -> "您还没有订单哦".equals(empty.getText().toString()));
		assertEquals(tickets.getHeaderViewsCount(), tickets.getAdapter().getCount());
	}

	/**
	 * The user with 100 in the wallet buys offer 701 from its detail, as the services tab's banner (Hangzhou's 普通洗车限时特惠)
	 * opens it; the pay screen shows the balance.
	 */
	private static HuoDongPayActivity buy(StubServer server, String userId, MainTabActivity main) {
		JSONObject wallet = new JSONObject();
		wallet.put("id", userId);
		wallet.put("balance", 100.0);
		wallet.put("payPassword", "135790");
		server.store.table("wallets").put(userId, wallet);
		ShangPinXiangQingActivity offer = ShopScreens.bannerOffer(main);
		TextView buyNow = offer.findViewById(R.id.activity_shang_pin_xiang_qing_btn_li_ji_qiang_gou);
		assertEquals("立即抢购", buyNow.getText().toString());
		buyNow.performClick();
		HuoDongPayActivity pay = open(HuoDongPayActivity.class, started(HuoDongPayActivity.class));
		// the agreement ticked, as the screen starts
		TextView agree = pay.findViewById(R.id.activity_huo_dong_pay_index_btn_tong_yi);
		assertEquals("同意", agree.getText().toString());
		assertEquals(R.drawable.tong_yi_ok, shadowOf(agree.getBackground()).getCreatedFromResId());
		TextView balance = pay.findViewById(R.id.activity_huo_dong_pay_index_tv_le_tong_bi);
		waitFor("the balance", () -> balance.getText().toString().startsWith("100"));
		// one to buy, and no pay result before paying
		assertEquals("1", ((TextView) pay.findViewById(R.id.activity_huo_dong_pay_index_number)).getText().toString());
		assertFalse(pay.findViewById(R.id.activity_huo_dong_pay_result_subject).isShown());
		assertFalse(pay.findViewById(R.id.pay_success_back).isShown());
		return pay;
	}
}
