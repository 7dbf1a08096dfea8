/*
 * Shows the stored traffic-violation records of one car, split across up to three saved cities,
 * and lets the user add or remove cities, edit the car and start a new query. onCreate reads the
 * car id from the intent and loads the car's plate, frame and engine numbers and its city rows
 * from the local database into four parallel lists. It then draws the city items and selects the
 * first one. Selecting a city reads a comma-separated rule string stored in shared preferences
 * under the city name, which picks a not-opened image, a no-record image or the record list.
 * Result lists hold five strings per violation, and saveRecords turns one into a count, a
 * timestamp and one database row per violation, sharing static state on ViolationQuery.
 */
package com.quadevik.activity.WeiZhang;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.DateUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.database.DBAdapter;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.p.AppState;
import com.quadevik.handler.BaseHandler;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.query.ViolationQueryTask;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.weizhang.ViolationQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WeiZhangCheLiangNewJiLuActivity extends BaseActivity
{

	/**
	 * Tag passed to LogUtils for most of this screen's debug output.
	 */
	private final String logTag = "WeiZhangCheLiangNewJiLuActivity";
	Context				 context				= this;		// 上下文对象
	private SharedPreferences	 prefs;
	SharedPreferences.Editor	prefsEditor;												// 定义一个共享参数的编辑器
	ProgressDialog				progressDialog			= null;									// 对话框对象

	private static final int REQUEST_CAR_BASE = 1000;
	/**
	 * Request codes are offsets from these bases; onActivityResult handles REQUEST_CITY_BASE + 1,
	 * a city chosen, and REQUEST_CITY_BASE + 3, a car edited or deleted.
	 */
	private static final int REQUEST_CITY_BASE = 900;

	// titlebar
	private RelativeLayout topBar = null;	 					// 顶部标题栏布局
	TextView titleView = null;									// 显示车牌号
	private Button multiFunctionButton = null;					// 多功能按钮
	RelativeLayout rightPopup = null;							// 多功能按钮,弹出的界面
	RelativeLayout rightPopupLayout = null;

	private Button addCityButton		 = null;				// 添加城市的按钮
	private Button addCarButton			 = null;				// 编辑车辆的按钮
	private Button deleteCarButton		 = null;				// 删除车辆的按钮
	private Button historyButton		 = null;				// 查看城市查询历史记录
	private ProgressBar refreshProgressBar = null;			   	// 刷新进度条
	Button refreshButton 	= null;
	
	
	// 加载验证码对话框
	private RelativeLayout bigDialog		 = null;			// 加载验证码的布局下面的阴影
	private RelativeLayout captchaDialog			 = null;			// 加载验证码的弹出层
	ImageView			 yzmImageView		 = null;			// 验证码
	EditText			 yzmEditText		 = null;			// 输入验证码框
	private Button				 dialogSureButton	 = null;			// 验证码弹出布局的确定按钮
	private Button				 dialogCancelButton	 = null;			// 验证码弹出布局的取消按钮

	//data
	private TextView			updateTimeView = null;			// X分钟前更新
	ImageView			tipImageView = null;     		 	// 查询提示的背景图
	
	private RelativeLayout cityItem0;					// 选择城市时，出现的城市
	TextView			cityNameView0 = null;				// item 0  的展示的文字对象
	private TextView			cityCountView0 = null;				// 车辆的记录数
	private ImageView			arrowView0 = null;					// 选择的城市

	private RelativeLayout cityItem1;							// 选择城市时，出现的城市
	TextView			cityNameView1 = null;				// item 1 的展示的文字对象
	private TextView			cityCountView1 = null;				// 车辆的记录数
	private ImageView			arrowView1 = null;				// 选择的城市

	private RelativeLayout cityItem2 ;							// 选择城市时的
	TextView			cityNameView2 = null;			// item 2 的展示的文字对象
	private TextView			cityCountView2 = null;				// 车辆的记录数
	private ImageView			arrowView2 = null;					// 选择的城市

	/**
	 * Parsed from field 0 of the city's preference string in initCityViews and submitQuery. It is
	 * not reset between cities, so a city without a stored string keeps the previous city's value
	 * here.
	 */
	private int supportFlag			 = 0;					// 城市是否开通查询, 0为未开通
	PullToRefreshListView		listView = null;					// 往期记录
	private ImageView			noRecordImageView = null;

	// 初始化变量信息
	private Drawable			  noUrlDrawable = null;
	private Drawable  noWeiZhangDrawable = null;
	private Drawable noRecordDrawable = null;
	int userIdNum = 0;
	private int screenWidth = 0;
	
	private String userId = null;
	private String userToken = null;
	String carId = null;
	String plateNumber = null;
	private String frameNumber = "";
	private String engineNumber = "";
	/**
	 * Field 4 of the selected city's preference string; showCityAt clears it for each city and
	 * submitQuery passes it to ViolationQueryTask.
	 */
	private String extraCode = "";
	private String placeholderText = "";
	/**
	 * Required trailing engine digits as text: "-1" means no length rule and "0" means at least
	 * six characters, as checked in submitQuery.
	 */
	String engineDigitCount = "-1";
	/**
	 * Required trailing frame digits as text: "-1" means no length rule and "0" means exactly 17
	 * characters.
	 */
	String frameDigitCount = "-1";
	/**
	 * Field 3 of the city's preference string, stored when present.
	 */
	private String engineExtra = "";

	WeiZhangAdapter adapter				 = null;
	int selectedIndex				 = 0;					// 即将查询的城市角标
	String selectedCity				 = "";					// 即将查询的城市
	String selectedProvince			 = "";					// 即将查询的城市省份

	boolean popupShown				 = false;				//  多功能按钮的PopMenu 是否出现

	/**
	 * -1 means the selected city has no stored record rows; the adapter turns -1 into zero list
	 * items.
	 */
	int weiZhangCount				 = -1;					// 记录数
	/**
	 * Stays -1 until a query time is written; updateCityCount shows "刚刚" only after that.
	 */
	private long lastUpdateMillis	 = -1;					// 纪录更新时间
	private String queryDate			 = null;				// 记录查询时间

	/**
	 * provinceList, cityList, countList and timeList are parallel: index i of each describes the
	 * same WEIZHANGCHENGSHI row, so every add and remove must touch all four together.
	 */
	private ArrayList<String> provinceList				 = null;				// 显示的省份列表
	ArrayList<String> cityList					 = null;				// 显示的城市列表
	private ArrayList<String> countList					 = null;				// 城市的违章数量
	private ArrayList<String> timeList					 = null;				// 城市的违章更新时间
	/**
	 * Flat list with five strings per violation in the order time, place, reason, fine, points,
	 * built by loadWeiZhangRecords and read by the adapter.
	 */
	ArrayList<String> weiZhangList = null;						// 违章List信息

	/**
	 * Cleared by the first setQueryButtonState call, so the first not-opened image shown is always
	 * the clickable variant, even when the city has no URL.
	 */
	private boolean				needReset				 = true;				// 首次显示时使用默认的提示图
	boolean				isLoading				 = false;
	/**
	 * Number of violations in the last saved result, the list size divided by five;
	 * saveRecordsToDb inserts this many rows.
	 */
	int					unhandledCount			 = 0;					// 未处理违章条数

	/**
	 * Keyed by city name. A city present as a key is skipped by queryCityCodes and fetchCityUrls,
	 * and a blank value selects the no-URL image in setQueryButtonState.
	 */
	Map<String, String> cityUrlMap = null;			// 城市对应的url

	BaseHandler cityCallback = new WeiZhangJiLuHandler(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls all read it. The calls
		// below run in a fixed order: carId must come from the intent before either database load,
		// and the four lists and the adapter must exist before loadCitiesFromDb fills them.
		super.setContentView(R.layout.activity_weizhangcheliangjilu);

		// 初始化变量与控件
		initVariable();
		// 加载偏好设置
		registerTask();
		// 初始化接受信息
		initReceiverInfo();
		// 初始化存储信息,初始化BaseAdapter
		initStorageInfo();
		// Only registers RefreshListener as the pull-to-refresh callback; it needs listView, which
		// initViews has already found.
		scrollToSelected();
		// 读取车辆信息
		loadCarFromDb();
		// 读取城市列表
		loadCitiesFromDb();
		// Reads the city lists, so it must follow loadCitiesFromDb; with no city rows it closes
		// the screen.
		initCityViews();
		
		// 初始化点击事件
		bindClickListeners();
		// 显示城市信息
		showCityAt(0);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// ViolationQuery.isRetrying is static, so this value outlives the activity; initVariable
		// clears it again when the screen starts.
		ViolationQuery.isRetrying	 = true;
	}
	
	// 初始化变量
	private void initVariable()
	{
		ViolationQuery.isRetrying = false;
		// 获取屏幕宽度
		loadScreenWidth();
		// 初始化资源与控件
		initViews();
	}
	
	/**
	 * Screen width in pixels; initViews gives each of the three city items a third of it.
	 */
	private void loadScreenWidth(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}
	
	/**
	 * @方法名：initViews
	 * @参数：
	 * @返回值：void
	 * @功能描述：初始化资源与控件
	 **/
	private void initViews()
	{
		userId = QuadevikApplication.loginUserId;
		// userId must be decimal integer text; Integer.parseInt throws NumberFormatException
		// otherwise, before any view has been found.
		userIdNum = Integer.parseInt(userId);
		userToken = QuadevikApplication.loginUuid;
		noUrlDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.wei_zhang_cha_xun_mei_you_wei_zhang_url);
		noWeiZhangDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.wei_zhang_cha_xun_mei_you_wei_zhang);
		noRecordDrawable =  QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.wei_zhang_ji_lu_mei_you_wei_zhang);

		topBar = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangjilu_top);
		titleView = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_tv_title);
		multiFunctionButton = (Button) findViewById(R.id.activity_weizhangcheliangjilu_btn_duogongneng);
		tipImageView = (ImageView) findViewById(R.id.activity_weizhangcheliangjilu_im_tishishuxin);
		updateTimeView = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_wei_zhang_count3);

		// Both branches hide the tip image; the stored flag only decides whether it keeps the
		// overlay background for when it is shown later.
		if (getBaseContext().getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE).getBoolean("isWeiZhangTiShi", true))
		{
			tipImageView.setVisibility(View.GONE);
			tipImageView.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_wei_zhang_cha_xun_meng_ban));
		}
		else
		{
			tipImageView.setVisibility(View.GONE);
			tipImageView.setBackgroundDrawable(null);
		}

		cityItem0 = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangjilu_tr_rl_item0);
		LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) cityItem0.getLayoutParams();
		// Integer division drops the remainder, e.g. a 1000 px screen gives each city item 333 px.
		params0.width = screenWidth / 3;
		params0.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		cityItem0.setLayoutParams(params0);
		cityNameView0 = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_tr_tv_city0);
		cityCountView0 = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_tr_tv_count0);
		arrowView0 = (ImageView) findViewById(R.id.activity_weizhangcheliangjilu_tr_iv_sanJiao0);

		cityItem1 = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangjilu_tr_rl_item1);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) cityItem1.getLayoutParams();
		params1.width = screenWidth / 3;
		params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		cityItem1.setLayoutParams(params1);
		cityNameView1 = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_tr_tv_city1);
		cityCountView1 = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_tr_tv_count1);
		arrowView1 = (ImageView) findViewById(R.id.activity_weizhangcheliangjilu_tr_iv_sanJiao1);

		cityItem2 = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangjilu_tr_rl_item2);
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) cityItem2.getLayoutParams();
		params2.width = screenWidth / 3;
		params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		cityItem2.setLayoutParams(params2);
		cityNameView2 = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_tr_tv_city2);
		cityCountView2 = (TextView) findViewById(R.id.activity_weizhangcheliangjilu_tr_tv_count2);
		arrowView2 = (ImageView) findViewById(R.id.activity_weizhangcheliangjilu_tr_iv_sanJiao2);

		refreshProgressBar = (ProgressBar) findViewById(R.id.activity_weizhangcheliangjilu_shua_xin_progressbar);
		refreshButton = (Button) findViewById(R.id.activity_weizhangcheliangjilu_shua_xin_btn);
		listView = (PullToRefreshListView) findViewById(R.id.activity_weizhangcheliangjilu_wei_listview);

		rightPopup = (RelativeLayout) findViewById(R.id.wei_zhang_cha_xun_top_right_popup_window);
		addCarButton = (Button) findViewById(R.id.wei_zhang_cha_xun_popup_window_add_car_btn);
		addCityButton = (Button) findViewById(R.id.wei_zhang_cha_xun_popup_window_add_city_btn);
		historyButton = (Button) findViewById(R.id.wei_zhang_cha_xun_popup_window_history_btn);
		deleteCarButton = (Button) findViewById(R.id.wei_zhang_cha_xun_popup_window_delete_car_btn);
		rightPopupLayout = (RelativeLayout) findViewById(R.id.wei_zhang_cha_xun_top_right_popup_window_relativelayout);

		// A guest login gets no history button.
		if (AppState.guestUserId.equals(QuadevikApplication.loginUserId))
		{
			historyButton.setVisibility(View.GONE);
		}

		bigDialog = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangjilu_bigDialog);
		captchaDialog = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangjilu_dialog);
		dialogCancelButton = (Button) findViewById(R.id.wei_zhang_cha_xun_dialog_cancle_btn);
		dialogSureButton = (Button) findViewById(R.id.wei_zhang_cha_xun_dialog_sure_btn);
		yzmEditText = (EditText) findViewById(R.id.wei_zhang_cha_xun_dialog_edittext);
		yzmImageView = (ImageView) findViewById(R.id.wei_zhang_cha_xun_dialog_web_yzm_imageview);
		noRecordImageView = (ImageView) findViewById(R.id.wei_zhang_cha_xun_mei_you_wei_zhang_ji_lu_imageview);
	}

	/**
	 * @方法名：loadCarFromDb
	 * @参数：
	 * @返回值：void
	 * @功能描述：从数据库读取车辆信息
	 **/
	private void loadCarFromDb()
	{
		DBAdapter my = null;
		Cursor	  c3  = null;
		try
		{
			my = new DBAdapter();
			my.open();
			// Looks up the car by id and owner. carId and userId go through String.valueOf, so a
			// null carId binds the text "null" rather than null.
			c3 = my.rawQuery("select weizhangcar_chePaiHao,weizhangcar_cheJiaHao,weizhangcar_faDongJiHao from WEIZHANGCAR where " + "weizhangcar_id = ? AND user = ?", new String[] { String.valueOf(carId), String.valueOf(userId) });

			if (c3.getCount() > 0)
			{
				c3.moveToFirst();
				while (!c3.isAfterLast())
				{
					// If several rows match, the last non-null value of each column wins; a null
					// column leaves the field's earlier value, which is "" for frame and engine.
					if (c3.getString(c3.getColumnIndex("weizhangcar_chePaiHao")) != null)
					{
						plateNumber = c3.getString(c3.getColumnIndex("weizhangcar_chePaiHao"));
					}

					if (c3.getString(c3.getColumnIndex("weizhangcar_cheJiaHao")) != null)
					{
						frameNumber = c3.getString(c3.getColumnIndex("weizhangcar_cheJiaHao"));
					}

					if (c3.getString(c3.getColumnIndex("weizhangcar_faDongJiHao")) != null)
					{
						engineNumber = c3.getString(c3.getColumnIndex("weizhangcar_faDongJiHao"));			
					}
					LogUtils.logDebug(this.logTag,"（违章查询汽车）表 ：\r\n车牌号  mStrChePaiHao=" + plateNumber + "\r\n车ID_mStrCarId = " + carId + "\r\n车架号mStrCheJiaHao = " + frameNumber + "\r\n发动机号mStrFaDongJiHao="+ engineNumber + ";");
					c3.moveToNext();
				}
				// The title is set only when a row exists; otherwise it keeps the layout's text.
				titleView.setText(plateNumber);
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closed in finally so a failed query still releases both the adapter and the cursor.
			if (my != null)
			{
				my.close();
			}
			if (c3 != null)
			{
				c3.close();
			}
		}
	}

	
	// 从数据库读取城市列表
	private void loadCitiesFromDb()
	{
		DBAdapter my = null;
		Cursor	  c2  = null;
		try
		{
			// Clearing first keeps a reload, such as the one after a car edit, from appending
			// duplicates, and keeps the four lists the same length.
			if (provinceList.size() > 0)
			{
				provinceList.clear();
			}

			if (cityList.size() > 0)
			{
				cityList.clear();
			}

			if (countList.size() > 0)
			{
				countList.clear();
			}

			if (timeList.size() > 0)
			{
				timeList.clear();
			}

			my = new DBAdapter();
			my.open();

			LogUtils.logDebug("aaa", "getCarDataFromDB() ： mStrUserId = "+ userId + " ,mStrCarId = " + carId);
			String	sql = "select ChengShi,Sheng,weizhangweichulicishu,ShiJian from WEIZHANGCHENGSHI where car_id = ? AND user = ?";
			c2 = my.rawQuery(sql, new String[] { String.valueOf(carId), String.valueOf(userId) });

			if (c2.getCount() > 0)
			{
				c2.moveToFirst();
				while (!c2.isAfterLast())
				{
					String city = c2.getString(c2.getColumnIndex("ChengShi"));
					String sheng = c2.getString(c2.getColumnIndex("Sheng"));
					String count = c2.getString(c2.getColumnIndex("weizhangweichulicishu"));
					String time = c2.getString(c2.getColumnIndex("ShiJian"));

					LogUtils.logDebug(this.logTag,"（违章查询城市）表 :" + "城市 = " + city + "、省份 = " + sheng + "、违章未处理次数 = " + count + "、时间 = " + time + ";");

					// Null columns become "" so later isNullOrPlaceholder checks and string
					// building never see null, and all four lists grow by exactly one entry per
					// row.
					provinceList.add(sheng == null ? "" : sheng);
					cityList.add(city == null ? "" : city);
					countList.add(count == null ? "" : count);
					timeList.add(time == null ? "" : time);

					c2.moveToNext();
				}
			}

			LogUtils.logDebug(this.logTag,
					"GetDB()：" + "\r\n mArrayCity=" + cityList.toString()
							+ "\r\n mArrayCount=" + countList
							+ "\r\n mArrayTime=" + timeList + ";");

		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (my != null)
			{
				my.close();
			}
			if (c2 != null)
			{
				c2.close();
			}
		}

		// Runs after the finally block, so the lookups start even when the query failed; only
		// cities missing from cityUrlMap are looked up.
		queryCityCodes();
		fetchCityUrls();
	}

	/** 
	 * @方法名：initCityViews
	 * @参数：
	 * @返回值：void
	 * @功能描述：初始化城市的信息,其中初始化列表共用的
	 **/
	final void initCityViews()
	{
		// No city row means there is nothing to show, so the screen closes.
		if (cityList.size() < 1)
		{
			finish();
		} 
		else
		{
			// 初始化第一个城市
			LogUtils.logDebug(logTag,
					"myInitCityView() : " 
							+ "\r\n [city0]:mArrayCity.get(0) =" + cityList.get(0) 
								+ "\r\n mArrayCount.get(0) = " + countList.get(0) 
										+ "\r\n mArrayTime.get(0) = " + timeList.get(0) + ";");

			if (StringUtils2.isNullOrPlaceholder(timeList.get(0)))
			{
				if (StringUtils2.isNullOrPlaceholder(selectedCity))
				{
					selectedCity = cityNameView0.getText().toString();
				}
				updateTimeView.setText("还未开始查询");
			} 
			else
			{
				// timeAgoFromText turns the stored ShiJian text into an elapsed-time phrase, shown
				// as "更新于…前".
				updateTimeView.setText("更新于" + ViolationQuery.timeAgoFromText(timeList.get(0)) + "前");
			}

			setCityTextViews();
			// Whatever was set above, the selection always ends up on the first city.
			selectedCity= cityList.get(0);
			selectedProvince= provinceList.get(0);

			SharedPreferences pref = getSharedPreferences(	CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
			// A city's preference entry is comma-separated: field 0 support flag, 1 frame digit
			// count, 2 engine digit count, 3 engine extra. For example "1,6,0" gives supportFlag
			// 1, frameDigitCount "6" and engineDigitCount "0". An entry without a comma is
			// ignored.
			if (pref.contains(selectedCity) == true)
			{
				String serverInfo = pref.getString(	selectedCity, "");
				if (!StringUtils2.isNullOrPlaceholder(serverInfo))
				{
					if (serverInfo.contains(","))
					{
						String[] serverArg = serverInfo.split(",");
						if (!StringUtils2.isNullOrPlaceholder(serverArg[0]))
						{
							LogUtils.logDebug("12345", "是否支持：" + serverArg[0]);
							// Field 0 must be integer text after trimming; Integer.valueOf throws
							// otherwise and no catch surrounds this call.
							supportFlag = Integer.valueOf(serverArg[0].trim());
						}

						
						if (serverArg.length >= 2 && !StringUtils2.isNullOrPlaceholder(serverArg[1]))
						{
							frameDigitCount = serverArg[1];
						}

						if (serverArg.length >= 3 && !StringUtils2.isNullOrPlaceholder(serverArg[2]))
						{
							engineDigitCount = serverArg[2];
						}

						if (serverArg.length >= 4 && !StringUtils2.isNullOrPlaceholder(serverArg[3]))
						{
							engineExtra = serverArg[3];
						}

					}
				}
			}
			// 是未开通
			if (supportFlag == 0)
			{
				LogUtils.logDebug(logTag, "是未开通的城市");

				// 显示未开通
				setQueryButtonState(0);
				weiZhangCount = -1;
			} 
			else
			{
				// 是开通了，显示是否查询过
				if (!hasQueryTime(selectedCity))
				{
					// 未查的情况下，默认是没有记录的.
					setQueryButtonState(-1);
					weiZhangCount = -1;
				} 
				else
				{
					// Also sets weiZhangCount and refills the static ViolationQuery record cache.
					weiZhangList = loadWeiZhangRecords(cityList.get(0));
					if (weiZhangCount == -1)
					{
						// 没有记录
						setQueryButtonState(1);
					} 
					else
					{
						// 查过且有记录，隐藏提示图
						setQueryButtonState(-1);
					}
				}
			}
			// Makes the list re-read weiZhangCount through getCount.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fills the three city items with names and "共N条违章" counts, enlarges item 0 to size 25 with
	 * its arrow, and shrinks the others to 15 with hidden arrows. Only list sizes 1 to 3 are
	 * handled; with more cities, items 1 and 2 keep their previous text.
	 */
	private void setCityTextViews()
	{
		cityNameView0.setText(cityList.get(0));
		cityNameView0.setTextSize(25);
		if (StringUtils2.isNullOrPlaceholder(countList.get(0)))
		{
			cityCountView0.setText("");
		} 
		else
		{
			cityCountView0.setText("共" + countList.get(0) + "条违章");
		}
		arrowView0.setVisibility(View.VISIBLE);

		switch (cityList.size())
		{
		case 1:
			cityNameView1.setText("");
			cityNameView1.setTextSize(15);
			arrowView1.setVisibility(View.INVISIBLE);
			cityCountView1.setText("");

			cityNameView2.setText("");
			cityNameView2.setTextSize(15);
			arrowView2 .setVisibility(View.INVISIBLE);
			cityCountView2.setText("");
			break;

		case 2:

			cityNameView1.setText(cityList.get(1) == null ? "" : cityList.get(1));
			cityNameView1.setTextSize(15);
			arrowView1.setVisibility(View.INVISIBLE);
			cityCountView1.setText(StringUtils2.isNullOrPlaceholder(countList.get(1)) ? "": "共" + countList.get(1) + "条违章");

			cityNameView2.setText("");
			cityNameView2.setTextSize(15);
			arrowView2.setVisibility(View.INVISIBLE);
			cityCountView2.setText("");
			break;
		case 3:
			cityNameView1.setText(cityList.get(1) == null ? "" : cityList.get(1));
			cityNameView1.setTextSize(15);
			arrowView1.setVisibility(View.INVISIBLE);
			cityCountView1.setText(StringUtils2.isNullOrPlaceholder(countList.get(1)) ? "": "共" + countList.get(1) + "条违章");

			cityNameView2.setText(cityList.get(2) == null ? "" : cityList.get(2));
			cityNameView2.setTextSize(15);
			arrowView2.setVisibility(View.INVISIBLE);
			cityCountView2.setText(StringUtils2.isNullOrPlaceholder(countList.get(2)) ? "": "共" + countList.get(2) + "条违章");
			break;
		}
	}

	/**
	 * Inserts a WEIZHANGCHENGSHI row for this car and user, then appends the city to the four
	 * parallel lists with empty count and time and records its query URL in cityUrlMap.
	 */
	private void saveCityToDb(String sheng, String city, String weizhang)
	{
		// A city already in the list, or an empty name, only shows a toast, and nothing is written.
		if (!StringUtils2.isNullOrPlaceholder(city) && !cityList.contains(city))
		{
			DBAdapter my = null;
			try
			{
				my = new DBAdapter();
				my.open();
				ContentValues values = new ContentValues();
				values.put("user", userId);
				values.put("car_id", carId);
				values.put("ChengShi", city);
				values.put("Sheng", sheng);
				my.insert2("WEIZHANGCHENGSHI", values);
				values.clear();

				// Static on ViolationQuery, so other classes see it; it is set only after insert2
				// returned without exception.
				ViolationQuery.isRunningQuery = true;

				// The lists are touched only after the database write, so an insert that throws
				// leaves them unchanged and in step with the table.
				if (!cityList.contains(city)&& !StringUtils2.isNullOrPlaceholder(city))
				{
					provinceList.add(sheng);
					cityList.add(city);
					countList.add("");
					timeList.add("");
					
					cityUrlMap.put(city, weizhang);
				}

			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (my != null)
				{
					my.close();
				}
			}
		} 
		else
		{
			ToastUtils.showToast("您新添加的城市早已存在了！");
		}
	}

	private void scrollToSelected()
	{
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * Makes the city at index the selected one and redraws the city items, the update time and the
	 * record area. onCreate calls it with 0, onActivityResult with the last index after an add and
	 * with selectedIndex after returning from another screen.
	 */
	void showCityAt( int index)
	{
		LogUtils.logDebug(this.logTag,"setMyViewInit():" + "index = " + index + ";");

		// An empty city list closes the screen.
		if (cityList != null && cityList.size() == 0)
		{
			LogUtils.logDebug(this.logTag,"setMyViewInit():" + "mArrayCity.size() = "+ cityList.size() + ";");
			finish();
			LogUtils.logDebug("PAGETAG", "城市列表为空");
			return;
		}

		// An index past the end or a blank name leaves the selection and views as they were, e.g.
		// index 2 when only two cities exist.
		if (cityList.size() < index + 1	|| StringUtils2.isNullOrPlaceholder(cityList.get(index)))
		{
			LogUtils.logDebug("PAGETAG", "点击城市返回");
			return;
		}

		selectedIndex = index;
		selectedCity = cityList.get(index);
		selectedProvince = provinceList.get(index);

		if (StringUtils2.isNullOrPlaceholder(timeList.get(index)))
		{
			updateTimeView.setText("还未更新");
		} 
		else
		{
			updateTimeView.setText("更新于" + ViolationQuery.timeAgoFromText(timeList.get(index)) + "前");
		}

		LogUtils.logDebug(this.logTag, "setCityView() : "	+ updateTimeView.getText().toString());

		setCityViewText();
		
		highlightCity(index);

		// 检测动态数据
		SharedPreferences pref = getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
		// support is local here, unlike supportFlag, so a city without a stored string always
		// counts as not opened; extraCode is likewise cleared for each city.
		int support = 0;
		extraCode = "";

		if (pref.contains(selectedCity) == true)
		{
			String serverInfo = pref.getString(selectedCity, "");

			if (!StringUtils2.isNullOrPlaceholder(serverInfo))
			{
				try
				{
					if (serverInfo.contains(","))
					{
						// Field 1 is read without a length check; a one-field entry throws there,
						// the catch absorbs it, and support keeps the value already parsed from
						// field 0.
						String[] serverArg = serverInfo.split(",");

						if (!StringUtils2.isNullOrPlaceholder(serverArg[0]))
						{
							LogUtils.logDebug(this.logTag, "微车支持："+ serverArg[0]);
							support = Integer.valueOf(serverArg[0].trim());
						}

						
						if (!StringUtils2.isNullOrPlaceholder(serverArg[1]))
						{
							frameDigitCount = serverArg[1];
						}

						//发动机长度
						if (serverArg.length >= 3	&& !StringUtils2.isNullOrPlaceholder(serverArg[2]))
						{
							engineDigitCount = serverArg[2];
						}

						// Field 4 needs five fields, e.g. "1,17,6,0,A1" sets extraCode to "A1".
						if (serverArg.length >= 5	&& !StringUtils2.isNullOrPlaceholder(serverArg[4]))
						{
							extraCode = serverArg[4];
						}
					}
				} 
				catch (Exception e)
				{
					LogUtils.logDebug(this.logTag, "*****setCityView*****Exception****");
					e.printStackTrace();
				}
			}
		}

		if (support == 0)
		{
			// 支持为0，说明是未开通的城市
			setQueryButtonState(0);
			weiZhangCount = -1;
		} 
		else if (!hasQueryTime(cityList.get(index)))
		{
			// 已开通的城市，没有更新时间，说明未查询过
			LogUtils.logDebug(this.logTag, "未查询过");
			setQueryButtonState(-1);
			weiZhangCount = -1;
		}
		else
		{
			// Loads the rows and sets weiZhangCount to the number of rows found, or -1 when none
			// matched.
			weiZhangList = loadWeiZhangRecords(cityList.get(index));

			if (weiZhangCount == -1)
			{
				LogUtils.logDebug(this.logTag, "查询过_没有记录");
				setQueryButtonState(1);
			} 
			else
			{
				LogUtils.logDebug(this.logTag, "查询过_有记录");
				setQueryButtonState(-1);						// 显示查询纪录
				// Replaces the count from loadWeiZhangRecords with the count stored for the city,
				// so the list length follows countList. The entry must be integer text, as
				// Integer.valueOf throws on "".
				weiZhangCount = Integer.valueOf(countList.get(index));// 更新下查询纪录的数量
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads the stored violations of this plate and user in one city. Returns five strings per row
	 * (time, place, reason, fine, points), sets queryDate from the last row, and sets
	 * weiZhangCount to the number of rows with a place, or -1 when no row matched. The static
	 * ViolationQuery cache is emptied and refilled with up to seven fields per row.
	 */
	private ArrayList<String> loadWeiZhangRecords(String city)
	{
		int count = -1;
		int recordCount = 0;
		DBAdapter my = null;
		Cursor c4 = null;
		ArrayList<String> localTempList =  new ArrayList<String>();

		if (ViolationQuery.weiZhangRecordCache.size() > 0
				&& ViolationQuery.weiZhangRecordCache != null)
		{
			ViolationQuery.weiZhangRecordCache.clear();													// 判断缓存信息,清除缓存值
		}

		try
		{
			my = new DBAdapter();
			my.open();
			LogUtils.logDebug(this.logTag, "getWeiZhangData()：" + "mStrChePaiHao==="+ plateNumber);
			c4 = my.rawQuery("select * from WEIZHANGCHAXUNJILU where "
					+ "weizhangjilu_chePaiHao = ? AND user = ? AND weizhangjilu_chengShi = ?",
					new String[] { String.valueOf(plateNumber), String.valueOf(userId), String.valueOf(city) });

			
			if (c4.getCount() > 0)
			{
				LogUtils.logDebug(this.logTag,"getWeiZhangData():" + "cursor.getCount()="+ c4.getCount());
				
				c4.moveToFirst();
				while (!c4.isAfterLast())
				{
					LogUtils.logDebug(this.logTag,
							"getWeiZhangData():" + "城市 = "+ c4.getString(c4.getColumnIndex("weizhangjilu_chengShi")));
					// Each column is added only when non-null, so a row with a null field shortens
					// its group and shifts every later row in the five-per-row list.
					if (c4.getString(c4.getColumnIndex("weizhangjilu_chePaiHao")) != null)
					{
						ViolationQuery.weiZhangRecordCache.add(c4.getString(c4.getColumnIndex("weizhangjilu_chePaiHao")));
					}

					if (c4.getString(c4.getColumnIndex("weizhangjilu_cheXing")) != null)
					{
						ViolationQuery.weiZhangRecordCache.add(c4.getString(c4.getColumnIndex("weizhangjilu_cheXing")));
					}

					if (c4.getString(c4.getColumnIndex("weizhangjilu_shiJian")) != null)
					{
						ViolationQuery.weiZhangRecordCache.add(c4.getString(c4.getColumnIndex("weizhangjilu_shiJian")));
						localTempList.add(c4.getString(c4.getColumnIndex("weizhangjilu_shiJian")));
					}

					if (c4.getString(c4.getColumnIndex("weizhangjilu_diDian")) != null)
					{
						ViolationQuery.weiZhangRecordCache.add(c4.getString(c4.getColumnIndex("weizhangjilu_diDian")));
						localTempList.add(c4.getString(c4.getColumnIndex("weizhangjilu_diDian")));
						// The count follows the place column: two complete rows give a 10-item
						// list and a count of 2.
						recordCount++;
					}

					if (c4.getString(c4.getColumnIndex("weizhangjilu_yuanYin")) != null)
					{
						ViolationQuery.weiZhangRecordCache.add(c4.getString(c4.getColumnIndex("weizhangjilu_yuanYin")));
						localTempList.add(c4.getString(c4.getColumnIndex("weizhangjilu_yuanYin")));
					}

					if (c4.getString(c4.getColumnIndex("weizhangjilu_faKuan")) != null)
					{
						ViolationQuery.weiZhangRecordCache.add(c4.getString(c4.getColumnIndex("weizhangjilu_faKuan")));
						localTempList.add(c4.getString(c4.getColumnIndex("weizhangjilu_faKuan")));
					}

					if (c4.getString(c4.getColumnIndex("weizhangjilu_kouFen")) != null)
					{
						ViolationQuery.weiZhangRecordCache.add(c4.getString(c4.getColumnIndex("weizhangjilu_kouFen")));
						localTempList.add(c4.getString(c4.getColumnIndex("weizhangjilu_kouFen")));
					}
					

					// Overwritten on each row, so the last row's query date remains.
					queryDate = c4.getString(c4.getColumnIndex("weizhangjilu_ChaXunRiQi"));

					c4.moveToNext();
				}
				count = recordCount;
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (my != null)
			{
				my.close();
			}
			if (c4 != null)
			{
				c4.close();
			}
		}

		// Assigned even when the query threw, leaving -1 in that case.
		weiZhangCount = count;
		LogUtils.logDebug(this.logTag,
				"getWeiZhangData():" + "记录="	+ ViolationQuery.weiZhangRecordCache.size() + ";");
		
		LogUtils.logDebug(this.logTag,
				"getWeiZhangData():" + "记录tempArrayList ="	+ localTempList.size() + ";");
		
		LogUtils.logDebug(this.logTag, "getWeiZhangData():" + "mWeiZhangCount="	+ weiZhangCount + ";");

		return localTempList;
	}

	/**
	 * Same name and count filling as setCityTextViews, but text sizes and arrows are left alone;
	 * showCityAt calls highlightCity right after for those.
	 */
	private void setCityViewText()
	{
		// 设定城市的命名
		cityNameView0.setText(cityList.get(0));
		LogUtils.logDebug(this.logTag,
				"setCityViewSetText() : mArrayCity= " + cityList + ";");

		if (countList.size() == 0)
		{
			cityCountView0.setText("");
		} 
		else
		{

			cityCountView0.setText(StringUtils2.isNullOrPlaceholder(countList.get(0)) ? "": "共" + countList.get(0) + "条违章");
		}

		switch (cityList.size())
		{
		case 1:
			cityNameView1.setText("");
			cityCountView1.setText("");
			cityNameView2.setText("");
			cityCountView2.setText("");
			break;

		case 2:
			cityNameView1.setText(cityList.get(1) == null ? "" : cityList.get(1));
			cityCountView1.setText(StringUtils2.isNullOrPlaceholder(countList.get(1)) ? "": "共" + countList.get(1) + "条违章");

			cityNameView2.setText("");
			cityCountView2.setText("");
			break;
		case 3:
			cityNameView1.setText(cityList.get(1) == null ? "" : cityList.get(1));
			cityCountView1.setText(StringUtils2.isNullOrPlaceholder(countList.get(1)) ? "": "共" + countList.get(1) + "条违章");

			cityNameView2.setText(cityList.get(2) == null ? "" : cityList.get(2));
			cityCountView2.setText(StringUtils2.isNullOrPlaceholder(countList.get(2)) ? "": "共" + countList.get(2) + "条违章");
			break;
		}
	}

	/**
	 * Enlarges the chosen city to size 25 and shows its arrow, setting the others to 15 with
	 * arrows hidden. Any index other than 0, 1 or 2 closes the screen.
	 */
	private void highlightCity(int index)
	{
		switch (index)
		{
		case 0:
			// 城市1___处理
			cityNameView0.setTextSize(25);
			arrowView0.setVisibility(View.VISIBLE);
			cityNameView1.setTextSize(15);
			arrowView1.setVisibility(View.INVISIBLE);
			cityNameView2.setTextSize(15);
			arrowView2.setVisibility(View.INVISIBLE);
			break;
		case 1:
			// 城市2___处理
			cityNameView0.setTextSize(15);
			arrowView0.setVisibility(View.INVISIBLE);
			cityNameView1.setTextSize(25);
			arrowView1.setVisibility(View.VISIBLE);
			cityNameView2.setTextSize(15);
			arrowView2.setVisibility(View.INVISIBLE);
			break;
		case 2:
			// 城市3__处理
			cityNameView0.setTextSize(15);
			arrowView0.setVisibility(View.INVISIBLE);
			cityNameView1.setTextSize(15);
			arrowView1.setVisibility(View.INVISIBLE);
			cityNameView2.setTextSize(25);
			arrowView2.setVisibility(View.VISIBLE);
			break;
		default:

			finish();
			break;
		}
	}

	/**
	 * Caches the six TextViews of one list row so a recycled row skips the findViewById calls.
	 */
	private class WeiZhangItemHolder
	{
		private TextView timeView = null;				// 记录时间
		private TextView placeView = null;				// 记录地点
		private TextView descView = null;				// 记录描述
		private TextView fineView = null;				// 罚款
		private TextView pointsView = null;				// 扣分数
		private TextView markView = null;				// 下标
	}

	/**
	 * Reads the activity's weiZhangCount and weiZhangList directly, so both must be set before
	 * notifyDataSetChanged; getItem and getItemId return fixed values.
	 */
	class WeiZhangAdapter extends BaseAdapter
	{

		// 定义自己的布局填充器
		private LayoutInflater	inflater	= null;

		public WeiZhangAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{										
			// -1, meaning no stored rows, gives an empty list.
			return weiZhangCount == -1 ? 0 : weiZhangCount;
		}

		@Override
		public Object getItem(int position)
		{										
			return null;
		}

		@Override
		public long getItemId(int position)
		{										
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// 1-based number shown in the row's index label, e.g. position 0 shows "1".
			int index = position + 1;

			WeiZhangItemHolder holder = null;
			View itemView;

			// A new row view gets its holder stored as the tag; a recycled one reads it back.
			if (convertView == null)
			{
				holder = new WeiZhangItemHolder();
				itemView = inflater.inflate(R.layout.item_weizhangcheliangjiluchengshi, null);
				holder.timeView = (TextView) itemView.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_shijian);
				holder.placeView = (TextView) itemView.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_didian);
				holder.descView = (TextView) itemView.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_miaoshu);
				holder.fineView = (TextView) itemView.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_fakuanyuan);
				holder.pointsView = (TextView) itemView.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_koufenshu);
				holder.markView = (TextView) itemView.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_xiabiao);
				itemView.setTag(holder);
			} 
			else
			{
				holder = (WeiZhangItemHolder) convertView.getTag();
				itemView = convertView;
			}

			bindView(holder, position, convertView, parent, index);

			return itemView;
		}

		public void bindView(WeiZhangItemHolder holder, int position, View convertView,ViewGroup parent, int index)
		{
			// Nothing is bound when there are no records, so a recycled row would keep the text it
			// had.
			if (weiZhangCount > 0 && weiZhangList != null && weiZhangList.size()>0)
			{
					LogUtils.logDebug(logTag,"setView():" + "mListJiluTemp = "+ String.valueOf(weiZhangList) + ";");

					// Row position p reads items 5p to 5p+4; position 1 reads items 5 to 9.
					String time = weiZhangList.get(5 * position	+ 0);

					// Time is cut before its first '.', e.g. "10:05:00.0" becomes "10:05:00", and
					// empty time shows "未知". Non-empty time must contain a '.', since indexOf
					// gives -1 and substring(0, -1) throws.
					String timeView  =!StringUtils2.isEmpty(time)?time.substring(0, time.indexOf(".")):"未知";					
					holder.timeView.setText(timeView);

					holder.placeView.setText(weiZhangList.get(5 * position+ 1)); // 记录地点
					holder.descView.setText(weiZhangList.get(5 * position	+ 2)); // 记录描述
					if (StringUtils2.isEmpty(weiZhangList.get(5 * position+ 3))){// 罚款
						holder.fineView.setText("未知");
					}else{
						holder.fineView.setText(weiZhangList.get(5 * position+ 3)+"");
					}
					
					
					if (StringUtils2.isEmpty(weiZhangList.get(5 * position+ 4))){// 扣分
						holder.pointsView.setText("未知");
					}else{
						holder.pointsView.setText(weiZhangList.get(5 * position+ 4));
					}
					
					holder.markView.setText("" + index);// 记录下标

			}
		}
	}

	/**
	 * Hides the soft keyboard first, then shows or hides the captcha overlay together with the
	 * refresh spinner. The refresh button is visible exactly when the dialog is hidden, and hiding
	 * also clears the typed captcha.
	 */
	void setDialogVisible( boolean show)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 强制隐藏键盘
		if (imm.isActive() && getCurrentFocus() != null)
		{
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (show == true)
		{
			bigDialog.setVisibility(View.VISIBLE);
			captchaDialog.setVisibility(View.VISIBLE);
			refreshProgressBar.setVisibility(View.VISIBLE);			// 显示进度条
			refreshButton.setVisibility(View.GONE);
		} 
		else
		{
			yzmEditText.setText("");
			bigDialog.setVisibility(View.GONE);
			captchaDialog.setVisibility(View.GONE);
			refreshProgressBar.setVisibility(View.GONE);			// 隐藏进度条
			refreshButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * -1 hides the status image, 0 shows a not-opened image, 1 shows the no-record image; any
	 * other value changes only needReset.
	 */
	void setQueryButtonState(int state)
	{
		switch (state)
		{
		case -1:
			// 查询记录的界面为不可见
			noRecordImageView.setVisibility(View.GONE);
			break;
		case 0:

			// 未开通的城市，显示未开通
			noRecordImageView.setVisibility(View.VISIBLE);
			// The disabled no-URL image is used only when the selected city has no URL and this is
			// not the first call; otherwise the enabled image lets a tap reach
			// ViolationQueryListener.
			if ((cityUrlMap.size() == 0|| StringUtils2.isNullOrPlaceholder(cityUrlMap.get(cityList.get(selectedIndex))))&& !needReset)
			{
				noRecordImageView.setBackgroundDrawable(noUrlDrawable);
				noRecordImageView.setEnabled(false);
			} 
			else
			{
				noRecordImageView.setBackgroundDrawable(noWeiZhangDrawable);
				noRecordImageView.setEnabled(true);
			}
			break;
		case 1:
			// 未有记录的界面
			noRecordImageView.setVisibility(View.VISIBLE);
			noRecordImageView.setBackgroundDrawable(noRecordDrawable);
			noRecordImageView.setEnabled(false);
			break;
		default:
			break;
		}
		// Cleared after every call, including -1.
		needReset = false;
	}

	/**
	 * @参数:无
	 * @返回类型:void
	 * @功能描述:为Activity上面的所有控件分别设置点击事件
	 */
	private void bindClickListeners()
	{
		
		tipImageView.setOnClickListener(new HideTipClickListener(this));		// 关闭查询提示的背景图
        bigDialog.setOnClickListener(new ClearAndEnableListener(this));
		yzmImageView.setOnClickListener(new ShowCaptchaClickListener(this));
		multiFunctionButton.setOnClickListener(new TogglePanelClickListener(this));				// 多功能按钮
		
		rightPopupLayout.setOnClickListener(new HidePanelClickListener(this));
		addCarButton.setOnClickListener(new EditCarClickListener(this));			// 编辑车辆
		addCityButton.setOnClickListener(new AddCityClickListener(this));		  			// 添加城市
		deleteCarButton.setOnClickListener(new DeleteCityClickListener(this));
		historyButton.setOnClickListener(new OpenCityChooserListener(this));
		cityItem0.setOnClickListener(new CityZeroClickListener(this));					// 城市条目
		cityItem1.setOnClickListener(new CityOneClickListener(this));					// 城市条目
		cityItem2.setOnClickListener(new CityTwoClickListener(this));					// 城市条目
		noRecordImageView.setOnClickListener(new ViolationQueryListener(this));
		
		refreshButton.setOnClickListener(new RefreshMessageClickListener(this));				// 刷新按钮
		dialogCancelButton.setOnClickListener(new EnableClickListener(this));
		dialogSureButton.setOnClickListener(new QueryClickListener(this));			// 查询
	}
	
	/**
	 * Stamps the selected city's WEIZHANGCHENGSHI row with the current time as text in ShiJian and
	 * as milliseconds in ShiJianHaoMiao. The WHERE clause quotes each value with sqlEscapeString,
	 * so a quote in a city name stays inside the literal.
	 */
	final void updateCityQueryTime()
	{
		DBAdapter my = null;
		try
		{
			my = new DBAdapter();
			my.open();
			ContentValues values2 = new ContentValues();
			lastUpdateMillis = System.currentTimeMillis();
			queryDate = DateUtils.formatMillis(lastUpdateMillis, "yyyy-MM-dd HH:mm:ss");
			values2.put("ShiJian", queryDate);
			
			values2.put("ShiJianHaoMiao", lastUpdateMillis);
			my.update2("WEIZHANGCHENGSHI", values2,
					"car_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(carId)) + " AND user = " + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + " AND ChengShi = " + DatabaseUtils.sqlEscapeString(String.valueOf(selectedCity)));

			my.close();
			// Reached only when update2 returned without exception, so timeList follows the
			// database.
			timeList.set(selectedIndex, queryDate);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (my != null)
			{
				my.close();
			}
		}
	}

	/**
	 * Copies weiZhangCount into countList at selectedIndex, with -1 becoming "", and redraws that
	 * city's count, e.g. 3 shows "共3条违章"; it must run after the city is selected.
	 */
	final void updateCityCount()
	{
		countList.set(selectedIndex,
				weiZhangCount == -1 ? "" : weiZhangCount +"");

		if (lastUpdateMillis != -1)
		{
			updateTimeView.setText("刚刚");
		}

		switch (selectedIndex)
		{
		case 0:
			// 刷新城市记录的个数
			if (countList.size() == 0)
			{
				cityCountView0.setText("");
			} 
			else
			{
				cityCountView0.setText(StringUtils2.isNullOrPlaceholder(countList.get(0)) ? "": "共" + countList.get(0) + "条违章");
			}

			break;
		case 1:
			// 刷新城市记录的个数
			if (countList.size() == 0)
			{
				cityCountView0.setText("");
			} 
			else
			{
				cityCountView1.setText(StringUtils2.isNullOrPlaceholder(countList.get(1)) ? "": "共"+ countList.get(1) + "条违章");
			}

			break;
		case 2:
			// 刷新城市记录的个数
			if (countList.size() == 0)
			{
				cityCountView0.setText("");
			} 
			else
			{
				cityCountView2.setText(StringUtils2.isNullOrPlaceholder(countList.get(2)) ? "": "共" + countList.get(2) + "条违章");
			}

			break;
		}
	}

	void uploadRecords(ArrayList<String> templist)
	{
	        new UploadViolationTask(this, context, templist).execute("");
	}


	/**
	 * Derives the violation count from a five-per-record list, e.g. 15 strings give 3 and 14 give
	 * 2, then updates the city row and replaces the stored records. updateCityStatus must run
	 * first because it sets queryDate, which every inserted record carries.
	 */
	private void saveRecords(ArrayList<String> templist)
	{
		// 显示记录信息list,更新记录数量
		if (templist != null)
		{
			unhandledCount = templist.size() / 5;
		} 
		else
		{
			unhandledCount = 0;
		}

		updateCityStatus();

		saveRecordsToDb(templist);
	}

	/**
	 * Writes unhandledCount and the current time into the selected city's row and sets
	 * lastUpdateMillis and queryDate, which saveRecordsToDb and updateCityCount read afterwards.
	 */
	final void updateCityStatus()
	{
		 DBAdapter myTime = new DBAdapter();
         myTime.open();
         ContentValues time = new ContentValues();

         LogUtils.logDebug(this.logTag,"更新查询时间 （违章查询城市）表 ");

         lastUpdateMillis = System.currentTimeMillis();
         queryDate = DateUtils.formatMillis(lastUpdateMillis, "yyyy-MM-dd HH:mm:ss");

         time.put("weizhangweichulicishu", unhandledCount);
         time.put("ShiJian", queryDate);
         time.put("ShiJianHaoMiao", lastUpdateMillis);
         myTime.update2("WEIZHANGCHENGSHI", time, "car_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(carId)) + " AND user = " + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + " AND ChengShi=" + DatabaseUtils.sqlEscapeString(String.valueOf(selectedCity)));
         time.clear();

         myTime.close();
	}

	/**
	 * Replaces the selected city's stored records: matching rows are deleted, then unhandledCount
	 * rows are inserted from templist. templist must hold at least five items per counted record,
	 * e.g. a count of 2 reads items 0 to 9.
	 */
	void saveRecordsToDb(ArrayList<String> templist)
	{
		DBAdapter my = null;
		try
		{
			my = new DBAdapter();
			my.open();

			ContentValues values = new ContentValues();

			// 1： 先删除该城市已有的记录
			boolean exists = my.isWeizhangJiluExist(selectedCity, carId,userId);
			if (exists)
			{
				my.delete("WEIZHANGCHAXUNJILU", "user = ? AND weizhangjilu_carid = ? AND weizhangjilu_chengShi = ?",
						new String[] { String.valueOf(userId), String.valueOf(carId), String.valueOf(selectedCity) });
			}
			
			// 2： 批量插入数据
			LogUtils.logDebugFor(this, "templist.size() = " + templist+";");
			// Loops on unhandledCount rather than templist size, so that count must be set before
			// this call.
			for (int i = 0; i < unhandledCount; i++)
			{
				values.clear();
				values.put("user", userId);
				values.put("weizhangjilu_carid", carId);
				values.put("weizhangjilu_shengFen", selectedProvince);
				values.put("weizhangjilu_chengShi", selectedCity);
				values.put("weizhangjilu_chePaiHao", plateNumber);
				values.put("weizhangjilu_cheJiaHao", frameNumber);
				values.put("weizhangjilu_shiJian", templist.get(5 * i + 0));
				values.put("weizhangjilu_diDian", templist.get(5 * i + 1));
				values.put("weizhangjilu_yuanYin", templist.get(5 * i + 2));
				values.put("weizhangjilu_faKuan", templist.get(5 * i + 3));
				values.put("weizhangjilu_kouFen", templist.get(5 * i + 4));
				values.put("weizhangjilu_ChaXunRiQi", queryDate);

				my.insert2("WEIZHANGCHAXUNJILU", values);
				values.clear();
			}

		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (my != null)
			{
				my.close();
			}
		}
	}

	/**
	 * Confirmation dialog shown by submitQuery when a length check fails; the positive button goes
	 * to EditCarDialogListener and the negative one to ReenableDialogListener.
	 */
	private void showAlert(String text)
	{
		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(
				context);
		builder.setTitle("提示");
		builder.setMessage(text);
		builder.setPositiveButton("确定", new EditCarDialogListener(this));

		builder.setNegativeButton("取消",new ReenableDialogListener(this));

		builder.create().show();
	}

	/**
	 * True when any matching city row has a non-blank ShiJian; a blank city returns false without
	 * opening the database. The early return inside try still runs finally, so adapter and cursor
	 * are closed.
	 */
	private boolean hasQueryTime( String city)
	{
		DBAdapter my = null;
		Cursor c = null;

		if (!StringUtils2.isNullOrPlaceholder(city))
		{
			my = new DBAdapter();

			try
			{
				my.open();
				c = my.rawQuery("select ShiJian from WEIZHANGCHENGSHI "
						+ "where car_id = ? AND user = ? AND ChengShi = ?",
						new String[] { String.valueOf(carId), String.valueOf(userId), city });
				LogUtils.logDebug(this.logTag, "existsTime():" + "mStrCarId = "+ carId + "、user = " + userId + "、city = " + city);
				LogUtils.logDebug(this.logTag, "existsTime():" + "cursor.getCount() = "	+ c.getCount());

				if (c.getCount() > 0)
				{
					c.moveToFirst();
					while (!c.isAfterLast())
					{
						String time = c.getString(c.getColumnIndex("ShiJian"));
						if (!StringUtils2.isNullOrPlaceholder(time))
						{
							return true;
						} 
						else
						{
							c.moveToNext();
						}
					}
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (my != null)
				{
					my.close();
				}
				if (c != null)
				{
					c.close();
				}
			}
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first closes the captcha dialog, then the right panel, each consuming the key; only
		// when neither is open does it finish and pass the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			// Made clickable again on every back press.
			refreshButton.setClickable(true);
			if (captchaDialog.isShown())
			{
				setDialogVisible(false);
				return true;
			}
			else if (popupShown == true)
			{
				rightPopupLayout.setVisibility(View.GONE);
				rightPopup.setVisibility(View.GONE);
				popupShown = false;
				return true;
			}
			else 
			{
				finish();
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initReceiverInfo()
	{
		Intent intent = getIntent();
		// A missing extra leaves carId null; the queries then bind the text "null" through
		// String.valueOf.
		carId = intent.getStringExtra("carId");// 获取车的ID
		if (ViolationQuery.lastUpdateFlag == true)
		{
			ToastUtils.showToast("下拉刷新查询最新纪录");
		}
	}

	/**
	 * @comment 初始化存储信息
	 */
	private void initStorageInfo()
	{
		// Must run before loadCitiesFromDb, which clears and fills these lists, and before
		// scrollToSelected and initCityViews use the list view and adapter.
		cityUrlMap = new HashMap<String, String>();
		provinceList = new ArrayList<String>();
		cityList = new ArrayList<String>();
		countList = new ArrayList<String>();
		timeList = new ArrayList<String>();
		weiZhangList = new ArrayList<String>();
		adapter = new WeiZhangAdapter(context);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);	// 绑定适配器
	}

	
	/**
	 * Only opens the shared preferences and an editor for them.
	 */
	private void registerTask(){
		// 加载偏好设置
		prefs = getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{

		// City chooser returned: resultCode 1 with data adds the city, anything else just redraws
		// the current city.
		case REQUEST_CITY_BASE + 1: // 选择城市
			LogUtils.logDebug(this.logTag, "onActivityResult()"	+ "/n选择城市：resultCode = " + resultCode   + "、data = " + data+ ";");

			if (resultCode == 1 && data != null)
			{
				String sheng = "";
				String chengshi = "";
				String url = "";

				sheng = data.getStringExtra("sheng");
				// Each extra falls back to "" when missing.
				sheng = (sheng == null) ? "" : data.getStringExtra("sheng");

				chengshi = data.getStringExtra("chengshi");
				chengshi = (chengshi == null) ? "" : data.getStringExtra("chengshi");

				url = data.getStringExtra("WeiZhangUri");
				url = (url == null) ? "" : data.getStringExtra("WeiZhangUri");

				// A duplicate city is not added, yet the showCityAt call below still selects the
				// last city in the list.
				saveCityToDb(sheng, chengshi, url);

				LogUtils.logDebug(this.logTag,
						"onActivityResult()：[" + sheng + "_" + chengshi + "]"
								+ "\r\n mArrayCity=" + cityList
								+ "\r\n mArrayCount=" + countList
								+ "\r\n mArrayTime=" + timeList + ";");

				// 刷新界面,显示新添加的城市
				showCityAt(cityList.size()-1);
				
				// 获取新城市的查询地址
				fetchCityUrl(chengshi);
			} else
			{
				// 没选择新的界面的情况下，取消修改
				showCityAt(selectedIndex);

			}
			break;
		
		// Car editor returned: 0 means cancelled, 1 changed, -1 deleted.
		case REQUEST_CITY_BASE + 3:

			LogUtils.logDebug(this.logTag, "resultCode = " + resultCode + ";");

			switch (resultCode)
			{
			case 0:// 取消修改
				// 没选择新的界面的情况下，重新绘制当前的车牌号
				showCityAt(selectedIndex);
				break;
			case 1: // 更换车辆
				String chepaihao = "";
				String cheJiaHao = "";
				String faDongJiHao = "";

				// data is read without a null check, so resultCode 1 must arrive with an intent.
				chepaihao = data.getStringExtra("ChePaiHao");
				chepaihao = (chepaihao == null) ? "" : data.getStringExtra("ChePaiHao");
				plateNumber = chepaihao;

				cheJiaHao = data.getStringExtra("CheJiaHao");
				cheJiaHao = (cheJiaHao == null) ? "" : data.getStringExtra("CheJiaHao");
				frameNumber = cheJiaHao;

				faDongJiHao = data.getStringExtra("FaDongJiHao");
				faDongJiHao = (faDongJiHao == null) ? "": data.getStringExtra("FaDongJiHao");

				if (!engineNumber.equals(faDongJiHao))
				{
					engineNumber = faDongJiHao;
				}

				LogUtils.logDebug(this.logTag,
						"[违章车辆修改界面]返回：" + "\r\n车牌号  mStrChePaiHao="	+ plateNumber + "\r\n车ID_mStrCarId = "	+ carId+ "\r\n车架号mStrCheJiaHao = "	+ frameNumber + "\r\n发动机号mStrFaDongJiHao="+ engineNumber + ";");
				
				titleView.setText(plateNumber);

				// Reloads the city lists for this car and user; cities missing from cityUrlMap are
				// looked up again.
				loadCitiesFromDb();
				
				showCityAt(selectedIndex);
				
				break;

			case -1:// 删除车辆
				finish();
				break;
			default:

				break;
			}
			break;

		default:
			break;
		}
	}

	
	
	/**
	 * Checks the frame and engine numbers against the selected city's length rules, showing an
	 * alert and returning on the first failure, then starts ViolationQueryTask with the plate,
	 * frame and engine numbers and extraCode.
	 */
	void submitQuery(String url ){
		
		
		String numberUrl = plateNumber;
		SharedPreferences pref = getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);

		if (pref.contains(selectedCity) == true)
		{
			String serverInfo = pref.getString(selectedCity, "");

			if (!StringUtils2.isNullOrPlaceholder(serverInfo))
			{
				if (serverInfo.contains(","))
				{
					// Same parsing as in initCityViews, redone so the digit counts match the
					// selected city before the checks below.
					String[] serverArg = serverInfo.split(",");

					if (!StringUtils2.isNullOrPlaceholder(serverArg[0]))
					{
						LogUtils.logDebug("12345", "是否支持：" + serverArg[0]);
						supportFlag = Integer.valueOf(serverArg[0].trim());
					}

					if (serverArg.length >= 2 && !StringUtils2.isNullOrPlaceholder(serverArg[1]))
					{
						frameDigitCount = serverArg[1];
					}

					if (serverArg.length >= 3 && !StringUtils2.isNullOrPlaceholder(serverArg[2]))
					{
						engineDigitCount = serverArg[2];
					}

					if (serverArg.length >= 4 && !StringUtils2.isNullOrPlaceholder(serverArg[3]))
					{
						engineExtra = serverArg[3];
					}
				}
			}
		}
		
		// Blank numbers become "选填" in the fields themselves, so later code sees that text too;
		// its two characters fail any positive rule above 2.
		if (StringUtils2.isNullOrPlaceholder(frameNumber))// 未输入车架号的情况下，默认为选填
			frameNumber = "选填";
		if (StringUtils2.isNullOrPlaceholder(engineNumber))// 未输入发动机号的情况下，默认为选填
			engineNumber = "选填";

		// 要求的号码位数
		int engineDigitCountValue = -1;
		int frameDigitCountValue = -1;
		
		
		// 没有传递过来位数要求的情况下
		if (StringUtils2.isNullOrPlaceholder(engineDigitCount)||StringUtils2.isNullOrPlaceholder(frameDigitCount))
		{
			//默认为-1
			engineDigitCount = "-1";
			frameDigitCount = "-1";
		}
		
		// Both counts must be integer text; Integer.valueOf throws otherwise.
		engineDigitCountValue = Integer.valueOf(engineDigitCount);
		frameDigitCountValue = Integer.valueOf(frameDigitCount);

		// 大于0，表示发动机号有长度规定,那么编辑框的输入内容需要满足长度检测规则
		if (engineDigitCountValue > 0)
		{
			// A positive count N needs at least N characters, e.g. count 6 with "12345" shows
			// "请输入发动机号后6位".
			if(engineDigitCountValue > engineNumber.length()){
				showAlert("请输入发动机号后" + engineDigitCountValue + "位");
				return;
			}
		} 
		// 等于0的情况下需要至少6位
		else if(engineDigitCountValue == 0){
			if(engineNumber.length()<6){
				showAlert("请输入完整的发动机号");
				return;
			}
		}

		// 大于0的情况下，车架号有长度规定，那么编辑框的输入内容需要满足长度检测规则
		if (frameDigitCountValue > 0)
		{
			if(frameDigitCountValue > frameNumber.length()){
				showAlert("请输入车架号后" + frameDigitCountValue + "位");
				return;
			}

		} 
		// 等于0的情况下需要完整的17位
		else if(frameDigitCountValue == 0){
			// Count 0 demands exactly 17 characters; a negative count skips the frame check.
			if(frameNumber.length()!=17){
				showAlert("请输入完整的车架号");
				return;
			}
		}

		// progressDialog is passed as it stands in the field; the server address is
		// UrlConfig.appTestServerUrl followed by the violation path.
		ViolationQueryTask task = new ViolationQueryTask(progressDialog,UrlConfig.appTestServerUrl+ ViolationQuery.wcarPeccancyPath, extraCode, numberUrl, frameNumber, engineNumber);

		task.setListener(new ViolationListCallback(this));
		task.execute(new String[] {  "" });
	}
	
	
	private void queryCityCodes()  {
		LogUtils.logDebug(logTag," mArrayCity.size() - mMapWebUrl.size() = "+(cityList.size() - cityUrlMap.size())+";");
		// Each city without an entry in the URL map is queried. On the first load the map is
		// empty, so every city is queried.
		for (int i = 0; i < cityList.size(); i++) {
			String city = cityList.get(i);
			if (cityUrlMap.containsKey(city)) continue;
			LogUtils.logDebug(logTag,"i = "+i+";");
			// Each lookup gets a CarInfoCallback bound to its own city name.
			new CityCodeQuery(context, city,userId,new CarInfoCallback(this, city));
		}
	}

	private void fetchCityUrls() {
		// Same selection as in queryCityCodes; here each city's query URL is fetched.
		for (int i = 0; i < cityList.size(); i++) {
			String city = cityList.get(i);
			if (cityUrlMap.containsKey(city)) continue;
			fetchCityUrl(city);
		}
	}
	
	/**
	 * Also called for a single city right after it is added in onActivityResult.
	 */
	private void fetchCityUrl(String city) {
		new CityUserQuery(context, city, userId,new WebUrlCallback(this, city));
	}

	/**
	 * Bottom popup with delete and cancel buttons; the constructor inflates, shows and wires it in
	 * one step, so creating one opens it.
	 */
	class CityDeletePopup
	{
		final WeiZhangCheLiangNewJiLuActivity activity = WeiZhangCheLiangNewJiLuActivity.this;
		private LayoutInflater inflater = null;					// 布局填充器
		private View popupView = null;							// 填充器生成的view

		PopupWindow popupWindow = null;							// 删除城市的PopupWindow窗口
		private Button deleteButton = null;				// 删除城市按钮
		private Button cancelButton = null;

		public CityDeletePopup(Context context)
		{
			// 实例化
			inflater = LayoutInflater.from(context);

			// 初始化控件
			initView();

			// 显示弹窗
			showPopup();

			// 绑定监听器
			bindListeners();
		}

		private void initView()
		{
			popupView = inflater.inflate(R.layout.wei_zhang_shan_chu_city_popmenu,null);
			// Full width and wrap height; the last argument makes it focusable, so it receives
			// touches and key presses.
			popupWindow= new PopupWindow(popupView,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);

			deleteButton = (Button) popupView.findViewById(R.id.wei_zhang_shan_chu_city_popumenu_delete);
			cancelButton = (Button) popupView.findViewById(R.id.wei_zhang_shan_chu_city_popumenu_cancel);
		}

		private void showPopup()
		{
			if (!popupWindow.isShowing())
			{
				popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
				// Background set on each show, anchored at the bottom of the window that holds
				// topBar.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.showAtLocation(topBar, Gravity.BOTTOM, 0, 0);
			}
		}

		private void bindListeners()
		{
			deleteButton.setOnClickListener(new DeleteCityConfirmListener(this));
			cancelButton.setOnClickListener(new DeleteCityCancelListener(this));
		}

		/**
		 * Deletes the city row and its stored records for this car and user, then removes entry
		 * selectedIndex from the four lists, so the deleted city must be the selected one. An
		 * empty list afterwards closes the screen.
		 */
		final void deleteCity(String deleteCity) {
			DBAdapter dba = new DBAdapter();
	        try
	        {
	            dba.open();
	            dba.delete("WEIZHANGCHENGSHI", "car_id=? AND user=? AND ChengShi=?", new String[] { String.valueOf(carId), String.valueOf(userId), String.valueOf(deleteCity) });
	            dba.delete("WEIZHANGCHAXUNJILU", "weizhangjilu_carid=? AND user=? AND weizhangjilu_chengShi=?", new String[] { String.valueOf(carId), String.valueOf(userId), String.valueOf(deleteCity) });

	            // Skips the list removal when selectedIndex is past the end, e.g. three cities
	            // allow indices 0 to 2.
	            if (cityList.size() >= selectedIndex + 1)
	            {
	                provinceList.remove(selectedIndex);
	                cityList.remove(selectedIndex);
	                countList.remove(selectedIndex);
	                timeList.remove(selectedIndex);
	                cityUrlMap.remove(deleteCity);
	            }
	            if (cityList.size() == 0)
	            {
	                finish();
	            }

	        } catch (Exception ex)
	        {
	            ex.printStackTrace();
	        } finally
	        {
	            dba.close();
	        }
		}
		
		/**
		 * Drops the references held by this object; the popup is not dismissed here.
		 */
		final void release() {
			inflater = null;
			popupView = null;
			popupWindow = null;
			
			deleteButton = null;
			cancelButton = null;
		}
		
	}
}
