package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;

import android.widget.EditText;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu.FaBuDongTaiActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car-owner circle: a post published with the user's location shows in the nearby feed. */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerCircleTest {

	@Test
	public void publishThenSeeInFeed() {
		StubServer server = StubServer.start();
		String userId = login(server);
		ShopScreens.locateAt(30.2781, 120.1290);

		FaBuDongTaiActivity publish = Robolectric.buildActivity(FaBuDongTaiActivity.class).setup().get();
		((EditText) publish.findViewById(R.id.activity_fa_bu_dong_tai_content_description_textView)).setText("文三路洗车很快");
		publish.findViewById(R.id.activity_fa_bu_dong_tai_fa_bu_button).performClick();
		waitFor("the post published", () -> publish.isFinishing());
		waitFor("the post stored", () -> server.store.table("weibos").values().stream()
				.anyMatch(w -> userId.equals(w.getString("userId")) && "文三路洗车很快".equals(w.getString("content"))));

		NearbyInfoListActivity circle = Robolectric.buildActivity(NearbyInfoListActivity.class).setup().get();
		ListView feed = (ListView) ((PullToRefreshListView) circle.findViewById(R.id.clubtab_listview_nearby_info)).getRefreshableView();
		waitFor("the feed", () -> feed.getAdapter() != null && feed.getAdapter().getCount() - feed.getHeaderViewsCount() - feed.getFooterViewsCount() >= 1);
	}
}
