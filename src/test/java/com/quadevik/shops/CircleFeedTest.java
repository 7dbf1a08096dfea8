/*
 * Drives the car-owner circle feed under Robolectric against a stub server. It logs in, opens the
 * main tabs at a fixed location and reaches the circle list. It then likes the first post from its
 * row and taps that row's comment area. Each step waits on either the server's like table or the
 * row's text, and firstRow lays the list out again on every poll so its rows exist to be read.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.DongTaiXiangQing.DongTaiXiangQingActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The car-owner circle's feed: the newest post liked from its row; its comments open on the post's page. */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {

	@Test
	public void likeThenOpenComments() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);

		// the square tab's 车友圈
		NearbyInfoListActivity circle = ShopScreens.carOwnerCircle(main);
		// The pull-to-refresh wrapper holds the real ListView; its header count offsets every
		// position used below.
		ListView feed = (ListView) ((PullToRefreshListView) circle.findViewById(R.id.clubtab_listview_nearby_info)).getRefreshableView();
		waitFor("the feed", () -> firstRow(feed) != null);
		// The post's id comes from the adapter item at the first non-header position, the same
		// item firstRow checks is a Map.
		String weiboId = String.valueOf(((Map<?, ?>) feed.getItemAtPosition(feed.getHeaderViewsCount())).get("weiboId"));

		firstRow(feed).findViewById(R.id.nearbyinfolist_adapter_item_rl_praise_status).performClick();
		waitFor("the like on the server", () -> server.store.table("weibo_zans").values().stream()
				.anyMatch(z -> weiboId.equals(z.getString("weiboId")) && userId.equals(z.getString("userId"))));
		// the row counts the post's likes as the server does (other users may like it too)
		String likes = "赞(" + server.store.table("weibo_zans").values().stream().filter(z -> weiboId.equals(z.getString("weiboId"))).count() + ")";
		// Waits until the row's like label matches the count taken from the server, e.g. one
		// stored like for this post gives 赞(1).
		waitFor("the like on the row", () -> likes.equals(((TextView) firstRow(feed)
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_praise_status)).getText().toString()));

		firstRow(feed).findViewById(R.id.nearbyinfolist_adapter_item_rl_comment).performClick();
		// The comment area must start the post page with the same weiboId extra as the liked row.
		assertEquals(weiboId, started(DongTaiXiangQingActivity.class).getStringExtra("weiboId"));
	}

	/** The feed's first post row, laid out as the screen shows it. */
	private static View firstRow(ListView feed) {
		// Robolectric runs no layout pass here on its own, so the list is measured and laid out at
		// a fixed 480 by 2000 size; without this getChildCount stays zero and no row view exists.
		feed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		feed.layout(0, 0, 480, 2000);
		// Child index of the first post: with one header and the list at position 0 this is 1 - 0
		// = 1.
		int first = feed.getHeaderViewsCount() - feed.getFirstVisiblePosition();
		// Stays false until the adapter holds an item beyond headers and footers and that item is
		// a Map, so waitFor keeps polling while the feed loads.
		boolean post = feed.getAdapter() != null && feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount()
				&& feed.getItemAtPosition(feed.getHeaderViewsCount()) instanceof Map;
		return post && first < feed.getChildCount() ? feed.getChildAt(first) : null;
	}
}
