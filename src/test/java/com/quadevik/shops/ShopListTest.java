package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaLieBiaoActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shops of a service in a city (as the services tab opens the list), narrowed to an area, then searched by name. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

	@Test
	public void shopsOfServiceInCity() {
		StubServer server = StubServer.start();
		login(server);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangJiaLieBiaoActivity.class)
				.putExtra("id", 1).putExtra("name", "洗车美容").putExtra("seqId", "1").putExtra("city", "杭州");
		ShangJiaLieBiaoActivity list = Robolectric.buildActivity(ShangJiaLieBiaoActivity.class, intent).setup().get();
		ListView shops = list.findViewById(R.id.activity_shang_jia_lie_biao_list_view);
		// the car-wash shops of Hangzhou: 西湖汽车服务中心
		waitFor("the shops", () -> rows(shops) == 1);

		// the city's areas: in 拱墅区 there is no car-wash shop
		list.findViewById(R.id.choose_city_rl).performClick();
		ListView areas = list.findViewById(R.id.city_area_list_view);
		waitFor("the areas", () -> areas.getAdapter() != null && areas.getAdapter().getCount() == 4);
		areas.performItemClick(null, 2, 0);
		assertEquals("拱墅区", ((TextView) list.findViewById(R.id.city_area_choose)).getText().toString());
		waitFor("no shops in 拱墅区", () -> rows(shops) == 0 && list.findViewById(R.id.activity_shang_jia_lie_biao_ry_empty_show).getVisibility() == View.VISIBLE);

		// a search by name
		list.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_search_btn).performClick();
		((EditText) list.findViewById(R.id.activity_shang_jia_lie_biao_search__edit_text)).setText("西湖");
		list.findViewById(R.id.activity_shang_jia_lie_biao_search_btn_2).performClick();
		waitFor("the shop found", () -> rows(shops) == 1);
	}

	private static int rows(ListView shops) {
		return shops.getAdapter() == null ? 0 : shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount();
	}
}
