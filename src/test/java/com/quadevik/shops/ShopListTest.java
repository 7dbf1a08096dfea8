package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;

import android.content.Intent;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaLieBiaoActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shops of a service in a city (as the services tab opens the list). */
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
		waitFor("the shops", () -> shops.getAdapter() != null
				&& shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount() == 1);
	}
}
