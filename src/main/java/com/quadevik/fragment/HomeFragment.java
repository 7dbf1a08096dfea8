/*
 * Runs a home screen tab made of a pull-to-refresh document list and a city picker in a title bar.
 * The list header has tiles for weather, driving restriction, fuel price, traffic violations and
 * horoscope, and the title bar's opacity is set from a value passed to updateTitleAlpha. On each
 * resume, refreshData reads the stored city, clears every header model, and starts a city-based
 * info query and a paged document query, each given a callback object built with this fragment.
 * The parse methods fill the shared model fields from JSON, and the show methods read those same
 * fields to set the header views, using placeholder text while a model is null. Tapping a tile
 * opens a popup, a login screen or another activity, depending on login state and on what its
 * model holds; picking a new city reloads both queries.
 */
package com.quadevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.SelectCity.ActivityHolder;
import com.quadevik.activity.SelectCity.SelectCityActivity;
import com.quadevik.activity.WeiZhang.ShowWeiZhangXiangQingActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.adapter.DocumentAdapter;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.UserInfo;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.model.CarDetailModel;
import com.quadevik.model.CarProfileModel;
import com.quadevik.model.ConstellationModel;
import com.quadevik.model.DocumentModel;
import com.quadevik.model.LogoModel;
import com.quadevik.model.ServiceRecordModel;
import com.quadevik.model.SimpleInfoModel;
import com.quadevik.net.CityPagedQuery;
import com.quadevik.net.CityTypeQuery;
import com.quadevik.net.OperationReporter;
import com.quadevik.net.PostRequestTask;
import com.quadevik.popupwindow.ConstellationPopup;
import com.quadevik.popupwindow.OilPricePopup;
import com.quadevik.popupwindow.WeizhangCityPopup;
import com.quadevik.popupwindow.WeizhangEditPopup;
import com.quadevik.popupwindow.XianXingPopup;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so one onClick switch on the view id serves the city picker
 * and all four header tiles.
 */
public class HomeFragment extends Fragment implements OnClickListener {

	// 声明控件
	private RelativeLayout anchorLayout;// 弹出框的锚点布局
	ImageView headBgImg; // 头部的背景图
	private ImageView weatherIconImg; // 天气的图标
	private ImageView homeXxImg; // 首页的限行图标
	private ImageView peccancyImg; // 首页的违章图标
	private ImageView constellationImg; // 首页的星座图标

	private TextView weatherTv; // 天气
	private TextView weatherTempTv; // 温度
	private TextView weatherWashTv; // 洗车指数
	private TextView homeXxTv; // 首页的限行文字
	private TextView oilNinetyTv; // 首页的油价显示
	private TextView peccancyDetailTv; // 首页的违章详细
	private TextView constellationTv; // 星座名
	private TextView constellationDetailTv; // 星座详情

	private RelativeLayout homeXxRl; // 首页的限行的布局
	private RelativeLayout oilRl; // 首页的油价的布局
	private RelativeLayout peccancyRl; // 首页的违章的布局
	private RelativeLayout constellationRl; // 首页的星座的布局
	private RelativeLayout titleBar ; //标题栏
	private RelativeLayout chooseCityRl ; //选择城市布局
	private TextView chooseCityTv ; //选择城市文本
	private TextView titleTv ; //标题文本
	private ImageView chooseCityImg ; //选择城市的向下箭头

	PullToRefreshListView refreshList; // 文档的列表
	private ListView listView; // 文档列表的ListView
	/**
	 * listAdapter is built around this same instance, so appendDocuments has to add to this list
	 * rather than replace it for the adapter to hold the new items.
	 */
	ArrayList<DocumentModel> documentList = new ArrayList<DocumentModel>(); // 文档列表的数据
	private XianXingPopup xianXingPopup; // 限行详情弹出框
	private ConstellationPopup constellationPopup; // 星座详情弹出框
	DocumentAdapter listAdapter;// 文档列表的Adapter
	private OilPricePopup oilPricePopup; // 油价弹出的详情

	public String searchText = "";
	public String filterText = "";

	private WeizhangEditPopup weizhangEditPopup; // 编辑违章信息的弹出框
	private WeizhangCityPopup weizhangCityPopup ; //输入违章查询城市信息的弹框

	/**
	 * A final int with a constant initializer, which lets onActivityResult use it as a switch case
	 * label.
	 */
	private final int selectCityRequestCode = 1003; // 选择城市的请求码
	/**
	 * fetchHomeData resets all six model fields to null, and the matching parse method fills each
	 * one; a null model makes the matching show method, where there is one, fall back to
	 * placeholder text.
	 */
	private LogoModel weatherModel = null; // 天气的Model实体
	private SimpleInfoModel limitModel = null; // 限行的Model实体
	private CarDetailModel oilModel = null; // 油价的Model实体
	private CarProfileModel gasStationModel = null; // 油价的经营信息
	private ServiceRecordModel peccancyModel = null; // 违章信息的Model实体
	private ConstellationModel constellationModel = null; // 星座数据的Model实体
	String pendingCity = null;

	private String cityName = "";// 首页当前记录的城市名字

	/**
	 * Page number passed to CityPagedQuery; refreshData and a city change both set it back to 1.
	 */
	int pageIndex = 1;
	/**
	 * When true, requestDocuments returns at once without building a query.
	 */
	boolean isLoading;
	/**
	 * fetchHomeData sets this before starting the info query, and later fetchHomeData calls return
	 * immediately while it stays true.
	 */
	boolean isLimitLoading;
	/**
	 * Set to "0" when cityName equals LocationInfo.city and to "1" otherwise; it is worked out
	 * again on each fetchHomeData call.
	 */
	private String cityType = null;// 首页请求的city参数

	/**
	 * Given to the document adapter; onActivityResult also forwards results to this service's
	 * single sign-on handler.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private String pendingText ;

	private String shareText = "" ;
	private String shareContent = "";

	private boolean useCardStyle = true ;

	public HomeFragment() {
	};

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.maintab_home, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs here rather than in onCreateView because initViews looks views up through
		// getView(), which only returns the layout after onCreateView has returned.
		initViews(); // 初始化控件

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The refresh listener is attached again on every start, and each new listener holds a
		// reference to this fragment.
		setupRefresh(); // 设置刷新属性
	}

	/** 刷新数据 */
	@Override
	public void onResume() {
		// Runs on every resume, so coming back from another screen reloads the city, the header
		// data and the first document page.
		super.onResume();
		// 刷新数据
		refreshData();

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshList != null) {
			// Clears the list's back reference so the list no longer holds this destroyed
			// fragment.
			refreshList.setHomeFragment(null);
		}
	}

	//初始化控件
	private void initViews() {
		// Every lookup here goes through getView(), so this method is only valid once the layout
		// exists; it is called only from onActivityCreated.
		anchorLayout = (RelativeLayout) getView().findViewById(R.id.maintab_home_rl);

		titleBar = (RelativeLayout) getView().findViewById(R.id.common_alpha_title);
		chooseCityRl = (RelativeLayout) getView().findViewById(R.id.choose_city_rl);
		refreshList = (PullToRefreshListView) getView().findViewById(R.id.home_list_lv);
		chooseCityTv = (TextView) getView().findViewById(R.id.home_choose_city_tv);
		titleTv = (TextView) getView().findViewById(R.id.home_title_tv);
		chooseCityImg = (ImageView) getView().findViewById(R.id.home_choose_city_img);

		// The title bar and title text start fully transparent (alpha 0) over the header image,
		// while the city label stays opaque white; updateTitleAlpha changes these colours later.
		titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
		titleTv.setTextColor(Color.argb(0, 255, 255, 255));
		chooseCityTv.setTextColor(Color.argb(255, 255, 255, 255));
		chooseCityImg.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.choose_city_arrow_white));


		// 设置文档的列表属性
		refreshList.setPullLoadEnabled(true); // 设置下拉加载属性
		refreshList.setPullRefreshEnabled(true); // 设置上拉刷新属性
		// Gives the list a back reference to this fragment, which onDestroy sets to null again.
		refreshList.setHomeFragment(this); // 设置服务的引用

		// The adapter wraps documentList itself, so the items appended to that list are the ones
		// it displays.
		listAdapter = new DocumentAdapter(getActivity(), getActivity(), documentList, shareService,useCardStyle);
		listView = (ListView) refreshList.getRefreshableView();
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		listView.addHeaderView(createHeadView()); // 设置应用头部
		listView.setPadding(0, 0, 0, 0);
		listView.setAdapter(listAdapter);
		// A transparent divider 10 dp tall leaves an empty gap between document items.
		listView.setDivider(QuadevikApplication.getInstance().getResources()
				.getDrawable(R.color.transparent));
		listView.setDividerHeight(DensityUtils.dpToPx(getActivity(), 10.0F));
		listView.setHorizontalScrollBarEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setFadingEdgeLength(0);

		chooseCityRl.setOnClickListener(this);
	}

	private View createHeadView() {
		// Inflates the header and stores every view that the show methods update later, so it must
		// run before any show method is called.
		View localView = LayoutInflater.from(QuadevikApplication.getInstance()).inflate(R.layout.maintab_home_list_headview, null);
		RelativeLayout headContentRl = (RelativeLayout) localView.findViewById(R.id.headview_content_rl);
		headBgImg = (ImageView) localView.findViewById(R.id.headview_bg_img);
		weatherIconImg = (ImageView) localView.findViewById(R.id.weather_icon_img);
		homeXxImg = (ImageView) localView.findViewById(R.id.home_xx_img);
		peccancyImg = (ImageView) localView.findViewById(R.id.peccancy_img);
		constellationImg = (ImageView) localView.findViewById(R.id.constellation_img);

		weatherTv = (TextView) localView.findViewById(R.id.weather_tv);
		weatherTempTv = (TextView) localView.findViewById(R.id.weather_temp_tv);
		weatherWashTv = (TextView) localView.findViewById(R.id.weather_wash_tv);
		homeXxTv = (TextView) localView.findViewById(R.id.home_xx_tv);
		oilNinetyTv = (TextView) localView.findViewById(R.id.oil_ninety_tv);
		peccancyDetailTv = (TextView) localView.findViewById(R.id.peccancy_detail_tv);
		constellationTv = (TextView) localView.findViewById(R.id.constellation_tv);
		constellationDetailTv = (TextView) localView.findViewById(R.id.constellation_detail_tv);

		homeXxRl = (RelativeLayout) localView.findViewById(R.id.home_xx_rl);
		oilRl = (RelativeLayout) localView.findViewById(R.id.oil_rl);
		peccancyRl = (RelativeLayout) localView.findViewById(R.id.peccancy_rl);
		constellationRl = (RelativeLayout) localView.findViewById(R.id.constellation_rl);

		// 显示高度随着屏幕宽度发生改变
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) headContentRl.getLayoutParams();
		// Keeps a 720:480 ratio to the screen width; for a 1080-pixel-wide screen the height is
		// 1080 / 720 * 480 = 720 pixels. Dividing as a double keeps widths under 720 from
		// collapsing to 0.
		para.height = (int) ((double) dm.widthPixels / 720 * 480);
		// 设置资源的缓冲高度
		headContentRl.setLayoutParams(para);
		// The background image reuses the same params object, so both views share the computed
		// height.
		headBgImg.setLayoutParams(para);

		// All four tiles send their clicks to onClick in this fragment.
		homeXxRl.setOnClickListener(this);
		oilRl.setOnClickListener(this);
		peccancyRl.setOnClickListener(this);
		constellationRl.setOnClickListener(this);
		return localView;
	}

	private void setupRefresh() {
		refreshList.setOnRefreshListener(new HomeRefreshListener(this));
	}

	public void refreshCityName() {
		// When the stored location has no city entry, cityName and the label keep their previous
		// values.
		Map<String, String> currentAddress = LocationStore.getLocationMap();
		if (currentAddress.containsKey("City")) {
			// The name is trimmed before fetchHomeData compares it with LocationInfo.city; the
			// label adds one trailing space.
			cityName = currentAddress.get(LocationStore.CITY_KEY).toString().trim();
			chooseCityTv.setText(cityName + " ");
		}
	}

	//刷新数据
	public void refreshData() {
		// 重置城市名字
		refreshCityName();

		// A refresh always restarts the document query at the first page.
		pageIndex = 1;
		// 获取天气、限行、油价等数据
		fetchHomeData();
		// 获取文档数据
		requestDocuments(true);
	}

	void requestDocuments(boolean isLoadMore) {
		if (isLoading) {
			return;
		}
		// When offline, only a toast is shown and no query is built, so the list keeps what it
		// already holds.
		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToast("请检查网络");
		} else {
			// Building the query is the whole request step here; it takes the current pageIndex
			// and cityName plus a callback bound to this fragment, and the object itself is not
			// stored.
			CityPagedQuery localCityPagedQuery = new CityPagedQuery(getActivity(), pageIndex, cityName, isLoadMore, new HomeDocumentCallback(this));
		}
	}

	/**
	 * Does nothing in this class; a subclass may override it.
	 */
	protected void onRefreshComplete() {
	}

	/**
	 * Turns a JSON array into DocumentModel items, copying each key only when it is present, so
	 * missing keys leave that field unset.
	 */
	protected ArrayList<DocumentModel> parseDocuments(JSONArray jsonArray) {
		// Returns null rather than an empty list for a null or empty array, so callers must check
		// for null.
		if ((jsonArray == null) || (jsonArray.length() <= 0)) {
			return null;
		}
		ArrayList<DocumentModel> documentList = new ArrayList<DocumentModel>();
		for (int i = 0; i < jsonArray.length(); ++i) {
			try {
				JSONObject localJSONObject2 = jsonArray.getJSONObject(i);
				// A null element stops the whole parse and returns null, which discards the items
				// already read.
				if (localJSONObject2 == null) {
					return null;
				}
				DocumentModel news = new DocumentModel();
				if (localJSONObject2.has("id")) {
					news.setId(localJSONObject2.getString("id"));
				}
				if (localJSONObject2.has("title")) {
					news.setTitle(localJSONObject2.getString("title"));
				}
				if (localJSONObject2.has("url")) {
					news.setUrl(localJSONObject2.getString("url"));
				}
				if (localJSONObject2.has("picture")) {
					news.setPicture(localJSONObject2.getString("picture"));
				}
				if (localJSONObject2.has("type")) {
					news.setType(localJSONObject2.getInt("type"));
				}
				if (localJSONObject2.has("attention")) {
					news.setAttention(localJSONObject2.getInt("attention"));
				}
				if (localJSONObject2.has("realType")) {
					news.setRealType(localJSONObject2.getInt("realType"));
				}
				if (localJSONObject2.has("effectTime")) {
					news.setEffectTime(localJSONObject2.getString("effectTime"));
				}
				if (localJSONObject2.has("shopId")) {
					news.setShopId(localJSONObject2.getString("shopId"));
				}
				if (localJSONObject2.has("turnMode")) {
					news.setTurnMode(localJSONObject2.getString("turnMode"));
				}
				if (localJSONObject2.has("commentNum")) {
					news.setCommentNum(localJSONObject2.getInt("commentNum"));
				}
				documentList.add(news);
			} catch (JSONException localJSONException) {
				// The catch sits inside the loop, so a bad value drops only the current element:
				// the add above is skipped and parsing moves on. For example, three items where
				// the second has a non-numeric type produce a list of two.
				localJSONException.printStackTrace();
			}
		}
		return documentList;
	}

	/**
	 * Adds the items not already in documentList, using DocumentModel's equals through contains,
	 * and returns true if at least one was added; sDocuments must not be null. Example: current
	 * list [A, B] with input [B, C] becomes [A, B, C] and returns true, while input [A] returns
	 * false.
	 */
	protected boolean appendDocuments(ArrayList<DocumentModel> sDocuments) {
		int i, j;
		boolean k;
		i = 0;
		j = sDocuments.size();
		k = false;

		while (i < j) {
			DocumentModel localDocumentModel = sDocuments.get(i);
			if (!documentList.contains(localDocumentModel)) {
				documentList.add(localDocumentModel);
				k = true;
			}
			i++;
		}
		return k;
	}

	private void fetchHomeData() {
		if (isLimitLoading) {
			return;
		}

		if (cityName.equals(LocationInfo.city)) {
			cityType = "0";
		} else {
			cityType = "1";
		}

		isLimitLoading = true;
		// Every model is cleared first, so sections missing from the new response show their
		// placeholders instead of data from the previous city.
		weatherModel = null;
		oilModel = null;
		limitModel = null;
		constellationModel = null;
		peccancyModel = null;
		gasStationModel = null;

		String str = UrlConfig.appTestServerUrl + UrlConfig.apiInfoPath;
		// Passes cityName and the cityType just chosen; the callback object is built with this
		// fragment.
		CityTypeQuery city = new CityTypeQuery(getActivity(), cityName, cityType, true, new HomeWeatherCallback(this));
	}

	/**
	 * Creates gasStationModel on first use only, so repeated calls merge into one model until
	 * fetchHomeData clears it.
	 */
	protected void parseGasInfo(JSONObject object) {
		try {
			if (gasStationModel == null) {
				gasStationModel = new CarProfileModel();
			}
			if (object.has("distance")) {
				gasStationModel.setDistance(object.getString("distance"));
			}
			if (object.has("address")) {
				gasStationModel.setAddress(object.getString("address"));
			}
			if (object.has("name")) {
				gasStationModel.setName(object.getString("name"));
			}
			if (object.has("gastprice")) {
				JSONArray gastprice = object.getJSONArray("gastprice");
				// Only the first three price entries are kept, as oil slots 1 to 3 (price and name).
				// Further entries are ignored.
				for (int i = 0; i < gastprice.length(); i++) {
					// Each entry must have both price and name; a missing key throws
					// JSONException, which ends the method and leaves lon and lat unread.
					JSONObject morePrice = gastprice.getJSONObject(i);
					if (i == 0) {
						gasStationModel.setOilPrice1(morePrice.getString("price"));
						gasStationModel.setOilName1(morePrice.getString("name"));
					} else if (i == 1) {
						gasStationModel.setOilPrice2(morePrice.getString("price"));
						gasStationModel.setOilName2(morePrice.getString("name"));
					} else if (i == 2) {
						gasStationModel.setOilPrice3(morePrice.getString("price"));
						gasStationModel.setOilName3(morePrice.getString("name"));
					}
				}
			}

			if (object.has("lon")) {
				gasStationModel.setLongitude(object.getString("lon"));
			}
			if (object.has("lat")) {
				gasStationModel.setLatitude(object.getString("lat"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The model is created lazily inside each branch, so an object with none of the four keys
	 * leaves weatherModel null and showWeather uses its defaults.
	 */
	final void parseWeather(JSONObject weatherObj) {
		try {
			if (weatherObj.has("weather")) {
				if (weatherModel == null) {
					weatherModel = new LogoModel();
				}
				weatherModel.setWeather(weatherObj.getString("weather"));
			}
			if (weatherObj.has("fb")) {
				// The fb code becomes a drawable name by adding the weather_ prefix, so code X
				// looks up weather_X; getIdentifier returns 0 when no such drawable exists, and
				// weather_00 is used instead.
				String fb = "weather_" + weatherObj.getString("fb");
				int bigRes = QuadevikApplication.getInstance().getResources()
						.getIdentifier(fb, "drawable", "com.quadevik");
				if (weatherModel == null) {
					weatherModel = new LogoModel();
				}
				weatherModel.setIcon(QuadevikApplication.getInstance().getResources()
						.getDrawable(bigRes != 0 ? bigRes : R.drawable.weather_00));
			}
			if (weatherObj.has("temperature")) {
				if (weatherModel == null) {
					weatherModel = new LogoModel();
				}
				weatherModel.setTemperature(weatherObj.getString("temperature"));
			}
			if (weatherObj.has("wash_index")) {
				if (weatherModel == null) {
					weatherModel = new LogoModel();
				}
				// A fixed suffix is appended to the wash index before it is stored.
				weatherModel.setWashIndex(weatherObj.getString("wash_index") + "洗车");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one display line from the limit object: a tail-number part, a letter part for types 2
	 * and 3, a closing word, then the user's own car status. The length > 2 checks test whether
	 * anything follows the two-character prefix 尾号. Example: tailNumber 4,9 with type 1 gives
	 * 尾号4,9限行, and no tailNumber with type 3 gives 尾号字母限行.
	 */
	final void parseLimit(JSONObject peccancyObj) {
		try {
			if (peccancyObj.has("limit")) {
				StringBuilder limitBuilder = new StringBuilder();
				JSONObject limitObj = peccancyObj.getJSONObject("limit");
				if (limitObj.has("tailNumber")) {
					if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(limitObj.getString("tailNumber"))) {
						limitBuilder.append("尾号");
						limitBuilder.append(limitObj.getString("tailNumber"));
					}
				}

				if (limitObj.has("type")) {
					// Types 2 and 3 add the letter part, after a comma if tail digits came first,
					// or after a fresh prefix otherwise.
					if (3 == limitObj.getInt("type") || 2 == limitObj.getInt("type")) {
						if (limitBuilder.length() > 2) {
							limitBuilder.append(",");
						} else {
							limitBuilder.append("尾号");
						}
						limitBuilder.append("字母");
					}
				}

				// Type 4 appends its own wording even when nothing came before it; for other
				// types, the closing word is added only after a tail or letter part.
				if (limitObj.has("type") && 4 == limitObj.getInt("type")) {
					limitBuilder.append("全限行");
				} else if (limitBuilder.length() > 2) {
					limitBuilder.append("限行");
				}

				// The user's own car line is added only when carType is present and not 100,
				// status is 1 or 2, and carLicense exists; with an empty builder it stands alone
				// without a leading comma.
				if (limitObj.has("carType") && limitObj.getInt("carType") != 100) {
					if (limitObj.has("status")) {
						int status = limitObj.getInt("status");
						if (status == 1 && limitObj.has("carLicense")) {
							if (limitBuilder.length() > 2) {
								limitBuilder.append(",");
							}
							limitBuilder.append("您的" + limitObj.getString("carLicense") + "限行");
						} else if (status == 2 && limitObj.has("carLicense")) {
							if (limitBuilder.length() > 2) {
								limitBuilder.append(",");
							}
							limitBuilder.append("您的" + limitObj.getString("carLicense") + "不限行");
						}
					}
				}

				// limitModel is created only for non-empty text, so the limitInfo details below
				// are dropped when there is no limit line.
				if (limitBuilder.length() > 0) {
					limitModel = new SimpleInfoModel();
					limitModel.setLimitText(limitBuilder.toString());
				}
			}

			if (peccancyObj.has("limitInfo")) {
				JSONObject limitInfo = peccancyObj.getJSONObject("limitInfo");
				if (limitModel != null) {
					if (limitInfo.has("limitTime")) {
						limitModel.setLimitTime(limitInfo.getString("limitTime"));
					}
					if (limitInfo.has("limitCar")) {
						limitModel.setLimitCar(limitInfo.getString("limitCar"));
					}
					if (limitInfo.has("limitArea")) {
						limitModel.setLimitArea(limitInfo.getString("limitArea"));
					}
					if (limitInfo.has("limitRule")) {
						limitModel.setLimitRule(limitInfo.getString("limitRule"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void parseOilPrice(JSONObject oilObj) {
		try {
			if (oilObj.has("b90")) {
				if (oilModel == null) {
					oilModel = new CarDetailModel();
				}
				String b90 = oilObj.getString("b90");
				// Each grade is split at the full-width colon into a name and a price, so A：B
				// gives name A and price B; without a colon the fixed grade label is used and the
				// whole string becomes the price.
				if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(b90) && b90.contains("：")) {
					String[] arr = b90.split("：");
					oilModel.setName90(arr[0]);
					oilModel.setPrice90(arr[1]);
				} else {
					oilModel.setName90("90号");
					oilModel.setPrice90(b90);
				}
			}
			if (oilObj.has("b93")) {
				if (oilModel == null) {
					oilModel = new CarDetailModel();
				}
				String b93 = oilObj.getString("b93");
				if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(b93) && b93.contains("：")) {
					String[] arr = b93.split("：");
					oilModel.setName93(arr[0]);
					oilModel.setPrice93(arr[1]);
				} else {
					oilModel.setName93("93号");
					oilModel.setPrice93(b93);
				}
			}
			if (oilObj.has("b97")) {
				if (oilModel == null) {
					oilModel = new CarDetailModel();
				}
				String b97 = oilObj.getString("b97");
				if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(b97) && b97.contains("：")) {
					String[] arr = b97.split("：");
					oilModel.setName97(arr[0]);
					oilModel.setPrice97(arr[1]);
				} else {
					oilModel.setName97("97号");
					oilModel.setPrice97(b97);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always replaces peccancyModel with a new object, so even an empty JSON object yields a
	 * non-null model with unset fields.
	 */
	final void parsePeccancy(JSONObject peccancyObj) {
		try {
			peccancyModel = new ServiceRecordModel();
			if (peccancyObj.has("defect")) {
				peccancyModel.setDefect(peccancyObj.getInt("defect"));
			}
			if (peccancyObj.has("type")) {
				peccancyModel.setType(peccancyObj.getInt("type"));
			}
			if (peccancyObj.has("day")) {
				peccancyModel.setDay(peccancyObj.getInt("day"));
			}
			if (peccancyObj.has("date")) {
				if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(peccancyObj.getString("date"))) {
					// Only the part before the first space is kept, so a value D T is stored as D.
					String[] dates = peccancyObj.getString("date").split(" ");
					peccancyModel.setDate(dates[0]);
				}
			}
			if (peccancyObj.has("id")) {
				// The numeric id is stored as a string, which onClick later passes to
				// markPeccancyRead.
				peccancyModel.setId(peccancyObj.getInt("id") + "");
			}
			if (peccancyObj.has("carLicense")) {
				peccancyModel.setCarLicense(peccancyObj.getString("carLicense"));
			}
			if (peccancyObj.has("fen")) {
				peccancyModel.setFen(peccancyObj.getString("fen"));
			}
			if (peccancyObj.has("money")) {
				peccancyModel.setMoney(peccancyObj.getString("money"));
			}
			if (peccancyObj.has("city")) {
				peccancyModel.setCity(peccancyObj.getString("city"));
			}
			if (peccancyObj.has("url")) {
				peccancyModel.setUrl(peccancyObj.getString("url"));
			}
			if (peccancyObj.has("errorCode")) {
				peccancyModel.setErrorCode(peccancyObj.getInt("errorCode"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Replaces constellationModel on every call, even when the object carries no keys.
	 */
	final void parseConstellation(JSONObject constellationObj) {
		try {
			constellationModel = new ConstellationModel();
			if (constellationObj.has("name")) {
				constellationModel.setName(constellationObj.getString("name"));
				// The name goes through DensityUtils.getZodiacCode to form a drawable name; the
				// resolved id is 0 when no such drawable exists, and showConstellation then hides
				// the image.
				String id = "constellation_"
						+ DensityUtils.getZodiacCode(constellationObj.getString("name"));
				int bigRes = QuadevikApplication.getInstance().getResources()
						.getIdentifier(id, "drawable", "com.quadevik");
				constellationModel.setId(bigRes);
			}
			if (constellationObj.has("health")) {
				constellationModel.setHealth(constellationObj.getString("health"));
			}
			if (constellationObj.has("love")) {
				constellationModel.setLove(constellationObj.getString("love"));
			}
			if (constellationObj.has("money")) {
				constellationModel.setMoney(constellationObj.getString("money"));
			}
			if (constellationObj.has("summary")) {
				// The pairing is crossed: summary goes to setAll, while all goes to setCompre,
				// which is the value showConstellation puts on the tile.
				constellationModel.setAll(constellationObj.getString("summary"));
			}
			if (constellationObj.has("work")) {
				constellationModel.setWork(constellationObj.getString("work"));
			}
			if (constellationObj.has("qFriend")) {
				constellationModel.setCompatibility(constellationObj.getString("qFriend"));
			}
			if (constellationObj.has("color")) {
				constellationModel.setColor(constellationObj.getString("color"));
			}
			if (constellationObj.has("number")) {
				constellationModel.setNumber(constellationObj.getString("number"));
			}
			if (constellationObj.has("all")) {
				constellationModel.setCompre(constellationObj.getString("all"));
			}
			if (constellationObj.has("time")) {
				constellationModel.setTime(constellationObj.getString("time"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without a model, the icon falls back to weather_00, the weather text to a fixed default, and
	 * the temperature and wash index are cleared.
	 */
	public void showWeather() {
		if (weatherModel != null) {
			weatherIconImg.setImageDrawable(weatherModel.getIcon());
			weatherTempTv.setText(weatherModel.getTemperature());
			weatherTv.setText(weatherModel.getWeather());
			weatherWashTv.setText(weatherModel.getWashIndex());
		} else {
			weatherIconImg.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.weather_00));
			weatherTempTv.setText("");
			weatherTv.setText("晴");
			weatherWashTv.setText("");
		}

	}

	/**
	 * The rule icon appears only when limitRule is non-empty, which is the same condition onClick
	 * checks before opening the restriction popup.
	 */
	public void showLimit() {
		if (limitModel != null) {
			homeXxTv.setVisibility(View.VISIBLE);
			homeXxTv.setText(limitModel.getLimitText());
			if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(limitModel.getLimitRule())) {
				homeXxImg.setVisibility(View.VISIBLE);
			} else {
				homeXxImg.setVisibility(View.GONE);
			}
		} else {
			homeXxTv.setVisibility(View.GONE);
			homeXxImg.setVisibility(View.GONE);
		}
	}

	public void showOilPrice() {
		if (oilModel != null) {
			// Only the 90 slot appears on the tile, as name：price followed by a per-litre unit;
			// the 93 and 97 values are not shown here.
			oilNinetyTv.setText((oilModel.getName90() + "：" + oilModel.getPrice90()) + "元/升");
		} else {
			oilNinetyTv.setText("暂无");
		}
	}

	/**
	 * A status line appears only for a logged-in user whose model has defect 0 and errorCode 0:
	 * type 1 shows the new-violation text, type 3 a day count (day 12 gives 12天无新违章), and any
	 * other type the no-violation text. Every other case shows the default icon and prompt.
	 */
	final void showPeccancy() {
		if (UserInfoUpdater.hasUserLoggedIn(getActivity())) {
			if (peccancyModel != null && peccancyModel.getDefect() == 0
					&& peccancyModel.getErrorCode() == 0) {
				if (peccancyModel.getType() == 1) {
					peccancyDetailTv.setText("您有新违章!");
					Drawable newMsg = QuadevikApplication.getInstance().getResources()
							.getDrawable(R.drawable.peccancy_newmsg);
					peccancyImg.setImageDrawable(newMsg);
				} else if (peccancyModel.getType() == 3) {
					peccancyDetailTv.setText(peccancyModel.getDay() + "天无新违章");
					Drawable nomsg = QuadevikApplication.getInstance().getResources()
							.getDrawable(R.drawable.peccancy_nomsg);
					peccancyImg.setImageDrawable(nomsg);
				} else {
					peccancyDetailTv.setText("无违章");
					Drawable nomsg = QuadevikApplication.getInstance().getResources()
							.getDrawable(R.drawable.peccancy_nomsg);
					peccancyImg.setImageDrawable(nomsg);
				}
			} else {
				Drawable icon = QuadevikApplication.getInstance().getResources()
						.getDrawable(R.drawable.peccancy_icon);
				peccancyImg.setImageDrawable(icon);
				peccancyDetailTv.setText("点我免费提醒");
			}
		} else {
			Drawable icon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.peccancy_icon);
			peccancyImg.setImageDrawable(icon);
			peccancyDetailTv.setText("点我免费提醒");
		}

	}

	public void showConstellation() {
		if (constellationModel != null) {
			constellationTv.setText(constellationModel.getName());
			if (constellationModel.getId() != 0) {
				constellationImg.setBackgroundDrawable(QuadevikApplication.getInstance()
						.getResources().getDrawable(constellationModel.getId()));
			}
			constellationDetailTv.setText("综合指数：" + constellationModel.getCompre());

			constellationImg.setVisibility(constellationModel.getId() != 0 ? View.VISIBLE : View.GONE);
		} else {
			constellationTv.setText("星座");
			constellationImg.setVisibility(View.GONE);
			constellationDetailTv.setText("暂无");
		}

	}


	//用户点击事件
	@Override
	public void onClick(View v) {
		// Dispatches on the view id; every branch except the violation error path ends by creating
		// an OperationReporter with a code that differs per tile.
		switch (v.getId()) {
			case R.id.choose_city_rl:
				// ActivityHolder is configured with 4 before the city picker starts; the result
				// comes back in onActivityResult under selectCityRequestCode.
				ActivityHolder.configure(getActivity(), 4);
				Intent chooseCityIntent = new Intent(getActivity(), SelectCityActivity.class);
				startActivityForResult(chooseCityIntent, selectCityRequestCode);
				break;
			case R.id.home_xx_rl:
				// The popup opens only when rule text exists, matching the icon shown by
				// showLimit; it is created once and reused.
				if ((limitModel != null) && (!com.quadevik.ToolUtils.StringUtils2.isEmpty(limitModel.getLimitRule()))) {
					if (xianXingPopup == null) {
						xianXingPopup = new XianXingPopup(getActivity(), getActivity());
					}
					xianXingPopup.showAtLocation3(anchorLayout, limitModel, cityName);
				}

				new OperationReporter(getActivity(), "0", "9", "1", "0", false, null);
				break;
			case R.id.oil_rl:
				// With a null oilModel the tap only reports; gasStationModel may still be null and
				// is passed on as it is.
				if (oilModel != null) {
					if (oilPricePopup == null) {
						oilPricePopup = new OilPricePopup(getActivity());
					}

					oilPricePopup.show(anchorLayout, oilModel, gasStationModel);
				}
				new OperationReporter(getActivity(), "0", "6", "1", "0", false, null);
				break;
			case R.id.peccancy_rl:

				// The checks run in order: not logged in, no model, defect non-zero with no error
				// (edit popup), defect and error both 0 (detail screen), then service errors.
				if (!UserInfoUpdater.hasUserLoggedIn(getActivity())) {
					Intent it = com.quadevik.ToolUtils.DensityUtils
							.createLoginIntent(getActivity(), getActivity());
					startActivity(it);
				} else if (peccancyModel == null) {
					ToastUtils.showToast("数据请求失败");
				} else if (peccancyModel != null && peccancyModel.getDefect() != 0
						&& peccancyModel.getErrorCode() == 0) {
					if (weizhangEditPopup == null) {
						weizhangEditPopup = new WeizhangEditPopup(getActivity(), null);
					}
					weizhangEditPopup.show(anchorLayout,
							peccancyModel.getDefect(), null);
				} else if (peccancyModel != null && peccancyModel.getDefect() == 0
						&& peccancyModel.getErrorCode() == 0) {
					// Sends the read mark for this violation before opening the detail screen.
					markPeccancyRead(peccancyModel.getId());
					Intent intent = new Intent(getActivity(),
							ShowWeiZhangXiangQingActivity.class);
					startActivity(intent);
				} else if (peccancyModel != null && peccancyModel.getErrorCode() != 0) {
					// errorCode 1 reopens the edit popup; codes 2 and 3 pick their own message and
					// other codes the generic one, and a non-empty url shows the city popup
					// instead of the toast.
					if (peccancyModel.getErrorCode() == 1) {
						if (weizhangEditPopup == null) {
							weizhangEditPopup = new WeizhangEditPopup(getActivity(), null);
						}
						weizhangEditPopup.show(anchorLayout,
								peccancyModel.getDefect(), null);
					} else {
						String msg = "暂时无法提供违章服务";
						if (peccancyModel.getErrorCode() == 2) {
							msg = "网络错误，暂无法查询违章";
						} else if (peccancyModel.getErrorCode() == 3) {
							msg = "您所查询的城市正在维护，暂无法查询违章";
						}

						if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(peccancyModel.getUrl())) {
							if (weizhangCityPopup == null) {
								weizhangCityPopup = new WeizhangCityPopup(getActivity(), null);
							}

							weizhangCityPopup.show(anchorLayout, peccancyModel.getCity(), peccancyModel.getUrl());
						} else {
							ToastUtils.showToast(msg);
						}
					}
					// 违章服务异常时不上报操作
					break;
				}
				new OperationReporter(getActivity(), "0", "8", "1", "0", false, null);
				break;
			case R.id.constellation_rl:
				// Uses the same login gate as the violation tile; the popup also needs a model
				// with a non-empty name.
				if (!UserInfoUpdater.hasUserLoggedIn(getActivity())) {
					Intent itn = com.quadevik.ToolUtils.DensityUtils.createLoginIntent(getActivity(), getActivity());
					startActivity(itn);
				} else if (constellationModel != null && !com.quadevik.ToolUtils.StringUtils2.isEmpty(constellationModel.getName())) {
					if (constellationPopup == null) {
						constellationPopup = new ConstellationPopup(getActivity());
					}

					constellationPopup.show(anchorLayout, constellationModel);
				} else {
					ToastUtils.showToast("星座数据不完整");
				}

				new OperationReporter(getActivity(), "0", "7", "1", "0", false, null);
				break;

			default:
				break;
		}

	}

	/**
	 * Loads the last logged-in user only to read its userId, calls clear on it, then sends the
	 * user id and violation id to the read endpoint through PostRequestTask.
	 */
	private void markPeccancyRead(final String peccancyId) {
		String readPeccancyUrl = UrlConfig.appTestServerUrl + UrlConfig.readPeccancyPath;
		UserInfo lastLoginUser = new UserInfo();
		lastLoginUser.loadLastLoginUser();
		String userId = lastLoginUser.userId;
		lastLoginUser.clear();
		new PostRequestTask(getActivity(), readPeccancyUrl, userId, peccancyId).execute("");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are first offered to the share service's single sign-on handler, which is
		// non-null only for request codes it knows; the city result is handled after that.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					switch (requestCode) {
						case selectCityRequestCode:
							// This local variable shadows the field, which is why the assignment
							// below uses this.cityName.
							String cityName = data
									.getStringExtra("city");
							if (!com.quadevik.common.text.StringUtils2
									.isEmpty(cityName)) {
								this.cityName = cityName;
								chooseCityTv.setText(this.cityName + " ");
								// The order matters: the field is set before fetchHomeData and
								// requestDocuments so both queries use the new city, and the page
								// is reset before the document request.
								this.fetchHomeData(); // 获取天气等数据
								pageIndex = 1;
								// After the document request, the hosting activity is cast to
								// MainTabActivity and told that the city changed.
								requestDocuments(true); // 获取文档数据
								((MainTabActivity) getActivity()).onCityChanged();
							}
							break;
					}
				}
				break;
		}

	}


	//更新标题栏目的透明度
	public void updateTitleAlpha(int mAlpha){
		// An mAlpha of 300 or more gives the fully opaque style. Below that, alpha = mAlpha * 255
		// / 300 in integer math, so 150 gives 127, a roughly half-white bar with city text at grey
		// 128; the arrow switches from white to black at 150.
		if (mAlpha < 300) {
			if (mAlpha < 150) {
				chooseCityImg.setImageDrawable(QuadevikApplication.getInstance().getResources()
						.getDrawable(R.drawable.choose_city_arrow_white));
			} else {
				chooseCityImg.setImageDrawable(QuadevikApplication.getInstance().getResources()
						.getDrawable(R.drawable.choose_city_arrow_black));
			}
			int alpha = mAlpha * 255 / 300;
			titleBar.setBackgroundColor(Color.argb(alpha, 255,255, 255));
			// The title text becomes more opaque and darker at the same time, while the city text
			// stays opaque and only darkens from white toward black.
			titleTv.setTextColor(Color.argb(alpha, 255 - alpha, 255 - alpha, 255 - alpha));
			chooseCityTv.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
		} else {
			titleBar.setBackgroundColor(Color.argb(255, 255,255, 255));
			titleTv.setTextColor(Color.argb(255, 0,0, 0));
			chooseCityTv.setTextColor(Color.argb(255, 0,0, 0));
			chooseCityImg.setImageDrawable(QuadevikApplication.getInstance().getResources()
					.getDrawable(R.drawable.choose_city_arrow_black));
		}
	}
}
