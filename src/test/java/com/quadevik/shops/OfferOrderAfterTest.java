/*
 * Tests two flows on a bought offer order. Each starts from a logged-in stub server and the first
 * coupon order reached from the main tabs. usedOrderRated posts a four-star review from the order
 * detail, checks the order's assessStatus and the stored review, then follows the order's name to
 * the offer page and its review list. usableOrderRefunded seeds a wallet, refunds the usable order
 * through a confirmation dialog, and checks the order status and the new balance. The number
 * passed to boughtOrder sets the starting state: the order seeded with 4 shows 未评价, and the one
 * seeded with 0 shows 可用.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.DingDanPingJia.DingDanPingJiaActivity;
import com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * After buying: a used offer order is rated from its detail, and the review shows under the offer the order names; a
 * usable one is refunded to the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferOrderAfterTest {

	@Test
	public void usedOrderRated() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		String id = ShopScreens.boughtOrder(server, userId, "普通洗车限时特惠", 4);
		// the order among the coupon orders of "me"
		DingDanXiangQingItemActivity detail = ShopScreens.firstCouponOrder(ShopScreens.mainTabs(30.2781, 120.1290));
		TextView status = detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan_zhuang_tai);
		waitFor("the unrated order", () -> "未评价".equals(status.getText().toString()));

		detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_btn_ping_jia).performClick();
		DingDanPingJiaActivity rate = open(DingDanPingJiaActivity.class, started(DingDanPingJiaActivity.class));
		EditText content = rate.findViewById(R.id.activity_ding_dan_ping_jia_et_content);
		// untouched, the box is empty and shows its prompt
		assertEquals("", content.getText().toString());
		assertEquals("请输入评价内容", content.getHint().toString());
		((RatingBar) rate.findViewById(R.id.activity_ding_dan_ping_jia_ratingBar_xing_ji)).setRating(4);
		content.setText("洗得很干净");
		rate.findViewById(R.id.activity_ding_dan_ping_jia_button_fa_biao).performClick();
		// The rating screen finishing is the sign its post completed; the server checks follow
		// only after it.
		waitFor("the review", rate::isFinishing);
		// The order row must now carry assessStatus 1, set by the review post.
		assertEquals(1, server.store.table("shops_orders").get(id).getIntValue("assessStatus"));
		// get() on the filtered stream throws if no review names this order, failing the test
		// there.
		JSONObject review = server.store.table("shops_reviews").values().stream()
				.filter(a -> id.equals(a.getString("orderId"))).findFirst().get();
		assertEquals("洗得很干净", review.getString("content"));
		assertEquals(4, review.getIntValue("starLevel"));

		// the order's name opens its offer, whose reviews show the user by nickname
		detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_ding_dan_info_name)
				.findViewById(R.id.layout_inculde_tv_top_line_bottom_tv_title).performClick();
		ShangPinXiangQingActivity offer = open(ShangPinXiangQingActivity.class, started(ShangPinXiangQingActivity.class));
		TextView count = offer.findViewById(R.id.activity_shang_pin_ping_jia_ren_shu);
		// One stored review means the count label reads 1条评价; it is polled because the offer loads
		// asynchronously.
		waitFor("the offer's review", () -> "1条评价".equals(count.getText().toString()));
		offer.findViewById(R.id.activity_shang_pin_xiang_qing_rl_ping_jia).performClick();
		PingJiaActivity reviews = open(PingJiaActivity.class, started(PingJiaActivity.class));
		ListView list = reviews.findViewById(R.id.activity_ping_jia_lv_ping_jia_content);
		waitFor("the review row", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		// The first row past the headers is built with getView rather than taken from laid-out
		// children, so no layout pass is needed.
		assertEquals("洗车车主", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
				.findViewById(R.id.item_ping_jia_tv_yong_hu_ming)).getText().toString());
	}

	@Test
	public void usableOrderRefunded() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		// The wallet row is keyed by the user id and starts at 10.0.
		JSONObject wallet = new JSONObject();
		wallet.put("id", userId);
		wallet.put("balance", 10.0);
		server.store.table("wallets").put(userId, wallet);
		String id = ShopScreens.boughtOrder(server, userId, "普通洗车限时特惠", 0);
		DingDanXiangQingItemActivity detail = ShopScreens.firstCouponOrder(ShopScreens.mainTabs(30.2781, 120.1290));
		TextView status = detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan_zhuang_tai);
		waitFor("the usable coupon", () -> "可用".equals(status.getText().toString()));

		detail.findViewById(R.id.activity_ding_dan_xiang_qing_item_btn_tui_kuan).performClick();
		// The refund only proceeds once the confirm button of the dialog opened by the refund tap
		// is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		// The detail closes once the refund is done, so its finishing is awaited before the server
		// is read.
		waitFor("the refund", detail::isFinishing);
		// useStatus 3 marks the refunded order, unlike the 4 a consumed order gets.
		assertEquals(3, server.store.table("shops_orders").get(id).getIntValue("useStatus"));
		// The balance goes from the seeded 10.0 to 19.9, a refund of 9.9; the 0.001 delta absorbs
		// double rounding.
		assertEquals(19.9, server.store.table("wallets").get(userId).getDoubleValue("balance"), 0.001);
	}
}
