package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offers of one service type in a city (as the services tab opens them), and the detail of one offer. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

	@Test
	public void carWashOffersAndOfferDetail() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);

		// the services tab's car-wash tile opens the list for its activity type, not a service type
		AppConstants.count = 0;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangJiaFuWuLieBiaoActivity.class)
				.putExtra("id", 1).putExtra("name", "洗车美容").putExtra("city", "衢州");
		ShangJiaFuWuLieBiaoActivity offers = Robolectric.buildActivity(ShangJiaFuWuLieBiaoActivity.class, intent).setup().get();
		ListView list = offers.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_list_view);
		// a city picked other than the located one gives the flat list; the offers are those where the user is
		// (Hangzhou): 普通洗车 and SUV精洗
		waitFor("the offers", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent row = started(ShangPinXiangQingActivity.class);
		assertEquals("701", row.getStringExtra("id"));

		ShangPinXiangQingActivity offer = open(ShangPinXiangQingActivity.class, row);
		TextView price = offer.findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_price);
		waitFor("the offer", () -> "9.9".equals(price.getText().toString()));
	}
}
