package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Car-wash shop detail (as a row of the car-wash list opens it): the shop, its cheapest coupon, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class CarWashShopTest {

	@Test
	public void shopDetailCouponAndFollow() {
		StubServer server = StubServer.start();
		String userId = login(server);

		Bundle row = new Bundle();
		row.putString("shopId", "101");
		row.putString("City", "杭州");
		row.putString("CompanyName", "洁亮洗车行");
		row.putString("Address", "文三路88号");
		row.putString("Phone", "0571-88880001");
		row.putString("Latitude", "30.2780");
		row.putString("Longitude", "120.1290");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiCheDianXiangQingActivity.class).putExtras(row);
		XiCheDianXiangQingActivity shop = Robolectric.buildActivity(XiCheDianXiangQingActivity.class, intent).setup().get();

		TextView address = shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_di_zhi_textView);
		TextView origPrice = shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_yuan_jia_textView);
		waitFor("the shop's coupon", () -> origPrice.getText().toString().contains("40"));
		assertEquals("杭州市西湖区文三路88号", address.getText().toString());

		TextView follow = shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_textView);
		shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_rl).performClick();
		waitFor("followed", () -> "已关注".equals(follow.getText().toString()));
		assertTrue(server.store.table("shops_follow_wash").containsKey(userId + ":101"));

		shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_rl).performClick();
		waitFor("unfollowed", () -> "关注".equals(follow.getText().toString()));
		assertFalse(server.store.table("shops_follow_wash").containsKey(userId + ":101"));
	}
}
