/*
 * Logs a user in on the stub server, then opens the first home-tab article's page and its comment
 * screen. It posts a comment and checks it in three places: the comment list, the server store,
 * and the article's count after the home tab reloads. The main tabs are kept as an
 * ActivityController so the test can pause and resume them to trigger that reload. Counts are
 * taken relative to the comments the doc already had, so rows already in the store don't break the
 * checks.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.WebView.DocWebViewActivity;
import com.quadevik.activity.comment.DocCommentActivtity;
import com.quadevik.model.DocumentModel;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The comments of a home-page article, from its page: post one, and it is listed; the article, opened again from the
 * home tab, counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

	@Test
	public void postAndListComment() {
		StubServer server = ShopScreens.prepare();
		login(server);

		ActivityController<MainTabActivity> tabs = ShopScreens.heldMainTabs(30.2781, 120.1290);
		DocWebViewActivity page = firstArticle(tabs.get());
		String docId = page.getIntent().<DocumentModel>getParcelableExtra("docModel").getId();
		page.findViewById(R.id.comment_rl).performClick();
		// The comment screen is started for a result, so its intent comes from the next for-result
		// start rather than from started.
		DocCommentActivtity comments = open(DocCommentActivtity.class, shadowOf(page).getNextStartedActivityForResult().intent);
		ListView list = comments.findViewById(R.id.comment_details_list);
		// These are the comments the doc already has on the server; the list must grow from this
		// number by exactly one.
		long before = server.store.table("shops_comments").values().stream().filter(c -> docId.equals(c.getString("docId"))).count();

		// the sending banner shows only while a comment is sent
		TextView banner = comments.findViewById(R.id.loading_tip_tv);
		assertFalse(banner.isShown());
		((EditText) comments.findViewById(R.id.comment_list_edit)).setText("保养周期写得很清楚");
		comments.findViewById(R.id.comment_send_btn).performClick();
		waitFor("the comment listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == before + 1);
		// The stored row is found by doc id and text; its petName shows which user the server
		// credited the comment to.
		JSONObject stored = server.store.table("shops_comments").values().stream()
				.filter(c -> docId.equals(c.getString("docId")) && "保养周期写得很清楚".equals(c.getString("remarkMsg"))).findFirst().get();
		assertEquals("洗车车主", stored.getString("petName"));
		waitFor("the banner gone", () -> !banner.isShown());

		// back on the home tab, which reloads: the article's page, opened again, shows its comment count
		comments.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.findViewById(R.id.activity_webview_back).performClick();
		// Pausing and then resuming makes the home tab load its articles again, so the new comment
		// count can reach its list.
		tabs.pause().resume();
		ListView articles = ((PullToRefreshListView) tabs.get().findViewById(R.id.home_list_lv)).getRefreshableView();
		// Reads the first article after the header views, the same position firstArticle taps, so
		// it is the commented article as long as the order holds.
		waitFor("the article's comments counted", () -> ((DocumentModel) articles.getAdapter().getItem(articles.getHeaderViewsCount())).getCommentNum() == before + 1);
		DocWebViewActivity again = firstArticle(tabs.get());
		TextView count = again.findViewById(R.id.comment_count_tv);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals(String.valueOf(before + 1), count.getText().toString());
	}

	/** Waits for the home tab's articles and opens the first one's page. */
	private static DocWebViewActivity firstArticle(MainTabActivity main) {
		ListView articles = ((PullToRefreshListView) main.findViewById(R.id.home_list_lv)).getRefreshableView();
		// More items than header views means at least one article row is there to tap.
		waitFor("the articles", () -> articles.getAdapter() != null && articles.getAdapter().getCount() > articles.getHeaderViewsCount());
		// Builds the first article's row view from the adapter and clicks its row layout, which is
		// what starts the article's page.
		articles.getAdapter().getView(articles.getHeaderViewsCount(), null, articles).findViewById(R.id.document_item_rl).performClick();
		return open(DocWebViewActivity.class, started(DocWebViewActivity.class));
	}
}
