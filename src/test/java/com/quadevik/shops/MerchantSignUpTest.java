package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.EnterQuadeVikActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop owner signs up from a shop's detail ("to cooperate"): city on the picker (asked for first, opened on where the owner stands), name, phone, shop name. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignUpTest {

	@Test
	public void merchantSignedUp() {
		StubServer server = ShopScreens.prepare();
		login(server);
		// the first car-wash shop of the services tab, then its "to cooperate"
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		ShopDetailActivity shop = ShopScreens.firstCarWashShop(main);
		shop.findViewById(R.id.to_cooperate_rl).performClick();
		EnterQuadeVikActivity screen = open(EnterQuadeVikActivity.class, started(EnterQuadeVikActivity.class));
		// no city yet: the form asks for it first
		TextView address = screen.findViewById(R.id.shop_address_tv);
		assertEquals("", address.getText().toString());
		screen.findViewById(R.id.shop_enter_commit_btn).performClick();
		assertEquals("请选择所在城市", ShopScreens.lastToast());
		address.performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// a touch lifted on the panel leaves the picker open
		picker.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(picker.isShowing());
		// the wheels open on where the owner stands: confirmed as they are
		picker.getContentView().findViewById(R.id.province_city_area_sure_tv).performClick();
		assertEquals("浙江省 杭州 西湖区", address.getText().toString());
		((EditText) screen.findViewById(R.id.shop_bossname_et)).setText("王老板");
		((EditText) screen.findViewById(R.id.shop_tel_et)).setText("13822223333");
		screen.findViewById(R.id.shop_enter_commit_btn).performClick();

		waitFor("the sign-up", screen::isFinishing);
		JSONObject row = server.store.table("shops_alliance").values().stream()
				.filter(a -> "13822223333".equals(a.getString("phone"))).findFirst().get();
		assertEquals("王老板", row.getString("name"));
		// the shop's name, optional, left untouched
		assertEquals("", row.getString("shopName"));
		assertEquals("501", row.getString("shopId"));
		assertEquals(address.getText().toString().trim(), row.getString("city"));
	}
}
