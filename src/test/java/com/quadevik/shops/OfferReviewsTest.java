package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An offer's pictures and its reviews, from the offer's page. */
@RunWith(RobolectricTestRunner.class)
public class OfferReviewsTest {

	@Test
	public void picturesAndReviews() {
		StubServer server = StubServer.start();
		login(server);
		// two earlier buyers rated offer 703 (as the rating screen posts it): 4 and 5 stars
		ShopScreens.review(server, "703", "503", "1001", "西湖车主", 4, "SUV洗得很仔细");
		ShopScreens.review(server, "703", "503", "1002", "小周", 5, "轮毂也洗干净了");

		// as the offers list opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangPinXiangQingActivity.class)
				.putExtra("id", "703").putExtra("shopId", "503").putExtra("type", 3).putExtra("serviceType", 1);
		ShangPinXiangQingActivity offer = Robolectric.buildActivity(ShangPinXiangQingActivity.class, intent).setup().get();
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
