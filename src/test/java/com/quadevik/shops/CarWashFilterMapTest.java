package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car-wash list near 文三路 narrowed from 5 km to 2 km (one shop of two), then shown on the map. */
@RunWith(RobolectricTestRunner.class)
public class CarWashFilterMapTest {

	@Test
	public void distanceFilterThenMapMode() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);

		CheLeXiXiActivity list = Robolectric.buildActivity(CheLeXiXiActivity.class).setup().get();
		ListView shops = list.findViewById(R.id.activity_chelexixi_xi_che_dian_listView);
		waitFor("the car-wash shops", () -> shops.getAdapter() != null && rows(shops) == 2);

		// within the list's default 5000m: 101 next door, 102 2.8 km away (103 is 5.5 km away)
		list.findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_ju_li_rl).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popuwindow_ju_li_2000m_textView).performClick();
		waitFor("the shops within 2 km", () -> rows(shops) == 1);

		list.findViewById(R.id.activity_chelexixi_bottom_rl_di_tu_imgaeView).performClick();
		waitFor("the shops on the map", () -> {
			MapView map = list.findViewById(R.id.activity_xi_che_map_baidu_mapView);
			return map != null && !map.getMap().getMarkers().isEmpty();
		});
	}

	/** The shop rows, without the list's header and footer rows. */
	private static int rows(ListView shops) {
		return shops.getAdapter() == null ? 0 : shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount();
	}
}
