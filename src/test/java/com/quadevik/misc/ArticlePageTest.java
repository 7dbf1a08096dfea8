/*
 * Seeds the stub server with one Hangzhou article and two comments that point to it, then logs a
 * user in. The app is started from the launcher at a Hangzhou location, and the article's page is
 * reached from the home tab by its title. The test checks the page's entry label and comment
 * count. It then checks that the comment entry starts the comment screen with the article's id,
 * and that the entry button starts the one-tap designated-driver screen.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.startedFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.WebView.DocWebViewActivity;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.activity.comment.DocCommentActivtity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article page: its comment entry and its deep link (here to the one-tap designated driver). */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void anArticleOpensItsCommentsAndItsDeepLink() {
		// 杭州's newest article, with two comments, links to the one-tap designated driver (turnMode 3)
		JSONObject doc = new JSONObject();
		doc.put("id", "9001");
		doc.put("city", "杭州");
		doc.put("title", "夜间代驾须知");
		doc.put("url", "http://apptest.carservice.example/doc/9001.html");
		doc.put("type", "1");
		doc.put("realType", "1");
		doc.put("turnMode", "3");
		doc.put("effectTime", "2027-01-01");
		// The article is stored under its own id, which the comments below reference as docId.
		server.store.table("shops_documents").put("9001", doc);
		for (String said : new String[] {"很实用", "已收藏"}) {
			JSONObject comment = new JSONObject();
			// nextId gives each comment a distinct key, and that same id becomes its key in the
			// comments table.
			comment.put("id", server.store.nextId());
			comment.put("docId", "9001");
			comment.put("remarkMsg", said);
			server.store.table("shops_comments").put(comment.getString("id"), comment);
		}
		Screens.login(server, "read12");
		// the app from the launcher, in 杭州: the home tab's article
		DocWebViewActivity page = Screens.article(Screens.fromLauncher(30.2781, 120.1353), "夜间代驾须知");

		TextView enter = (TextView) page.findViewById(R.id.other_enter_tv);
		assertEquals("立即预约代驾", enter.getText().toString());
		// The count reads 2, one for each comment stored with docId 9001.
		assertEquals("2", ((TextView) page.findViewById(R.id.comment_count_tv)).getText().toString());

		page.findViewById(R.id.comment_rl).performClick();
		// The extra must carry the article's id, so the comment screen loads this article's
		// comments.
		assertEquals("9001", startedFor(page, DocCommentActivtity.class).getStringExtra("docId"));

		enter.performClick();
		started(AiDaiJiaMainActivity.class);
	}
}
