/*
 * Collects a shop join application and posts it together with the shop id from the intent. The
 * application holds a chosen address, a contact name, a phone number and an optional shop name.
 * The address picker starts from the province, city and district in LocationInfo. Its choice comes
 * back through onAddressSelected, which updates those fields and fills the address text that is
 * later submitted. Tapping commit validates the fields in order and, if all pass, hands them to
 * EnterShopCallback.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.location.LocationInfo;
import com.quadevik.popupwindow.ProvinceCityAreaPicker;

import java.util.HashMap;
import java.util.Map;

public class EnterQuadeVikActivity extends BaseActivity implements View.OnClickListener, ProvinceCityAreaPicker.ProvinceCityAreaCallback{

	private TextView addressTv;
	private EditText bossNameEt,telEt,shopNameEt;
	private RelativeLayout rootLayout,commitLayout;
	private ProvinceCityAreaPicker addressPicker; //地址选择器

	/**
	 * Sent unchanged as the "shopId" parameter; it stays "0" when the intent does not provide one.
	 */
	private String shopId = "0";//商家浏览ID

	//地址信息
	private String province = "";
	private String city = "";
	private String district = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//断网后关闭界面
		if(!NetWorkUtil.isNetworkAvailable()){
			// finish() only asks for the activity to close; the rest of onCreate still runs, so
			// the views are still set up.
			finish();
		}

		setContentView(R.layout.activity_enter_quadevik);

		//处理键盘的顶部局＼显示 
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * 加载传入的页面参数
	 */
	@SuppressLint("NewApi")
	private void initData() {
		// The two-argument getString returns the default "0" when the key is missing.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			shopId = bundle.getString("shopId", "0");
		}

		// These only seed the picker's starting selection; the submitted city comes from the
		// address text instead.
		province = StringUtils2.trimOrEmpty(LocationInfo.province);
		city = StringUtils2.trimOrEmpty(LocationInfo.city);
		district = StringUtils2.trimOrEmpty(LocationInfo.district);
	}

	private void initViews() {

		TextView title_tv= (TextView) findViewById(R.id.common_title_tv);
		if(title_tv != null){
			title_tv.setText("商家入驻");
		}

		rootLayout = (RelativeLayout)findViewById(R.id.shop_enter_rootview);
		addressTv = (TextView)findViewById(R.id.shop_address_tv);
		bossNameEt = (EditText)findViewById(R.id.shop_bossname_et);
		telEt = (EditText)findViewById(R.id.shop_tel_et);
		shopNameEt = (EditText)findViewById(R.id.shop_enter_name_et);
		commitLayout = (RelativeLayout)findViewById(R.id.shop_enter_commit_btn);

		//初始化地址选择器
		addressPicker = new ProvinceCityAreaPicker(this,this);
	}

	private void bindListeners() {
		addressTv.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
	}

	/**
	 * Both clickable views share this listener, so the view id picks the action; any other id does
	 * nothing.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.shop_address_tv:
			//选择地址
			addressPicker.show(rootLayout, province, city, district);
			break;
		case R.id.shop_enter_commit_btn:
			//提交
			submitApplication();
			break;
		}
	}

	/**
	 * 提交处理
	 */
	private void submitApplication() {
		// Checks stop at the first failure and show one toast. The order is empty address, then
		// empty name, then a phone that is empty or under 11 characters, so a 10-character number
		// is rejected. The shop name may be empty.
		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}else{
			String address = StringUtils2.trimOrEmpty(addressTv.getText().toString());
			String name = StringUtils2.trimOrEmpty(bossNameEt.getText().toString());
			String tel = StringUtils2.trimOrEmpty(telEt.getText().toString());
			String shopName = StringUtils2.trimOrEmpty(shopNameEt.getText().toString());

			if(StringUtils2.isEmpty(address)){
				ToastUtils.showToast("请选择所在城市");
			}else if(StringUtils2.isEmpty(name)){
				ToastUtils.showToast("请输入姓名");
			}else if(StringUtils2.isEmpty(tel) || tel.length() < 11){
				ToastUtils.showToast("请输入正确格式");
			}else{

				Map<String, String> params = new HashMap<String, String>();

				// "city" carries the whole address text, for example "A B C" for province A, city
				// B and district C.
				params.put("city", address);
				params.put("name", name);
				params.put("phone", tel);
				params.put("shopName", shopName);
				params.put("shopId", shopId);
				params.put("source", "1");

				String url = new StringBuilder(String.valueOf(UrlConfig.appTestServerUrl)).append(UrlConfig.shopAlliancePath).toString();
				EnterShopCallback submitCallback = new EnterShopCallback(this, this, url, params, true);
				submitCallback.execute("");
			}
		}
	}


	/**
	 * Cancelling the picker keeps the previous selection and address text.
	 */
	@Override
	public void onCancel() {

	}

	@Override
	public void onAddressSelected(String province, String city,
			String district) {
		// Stored so that reopening the picker starts from this choice.
		this.province = province;
		this.city = city;
		this.district = district;

		addressTv.setText(new StringBuilder(String.valueOf(province)).append(" ").append(city).append(" ").append(district).toString());
	}
}
