package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.LocationMapActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopServiceContentActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop's detail page (new): its info, its services by type (an offer's text), and its place on the map. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

	@Test
	public void shopInfoServicesAndMap() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);

		// as the shop list's row opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("ShopId", "501");
		ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
		TextView name = shop.findViewById(R.id.detail_shop_name_tv);
		waitFor("the shop", () -> "西湖汽车服务中心".equals(name.getText().toString()));
		// 501 offers a car wash and a maintenance package: two service groups
		ExpandableListView services = shop.findViewById(R.id.shop_service_list_gv);
		waitFor("the services", () -> services.getExpandableListAdapter() != null && services.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals(View.VISIBLE, shop.findViewById(R.id.shop_service_rl).getVisibility());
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
}
