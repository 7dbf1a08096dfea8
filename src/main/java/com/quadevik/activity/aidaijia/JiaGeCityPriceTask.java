/*
 * Turns a city price response into the price table of AidaijiaJiaGeActivity. On code 0, name,
 * notice and priceitems are each applied only if present: the city name plus a title string goes
 * to the table title, the notice to the tip view, and the first two price items to the two
 * time/price rows. Code 4010 shows a not-opened toast, a null or placeholder result shows the
 * network-error toast, and other codes change nothing.
 */
package com.quadevik.activity.aidaijia;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class JiaGeCityPriceTask extends BaseHttpTask {
    final AidaijiaJiaGeActivity activity;

    JiaGeCityPriceTask(AidaijiaJiaGeActivity owner, Context context, String url, Map params, boolean showProgress) {
        super(context, url, params, showProgress);
        activity = owner;
    }
    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.tag, "city_price___result:" + result);
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                switch (object.getInt("code")) {
                case 0:
                    if(object.has("data")){
                    	JSONObject data = object.getJSONObject("data");
                    	if(data.has("name")){//城市名称
                    		// The title string is appended to the city name, so the city comes
                    		// first in the table heading.
                    		activity.tableTitleTv.setText(new StringBuilder(String.valueOf(data.getString("name"))).append(QuadevikApplication.getInstance().getResources().getString(R.string.aidaijia_jiage_title)).toString());
                    	}
                    	if(data.has("notice")){//服务提示
                    		// The server text carries a backslash followed by n; each such pair
                    		// becomes a real line break, so the tip shows on separate lines.
                    		activity.serviceTipTv.setText(data.getString("notice").replace("\\n", "\n"));
                    	}
                    	if(data.has("priceitems")){
                    		JSONArray jarray = data.getJSONArray("priceitems");
                    		LogUtils.logDebug(activity.tag, "city_price___jarray:" + jarray);
                    		// Items are read by position: an array with fewer than two throws at
                    		// get(1) before either row is set, leaving title and notice already
                    		// filled, while items beyond the second are ignored.
                    		JSONObject jsonone = (JSONObject) jarray.get(0);
                    		JSONObject jsontwo = (JSONObject) jarray.get(1);
                    		// Each row reads tstart-tend, e.g. tstart 07:00 and tend 22:00 give
                    		// "07:00-22:00".
                    		activity.timeOneTv.setText(new StringBuilder(String.valueOf(jsonone.getString("tstart"))).append("-").append(jsonone.getString("tend")).toString());
                    		activity.priceOneTv.setText(jsonone.getString("price"));
                    		activity.timeTwoTv.setText(new StringBuilder(String.valueOf(jsontwo.getString("tstart"))).append("-").append(jsontwo.getString("tend")).toString());
                    		activity.priceTwoTv.setText(jsontwo.getString("price"));
                    	}
                    }
                    break;
                case 4010:
                	ToastUtils.showToast("当前城市尚未开通");
                	break;
                default:
                    break;
                }
            }
        } catch (Exception e) {
            if (StringUtils2.isNullOrPlaceholder(result)) {
                ToastUtils.showToastResId(R.string.NetWorkException);
            } else {
                e.printStackTrace();
            }
        }
    }
}
