package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.LocationMapActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XianShiTeHui.Pay.HuoDongPayActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopServiceContentActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A shop's detail page (new), from the services tab's car-wash shops: its distance, its offers, its services by type
 * (an offer's text), and its place on the map; from the banner offer's shop, an offer bought from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

	@Test
	public void shopInfoServicesAndMap() {
		// the user stands on 文三路, 0.89 km from 西湖汽车服务中心
		ShopScreens.login(ShopScreens.prepare());
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		ShopDetailActivity shop = ShopScreens.firstCarWashShop(main);

		TextView name = shop.findViewById(R.id.detail_shop_name_tv);
		waitFor("the shop", () -> "西湖汽车服务中心".equals(name.getText().toString()));
		assertEquals("0.89km", ((TextView) shop.findViewById(R.id.shop_distance_tv)).getText().toString());
		// the first visit's follow tip, then the share tip; closed, the tips leave nothing on the page
		assertTrue(shop.findViewById(R.id.attention_tip_img).isShown());
		shop.findViewById(R.id.attention_tip_img).performClick();
		assertTrue(shop.findViewById(R.id.share_tip_img).isShown());
		shop.findViewById(R.id.share_tip_img).performClick();
		ViewGroup tips = shop.findViewById(R.id.tip_rl);
		for (int i = 0; i < tips.getChildCount(); i++) {
			assertFalse(tips.getChildAt(i).isShown());
		}
		// its offers: the car wash and the maintenance package
		ListView offers = shop.findViewById(R.id.shop_activity_list_gv);
		waitFor("the offers", () -> offers.getAdapter() != null && offers.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, shop.findViewById(R.id.shop_activity_rl).getVisibility());
		View offer = offers.getAdapter().getView(0, null, offers);
		assertEquals("普通洗车限时特惠", ((TextView) offer.findViewById(R.id.act_name_tv)).getText().toString());
		assertEquals("活动时间：2026.01.01-2027.12.31", ((TextView) offer.findViewById(R.id.act_endtime_tv)).getText().toString());
		// 501 offers a car wash and a maintenance package: two service groups
		ExpandableListView services = shop.findViewById(R.id.shop_service_list_gv);
		waitFor("the services", () -> services.getExpandableListAdapter() != null && services.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals(View.VISIBLE, shop.findViewById(R.id.shop_service_rl).getVisibility());
		// no car products, brands or owner's word from this shop: those sections stay away
		assertEquals(View.GONE, shop.findViewById(R.id.shop_carproduct_rl).getVisibility());
		assertEquals(View.GONE, shop.findViewById(R.id.shop_cooperation_rl).getVisibility());
		assertEquals(View.GONE, shop.findViewById(R.id.shop_detail_tras_rl).getVisibility());
		// nor its qualification, stations, technicians and floor space, which the owner's section holds
		assertFalse(shop.findViewById(R.id.detail_shop_zizhi_rl).isShown());
		assertFalse(shop.findViewById(R.id.detail_shop_mianji_rl).isShown());
		// the car-wash group opened: its offer's text
		services.expandGroup(0);
		services.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		services.layout(0, 0, 480, 1000);
		services.getChildAt(1).findViewById(R.id.service_child_item_rl).performClick();
		ShopServiceContentActivity service = open(ShopServiceContentActivity.class, started(ShopServiceContentActivity.class));
		assertEquals("普通洗车限时特惠", ((TextView) service.findViewById(R.id.common_title_tv)).getText().toString());

		shop.findViewById(R.id.detail_location_rl).performClick();
		Intent map = started(LocationMapActivity.class);
		assertEquals("30.2800", map.getStringExtra("Company_lat"));
		assertEquals("西湖汽车服务中心", map.getStringExtra("Company_Name"));
	}

	@Test
	public void buyFromAnOfferRow() {
		// a guest: the services tab's banner offer, its 商户, that shop's first offer
		StubServer server = ShopScreens.prepare();
		ShopScreens.guest();
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		ShopScreens.bannerOffer(main).findViewById(R.id.activity_shang_pin_xiang_qing_rl_shang_hu_content).performClick();
		ShopDetailActivity shop = open(ShopDetailActivity.class, started(ShopDetailActivity.class));
		ListView offers = shop.findViewById(R.id.shop_activity_list_gv);
		waitFor("the offers", () -> offers.getAdapter() != null && offers.getAdapter().getCount() == 2);
		// the shop's own texts, no placeholder words
		assertEquals("返回", ((TextView) shop.findViewById(R.id.title_back)).getText().toString());
		assertEquals("西湖汽车服务中心", ((TextView) shop.findViewById(R.id.detail_shop_name_tv)).getText().toString());
		assertEquals("", ((TextView) shop.findViewById(R.id.shop_boss_name_tv)).getText().toString());
		// the guest's 抢购 asks for the login first; the user logs in there
		View buy = offers.getAdapter().getView(0, null, offers).findViewById(R.id.act_buy_btn);
		assertTrue(buy.isEnabled());
		buy.performClick();
		UserLoginActivity login = open(UserLoginActivity.class, started(UserLoginActivity.class));
		JSONObject user = ShopScreens.newUser(server);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(user.getString("phone"));
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("shops1");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		waitFor("the login", login::isFinishing);
		// back on the shop, 抢购 opens the pay screen for that offer
		offers.getAdapter().getView(0, null, offers).findViewById(R.id.act_buy_btn).performClick();
		HuoDongPayActivity pay = open(HuoDongPayActivity.class, started(HuoDongPayActivity.class));
		TextView title = pay.findViewById(R.id.activity_huo_dong_pay_index_paytitle);
		waitFor("the pay screen", () -> "普通洗车限时特惠".equals(title.getText().toString()));
	}
}
