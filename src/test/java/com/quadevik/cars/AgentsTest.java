package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.tapRow;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.WeiZhang.WeiZhangChaXunXinActivity;
import com.quadevik.activity.WeiZhangChaXun.WeiZhangDaiBanDianLieBiaoActivity;
import com.quadevik.activity.WeiZhangChaXun.WeiZhangDaiBanDianXiangQingActivity;
import com.quadevik.location.LocationStore;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Violation handling agents, from the services tab's 违章查询: the agents nearest first with their distance, one agent's detail. */
@RunWith(RobolectricTestRunner.class)
public class AgentsTest {

	@Test
	public void agentsAndDetail() {
		// the phone is in Hangzhou, by the West Lake (its city chosen, its position located)
		LocationStore.setLocation("浙江", "杭州", "30.2741", "120.1551");
		CarScreens.devicePosition(30.2741, 120.1551);
		CarScreens.signIn(StubServer.start());
		WeiZhangChaXunXinActivity cars = CarScreens.serviceTile("违章查询", WeiZhangChaXunXinActivity.class);
		cars.findViewById(R.id.activity_weizhangchaxunnew_bottom_rl).performClick();
		WeiZhangDaiBanDianLieBiaoActivity agents = open(WeiZhangDaiBanDianLieBiaoActivity.class,
				started(WeiZhangDaiBanDianLieBiaoActivity.class));
		ListView list = agents.findViewById(R.id.activity_wei_zhang_dai_ban_dian_lie_biao_listview_service);
		waitFor("the agents", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
		// the nearest agent is 2.5 km away (the list shows metres below 1000, else km)
		View nearest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("西湖违章代办点", ((TextView) nearest.findViewById(R.id.item_wei_zhang_dai_ban_dian_name)).getText().toString());
		assertEquals("2.50km", ((TextView) nearest.findViewById(R.id.item_wei_zhang_dai_ban_dian_ju_li)).getText().toString());
		// the service line at the bottom: a call to it is offered
		agents.findViewById(R.id.activity_wei_zhang_dai_ban_dian_lie_biao_bottom_rl).performClick();
		assertEquals("您确定要拨打400-000-0000电话吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tapRow(list, "西湖违章代办点");
		WeiZhangDaiBanDianXiangQingActivity agent = open(WeiZhangDaiBanDianXiangQingActivity.class,
				started(WeiZhangDaiBanDianXiangQingActivity.class));
		TextView phone = agent.findViewById(R.id.activity_wei_zhang_chu_li_dian_dian_hua_textView);
		waitFor("the agent's detail", () -> "0571-88880001".equals(phone.getText().toString()));
		assertEquals("0571-88880001", phone.getText().toString());
	}
}
