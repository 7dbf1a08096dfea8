package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.activity.XingCheShouCe.BaoXianBaiKeActivity;
import com.quadevik.activity.XingCheShouCe.ChangYongDianHuaActivity;
import com.quadevik.activity.XingCheShouCe.JiaoTongFaGuiActivity;
import com.quadevik.activity.XingCheShouCe.LiPeiWenDaActivity;
import com.quadevik.activity.XingCheShouCe.XingCheShouCeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driving handbook: its four pages; the claims and insurance pages list the topics of their plists. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

	@Test
	public void pages() {
		XingCheShouCeActivity menu = open(XingCheShouCeActivity.class, new Intent());
		ListView items = menu.findViewById(R.id.activity_xing_che_shou_ce_listview);
		assertEquals(4, items.getAdapter().getCount());

		shadowOf(items).performItemClick(0);
		open(JiaoTongFaGuiActivity.class, started(JiaoTongFaGuiActivity.class));
		shadowOf(items).performItemClick(1);
		LiPeiWenDaActivity claims = open(LiPeiWenDaActivity.class, started(LiPeiWenDaActivity.class));
		assertEquals(10, ((ListView) claims.findViewById(R.id.payfor_list)).getAdapter().getCount());
		shadowOf(items).performItemClick(2);
		BaoXianBaiKeActivity insurance = open(BaoXianBaiKeActivity.class, started(BaoXianBaiKeActivity.class));
		assertEquals(7, ((ListView) insurance.findViewById(R.id.insure_hundred_list)).getAdapter().getCount());
		shadowOf(items).performItemClick(3);
		open(ChangYongDianHuaActivity.class, started(ChangYongDianHuaActivity.class));
	}
}
