package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.startedFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.WebView.DocWebViewActivity;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.activity.comment.DocCommentActivtity;
import com.quadevik.model.DocumentModel;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		Screens.login(server, "read12");
		DocumentModel doc = new DocumentModel();
		doc.setId("9001");
		doc.setTitle("夜间代驾须知");
		doc.setUrl("http://apptest.carservice.example/doc/9001.html");
		doc.setTurnMode("3");
		doc.setCommentNum(2);
		Bundle extras = new Bundle();
		extras.putParcelable("docModel", doc);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocWebViewActivity.class);
		intent.putExtras(extras);
		DocWebViewActivity page = open(DocWebViewActivity.class, intent);

		TextView enter = (TextView) page.findViewById(R.id.other_enter_tv);
		assertEquals("立即预约代驾", enter.getText().toString());
		assertEquals("2", ((TextView) page.findViewById(R.id.comment_count_tv)).getText().toString());

		page.findViewById(R.id.comment_rl).performClick();
		assertEquals("9001", startedFor(page, DocCommentActivtity.class).getStringExtra("docId"));

		enter.performClick();
		started(AiDaiJiaMainActivity.class);
	}
}
