package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.comment.DocCommentActivtity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comments of a home-page article (as its page opens them): post one, and it is listed. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

	@Test
	public void postAndListComment() {
		StubServer server = StubServer.start();
		login(server);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocCommentActivtity.class).putExtra("docId", "902");
		DocCommentActivtity comments = Robolectric.buildActivity(DocCommentActivtity.class, intent).setup().get();
		ListView list = comments.findViewById(R.id.comment_details_list);

		((EditText) comments.findViewById(R.id.comment_list_edit)).setText("保养周期写得很清楚");
		comments.findViewById(R.id.comment_send_btn).performClick();
		waitFor("the comment listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		JSONObject stored = server.store.table("shops_comments").values().stream()
				.filter(c -> "902".equals(c.getString("docId"))).findFirst().get();
		assertEquals("保养周期写得很清楚", stored.getString("remarkMsg"));
		assertEquals("洗车车主", stored.getString("petName"));
	}
}
