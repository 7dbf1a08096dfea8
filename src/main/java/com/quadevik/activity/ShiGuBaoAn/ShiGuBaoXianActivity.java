/*
 * Lists insurers for reporting an accident and places a call to the one the user taps. onCreate
 * inflates the layout, looks up the back button and the sixteen insurer rows, reads the car id
 * from the launching Intent, then attaches the listeners. findView must run before click because
 * the listeners are set on the fields it fills. Each row's listener reads the number from that
 * insurer's phone TextView at tap time. It hands that number, with the car id and the label 事故报案,
 * to MyCallUtils.makeCallOnePhone.
 */
package com.quadevik.activity.ShiGuBaoAn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.DaDianHua.MyCallUtils;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.common.log.LogUtils;

/**
 * 保险公司列表
 */
public class ShiGuBaoXianActivity extends BaseMapActivity{
	
	/**
	 * Closes the screen through finish; no result is set for the caller.
	 */
	private Button back;
	//保险公司列表
	private RelativeLayout pingan,renmincaichan,renshoucaichan,taipingyang,lianhe,dadi,tianan,dazhong,huatai,yongan,
							huaan,anbang,yangguang,dubang,bohai,zhongyin;
	//传过来的 车辆 ID
	private String mCarId;
	// Log
	private String PAGETAG = "ShiGuBaoXianActivity";
	/**
	 * Captures the activity so the anonymous click listeners can pass it as a Context, because
	 * inside them this means the listener.
	 */
	private Context mContext = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before findView, since every findViewById below searches it.
		setContentView(R.layout.accident_report_baoxian);
		findView();
		// Runs before any tap can happen, so mCarId is settled when a listener reads it; with no
		// extras it stays null.
		getIntentBundle();
		click();
	}
	
	/**
	 * Looks up seventeen views by id. A missing id leaves its field null, and the matching
	 * setOnClickListener in click or onMakeCall then throws.
	 */
	private void findView(){
		back = (Button)findViewById(R.id.accident_report_baoxian_back);
		pingan = (RelativeLayout)findViewById(R.id.accident_report_baoxian_pingan);
		renmincaichan = (RelativeLayout)findViewById(R.id.accident_report_baoxian_renmincaichan);
		renshoucaichan =(RelativeLayout)findViewById(R.id.accident_report_baoxian_renshoucaichan);
		taipingyang =(RelativeLayout)findViewById(R.id.accident_report_baoxian_taipingyang);
		lianhe =(RelativeLayout)findViewById(R.id.accident_report_baoxian_lianhe);
		dadi = (RelativeLayout)findViewById(R.id.accident_report_baoxian_dadi);
		tianan =(RelativeLayout)findViewById(R.id.accident_report_baoxian_tianan);
		dazhong =(RelativeLayout)findViewById(R.id.accident_report_baoxian_dazhong);
		huatai =(RelativeLayout)findViewById(R.id.accident_report_baoxian_huatai);
		yongan = (RelativeLayout)findViewById(R.id.accident_report_baoxian_yongan);
		huaan =(RelativeLayout)findViewById(R.id.accident_report_baoxian_huaan);
		anbang =(RelativeLayout)findViewById(R.id.accident_report_baoxian_anbang);
		yangguang =(RelativeLayout)findViewById(R.id.accident_report_baoxian_yangguang);
		dubang = (RelativeLayout)findViewById(R.id.accident_report_baoxian_dubang);
		bohai =(RelativeLayout)findViewById(R.id.accident_report_baoxian_bohai);
		zhongyin =(RelativeLayout)findViewById(R.id.accident_report_baoxian_zhongyin);
	}

	/**
	 *  从上一个Activity取得参数
	 */
	private void getIntentBundle(){
		// getIntent returns the Intent that started this activity, and its extras can be null when
		// it was started without any.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Only the carId extra is used, and a missing key also leaves mCarId null. The whole
		// bundle is logged for debugging.
		if(bundle != null) {
			mCarId = bundle.getString("carId");
			LogUtils.logDebug(PAGETAG + "保险公司电话", "获取 Intent 信息：" + bundle.toString());
		}
	}
	
	/**
	 * Wires the back button first, then the insurer rows, all in one pass from onCreate.
	 */
	private void click(){
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/**
		 * 基于保险公司 所选择 拨打的电话
		 */
		onMakeCall();
	}
	
	private void onMakeCall(){
		// Every row repeats this shape: look up the insurer's phone TextView, take its current
		// text, and pass it as both the second and the fourth argument, along with the shared car
		// id and label. Because the text is read at tap time, whatever the layout holds at that
		// moment is what gets passed.
		pingan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_pingan)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_pingan)).getText().toString(), "事故报案");
			}
		});
		renmincaichan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_renmincaichan)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_renmincaichan)).getText().toString(), "事故报案");
			}
		});
		renshoucaichan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_renshoucaichan)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_renshoucaichan)).getText().toString(), "事故报案");
			}
		});
		taipingyang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_taipingyang)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_taipingyang)).getText().toString(), "事故报案");
			}
		});
		lianhe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_lianhe)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_lianhe)).getText().toString(), "事故报案");
			}
		});
		dadi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_dadi)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_dadi)).getText().toString(), "事故报案");
			}
		});
		// Rows are independent: each listener knows only its own phone id, so removing or
		// reordering one leaves the others untouched.
		tianan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_tianan)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_tianan)).getText().toString(), "事故报案");
			}
		});
		dazhong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_dazhong)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_dazhong)).getText().toString(), "事故报案");
			}
		});
		huatai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_huatai)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_huatai)).getText().toString(), "事故报案");
			}
		});
		yongan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_yongan)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_yongan)).getText().toString(), "事故报案");
			}
		});
		huaan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_huaan)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_huaan)).getText().toString(), "事故报案");
			}
		});
		anbang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_anbang)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_anbang)).getText().toString(), "事故报案");
			}
		});
		yangguang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_yangguang)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_yangguang)).getText().toString(), "事故报案");
			}
		});
		dubang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_dubang)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_dubang)).getText().toString(), "事故报案");
			}
		});
		bohai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_bohai)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_bohai)).getText().toString(), "事故报案");
			}
		});
		// Adding an insurer takes a new RelativeLayout field, its lookup in findView, and a
		// listener here that points at its own phone TextView id. Mixing up the ids makes a tap
		// send another insurer's number.
		zhongyin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(mContext, ((TextView)findViewById(R.id.accident_report_baoxian_phone_zhongyin)).getText().toString(), mCarId, 
						((TextView)findViewById(R.id.accident_report_baoxian_phone_zhongyin)).getText().toString(), "事故报案");
			}
		});
	}
	
}
