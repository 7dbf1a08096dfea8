package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The car-wash list near 文三路 sorted cheapest first, narrowed from 5 km to 2 km (one shop of two), its map relocated to
 * where the user stands; in a city without
 * car wash (Ningbo, where the user stands), no filters, the map search's car washes, also on the map, where a tap on a
 * marker shows that car wash.
 */
@RunWith(RobolectricTestRunner.class)
public class CarWashFilterMapTest {

	@Test
	public void sortThenDistanceFilter() {
		login(ShopScreens.prepare());
		CheLeXiXiActivity list = ShopScreens.carWashShops(ShopScreens.awayFromNingbo());
		ListView shops = list.findViewById(R.id.activity_chelexixi_xi_che_dian_listView);
		waitFor("the car-wash shops", () -> shops.getAdapter() != null && rows(shops) == 2);
		assertEquals("洁亮洗车行", firstShop(shops));

		// 综合排序, the cheapest first: 102 at 15 before 101 at 19.9
		list.findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_pai_xu_rl).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popuwindow_zong_he_jia_ge_textView).performClick();
		waitFor("the cheapest shop first", () -> "车之美汽车美容".equals(firstShop(shops)));

		// within the list's default 5000m: 101 next door, 102 2.8 km away (103 is 5.5 km away)
		list.findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_ju_li_rl).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popuwindow_ju_li_2000m_textView).performClick();
		waitFor("the shops within 2 km", () -> rows(shops) == 1);
		assertEquals("洁亮洗车行", firstShop(shops));

		// the map mode, relocated (重新定位): the map goes to where the user stands
		list.findViewById(R.id.activity_chelexixi_bottom_rl_di_tu_imgaeView).performClick();
		BaiduMap map = ((MapView) list.findViewById(R.id.activity_xi_che_map_baidu_mapView)).getMap();
		list.findViewById(R.id.activity_xi_che_bottom_loaction_shua_xin_rl).performClick();
		waitFor("the map at 文三路", () -> map.getLocationData() != null && Math.abs(map.getLocationData().latitude - 30.2781) < 0.001
				&& Math.abs(map.getMapStatus().target.longitude - 120.1290) < 0.001);
		// its bottom bar tells the place from the city on
		assertEquals("杭州市西湖区文三路259号",
				((TextView) list.findViewById(R.id.activity_xi_che_bottom_rl_location_textView)).getText().toString());
	}

	@Test
	public void noFiltersWhereTheCityHasNoCarWash() {
		login(ShopScreens.prepare());
		// Ningbo, where the user stands, picked on the home tab: no car wash there yet; the services tab's 洗车美容
		MainTabActivity main = ShopScreens.mainTabs(29.8712, 121.5541);
		ShopScreens.chooseLocatedCity(main);
		CheLeXiXiActivity list = ShopScreens.carWashShops(main);
		View filters = list.findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_ly);
		waitFor("the city without car wash", () -> filters.getVisibility() == View.GONE);
		assertFalse(list.findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_zong_he_textView).isShown());

		// a shop the map search found: its detail has its name and address, no header or coupon of a shop the server knows
		ListView shops = list.findViewById(R.id.activity_chelexixi_xi_che_dian_listView);
		waitFor("the car washes the map search found", () -> rows(shops) > 0);
		String name = firstShop(shops);
		shops.performItemClick(null, 0, 0);
		XiCheDianXiangQingActivity shop = ShopScreens.open(XiCheDianXiangQingActivity.class, ShopScreens.started(XiCheDianXiangQingActivity.class));
		assertEquals(name, ((TextView) shop.findViewById(R.id.common_title_tv)).getText().toString());
		assertTrue(((TextView) shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_di_zhi_textView)).getText().toString().startsWith("宁波"));
		assertFalse(shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_shop_name_textView).isShown());
		assertFalse(shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_shang_ban_shi_jian_textView).isShown());
		assertFalse(shop.findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_yuan_jia_textView).isShown());

		// the list's map mode: the car washes the map search found, a tap on the first one's marker shows its name
		list.findViewById(R.id.activity_chelexixi_bottom_rl_di_tu_imgaeView).performClick();
		BaiduMap map = ((MapView) list.findViewById(R.id.activity_xi_che_map_baidu_mapView)).getMap();
		waitFor("the car washes on the map", () -> !map.getMarkers().isEmpty());
		map.clickMarker(map.getMarkers().get(0));
		waitFor("the car wash's popup", () -> map.getInfoWindow() != null && name.equals(
				((TextView) map.getInfoWindow().getView().findViewById(R.id.item_xi_che_dian_tv_name)).getText().toString()));
	}

	private static String firstShop(ListView shops) {
		View row = shops.getAdapter().getView(shops.getHeaderViewsCount(), null, shops);
		return ((TextView) row.findViewById(R.id.item_chelexixi_xi_che_dian_name_textView)).getText().toString();
	}

	/** The shop rows, without the list's header and footer rows. */
	private static int rows(ListView shops) {
		return shops.getAdapter() == null ? 0 : shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount();
	}
}
