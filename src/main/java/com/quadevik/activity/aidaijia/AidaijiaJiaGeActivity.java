/*
 * Shows the per-city price table for the service: onCreate sets up the title bar, binds six text
 * views and then starts a JiaGeCityPriceTask, whose onResult fills those views. The views and tag
 * are package-visible because that task is a separate class and writes into them and logs under
 * the tag directly.
 */
package com.quadevik.activity.aidaijia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/*
 * 代驾详细报价
 */
public class AidaijiaJiaGeActivity extends BaseActivity {
	private Context context = this;
	/**
	 * Written only by JiaGeCityPriceTask.onResult; they stay at their layout text until a
	 * successful response arrives.
	 */
	TextView timeOneTv ,timeTwoTv ,priceOneTv,priceTwoTv,serviceTipTv ,tableTitleTv;
	String tag = AidaijiaJiaGeActivity.class.getSimpleName();
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aidaijia_jiage);
        initTitleBar();
		// Views are bound before requestCityPrice runs, because the price result writes straight into
		// them.
		initViews();
        requestCityPrice();
    }
	private void initViews() {
		timeOneTv = (TextView) this.findViewById(R.id.timeone_tv);
		timeTwoTv = (TextView) this.findViewById(R.id.timetwo_tv);
		priceOneTv = (TextView) this.findViewById(R.id.jiageone_tv);
		priceTwoTv = (TextView) this.findViewById(R.id.jiagetwo_tv);
		serviceTipTv = (TextView) this.findViewById(R.id.service_tip_tv);
		tableTitleTv = (TextView) this.findViewById(R.id.table_title_tv);
	}
    @Override
	protected void onResume() {
		super.onResume();
	}
    /*
     *  获取代驾配置详情
     */
    private void requestCityPrice(){
		String url=UrlConfig.mobileUrl+UrlConfig.adjCityPricePath;
		Map<String, String> params = new HashMap<String, String>();
		// The call is static, so the setting lives on RequestParams2 itself rather than on this
		// request's own objects.
		RequestParams2.setUseLocalData(true);
		// No parameters are sent and showProgress is true; the activity goes in twice, once typed
		// so the task can reach its fields and once as a plain Context.
		new JiaGeCityPriceTask(this,context, url, params, true).execute("");
    }
    /**
     * 加载头部控件
     */
    private void initTitleBar() {
    	((TextView)findViewById(R.id.top_title)).setText(R.string.aidaijia_jiage_detail_title);
    	((Button)findViewById(R.id.title_aidaijia_more)).setVisibility(View.GONE);
        findViewById(R.id.aidaijia_cancelorder_rl).setVisibility(View.GONE);
    }
}
