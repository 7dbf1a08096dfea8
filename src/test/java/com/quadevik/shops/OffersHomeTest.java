/*
 * Builds the old offers home straight from an intent, after signing in through the stub server and
 * locating the user at a fixed point in Hangzhou. Each test sets AppConstants.count to 0 before
 * building the activity. It then waits for the screen's own loading before it clicks anything. The
 * second test takes shopId out of the stub store's banner record 801 and puts it back in a finally
 * block, so later tests read the store unchanged.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.quadevik.Application.AppConstants;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.Main.XianShiTeHuiActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old offers home: the located city's banner and offer types; a type opens its offers, the banner its offer. */
@RunWith(RobolectricTestRunner.class)
public class OffersHomeTest {

	@Test
	public void cityBannerAndTypes() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);

		// as the old services tab's "活动" image opens it
		AppConstants.count = 0;
		// setup() runs the activity through create, start and resume, so its loading of types and
		// banner starts here.
		XianShiTeHuiActivity home = Robolectric.buildActivity(XianShiTeHuiActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), XianShiTeHuiActivity.class)).setup().get();
		// Views are looked up once, but their adapters are read inside the lambdas, since adapters
		// are set only when the data arrives.
		GridView types = home.findViewById(R.id.activity_xian_shi_te_hui_gong_neng_gridView);
		ViewPager banner = home.findViewById(R.id.activity_xian_shi_te_hui_guang_gao_view_pager);
		// Hangzhou has car-wash, maintenance and modification offers, and one banner
		waitFor("the city's offer types", () -> types.getAdapter().getCount() == 3);
		assertEquals(1, banner.getAdapter().getCount());

		// Position 0 is the first type; the null view and id 0 are enough for the grid's item
		// listener.
		types.performItemClick(null, 0, 0);
		Intent offers = started(ShangJiaFuWuLieBiaoActivity.class);
		// An id of 0 would mean the extra was never put, since 0 is the default.
		assertEquals(1, offers.getIntExtra("id", 0));
		assertEquals("杭州", offers.getStringExtra("city"));

		// The pager makes its page views only when measured and laid out; without these two calls
		// getChildAt(0) returns null.
		banner.measure(480, 300);
		banner.layout(0, 0, 480, 300);
		banner.getChildAt(0).performClick();
		assertEquals("701", started(ShangPinXiangQingActivity.class).getStringExtra("id"));
	}

	@Test
	public void bannerOfAnOfferThatNamesNoShop() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);
		// Hangzhou's banner names its offer but no shop
		Object shopId = server.store.table("shops_ads").get("801").remove("shopId");
		try {
			AppConstants.count = 0;
			XianShiTeHuiActivity home = Robolectric.buildActivity(XianShiTeHuiActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), XianShiTeHuiActivity.class)).setup().get();
			ViewPager banner = home.findViewById(R.id.activity_xian_shi_te_hui_guang_gao_view_pager);
			// The adapter is null until the banner loads, so it is checked before its count.
			waitFor("the city's banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
			banner.measure(480, 300);
			banner.layout(0, 0, 480, 300);
			banner.getChildAt(0).performClick();
			// Even with no shop named, the banner still opens offer 701's detail.
			assertEquals("701", started(ShangPinXiangQingActivity.class).getStringExtra("id"));
		} finally {
			server.store.table("shops_ads").get("801").put("shopId", shopId);
		}
	}
}
