package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.EnterQuadeVikActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.activity.paonanxiche.OrderActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shops of a service in a city (the services tab's 洗车美容), narrowed to an area, then searched by name. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

	@Test
	public void shopsOfServiceInCity() {
		login(ShopScreens.prepare());
		// the services tab's 洗车美容, the user on 文三路, Hangzhou
		ShangJiaLieBiaoActivity list = ShopScreens.carWashShopList(ShopScreens.mainTabs(30.2781, 120.1290));
		ListView shops = list.findViewById(R.id.activity_shang_jia_lie_biao_list_view);
		// the car-wash shops of Hangzhou: 西湖汽车服务中心
		waitFor("the shops", () -> rows(shops) == 1);

		// the area list, the search bar and their tap-to-close covers stay folded until their buttons are tapped
		for (int id : new int[] {R.id.activity_shang_jia_lie_biao_city_list, R.id.activity_shang_jia_lie_biao_search_column,
				R.id.activity_shang_jia_fu_wu_lie_biao_blank_btn, R.id.activity_shang_jia_fu_wu_lie_biao_blank_list_btn}) {
			assertFalse(list.getResources().getResourceEntryName(id), list.findViewById(id).isShown());
		}
		// the city's areas (the whole city until one is chosen): in 拱墅区 there is no car-wash shop
		assertEquals("全市", ((TextView) list.findViewById(R.id.city_area_choose)).getText().toString());
		list.findViewById(R.id.choose_city_rl).performClick();
		assertTrue(list.findViewById(R.id.activity_shang_jia_lie_biao_city_list).isShown());
		ListView areas = list.findViewById(R.id.city_area_list_view);
		waitFor("the areas", () -> areas.getAdapter() != null && areas.getAdapter().getCount() == 4);
		areas.performItemClick(null, 2, 0);
		assertEquals("拱墅区", ((TextView) list.findViewById(R.id.city_area_choose)).getText().toString());
		waitFor("no shops in 拱墅区", () -> rows(shops) == 0 && list.findViewById(R.id.activity_shang_jia_lie_biao_ry_empty_show).getVisibility() == View.VISIBLE);
		// the empty page offers the merchant sign-up
		TextView cooperate = list.findViewById(R.id.activity_empty_default_tv_shang_jia);
		assertEquals("我要合作", cooperate.getText().toString());
		cooperate.performClick();
		started(EnterQuadeVikActivity.class);

		// a search by name
		list.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_search_btn).performClick();
		((EditText) list.findViewById(R.id.activity_shang_jia_lie_biao_search__edit_text)).setText("西湖");
		list.findViewById(R.id.activity_shang_jia_lie_biao_search_btn_2).performClick();
		waitFor("the shop found", () -> rows(shops) == 1);
	}

	@Test
	public void adsAndNextPage() {
		StubServer server = ShopScreens.prepare();
		login(server);
		// eleven more car-wash shops in Hangzhou: 12, more than one page of 10
		for (int i = 0; i < 11; i++) {
			JSONObject shop = (JSONObject) server.store.table("shops_stores").get("501").clone();
			shop.put("id", server.store.nextId());
			shop.put("name", "城西洗车" + i + "号店");
			server.store.table("shops_stores").put(shop.getString("id"), shop);
		}
		ShangJiaLieBiaoActivity list = ShopScreens.carWashShopList(ShopScreens.mainTabs(30.2781, 120.1290));
		ListView shops = list.findViewById(R.id.activity_shang_jia_lie_biao_list_view);
		waitFor("the first page", () -> rows(shops) == 10);

		// the city's offer ads (普通洗车限时特惠 of 501) above the list; one opens its offer
		AdapterView<?> ads = list.findViewById(R.id.shoplist_adv_gf);
		waitFor("the ads", () -> ads.getAdapter() != null && list.findViewById(R.id.shang_jia_lie_biao_top_adv).getVisibility() == View.VISIBLE);
		ads.performItemClick(null, ads.getSelectedItemPosition(), 0);
		assertEquals("701", started(ShangPinXiangQingActivity.class).getStringExtra("id"));
		// Hangzhou's door-to-door car-wash banner opens the booking for a signed-in user
		list.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_adv).performClick();
		started(OrderActivity.class);

		// scrolled to the end, the list loads the next page
		shops.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
		shops.layout(0, 0, 480, 150);
		for (int i = 0; i < 20 && shops.getLastVisiblePosition() < shops.getCount() - 1; i++) {
			swipeUp(shops);
		}
		waitFor("the second page", () -> rows(shops) == 12);
	}

	/** A finger drawn slowly up the list and let go. */
	private static void swipeUp(ListView list) {
		long t = SystemClock.uptimeMillis();
		int y = 140;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (; y > 10; y -= 10) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y, 0));
	}

	private static int rows(ListView shops) {
		return shops.getAdapter() == null ? 0 : shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount();
	}
}
