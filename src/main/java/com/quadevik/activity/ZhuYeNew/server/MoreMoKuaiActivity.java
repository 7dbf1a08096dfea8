/*
 * Shows the full grid of service modules, built from a server reply passed in the "result" intent
 * extra. onCreate parses the reply into mList, creates the GongGeMoreAdapter, then calls
 * checkData, which gives the list to the adapter after dropping leading entries. The parse must
 * therefore come before checkData. When the reply has no id-5 entry, one is added at index 4.
 */
package com.quadevik.activity.ZhuYeNew.server;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MySelectCityDataInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreMoKuaiActivity extends BaseActivity{

	private Context mContext = this;
	private Activity mActivity = this;
	
	private Button mBtnBack = null;
	private GridView mGvGongGe = null;
	private GongGeMoreAdapter mGongGeMoreAdapter = null;
	/**
	 * Cleared and refilled by mySetFunctionResult, and replaced by whatever
	 * JsonUtils.appendJsonArray returns.
	 */
	private ArrayList<Map<String, Object>> mList = new ArrayList<Map<String,Object>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_mo_kuai);
		initIntentData();
		myFindView();
		checkData();
		myOnClick();
	}
	
	private void initIntentData() {
		Intent intent = getIntent();
		if (intent.hasExtra("result")){
			mySetFunctionResult(intent.getStringExtra("result"));
		}
	}
	
	public void mySetFunctionResult(String result) {
		LogUtils.logDebugFor(this, "功能模块：result = " + result);
		if (MyString.isEmptyServerData(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			// Stays -1 without a "code" field, which falls to default and leaves the just-cleared
			// list empty.
			int code = -1;
			mList.clear();
			try {
				JSONObject rusultData = new JSONObject(result);
				if (rusultData.has("code")) {
					code = rusultData.getInt("code");
				}
				switch (code) {
				case 0:
					if (rusultData.has("data")) {
						mList = JsonUtils.appendJsonArray(rusultData.getJSONArray("data").toString(),mList);
						
						boolean isadded = false;
						for(int i=0; i<mList.size(); i++) {
							// Looks for an entry with id 5, the module that the click handler
							// opens as DaiJiaMainActivity.
							if(Integer.parseInt(mList.get(i).get("id").toString()) == 5) {
								isadded = true;
							}
						}
						
						//列表中没有代驾时补上代驾项
						if(!isadded) {
							String mChooseCity = "";
							Map<String, String> map = MySelectCityDataInfo.getMySelectCityDataInfo();
							if (map.containsKey("City")) {
								mChooseCity = map.get(MySelectCityDataInfo.KeyCity).toString();
							}
							
							// The built entry has id 5 and isOpen 0, so a tap is not reported as
							// unopened. Its city is the selected city, or empty.
							String objstr = "{\"activityTypePic\":\"http://images.example/service/activity/icon/daij.png\",\"city\":\"" + mChooseCity + "\",\"id\":5,\"isOpen\":0,\"isShow\":0,\"listOne\":[],\"name\":\"代驾\"}";
							Map<String, Object> additem = JsonUtils.parseJsonObject(objstr);
							
							// Inserted at index 4, or appended when the list is shorter: with 2
							// entries it goes to index 2.
							mList.add(Math.min(4, mList.size()), additem);
						}
					}
					break;
				// Code 888 is only logged; the list stays empty.
				case 888:
					LogUtils.logDebugFor(this, "sql error");
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_more_mo_kuai_btn_back);
		mGongGeMoreAdapter = new GongGeMoreAdapter(mContext, mActivity);
		mGvGongGe = (GridView) findViewById(R.id.activity_more_mo_kuai_gv_gong_ge);
		mGvGongGe.setAdapter(mGongGeMoreAdapter);
	}

	private void checkData() {
		//删除前7个
		if(mList != null && mList.size()>8) {
			for(int i=1; i<=7; i++) {
				mList.remove(0);
			}
    		mGongGeMoreAdapter.mySetList(mList);	
		}
	}
	
	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button just closes this screen.
				finish();
			}
		});
	}

	
}
