/*
 * Lists the coupons of one car-wash shop, whose ID and company name arrive as Intent extras. Each
 * onResume re-reads the user from QuadevikApplication, shows or hides the login row, and starts a
 * CouponListTask with the shop ID and service type "1". parseCoupons turns a reply string into
 * couponList and passes it, with the company name, to couponAdapter. The extras, the adapter and
 * the user fields must be set before onResume's request, and onCreate runs first to set them.
 */
package com.quadevik.activity.CheLeXiXi;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenDuoYouHuiQuanActivity extends BaseActivity{
	private String tag = "GenDuoYouHuiQuanActivity";
	private String shopId;//洗车店ID
	private String companyName;//公司名称
	private String serviceType = "1";//服务类型 1：洗车服务
	private RelativeLayout loginLayout;//登录
	private ListView couponListView;//列表
	String loginUserId;
	private String loginUuid;
	private CouponListController couponAdapter;//适配器
	/**
	 * Replaced rather than appended on each reply that carries coupons.
	 */
	private List<Map<String,Object>> couponList = null;//更多优惠券
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chelexixi_fuwushang_coupon);
		// Extras are read first and views looked up before initAdapter sets the adapter and
		// bindListeners sets the listener. Coupons load in onResume, which follows onCreate.
		readIntentExtras();//页面获取值
		initViews();//初始化控件
		initAdapter();//初始化适配器
		bindListeners();//设置点击监听
	}
	
	/**
	 * 初始控件id
	 */
	private void initViews() {
		TextView textView = (TextView)findViewById(R.id.common_title_tv);
		textView.setText("优惠券");
		this.loginLayout = (RelativeLayout)findViewById(R.id.activity_chelexixi_coupon_rl_denglu);// 登录
		this.couponListView = (ListView)findViewById(R.id.activity_chelexixi_coupon_listview);// 列表
	}
	
	/**
	 * 获取洗车店ID和公司名称
	 */
	private void readIntentExtras() {
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, shopId and companyName stay null.
		if (bundle != null) {
			this.shopId = bundle.getString("ShopId");// 洗车店ID
			this.companyName = bundle.getString("Company_Name");// 公司名称
		}
	}
	
	/**
	 * 设置点击监听
	 */
	private void bindListeners() {
		this.loginLayout.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * 界面显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.loginUserId = QuadevikApplication.loginUserId;// 用户
		this.loginUuid = QuadevikApplication.loginUuid;// 用户uuid
		// A loginUserId equal to "12345" counts as not logged in and shows the login row.
		if ("12345".equals(this.loginUserId)) {// 未登录状态---显示登录
			this.loginLayout.setVisibility(View.VISIBLE);
		}else {//已登录
			this.loginLayout.setVisibility(View.INVISIBLE);
		}
		// A request goes out on every resume, so coming back to this screen reloads the coupons
		// with whatever user is then stored.
		loadCoupons(this.shopId, this.serviceType);//优惠券请求
	}

	/**
	 * 初始化数据和适配器
	 */
	private void initAdapter() {
		this.loginUserId = QuadevikApplication.loginUserId;// 用户
		this.loginUuid = QuadevikApplication.loginUuid;// 用户uuid
		this.serviceType = "1";// 洗车
		this.couponList = new ArrayList<Map<String, Object>>();//优惠券集合
        this.couponAdapter = new CouponListController();//更多优惠券适配器
        this.couponListView.setAdapter(this.couponAdapter.getAdapter(this.context));
	}
	
	/**
	 * 优惠券数据请求
	 * 
	 * @param shopId
	 *            - 洗车店ID
	 * @param serviceType
	 *            - 服务类型
	 */
	private void loadCoupons(String shopId, String serviceType) {
		// When offline, the method returns without a message and the list keeps what it showed.
		if (!NetWorkUtil.isNetworkAvailable()) {// 没有网络
			return;
		}

		// 优惠券信息
		CouponListTask couponTask = new CouponListTask(this.context, UrlConstants.clxxBaseUrl + UrlConstants.couponShopServicePath, shopId, serviceType, this.loginUserId, this.loginUuid);
		LogUtils.logDebug(this.tag, "洗车店ID" + shopId);
		LogUtils.logDebug(this.tag, "服务类型：" + serviceType);
		couponTask.setLogTag(this.tag);
		couponTask.setCallback(new CouponCallbackAdapter(this));
		couponTask.execute("");
	}

	/**
	 * 优惠券解析
	 */
	final void parseCoupons(String result) {
		if (StringUtils2.isNullOrPlaceholder(result)) {// 数据异常
			LogUtils.logDebug(this.tag, "联网参数错误;");
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}

		try {
			JSONObject obj = new JSONObject(result);
			if (!obj.has("code")) {
				LogUtils.logDebug(this.tag, "数据异常!");
				ToastUtils.showToastResId(R.string.NetWorkException);
				return;
			}

			int code = obj.getInt("code");
			JSONObject data = new JSONObject();
			JSONArray couponArray = new JSONArray();// 优惠券数组

			// Codes 0 and 110 both replace couponList with data.coupons, and 110 also shows a
			// toast. Codes 102 and 888 only log, any other code does nothing, and in those cases
			// the shown list is left as it was.
			switch (code) {
			case 0:
				// 优惠券信息
				data = obj.optJSONObject("data");
				couponArray = data.optJSONArray("coupons");
				// The old list is emptied before the reference is replaced by the newly parsed
				// one.
				this.couponList.clear();
				this.couponList = JsonUtils.parseJsonArray(couponArray.toString().trim());// 装载优惠券数据
				this.couponAdapter.setData(this.couponList, this.companyName);// 优惠券
				break;
			case 110:// 有过期的优惠券
				data = obj.optJSONObject("data");// 优惠券信息
				couponArray = data.optJSONArray("coupons");
				this.couponList.clear();
				this.couponList = JsonUtils.parseJsonArray(couponArray.toString().trim());// 装载优惠券数据
				this.couponAdapter.setData(this.couponList, this.companyName);// 优惠券
				ToastUtils.showToast("有过期的优惠券!");
				LogUtils.logDebug(this.tag, "code = " + code + ",有过期的优惠券!");
				break;

			case 102:// 优惠券不存在
				LogUtils.logDebug(this.tag, "code = " + code + ",优惠券不存在");

				break;
			case 888:
				LogUtils.logDebug(this.tag, "code = " + code + ",后台数据异常");
				break;
			}

		} catch (JSONException e) {
			// A parse failure is only printed, and the list keeps its current rows.
			e.printStackTrace();
		}
	}

	/**
	 * 界面返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls finish, and the event still goes to super, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
