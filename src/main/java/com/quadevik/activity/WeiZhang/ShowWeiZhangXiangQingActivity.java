/*
 * Shows traffic violation records for the logged-in user's car in a chosen city, backed by server
 * requests whose callback classes receive the results. On create and on each resume it requests
 * the full city list, unless the city list is already showing; in that case resume rechecks the
 * car data instead. checkCarInfoForQuery checks that the car's engine and chassis numbers meet the
 * city's length rules, cuts their trailing suffixes and then requests the violation details, or
 * shows a tip popup naming the missing number. Choosing a different city triggers a city-code
 * lookup, and confirming a city submits it and resets the query state. The methods share the
 * visibility flag, the requirement flags and lengths, the suffixes, cityCode and carInfo.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.userCar.CarBrandAddActivity;
import com.quadevik.activity.userCar.CarPlateNumAddActivity;
import com.quadevik.activity.userCar.CarVINAddActivity;
import com.quadevik.adapter.ViolationListAdapter;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.model.CarInfoModel;
import com.quadevik.model.ServiceRecordModel;
import com.quadevik.net.AuthorizedRequest;
import com.quadevik.net.request.RegisterInfoSubmitter;
import com.quadevik.popupwindow.ChangeCityPopup;
import com.quadevik.popupwindow.WeizhangCityPopup;
import com.quadevik.popupwindow.WeizhangEditPopup;
import com.quadevik.popupwindow.WeizhangMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 违章列表页面.
 */

public class ShowWeiZhangXiangQingActivity extends BaseActivity implements
	WeizhangMorePopup.WeizhangMoreListener,WeizhangEditPopup.WeizhangEditListener,ChangeCityPopup.ChangeCityListener{
	Context context = this;
	WeizhangCityPopup commonPopup;
	
	/**
	 * A single list reused across queries; parseViolationList clears it and refills it in place,
	 * so whatever holds a reference to it sees the new records.
	 */
	List<ServiceRecordModel> violationList = new ArrayList<ServiceRecordModel>();
	
	ViolationListAdapter adapter = null;
	
	/**
	 * Sent as the city parameter of the violation request; resetQueryState sets it back to null.
	 */
	String cityCode;//城市代码
	
	String selectedCity = null;//新选择的城市.
	
	private ImageView backButton = null;
	/**
	 * The logged-in user's stored city, refreshed by loadCarInfo; onActivityResult compares a
	 * newly picked city against it to skip a query for the same city.
	 */
	private String savedCity = null;
	ListView weiZhangList = null;
	ListView cityList = null;
	
	RelativeLayout emptyLayout = null;
	RelativeLayout refreshLayout = null;
	RelativeLayout emptyRefreshLayout = null;
	
	private ImageButton refreshButton = null;
	private TextView titleView = null;
	TextView titleText = null;
	ImageButton rightButton;
	TextView tipView;
	
	/**
	 * True while the city list is shown; onResume, onKeyDown and onCancel branch on it, and
	 * resetQueryState clears it.
	 */
	boolean cityListVisible = false;//城市列表可见性.
	/**
	 * Compared only against 1, so any other value means the chassis number is not checked.
	 */
	int chassisRequired = 0;//0 不需要 1 需要.
	int engineRequired = 0;
	/**
	 * Number of trailing characters taken from the chassis number; -1 is the reset value meaning
	 * no length has been set.
	 */
	int chassisLength = -1;
	int engineLength = -1;
	/**
	 * Recomputed by each checkCarInfoForQuery call; false means at least one required number is
	 * missing or too short.
	 */
	private boolean queryValid = true;
	private String chassisSuffix;
	private String engineSuffix;
	private CarInfoModel carInfo;
	private WeizhangEditPopup tipPopup;

	private ChangeCityPopup plateInputPopup;
	WeizhangMorePopup cityPopup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wei_zhang_xiang_qing);
		
		initViews();
		bindClickListeners();
		loadCityList();//加载城市列表.
	}

	/**
	 * 监听按钮单击事件.
	 */
	private void bindClickListeners() {
		refreshButton.setOnClickListener(new DetailToggleListener(this));
		this.rightButton.setOnClickListener(new PopupToggleListener(this));
		
		backButton.setOnClickListener(new ReloadClickListener2(this));
	}

	/**
	 * Creates the popup once and reuses it, passing the current selectedCity each time it is
	 * shown.
	 */
	protected void showChangeCityPopup() {
		if(plateInputPopup==null){
			plateInputPopup = new ChangeCityPopup(this, this, this);
		}
		plateInputPopup.show(rootView, selectedCity);
	}
	
	/**
	 * Returns the page flags and views to the state they have before any city check: the back
	 * button is hidden, the right button is shown, and the requirement and suffix fields are
	 * cleared.
	 */
	protected void resetQueryState() {
		//基础的页面变量初始化.
		cityListVisible = false;//城市列表可见性.
		backButton.setVisibility(View.GONE);//后退按钮可见性.
		this.rightButton.setVisibility(View.VISIBLE);//城市选择更改按钮可见性.
		cityList.setVisibility(View.GONE);//城市列表控件可见性.
		
		queryValid = true;//初始化查询的可用性.
		cityCode = null;//城市代码.
		chassisSuffix = null;//车架号后缀.
		engineSuffix = null;//发动机号后缀.
		
		chassisRequired= 0;//是否需要车架号码后缀
		engineRequired = 0;//是否需要发动机号码后缀
		chassisLength = -1;//车架号后缀长度.
		engineLength = -1;//发动机号后缀长度.
	}
	
	
	/**
	 * 初始化View控件.
	 */
	private void initViews() {
		// The user record is loaded only to read the nickname for the title and is cleared right
		// after.
		UserInfo loginInfo = new UserInfo();
		loginInfo.loadLastLoginUser();
		
		((TextView)findViewById(com.quadevik.R.id.common_title_tv)).setText(loginInfo.nickname);
		
		// The title view found below uses the same id that was just given the nickname.
		loginInfo.clear();
		weiZhangList = (ListView)findViewById(R.id.wei_zhang_xiang_qing_list);
		cityList = (ListView)findViewById(R.id.wei_zhang_xiang_qing_city_list);
		emptyLayout = (RelativeLayout)findViewById(R.id.wei_zhang_empty_show);
		refreshLayout = (RelativeLayout)findViewById(R.id.refresh_rl);
		emptyRefreshLayout = (RelativeLayout)findViewById(R.id.empty_refresh_rl);
		refreshButton = (ImageButton)findViewById(R.id.refresh_btn);
		titleView = (TextView)findViewById(R.id.common_title_tv);
		rightButton = (ImageButton)findViewById(com.quadevik.R.id.common_title_right_btn);
		backButton = (ImageView)findViewById(com.quadevik.R.id.common_title_back_btn);
		rootView = findViewById(R.id.weizhang_list_rootview);
		cityPopup = new WeizhangMorePopup(this,this,this);
		
	}
	
	View rootView;
	
	/**
	 * 判断网络是否连接.
	 */
	public boolean isNetworkConnected(Context context) {
		// Returns true as soon as any network reports CONNECTED; a missing service or a null info
		// array gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Example: with Wi-Fi disconnected and mobile data connected, the loop returns
					// true on the mobile entry.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	View emptyView;

	
	/**
	 * 根据城市查询违章信息.
	 */
	private void loadCityViolations() {
		// Without a network only a toast is shown and the lookup is skipped; the view visibilities
		// are left unchanged.
		if (!this.isNetworkConnected(this)) {
			ToastUtils.showToast(QuadevikApplication.getInstance().getResources().getString(R.string.NetWorkException));
			return;
		}
		
		UserInfo loginInfo = new UserInfo();
		loginInfo.loadLastLoginUser();
		
		// The lookup runs with the new city and the user id, read before the user record is
		// cleared.
		new CityCodeQuery(this.context, selectedCity,
				loginInfo.userId, new CityDataCallback(this));
		
		loginInfo.clear();
	}
	
	/**
	 * 显示城市列表并检查查询所需的车辆信息.
	 */
	protected void checkCarInfoForQuery() {
		// Switches the page to its city-list mode before validating, so the list and the back
		// button are visible even when validation fails.
		cityListVisible = true;
		
		backButton.setVisibility(View.VISIBLE);
		this.rightButton.setVisibility(View.GONE);
		
		cityList.setVisibility(View.VISIBLE);
		weiZhangList.setVisibility(View.GONE);
		
		emptyRefreshLayout.setVisibility(View.GONE);
		
		//参数的赋值.
		StringBuffer tipInfo = new StringBuffer();
		// The suffix fields are not cleared here, so after a failed check they keep their earlier
		// values.
		queryValid = true;
		if (engineRequired == 1) {//加载发动机后缀.
			// A number fails when it is empty or shorter than the required suffix length, for
			// example a 5-character engine number against an engineLength of 6.
			if(StringUtils2.isEmpty(this.carInfo.getCarEngineId())
					|| (!StringUtils2.isEmpty(this.carInfo.getCarEngineId()) && this.carInfo
					.getCarEngineId().length() < engineLength)) {
				tipInfo.append("查询该城市需要填写发动机号");
				// queryValid is reset at the start of each check, so a later check can pass once
				// the number is filled in.
				queryValid = false;
			} else {
				String engineNumber = this.carInfo.getCarEngineId();
				
				// Keeps the last engineLength characters: with "ABC123456" and engineLength 6 the
				// suffix is "123456".
				engineSuffix = engineNumber.substring(engineNumber.length() - engineLength);
			}

		}
		if (chassisRequired == 1) {//加载车架号后缀.

			if(StringUtils2.isEmpty(this.carInfo.getCheJiaHao())
					|| (!StringUtils2.isEmpty(this.carInfo.getCheJiaHao()) && this.carInfo
					.getCheJiaHao().length() < chassisLength)) {
				if (tipInfo.length() <= 0) {
					tipInfo.append("查询该城市需要填写车架号");
				} else {
					tipInfo.append("及车架号");
				}
				queryValid = false;
			} else {
				// Despite its name, this variable holds the chassis number; its last chassisLength
				// characters become chassisSuffix.
				String engineNumber = this.carInfo.getCheJiaHao();
				chassisSuffix = engineNumber.substring(engineNumber.length() - chassisLength);
			}
		}
		
		if (queryValid) {//满足查询条件.
			loadViolationDetail();
		} else {
			// The tip builds one sentence: if both numbers are missing, the engine phrase comes
			// first and the chassis part is joined with the connective, then the closing particle
			// is added.
			if (tipInfo.length() > 0) {
				tipInfo.append("哦");
			}
			
			if(tipPopup == null) {
				tipPopup = new WeizhangEditPopup(this.context, this);
			}
			// The popup is created once and reused; the 2 is passed through to WeizhangEditPopup
			// together with the tip text.
			tipPopup.show(rootView, 2, tipInfo.toString());
		}
	}
	
	/**
	 * 加载该城市的违章详细信息.
	 */
	final void loadViolationDetail() {
		String requestURL = "";
		
		if (!this.isNetworkConnected(this.context)) {
			ToastUtils.showToast(QuadevikApplication.getInstance().getResources().getString(R.string.NetWorkException));
			
			emptyLayout.setVisibility(View.GONE);
			weiZhangList.setVisibility(View.GONE);
			cityList.setVisibility(View.GONE);
			emptyRefreshLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.VISIBLE);
		} else {
			// Without a network, the empty and list views are hidden and the refresh layouts are
			// shown, so the user has a retry path.
			requestURL = UrlConfig.appTestServerUrl + UrlConfig.carPeccancyPath;
			
			// The request carries the city code, the plate number and both suffixes; a suffix is
			// null when its number was not required after a reset.
			AuthorizedRequest request = new AuthorizedRequest(
					this.context, requestURL,
					"utf-8",
					cityCode, carInfo.getChePaiHao(), chassisSuffix, engineSuffix);
			request.setCallback(new WeiZhangListCallback(this));
			request.execute("");
		}
	}

	protected View inflateHeaderView() {
		View headerView = LayoutInflater.from(this.context).inflate(R.layout.weizhang_list_headview, null);
		return headerView;
	}

	/**
	 * 读取所有城市列表.
	 */
	final void loadCityList(){
		String requestURL = "";
		
		if (!this.isNetworkConnected(this.context)) {
			emptyLayout.setVisibility(View.GONE);
			weiZhangList.setVisibility(View.GONE);
			cityList.setVisibility(View.GONE);
			
			emptyRefreshLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.VISIBLE);
		} else {
			// Same offline handling as loadViolationDetail, except that no toast is shown.
			requestURL = UrlConfig.appTestServerUrl + UrlConfig.allPeccancyPath;

			AuthorizedRequest request = new AuthorizedRequest(this.context, requestURL,
					"utf-8");
			request.setCallback(new WeiZhangResultCallback(this));
			request.execute("");
		}
		
	}

	/**
	 * Reads the "data" array of a response into violationList; a missing key leaves the old list
	 * untouched.
	 */
	protected void parseViolationList(JSONObject data) {
		try {
			if (data.has("data")) {
				// The list is cleared only once the response is known to contain data, so an empty
				// array yields an empty list.
				violationList.clear();
				
				JSONArray dataArray = data.getJSONArray("data");
				
				// Each field is copied only when present, so absent fields stay at the model's
				// defaults; if parsing throws, the items added so far stay in the list.
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject item = dataArray.getJSONObject(i);
					
					ServiceRecordModel serviceRecord = new ServiceRecordModel();
					
					if (item.has("id")) {
						serviceRecord.setId(item.getString("id"));
					}
					if (item.has("act")) {
						serviceRecord.setAct(item.getString("act"));
					}
					if (item.has("area")) {
						serviceRecord.setArea(item.getString("area"));
					}
					if (item.has("carLicense")) {
						serviceRecord.setCarLicense(item.getString("carLicense"));
					}
					if (item.has("date")) {
						// The date is stored with any decimal suffix removed first.
						serviceRecord.setDate(DateUtils.stripDecimalSuffix(item.getString("date")));
					}
					if (item.has("money")) {
						serviceRecord.setMoney(item.getString("money"));
					}
					if (item.has("fen")) {
						serviceRecord.setFen(item.getString("fen"));
					}
					if (item.has("city")) {
						serviceRecord.setCity(item.getString("city"));
					}
					
					violationList.add(serviceRecord);
				}
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 1 matches the request code used in onChangeCity; the city comes from the
		// "chengshi" extra.
		if (resultCode == 1) {
			selectedCity = data.getExtras().getString("chengshi");
			
			// Picking the user's already saved city only shows a toast and runs no query.
			if (!selectedCity.equals(savedCity)) {
				loadCityViolations();
			} else {
				ToastUtils.showToast("所选城市与原来相同");
			}
		}
	}

	/* 选择城市.
	 * @see com.quadevik.popupwindow.WeizhangMorePopup.WeizhangMoreListener#onChangeCity()
	 */
	@Override
	public void onChangeCity() {
		Intent intent = new Intent(this.context,WeiZhangXuanZeChengShiNewActivity.class);
		startActivityForResult(intent, 1);
	}
	

	
	/*
	 * 选择车牌车型.
	 * 
	 * @see com.quadevik.popupwindow.WeizhangMorePopup.WeizhangMoreListener#onChangeCar()
	 */
	@Override
	public void onChangeCar() {
		// Sends the user to the first car-editing step that still lacks data, passing the step
		// level as "AddCount" and the whole car model.
		Intent intent = new Intent();
		int levelcount = 0;
		// Example: brand set, colour empty, so the brand screen opens with AddCount 2 even if the
		// plate is filled.
		if (StringUtils2.isEmpty(this.carInfo.getPingPai())|| StringUtils2.isEmpty(this.carInfo.getCarColor())) {// 车辆品牌或品牌样式为空时
			levelcount = 2;
			intent = new Intent(this,CarBrandAddActivity.class);
			intent.putExtra("AddCount", levelcount);
			
		} else if((!StringUtils2.isEmpty(this.carInfo.getChePaiHao()))&& !StringUtils2.isEmpty(this.carInfo.getVehicleLicenseTime())) {// 车牌号和初次登记日期不为空时
			// The plate and the first registration date are both present, so the VIN screen opens
			// with level 0.
			levelcount = 0;
			intent = new Intent(this,CarVINAddActivity.class);
			intent.putExtra("AddCount", levelcount);
		} else {// 车牌号或初次登记日期有一项为空时
			// Either the plate or the registration date is missing, so the plate screen opens with
			// level 1.
			levelcount = 1;
			intent = new Intent(this,CarPlateNumAddActivity.class);
			intent.putExtra("AddCount", levelcount);

		}
		intent.putExtra("carModel", this.carInfo);
		startActivity(intent);
	}

	/* 选择车辆品牌款式.
	 * @see com.quadevik.popupwindow.WeizhangMorePopup.WeizhangMoreListener#onAddCar()
	 */
	@Override
	public void onAddCar() {
		Intent intent = new Intent();

		// A new car always starts at the brand step, and no car model is passed.
		int levelcount = 2;

		intent = new Intent(this,CarBrandAddActivity.class);

		intent.putExtra("AddCount", levelcount);

		startActivity(intent);

	}
	
	/**
	 * 恢复时刷新.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Car info and savedCity must be reloaded before checkCarInfoForQuery reads carInfo, because the
		// car may have been edited in the activities started from this page.
		loadCarInfo();// 加载车辆信息.
		// Reloading the city list only when it is hidden keeps a city check that is in progress on
		// screen after returning from an editing screen.
		if (!cityListVisible) {
			loadCityList();
		} else {
			checkCarInfoForQuery();
		}
	}

	/**
	 * 加载车辆相关的数据.
	 */
	private void loadCarInfo() {
		UserInfo loginInfo = new UserInfo();
		loginInfo.loadLastLoginUser();
		
		CarInfoDao carInfoDao=new CarInfoDao();

		savedCity = loginInfo.city;
		
		// carInfo is read here and later by checkCarInfoForQuery, onChangeCar and
		// loadViolationDetail.
		carInfo = carInfoDao.loadCar(loginInfo.userId);
		
		loginInfo.clear();
	}

	@Override
	public void onCityCancel() {
		//重新加载.
		resetQueryState();
		loadCityList();
	}

	/**
	 * The chosen city is submitted first, then the page resets and the city list is requested
	 * again.
	 */
	@Override
	public void onCityConfirm() {
		//提交所选城市.
		queryCityInfo(this.selectedCity);
		
		//重新加载.
		resetQueryState();
		loadCityList();
	}
	
	/**
	 * Only the city argument is set; the other profile fields are passed as null.
	 */
	private void queryCityInfo(String city) {
		new RegisterInfoSubmitter(this.context, null,
				null, null, city, null, null,
				   new CityModifyCallback(this));
	}

	@Override
	public void onSure() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean isKeyDown = false;
		// Back while the city list is showing clears the flag and opens the change-city popup; the
		// method then returns false instead of calling the default handler.
		if(keyCode == KeyEvent.KEYCODE_BACK && cityListVisible){
			cityListVisible = !cityListVisible;
			showChangeCityPopup();
		}else{
			isKeyDown = super.onKeyDown(keyCode, event);
		}
		return isKeyDown;
	}
	@Override
	public void onCancel() {
		// resetQueryState sets the flag to false afterwards, so after a cancel the flag is always
		// false.
		cityListVisible = !cityListVisible;
		//重新加载.
		resetQueryState();
	}
}
