/*
 * Shows a city picker made of a list of cities, loaded from CityManager's cache or the network,
 * and a GPS row with the located city. onCreate binds the views, loads the list and wires the
 * listeners, while onStart locates again each time the screen starts. A city tapped in the list is
 * saved to preferences and LocationStore and returned with RESULT_OK, as is the GPS row's city
 * when ActivityHolder.mode is not 1. With mode 1, the GPS row instead finishes the stored activity
 * and opens a screen chosen by whether the city is supported.
 */
package com.quadevik.activity.SelectCity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.data.cache.CityManager;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity {
	private Context context = this;

	private View titleView = null;
	private ImageView backButton = null;
	private TextView titleText = null;
	private Button rightButton = null;

	/**
	 * Package-visible, like cityNameText and statusText, so the listeners in this package can
	 * change it.
	 */
	RelativeLayout gpsLayout = null;

	TextView cityNameText = null;

	TextView statusText = null;

	private ListView cityListView = null;
	private RelativeLayout emptyLayout = null;
	private RelativeLayout listLayout = null;
	private ImageView emptyImage = null;
	private TextView emptyText = null;
	/**
	 * Last answer from checkNetwork.
	 */
	private boolean hasNetwork = true;
	/**
	 * Replaced as a whole by parseCityList and navigateAfterSelect; a listener bound earlier keeps
	 * the old list.
	 */
	ArrayList<Map<String, Object>> cityList = new ArrayList<Map<String, Object>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.popuwindow_my_select_city);
		// Views are bound first, because loadCities, bindListeners and onStart all use
		// them.
		initViews();
		loadCities();
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen clears the GPS row and locates again.
		startLocating();
	}

	private void initViews() {
		this.titleView = findViewById(R.id.popuwindow_my_select_city_include_title);
		this.backButton = ((ImageView) this.titleView.findViewById(R.id.layout_activity_title_inculde_1_btn_left));
		this.titleText = ((TextView) this.titleView.findViewById(R.id.layout_activity_title_inculde_1_tv_title));
		this.titleText.setText("切换城市");
		this.rightButton = ((Button) this.titleView.findViewById(R.id.layout_activity_title_inculde_1_btn_right));
		// The button is hidden but keeps its space.
		this.rightButton.setVisibility(View.INVISIBLE);
		this.gpsLayout = (RelativeLayout) findViewById(R.id.popuwindow_my_select_city_rl_gps_ding_wei);
		this.cityNameText = (TextView) findViewById(R.id.popuwindow_my_select_city_tv_city);
		cityNameText.setText(LocationInfo.city);
		this.statusText = (TextView) findViewById(R.id.popuwindow_my_select_city_tv_kai_tong);
		this.statusText.setText("");
		this.cityListView = ((ListView) findViewById(R.id.popuwindow_my_select_city_lv_left));
		this.emptyLayout = (RelativeLayout) findViewById(R.id.activity_select_city_empty_show);
		this.listLayout = (RelativeLayout) findViewById(R.id.popuwindow_my_select_city_lv);
		this.emptyImage = (ImageView) this.emptyLayout.findViewById(R.id.activity_empty_default_iv_img);
		this.emptyText = (TextView) this.emptyLayout.findViewById(R.id.activity_empty_default_tv_text);
		// Logs 78 percent of the screen height in integer arithmetic, multiplying first: 1920
		// pixels gives 1920 * 78 / 100 = 1497.
		LogUtils.logDebugFor(SelectCityActivity.this,
				"height = " + QuadevikApplication.getInstance().getResources().getDisplayMetrics().heightPixels * 78
						/ 100 + ";");
		// LocationInfo.city must not be null here; an empty city hides the GPS row entirely.
		if (LocationInfo.city.isEmpty()) {
			gpsLayout.setVisibility(View.GONE);
		} else {
			gpsLayout.setVisibility(View.VISIBLE);
		}

	}

	public void loadCities() {
		// Without a network nothing is loaded, not even the cache, and the empty view stays up.
		if (checkNetwork()) {
			CityManager cityManager = new CityManager(context);
			String json = cityManager.getInfo().getJson();
			// Cached JSON is used when present; only an empty cache triggers a fetch, whose reply
			// reaches parseCityList through CityLoadCallback.
			if (!StringUtils2.isEmpty(json)) {
				parseCityList(json);
				return;
			}
			cityManager.fetchCities(new CityLoadCallback(this));
		}
	}

	void parseCityList(String json) {
		try {
			cityList = CityManager.parseCities(new JSONObject(json));
			// An empty or null list shows the network-failed view but still goes on to the support
			// check and the adapter.
			if ((cityList == null) || (cityList.size() <= 0)) {
				showEmptyView(R.string.str_request_network_failed);
			}
		} catch (JSONException e1) {
			// On bad JSON, cityList keeps its earlier value.
			e1.printStackTrace();
		}
		// 判断当前城市是否开通
		if (CityManager.isCitySupported(LocationInfo.city, cityList)) {
			statusText.setText("");
			gpsLayout.setBackgroundResource(R.color.C0);
		} else {
			statusText.setText("当前城市未开通");
			gpsLayout.setBackgroundResource(R.color.C13);
		}
		// Each row shows the map's city value in item_select_city_name.
		SimpleAdapter adapter = new SimpleAdapter(context, cityList, R.layout.item_my_select_citys,
				new String[] { "city" }, new int[] { R.id.item_select_city_name });
		cityListView.setAdapter(adapter);
		// Rebound on every parse, so the listener indexes the same list the adapter shows.
		bindCityClickListener(cityList);
	}

	// bindCityClickListener 城市点击监听器
	public void bindCityClickListener(ArrayList<Map<String, Object>> cities) {
		CityItemClickListener listener = new CityItemClickListener(this, cities);
		cityListView.setOnItemClickListener(listener);
	}

//	saveLastCity：保存选定的城市信息
	public void saveLastCity(String city, String latitude, String longitude) {
		// The shared location is updated too, with an empty province.
		SharedPreferences.Editor editor = getSharedPreferences(CacheKeys.lastChooseCityKey, Context.MODE_PRIVATE).edit();
		// These three keys hold the last chosen city; commit writes them synchronously before the
		// screen finishes.
		editor.putString("lastShowCity", city);
		editor.putString("lastShowCitylat", latitude);
		editor.putString("lastShowCitylgt", longitude);
		editor.commit();
		LocationStore.setLocation("", city, latitude, longitude);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		// The GPS row acts as the confirm button for the located city.
		gpsLayout.setOnClickListener(new ConfirmClickListener(this));
	}

	
	private void startLocating() {
		// The row is cleared and marked as locating until CityLocationListener reports.
		cityNameText.setText("");
		this.statusText.setText("定位中...");
		try {
			if (checkNetwork()) {
				// A new locator is made on each call; any exception from starting it is only
				// printed.
				new CityLocationListener(this, context).startLocation();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	final void chooseLocatedCity() {
		// Any mode other than 1 returns the located city, including its province, to the caller.
		if (ActivityHolder.mode != 1) {
			Intent intent = new Intent();
			intent.putExtra("provinces", LocationInfo.province);
			intent.putExtra("city", LocationInfo.city);
			intent.putExtra("latitude", LocationInfo.latitude);
			intent.putExtra("longitude", LocationInfo.longitude);
			saveLastCity(LocationInfo.city, LocationInfo.latitude, LocationInfo.longitude);
			this.setResult(RESULT_OK, intent);
		} else {
			// Mode 1 opens the next screen here and sets no result.
			navigateAfterSelect(LocationInfo.city);
		}
		// Runs on both branches.
		finish();
	}

	// navigateAfterSelect：切换城市后界面跳转
	private void navigateAfterSelect(String city) {
		// ActivityHolder.activity must have been set through configure; it is finished before the
		// next screen opens.
		ActivityHolder.activity.finish();
		// An empty list means loading had not finished, so the cached JSON is parsed here before
		// deciding.
		if (cityList.size() == 0) {
			CityManager cityManager = new CityManager(context);
			String str = cityManager.getInfo().getJson();
			try {
				cityList = CityManager.parseCities(new JSONObject(str));
				if (CityManager.isCitySupported(city, cityList)) {
					AppConstants.count = 1;
					Intent intent = new Intent(context, ShangJiaFuWuLieBiaoActivity.class);
					intent.putExtra("name", city);
					intent.putExtra("city", city);
					context.startActivity(intent);
					return;
				}
				Intent intent = new Intent(context, CheLeXiXiActivity.class);
				context.startActivity(intent);
				return;
			} catch (JSONException e1) {
				e1.printStackTrace();
				AppConstants.count = 1;
				Intent intent = new Intent(context, ShangJiaFuWuLieBiaoActivity.class);
				intent.putExtra("name", city);
				intent.putExtra("city", city);
				context.startActivity(intent);
				return;
			}

		}
		// A supported city sets AppConstants.count to 1 and opens ShangJiaFuWuLieBiaoActivity with
		// the city as both name and city; otherwise CheLeXiXiActivity opens.
		if (CityManager.isCitySupported(city, cityList)) {
			AppConstants.count = 1;
			Intent intent = new Intent(context, ShangJiaFuWuLieBiaoActivity.class);
			intent.putExtra("name", city);
			intent.putExtra("city", city);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, CheLeXiXiActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Also switches between the empty and list layouts, so calling it changes the screen as well
	 * as returning the flag.
	 */
	public boolean checkNetwork() {
		if (!NetWorkUtil.isNetworkAvailable()) {
			showEmptyView(R.string.str_request_network_failed);
			hasNetwork = false;
		} else {
			emptyLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			hasNetwork = true;
		}
		return hasNetwork;
	}

	/**
	 * content is a string resource id, not text.
	 */
	private void showEmptyView(int content) {
		emptyLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		emptyImage.setImageResource(R.drawable.empty_default_iv_img2);
		emptyText.setText(content);
	}
}
