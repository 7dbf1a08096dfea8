/*
 * Checks the car-wash shop detail reached from the nearby list against the stub server. The first
 * row opens shop 101, whose detail shows its address, name, working hours and the coupon's
 * original price. Following and then unfollowing add and remove the key userId + ":101" in
 * "shops_follow_wash". A confirmed call must start a dial intent and leave a call record. Each
 * server-side effect is checked by reading the store's tables directly.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The car-wash list near the user (文三路, Hangzhou; the services tab's 洗车美容 of a user of Ningbo): nearest shop
 * first; its detail with the coupon of the car type chosen in the list, follow and unfollow, a call.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWashShopTest {

	@Test
	public void nearbyShopsDetailCouponAndFollow() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		CheLeXiXiActivity list = ShopScreens.carWashShops(ShopScreens.awayFromNingbo());
		ListView shops = list.findViewById(R.id.activity_chelexixi_xi_che_dian_listView);
		// The wait needs at least three adapter items; this raw count includes any header or
		// footer rows.
		waitFor("the car-wash shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() >= 3);
		// A click at position 0 with a null view opens the first row, and a shopId of "101" shows
		// that the nearest shop comes first.
		shops.performItemClick(null, 0, 0);
		Intent row = started(XiCheDianXiangQingActivity.class);
		assertEquals("101", row.getStringExtra("shopId"));

		XiCheDianXiangQingActivity shop = open(XiCheDianXiangQingActivity.class, row);
		TextView address = shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_di_zhi_textView);
		TextView origPrice = shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_yuan_jia_textView);
		// 普洗轿车, the list's default car type
		waitFor("the shop's coupon", () -> origPrice.getText().toString().contains("40"));
		// The address is asserted only after the coupon wait has passed, so the detail has already
		// been filled by then.
		assertEquals("杭州市西湖区文三路88号", address.getText().toString());
		// the shop's name over its header and its coupon, as the server names it
		assertEquals("洁亮洗车行", ((TextView) shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_shop_name_textView)).getText().toString());
		assertEquals("洁亮洗车行", ((TextView) shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_shop_name_textView))
				.getText().toString());
		assertEquals("工作时间：08:00 ~ 20:00", ((TextView) shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_shang_ban_shi_jian_textView))
				.getText().toString());

		TextView follow = shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_textView);
		// The same row toggles the follow state: the first click follows, and the second click at
		// 630 unfollows.
		shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_rl).performClick();
		waitFor("followed", () -> "已关注".equals(follow.getText().toString()));
		assertTrue(server.store.table("shops_follow_wash").containsKey(userId + ":101"));

		shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_rl).performClick();
		waitFor("unfollowed", () -> "关注".equals(follow.getText().toString()));
		assertFalse(server.store.table("shops_follow_wash").containsKey(userId + ":101"));

		// a call: confirmed, handed to the dialler and logged on the server
		shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_dian_hua_title).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A one-element array lets the lambda keep the intent it found, because locals captured by
		// a lambda must be effectively final.
		Intent[] dial = new Intent[1];
		waitFor("the dialler", () -> {
			// Each poll drains every started activity and keeps the last ACTION_DIAL intent; other
			// intents are skipped.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
				if (Intent.ACTION_DIAL.equals(i.getAction())) {
					dial[0] = i;
				}
			}
			return dial[0] != null;
		});
		assertEquals("tel:0571-88880001", dial[0].getDataString());
		// The call record is matched on both companyId "101" and this user's id.
		waitFor("the call record", () -> server.store.table("call_records").values().stream()
				.anyMatch(c -> "101".equals(c.getString("companyId")) && userId.equals(c.getString("userId"))));
	}
}
