/*
 * Shows one of two pages, chosen by the "type" intent extra: a driving-service fee schedule or a
 * service agreement. onCreate binds the views first and then calls myInit, which switches the
 * visible views to suit the page type. The fee page uses text cached in a static field on
 * DaiJiaInfo, or, when that is empty, asks the server for it through myLoadData. The response
 * fields are stored in string fields, formatted into one text block, shown and cached. The
 * agreement page loads fixed HTML into the WebView, and the back button closes the screen.
 */
package com.quadevik.activity.daijia;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MySelectCityDataInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 代驾收费标准及代驾协议界面
 */
public class DaiJiaWenBenActivity extends BaseActivity implements View.OnClickListener {
    
    /** 上下文 */
    private Context mContext = this;
    
    /**
     * Page title; myInit sets its text to match the page type.
     */
    private TextView mTvTitle = null;
     
    /** 代驾收费内容 */
    private TextView mTvContent = null;
    
    /** 代驾提示信息 */
    private TextView mTvTiShi = null;
    
    /** 代驾协议内容 */
    private WebView mWebContent = null;
    
    /**
     * Bound to the address-row id; it shows the quoted city on the fee page and is cleared on the
     * agreement page.
     */
    private TextView mTvCity = null;
    
    /** 地址的区域 */
    private RelativeLayout mRelativeLayout = null;
    
    /** 代驾协议的HTML内容 */
    private String mStrXieYi = "";
    
    /** 进去的页面 */ 
    private int mIntType = 0;
    
    /** 白天开始时间  */
    private String mStrDayBeginTime = "";
    
    /** 白天结束时间  */
    private String mStrDayEndTime = "";
    
    /** 白天价格  */
    private String mStrDayPrice = "";
    
    /** 晚上开始时间  */
    private String mStrNightBeginTime = "";
    
    /** 晚上结束时间  */
    private String mStrNightEndTime = "";
    
    /** 晚上价格  */
    private String mStrNightPrice = "";
    
    /** 等候时间  */
    private String mStrWaitTime = "";
    
    /** 等候价格  */
    private String mStrWaitPrice = "";
    
    /** 起步公里数  */
    private String mStrStartKilo = "";
    
    /** 超出公里数  */
    private String mStrOverstepKilo = "";
    
    /** 超出价格  */
    private String mStrOverstepPrice = "";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before myFindView, because findViewById searches it, and myInit
        // needs every view bound, so these three calls must stay in this order.
        setContentView(R.layout.activity_dai_jia_wen_ben);
        myFindView();
        myInit();
    }
    
    /** 找到控件 */
    private void myFindView() {
    	
    	mTvTitle = (TextView)findViewById(R.id.activity_dai_jia_wen_ben_tv_title);
    	
        /** 代驾收费内容 */
    	mTvContent = (TextView)findViewById(R.id.activity_dai_jia_wen_ben_tv_shou_fei);
    	
    	mTvTiShi = (TextView)findViewById(R.id.activity_dai_jia_wen_ben_tv_ti_shi);
        
        /** 当前城市 */
        mTvCity = (TextView)findViewById(R.id.activity_dai_jia_wen_ben_ll_di_zhi);
        
        /** 代驾协议内容 */
        mWebContent = (WebView)findViewById(R.id.activity_dai_jia_wen_ben_webview);
        
        /** 地址的区域 */
        mRelativeLayout = (RelativeLayout)findViewById(R.id.activity_dai_jia_wen_ben_rl_address);
        
        // The back button is the only view given this listener, so onClick can finish the activity
        // without checking which view was tapped.
        findViewById(R.id.activity_dai_jia_wen_ben_btn_back).setOnClickListener(this);
    }

    /** 初始化操作 */
    private void myInit() {
    	
    	// A missing extra defaults to 0, so the fee page is the default; any value other than 0 or
    	// 1 hits the default branch and leaves the views as the layout declares them.
    	mIntType = getIntent().getIntExtra("type", 0);
    	
    	switch (mIntType) {
		case 0:
			
			mTvTitle.setText("收费标准");
			
			Map<String, String> map = MySelectCityDataInfo.getMySelectCityDataInfo();
        	// selectCity stays null when the map lacks the "City" key, which leads to the Hangzhou
        	// caption below.
        	String selectCity = null;
        	if (map.containsKey("City")) {
        		selectCity = map.get(MySelectCityDataInfo.KeyCity).toString().trim();
        	}
        	
        	// For example, a stored city "上海" gives "当前为上海的报价", while a null or empty value falls
        	// back to the Hangzhou caption.
        	if (!MyString.isEmptyStr(selectCity)) {
        		mTvCity.setText("当前为" + selectCity + "的报价");
        	} else {
        		mTvCity.setText("当前为杭州的报价");
        	}
			
			// The fee page shows the text and the city row and hides the web view.
			mTvContent.setVisibility(View.VISIBLE);
	    	mWebContent.setVisibility(View.GONE);
	    	mRelativeLayout.setVisibility(View.VISIBLE);
	        // The static cache lasts beyond this activity instance, so once a fee text has loaded,
	        // later openings show it with no request and hide the tip.
	        if (!TextUtils.isEmpty(DaiJiaInfo.mStrDaiJiaShouFei)) {
	        	mTvTiShi.setVisibility(View.INVISIBLE);
				mTvContent.setText(DaiJiaInfo.mStrDaiJiaShouFei);
			} else {
				// With no cached text, the content view stays empty until the asynchronous
				// response fills it.
				myLoadData();
			}
			break;
		case 1:
			
			mTvTitle.setText("代驾协议");
			// The agreement page clears the city caption and hides the fee views and the address
			// row, leaving only the WebView.
			mTvCity.setText("");
			mTvTiShi.setVisibility(View.INVISIBLE);
			mTvContent.setVisibility(View.GONE);
			mWebContent.setVisibility(View.VISIBLE);
			mRelativeLayout.setVisibility(View.GONE);
			
	        // The agreement is a constant in code, not fetched; the runs of &nbsp indent each
	        // clause and <BR> separates them.
	        mStrXieYi = "<H3 align='center'>委托代驾服务协议</H3>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp1、本协议适用于示例企业（以下简称“本公司”）车乐通代驾项目为本平台用户提供的酒后代驾、商务代驾、婚庆代驾、旅游代驾和长途代驾服务。<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp2、<font color='red'>用户点击发起代驾</font>即已经全面了解本协议内容，同意按此协议内容履行，确认依据车乐通代驾的服务收费标准及有关会员的最新政策支付服务费用。<font color='red'>本协议已对与用户的权益有或可能具有重大关系的条款，及对本公司具有或可能具有免责或限制责任的条款用粗体字予以标注。</font><BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp3、用户扫描驾驶员胸卡的二维码即核实车乐通代驾提供的驾驶员的相关身份信息，<b>如因未经身份核实使用了非车乐通代驾派出的驾驶员，所带来的纠纷或损害，车乐通代驾不承担责任。</b><BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp4、用户需保证本次服务所用车辆具备车乐通代驾提供服务的三个必要条件：车辆手续齐全、车况正常（非改装车及部件）、有车辆保险（须包含交强险、车辆损失险、第三者责任险）。如以上条件不具备，请用户如实告知车乐通代驾的驾驶员，驾驶员有权拒绝本次服务。<b>如因用户不主动告知或隐瞒以上状况带来的纠纷或者损害，车乐通代驾不承担任何责任，用户自行负责。</b><BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp5、对于意识不清醒、醉酒的用户必须有清醒同伴的陪同，否则车乐通代驾的驾驶员有权拒绝本次服务，该陪同人员具有等同于当事人一样的权利与义务。<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp6、服务途中，车乐通代驾的驾驶员不得违章驾驶，如果不慎违章驾驶，违章罚款由车乐通代驾承担；用户有权要求车乐通代驾的驾驶员走特定路线，但不得要求违章驾驶，如果用户提出违章要求，车乐通代驾的驾驶员有权拒绝。<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp7、<b>因非人员操作（例如：车辆自燃、方向盘及刹车失灵、爆胎、机件老化、外界掉落异物对车辆损伤、轮胎扎钉等）造成的车辆故障及交通事故，车乐通代驾均不承担责任。</b><BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp8、驾驶服务中，如遇意外交通事故发生，代驾车辆负主要责任，用户同意先行使用车辆保险理赔。不足部分由代驾险承担，仍无法覆盖的部分则由车乐通代驾承担；<b>非代驾车辆负主要责任，车乐通代驾不负责损失赔偿。</b><BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp9、用户在上车时，须检查车上的贵重物品并妥善保管，车乐通代驾也会严格要求驾驶员不得接触用户车内除了驾驶必须接触之外的任何物品。如发生物品丢失情况，请及时提出，驾驶员会及时汇报本公司并报警，用户及驾驶员须配合警察进行调查。服务结束同意司机离开后即确认本次服务过程中没有发生物品丢失情况。<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp10、服务过程中产生的燃油费、路桥费、过路费等其它费用均由用户自行支付。<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp11、<b>用户没有通过车乐通代驾正规预约渠道进行预约，私下预约车乐通代驾的驾驶员提供服务的，不适用本协议规定。其间发生的任何损害、事故或纠纷，车乐通代驾不承担任何责任。</b><BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp12、结束代驾服务后，用户可以通过车乐通平台对为其服务的驾驶员进行评价。";
	        mWebContent.setBackgroundResource(R.color.bg_lightgray);
	        // With a null base URL the HTML is rendered from the string as given, and the utf-8
	        // argument lets the Chinese text decode correctly.
	        mWebContent.loadDataWithBaseURL(null, mStrXieYi, "text/html", "utf-8", null); 
			break;

		default:
			break;
		}
    }
    
    /** 请求服务器获取数据 */
  	private void myLoadData() {
  		// Without a network nothing is requested and no message is shown, so the fee text stays
  		// empty.
  		if (NetWorkUtil.isNetworkAvailable(this)) {
  			// The request URL is the service base constant followed by the endpoint path constant.
  			String url = new StringBuilder(
  					String.valueOf(MyNewServletUtils.DaiJia))
  					.append(MyNewServletUtils.OWNER_GETCITYCHARGESTANDARD)
  					.toString();
  			
  			// The request sends an empty parameter map.
  			Map<String, Object> tempMap = new HashMap<String, Object>();
  			
  			MyBaseNewJieKouAsyncTask myRecommendCodeAsyncTask = new MyBaseNewJieKouAsyncTask(this, url, tempMap, true) {
  				  
  				@Override
  				protected void result(String result) {
  					// An empty server reply, as judged by isEmptyServerData, only shows the
  					// network-error toast.
  					if (MyString.isEmptyServerData(result)) {
  						ToastUtils.showToastResId(R.string.NetWorkException);
  					} else {
  						try {
  							JSONObject resultJson = new JSONObject(result);
  							// A reply with no "code" key produces neither content nor a toast.
  							if (resultJson.has("code")) {
  								// Code 0 carries the fee data, 315 means the city has no fee
  								// standard, and any other code shows the error toast.
  								switch (resultJson.getInt("code")) {
  								case 0:
  									// A success reply without "data" leaves the views unchanged
  									// and caches nothing.
  									if (resultJson.has("data")) {
  										JSONObject jsonObject = resultJson.getJSONObject("data");
  										// Each key is optional; an absent one keeps its previous
  										// value, which starts as an empty string, so that slot in
  										// the text appears blank.
  										if (jsonObject.has("dayBeginTime")) {
  											mStrDayBeginTime = jsonObject.getString("dayBeginTime");
  										}
  										if (jsonObject.has("dayEndTime")) {
  											mStrDayEndTime = jsonObject.getString("dayEndTime");
  										}
  										if (jsonObject.has("dayPrice")) {
  											mStrDayPrice = jsonObject.getString("dayPrice");
  										}
  										if (jsonObject.has("nightBeginTime")) {
  											mStrNightBeginTime = jsonObject.getString("nightBeginTime");
  										}
  										if (jsonObject.has("nightEndTime")) {
  											mStrNightEndTime = jsonObject.getString("nightEndTime");
  										}
  										if (jsonObject.has("nightPrice")) {
  											mStrNightPrice = jsonObject.getString("nightPrice");
  										}
  										if (jsonObject.has("waitTime")) {
  											mStrWaitTime = jsonObject.getString("waitTime");
  										}
  										if (jsonObject.has("waitPrice")) {
  											mStrWaitPrice = jsonObject.getString("waitPrice");
  										}
  										if (jsonObject.has("startKilo")) {
  											mStrStartKilo = jsonObject.getString("startKilo");
  										}
  										if (jsonObject.has("overstepKilo")) {
  											mStrOverstepKilo = jsonObject.getString("overstepKilo");
  										}
  										if (jsonObject.has("overstepPrice")) {
  											mStrOverstepPrice = jsonObject.getString("overstepPrice");
  										}
  										
  										mTvTiShi.setVisibility(View.INVISIBLE);
  										
  										// For example, dayBeginTime "07:00", dayEndTime "22:00"
  										// and dayPrice "39" give "07:00 - 22:00（不含）  39元".
  										// startKilo 10, overstepKilo 5 and overstepPrice 20 give
  										// "超过10公里后，每5公里加收20元（不足5公里按照5公里计算）".
  										String mStrMsg = "分时段收费标准\n"
  												+ mStrDayBeginTime + " - " +mStrDayEndTime + "（不含）" + "  "
  												+ mStrDayPrice + "元\n"
  												+ mStrNightBeginTime + " - " + mStrNightEndTime + "（不含）" + "  "
  												+ mStrNightPrice + "元\n"
  												+ "\n注：\n1、不同时段的代驾起步费以实际出发时间为准\n"
  												+ "2、代驾距离超过" + mStrStartKilo + "公里后，"
  												+ "每" + mStrOverstepKilo
  												+ "公里加收" + mStrOverstepPrice + "元（不足"
  												+ mStrOverstepKilo + "公里按照"
  												+ mStrOverstepKilo + "公里计算）\n"
  												+ "3、等候时间每满" + mStrWaitTime + "分钟加收" + mStrWaitPrice 
  												+ "元以此类推，不满" + mStrWaitTime + "分钟不收取等候费";
  										
  										mTvContent.setText(mStrMsg);
  										// Caching the formatted text lets the next fee page skip
  										// the request, because myInit checks this field first.
  										DaiJiaInfo.mStrDaiJiaShouFei = mStrMsg;
  									}
  									break;
  								case 315:
  									// 当前城市暂无收费标准，显示提示信息
  									mTvTiShi.setVisibility(View.VISIBLE);
  									break;
  								default:
  									ToastUtils.showToastResId(R.string.NetWorkException);
  									break;
  								}
  							}
  						} catch (Exception e) {
  							ToastUtils.showToastResId(R.string.NetWorkException);
  							e.printStackTrace();
  						}
  					}
  				}
  			};
  			// The task runs in the background, and result is called later with the server's reply.
  			myRecommendCodeAsyncTask.execute("");
  		}
  	}
    
    @Override
    public void onClick(View v) {
    	finish();
    }
}
