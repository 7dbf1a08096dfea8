package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;

import android.content.Intent;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.QiCheGaiZhuangShangJiaLieBiaoActivity;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A services-tab tile of type 1 (car modification) opens the shops of its type near the user. */
@RunWith(RobolectricTestRunner.class)
public class CarModShopsTest {

	@Test
	public void carModificationShops() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);

		// as ServerFragmentHeadView starts it for a tile of type "1": its id is the shop type
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiCheGaiZhuangShangJiaLieBiaoActivity.class)
				.putExtra("id", 1).putExtra("name", "汽车改装");
		QiCheGaiZhuangShangJiaLieBiaoActivity shops = Robolectric.buildActivity(QiCheGaiZhuangShangJiaLieBiaoActivity.class, intent).setup().get();
		PullToRefreshListView pull = shops.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_elistview);
		ListView list = (ListView) pull.getRefreshableView();
		// 拱墅车饰改装店 is the one shop of type 1 in Hangzhou
		waitFor("the car-modification shops", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
	}
}
