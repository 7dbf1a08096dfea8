package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** An offer's pictures and its reviews, from the offer's page (a shop found by the services tab's search, its offer). */
@RunWith(RobolectricTestRunner.class)
public class OfferReviewsTest {

	@Test
	public void picturesAndReviews() {
		StubServer server = ShopScreens.prepare();
		login(server);
		// two earlier buyers rated offer 703 (as the rating screen posts it): 4 and 5 stars
		ShopScreens.review(server, "703", "503", "1001", "西湖车主", 4, "SUV洗得很仔细");
		ShopScreens.review(server, "703", "503", "1002", "小周", 5, "轮毂也洗干净了");

		// the services tab's search for 上城快保店 (503), then its offer SUV精洗 on its page
		ShopDetailActivity shop = ShopScreens.searchedShop(ShopScreens.mainTabs(30.2781, 120.1290), "上城");
		ListView offers = shop.findViewById(R.id.shop_activity_list_gv);
		waitFor("the shop's offers", () -> offers.getAdapter() != null && offers.getAdapter().getCount() == 1);
		offers.getAdapter().getView(0, null, offers).findViewById(R.id.activity_detail_item_rl).performClick();
		ShangPinXiangQingActivity offer = open(ShangPinXiangQingActivity.class, started(ShangPinXiangQingActivity.class));
		TextView price = offer.findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_price);
		waitFor("the offer", () -> "29".equals(price.getText().toString()));
		// their average, to one decimal
		waitFor("the rating", () -> "2条评价".equals(((TextView) offer.findViewById(R.id.activity_shang_pin_ping_jia_ren_shu)).getText().toString()));
		assertEquals("4.5分", ((TextView) offer.findViewById(R.id.activity_shang_pin_ping_jia_fen_shu)).getText().toString());

		// its pictures: the offer's own and the one it shows
		offer.findViewById(R.id.activity_shang_pin_xiang_qing_iv_shang_pin_tu_pian).performClick();
		List<?> pictures = (List<?>) started(NewTuPianLiuLanActivity.class).getSerializableExtra("listDate");
		assertEquals(2, pictures.size());

		offer.findViewById(R.id.activity_shang_pin_xiang_qing_rl_ping_jia).performClick();
		PingJiaActivity reviews = open(PingJiaActivity.class, started(PingJiaActivity.class));
		ListView list = reviews.findViewById(R.id.activity_ping_jia_lv_ping_jia_content);
		waitFor("the reviews", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
	}
}
