package com.quadevik.activity.BaoXian;

import android.os.Bundle;
import android.widget.ListView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.ContactListAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆到期-保险咨询界面
 * 
 */
public class BaoXianZiXunActivity extends BaseActivity {
	///////////////////////////////////////////
    //---------------UI compent--------------//
    ///////////////////////////////////////////
	private ListView listView;	//电话列表
	private ContactListAdapter adapter = null; //适配器
	/**
	 * Filled once in onCreate and never cleared, so each entry appears exactly once per screen.
	 */
	List<Map<String, Object>> insuranceItems = new ArrayList<Map<String, Object>>(); //保险电话总数据--数组
	
	///////////////////////////////////////////
    //---------------Business----------------//
    ///////////////////////////////////////////
	private final String TAG = "BaoXianZiXunActivity";//调试日志变量
	String carId = null;//当前车辆Id
	String fourId = null;//传入的FourID
	private String loginUserId = null;//当前用户ID
	private String uuid = null;//上次用户UUID
	private boolean isFromDetail = false; //是否来自保险详情

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// fillInsuranceItems must fill insuranceItems before initViews hands the list to the
		// adapter. bindListeners needs the listView found by initViews.
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_bao_xian_zi_xun);
		fillInsuranceItems(); //填充保险电话数据
		initViews(); //初始化列表
		initIntentData(); //界面参数初始化
		bindListeners(); //初始化监听事件
		return;
	}
	
	/**
	 * @description 获取上次登陆的用户及其车辆
	 */
	@Override
	protected void onResume() {
		// This runs after onCreate and again on every resume. It replaces the carId and loginUserId
		// taken from the intent with the last-login user and that user's car.
		super.onResume();
		UserInfo userinfo = new UserInfo();
		userinfo.loadLastLoginUser(); //查找上一次登陆的用户信息
		uuid = userinfo.uuid;
		loginUserId = userinfo.userId;
		// The user id and uuid are copied into these application-wide fields as they stand.
		QuadevikApplication.loginUserId = loginUserId;
		QuadevikApplication.loginUuid = uuid;
		userinfo.clear();
		carId = new CarInfoDao().loadCar(loginUserId).getCarId(); //车辆Id
	}

	/**
	 * @description 初始化列表及其适配器
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.activity_bao_xian_zi_xun_listview_service);
		adapter = new ContactListAdapter(this, this);
		listView.setAdapter(adapter);
		adapter.setData(insuranceItems);
		return;
	}

	///////////////////////////////////////////
    //----------------Initial----------------//
    ///////////////////////////////////////////
	/**
	 * @description 界面参数初始化
	 */
	private void initIntentData() {
			Bundle bundle = getIntent().getExtras();//获取接收到的intent
			if (bundle != null) {
				fourId = bundle.getString("FourID");
				carId = bundle.getString("carId");//车辆Id
				loginUserId = bundle.getString("userId");//用户Id
				// isFromDetail stays false unless the key is present.
				if(bundle.containsKey("isXiangQing"))
				isFromDetail=bundle.getBoolean("isXiangQing");//获取保险详情界面传递过来的标志
				
				LogUtils.logVerbose("车险到期\t获取  Intent 信息：", "bundle:"+bundle.toString());
			}
			return;
	}

	/**
	 * @description 初始化监听事件
	 */
	private void bindListeners() {
		//给当前ListView设置点击监听器
		listView.setOnItemClickListener(new PhoneItemClickListener(this));
		return;
	}

	/**
	 * @description 填充保险公司电话数据
	 */
	private void fillInsuranceItems() {
		// Entries are added in this order. buildInsuranceItem creates a new map for each one.
		insuranceItems.add(this.buildInsuranceItem("中国人民财产保险股份有限公司:", "95518")); //添加保险电话到列表
		insuranceItems.add(this.buildInsuranceItem("中国人寿财产保险股份有限公司:", "95519"));
		insuranceItems.add(this.buildInsuranceItem("中国太平洋财产保险股份有限公司:", "95500"));
		insuranceItems.add(this.buildInsuranceItem("中国平安财产保险股份有限公司:", "95512"));
		insuranceItems.add(this.buildInsuranceItem("中华联合财产保险公司:", "95585"));
		insuranceItems.add(this.buildInsuranceItem("中国大地财产保险公司:", "95590"));
		insuranceItems.add(this.buildInsuranceItem("天安保险股份有限公司:", "95505"));
		insuranceItems.add(this.buildInsuranceItem("大众保险股份有限公司:", "96012345"));
		insuranceItems.add(this.buildInsuranceItem("华泰财产保险股份有限公司:", "95509"));
		insuranceItems.add(this.buildInsuranceItem("永安财产保险股份有限公司:", "95502"));
		insuranceItems.add(this.buildInsuranceItem("华安财产保险股份有限公司:", "95556"));
		insuranceItems.add(this.buildInsuranceItem("安邦财产保险股份有限公司:", "95569"));
		insuranceItems.add(this.buildInsuranceItem("阳光财产保险股份有限公司:", "95510"));
		insuranceItems.add(this.buildInsuranceItem("中银保险有限公司:", "400-6995566"));
		insuranceItems.add(this.buildInsuranceItem("都邦财产保险股份有限公司:", "400-88-95586"));
		insuranceItems.add(this.buildInsuranceItem("中渤海财产保险股份有限公司:", "4006-11-6666"));
		return;
	}

	/**
	 * @description 将信息封装进Map数据结构中
	 * @param name 保险项目名称
	 * @param phone 保险电话号码
	 * @return 封装后的Map
	 */
	private Map<String, Object> buildInsuranceItem(String name, String phone) {
		// Code that reads insuranceItems must use exactly the keys "name" and "phone".
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("name", name);
		item.put("phone", phone);
		return item;
	}
}
