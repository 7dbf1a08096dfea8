/*
 * Checks the old shop detail for shop 502. Each test first seeds a 4-star review of offer 704 at
 * shop 502, then opens the detail directly and waits until the shop name shows. The first test
 * goes on from the detail to its map screen and to the list of all the shop's offers. The second
 * repeats the text checks with the JVM default locale set to Germany and restores the saved locale
 * afterwards. The review has to be seeded before fromBanner, because the detail reads its rating
 * while it loads.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.Main.ShangJiaFuWuListActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingMapActivity;
import com.quadevik.stubserver.StubServer;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old shop detail (a banner's shop): its info and rating, its place on the map and the list of all its offers. */
@RunWith(RobolectricTestRunner.class)
public class OldShopDetailTest {

	@Test
	public void shopMapAndOffers() {
		// The review must exist before the screen is built, or the score would show no rating.
		ratedByABuyer();
		ShangJiaXiangQingActivity shop = fromBanner();
		// A single review of 4 stars shows as 4.0 with a decimal point.
		assertEquals("4.0分", ((TextView) shop.findViewById(R.id.activity_shang_jia_xiang_qing_tv_ping_jia_fen_shu)).getText().toString());
		assertEquals("返回", ((TextView) shop.findViewById(R.id.activity_shang_jia_xiang_qing_btn_back)).getText().toString());
		assertEquals("车身贴膜8折", ((TextView) shop.findViewById(R.id.activity_shang_jia_xiang_qing_include_fu_wu_item1)
				.findViewById(R.id.include_1pic_4text_item_tv0)).getText().toString());

		// Tapping the address row opens the map screen for this shop.
		shop.findViewById(R.id.activity_shang_jia_xiang_qing_rl_di_zhi_title).performClick();
		ShangJiaXiangQingMapActivity map = open(ShangJiaXiangQingMapActivity.class, started(ShangJiaXiangQingMapActivity.class));
		MapView mapView = map.findViewById(R.id.activity_shang_jia_xiang_qing_map_bmapView);
		// The overlays list fills once the map screen has placed the shop.
		waitFor("the shop on the map", () -> !mapView.getOverlays().isEmpty());

		// The "more" row opens the list of every offer of this shop.
		shop.findViewById(R.id.activity_shang_jia_xiang_qing_rl_geng_duo).performClick();
		ShangJiaFuWuListActivity offers = open(ShangJiaFuWuListActivity.class, started(ShangJiaFuWuListActivity.class));
		ListView list = offers.findViewById(R.id.activity_huo_dong_shop_list_data_listView);
		// 502's one offer, the film
		waitFor("the shop's offers", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
	}

	@Test
	public void shopOnADeviceThatWritesDecimalCommas() {
		ratedByABuyer();
		// Locale.setDefault changes the whole JVM, so the old value is saved and put back in
		// finally, or later tests would format numbers the German way.
		Locale locale = Locale.getDefault();
		// With this locale, String.format writes 4.0 as 4,0, so the assertion below checks that
		// the score still shows a decimal point.
		Locale.setDefault(Locale.GERMANY);
		try {
			ShangJiaXiangQingActivity shop = fromBanner();
			assertEquals("4.0分", ((TextView) shop.findViewById(R.id.activity_shang_jia_xiang_qing_tv_ping_jia_fen_shu)).getText().toString());
			assertEquals("车身贴膜8折", ((TextView) shop.findViewById(R.id.activity_shang_jia_xiang_qing_include_fu_wu_item1)
					.findViewById(R.id.include_1pic_4text_item_tv0)).getText().toString());
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** Signed in near the shops; a buyer rated 502's film offer 4 stars (as the rating screen posts it). */
	private static void ratedByABuyer() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);
		// The review is posted for offer 704 and names shop 502, the shop that fromBanner opens.
		ShopScreens.review(server, "704", "502", null, "小周", 4, "贴得很平整");
	}

	/** Shop 502's detail, as a banner with a shop opens it, once it shows the shop. */
	private static ShangJiaXiangQingActivity fromBanner() {
		// The extra key is spelled "ShopId", with capital letters.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangJiaXiangQingActivity.class).putExtra("ShopId", "502");
		ShangJiaXiangQingActivity shop = Robolectric.buildActivity(ShangJiaXiangQingActivity.class, intent).setup().get();
		TextView name = shop.findViewById(R.id.activity_shang_jia_xiang_qing_tv_shang_hu_ming_cheng);
		// fromBanner returns only after the name has loaded, so callers read a filled screen.
		waitFor("the shop", () -> "拱墅车饰改装店".equals(name.getText().toString()));
		return shop;
	}
}
