package com.quadevik.social;

import static com.quadevik.social.MomentsTest.rowWith;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quadevik.R;
import com.quadevik.activity.NearFriend.NearFriendActivity;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Nearby people: 1001, by the West Lake, sees who reported a position nearby, nearest first; "only women" leaves
 * 1002 (小周) and drops 1003.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

	@Before
	public void server() {
		Social.prepare();
	}

	@Test
	public void nearbyPeopleWithSexFilter() {
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.2745);
		fix.setLongitude(120.1552);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// the app locates the device at its start; the fix came after it here, so locate again as the start does
		new BaiduLocator(app).setCallback(location -> { });
		waitFor("the device's place", () -> LocationInfo.address != null && !LocationInfo.address.isEmpty());
		// the square tab's 附近的人
		NearFriendActivity nearby = Social.fromSquareTab(Social.mainTabs("13800000001", "123456"),
				R.id.activity_maintab_square_near_people_tx, NearFriendActivity.class);
		ListView list = (ListView) ((PullToRefreshListView) nearby.findViewById(R.id.clubtab_listview_guangchang)).getRefreshableView();
		waitFor("the people nearby", () -> rowWith(list, "周末去洗车") != null);
		assertNull("not oneself", rowWith(list, "爱车，爱生活"));
		// 小周's car is not certified: no 认证车主 label
		assertEquals(View.GONE, rowWith(list, "周末去洗车").findViewById(R.id.friend_list_item_carBrandType).getVisibility());

		// only women: 1003 (a man, in Ningbo) goes, 小周 stays
		int before = list.getAdapter().getCount();
		nearby.findViewById(R.id.club_nearfriend_shai_xuan_xing_bie_rl).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popuwindow_xing_bie_nv_textView).performClick();
		waitFor("the women nearby", () -> list.getAdapter().getCount() < before && rowWith(list, "周末去洗车") != null);
	}
}
