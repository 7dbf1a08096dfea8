/*
 * Walks the driving handbook, which needs no sign-in or server: the menu opens from an empty
 * intent. Each of its four rows is tapped in turn, and the screen it starts is opened from the
 * recorded intent. The claims page's ViewSwitcher holds the topic list as child 0 and a topic's
 * text as child 1.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quadevik.R;
import com.quadevik.activity.XingCheShouCe.BaoXianBaiKeActivity;
import com.quadevik.activity.XingCheShouCe.ChangYongDianHuaActivity;
import com.quadevik.activity.XingCheShouCe.JiaoTongFaGuiActivity;
import com.quadevik.activity.XingCheShouCe.LiPeiWenDaActivity;
import com.quadevik.activity.XingCheShouCe.XingCheShouCeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driving handbook: its four pages; the claims and insurance pages list the topics of their plists, a claims topic opens its text. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

	@Test
	public void pages() {
		XingCheShouCeActivity menu = open(XingCheShouCeActivity.class, new Intent());
		ListView items = menu.findViewById(R.id.activity_xing_che_shou_ce_listview);
		// Four rows, one per handbook page; the taps below use positions 0 to 3.
		assertEquals(4, items.getAdapter().getCount());

		shadowOf(items).performItemClick(0);
		open(JiaoTongFaGuiActivity.class, started(JiaoTongFaGuiActivity.class));
		shadowOf(items).performItemClick(1);
		LiPeiWenDaActivity claims = open(LiPeiWenDaActivity.class, started(LiPeiWenDaActivity.class));
		ListView topics = claims.findViewById(R.id.payfor_list);
		// Ten claims topics and, below, seven insurance topics: the counts of the entries the
		// pages load from their plists.
		assertEquals(10, topics.getAdapter().getCount());
		// a topic turns the page to its text; back turns to the topics again
		ViewSwitcher pages = claims.findViewById(R.id.payfor_framelayout);
		shadowOf(topics).performItemClick(0);
		// Tapping topic 0 flips the switcher to child 1 and fills the detail title with that
		// topic's heading.
		assertEquals(1, pages.getDisplayedChild());
		assertEquals("出险报案、理赔流程", ((TextView) claims.findViewById(R.id.payfor_detail_title)).getText().toString());
		// The cancel button flips the switcher back to child 0, the topic list.
		claims.findViewById(R.id.payfor_next_cancel_detail).performClick();
		assertEquals(0, pages.getDisplayedChild());
		shadowOf(items).performItemClick(2);
		BaoXianBaiKeActivity insurance = open(BaoXianBaiKeActivity.class, started(BaoXianBaiKeActivity.class));
		assertEquals(7, ((ListView) insurance.findViewById(R.id.insure_hundred_list)).getAdapter().getCount());
		shadowOf(items).performItemClick(3);
		open(ChangYongDianHuaActivity.class, started(ChangYongDianHuaActivity.class));
	}
}
