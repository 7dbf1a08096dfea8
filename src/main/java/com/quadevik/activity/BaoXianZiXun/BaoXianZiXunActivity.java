/*
 * Lists a fixed set of insurer hotlines and dials the one tapped. onCreate fills mArrayList with
 * name and phone maps, hands that list to the adapter, reads optional ids and the isXiangQing flag
 * from the intent extras, and sets the click listeners. Because onResume runs after onCreate, the
 * user and car ids it loads from the database replace those taken from the intent, and it also
 * publishes them to QuadevikApplication. The add-car icon sends a guest user to login, otherwise
 * to the add-car or car-details screen depending on whether the car id is known.
 */
package com.quadevik.activity.BaoXianZiXun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.DaDianHua.MyCallUtils;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLiang.CheLiangTianJiaActivity;
import com.quadevik.activity.CheLiang.CheLiangXiangQingActivity;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  类描述：	 ： 客服电话界面
 */

public class BaoXianZiXunActivity extends BaseActivity
{
	private final String PAGETAG = "BaoXianZiXunActivity";
	
	private Context mContext = BaoXianZiXunActivity.this;
	
	private Button mBtnBack = null;
	private ListView mListViewData = null;
	private BaoXianZiXunAdapter mBaoXianZiXunAdapter = null;
	
	/**
	 * One map per row with keys "name" and "phone"; the item click reads this list by row
	 * position, so its order must match what the adapter shows.
	 */
	private List<Map<String, Object>> mArrayList = new ArrayList<Map<String, Object>>();
	
	private String mStrCarId = null;
	private String mFourSId = null;
	private ImageView mIvAddCar = null;
	
	private String mStrUserId = null;
	private String mStrUuid = null;
	
	private boolean isXiangQing = false;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_bao_xian_zi_xun);
		
		// The rows are added before myFindView so the list already holds every entry when it is
		// handed to the adapter.
		mySetData();
		myFindView();
		myGetIntentBundle();
		myOnClick();
	}
	@Override
	protected void onResume()
	{
		super.onResume();

		// Runs on every resume, so mStrUserId and mStrCarId always end up with the database values
		// rather than the intent's; mFourSId keeps the intent value.
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
		myUserDbInfo.myGetUserInfoLast();
		mStrUuid = myUserDbInfo.mStrUserUuId;
		mStrUserId = myUserDbInfo.mStrUserId;

		QuadevikApplication.loginUserId = mStrUserId;
		QuadevikApplication.loginUuid = mStrUuid;
		// Called only after the needed user fields have been copied out.
		myUserDbInfo.myHuiShou();

		MyCarDbInfo myCarDbInfo = new MyCarDbInfo(mContext);
		myCarDbInfo.myGetCarInfo(mStrUserId);
		mStrCarId = myCarDbInfo.mStrCarId;
		myCarDbInfo.myHuiShou();

	}
	
	private void myFindView()
	{
		mBtnBack = (Button) findViewById(R.id.activity_bao_xian_zi_xun_btn_back);
		mIvAddCar = (ImageView) findViewById(R.id.activity_bao_xian_zi_xun_add_carImageView);
		mListViewData = (ListView) findViewById(R.id.activity_bao_xian_zi_xun_listview_service);
		
		mBaoXianZiXunAdapter = new BaoXianZiXunAdapter(this,this);
		mListViewData.setAdapter(mBaoXianZiXunAdapter);
		mBaoXianZiXunAdapter.mySetList(mArrayList);
	}
	private void myGetIntentBundle()
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		if (bundle != null)
		{
			// Any key missing from the bundle leaves its field null.
			mFourSId = bundle.getString("FourID");
			mStrCarId = bundle.getString("CarID");
			mStrUserId = bundle.getString("UserID");
			// The key check keeps isXiangQing false when the caller did not send it; when true,
			// the add-car icon is hidden.
			if (bundle.containsKey("isXiangQing"))
				isXiangQing = bundle.getBoolean("isXiangQing");
			
			if (isXiangQing)
				mIvAddCar.setVisibility(View.GONE);
			LogUtils.logVerbose("车险到期\t获取  Intent 信息：", "bundle:" + bundle.toString());
		}
	}
	private void myOnClick()
	{
		mBtnBack.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				BaoXianZiXunActivity.this.finish();
			}
		});
		mIvAddCar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A user id equal to YouKeInfoUtils.mStrUserId marks a guest, who is sent to login
				// with this screen stored as the activity to return to.
				if (YouKeInfoUtils.mStrUserId.equals(mStrUserId))
				{
					YouKeInfoUtils.mContext = mContext;
					YouKeInfoUtils.mActivityLast = BaoXianZiXunActivity.this;
					Intent intent = new Intent(BaoXianZiXunActivity.this, YouKeDengLuActivity.class);
					startActivity(intent);
				}
				else
				{
					LogUtils.logDebug(PAGETAG, "跳转carid判断：mCarId = " + mStrCarId);
					// With no known car the user goes to add a car; otherwise the details screen
					// gets the id as "CarID" inside a nested bundle under the extra "bundle", not
					// as a top-level extra.
					if (!MyCarDbInfo.hasCarId(mStrCarId))
					{
						Intent intent = new Intent(mContext, CheLiangTianJiaActivity.class);
						startActivity(intent);
					}
					else
					{
						Intent intent = new Intent(mContext, CheLiangXiangQingActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("CarID", mStrCarId);
						intent.putExtra("bundle", bundle);
						startActivity(intent);
					}
				}
			}
		});
		
		mListViewData.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The row position indexes mArrayList directly, e.g. the first row dials "95518",
				// passed with the car id, the 4S id and a label.
				String phoneNumber = mArrayList.get(position).get("phone").toString();
				MyCallUtils.makeCallOnePhone(mContext, phoneNumber,mStrCarId, mFourSId, "保险公司电话");
			}
		});
	}
	private void mySetData()
	{
		mArrayList.add(myAddMapData("中国人民财产保险股份有限公司:", "95518"));
		mArrayList.add(myAddMapData("中国人寿财产保险股份有限公司:", "95519"));
		mArrayList.add(myAddMapData("中国太平洋财产保险股份有限公司:", "95500"));
		mArrayList.add(myAddMapData("中国平安财产保险股份有限公司:", "95512"));
		
		mArrayList.add(myAddMapData("中华联合财产保险公司:", "95585"));
		mArrayList.add(myAddMapData("中国大地财产保险公司:", "95590"));
		mArrayList.add(myAddMapData("天安保险股份有限公司:", "95505"));
		mArrayList.add(myAddMapData("大众保险股份有限公司:", "96012345"));
		

		mArrayList.add(myAddMapData("华泰财产保险股份有限公司:", "95509"));
		mArrayList.add(myAddMapData("永安财产保险股份有限公司:", "95502"));
		mArrayList.add(myAddMapData("华安财产保险股份有限公司:", "95556"));
		mArrayList.add(myAddMapData("安邦财产保险股份有限公司:", "95569"));
		mArrayList.add(myAddMapData("阳光财产保险股份有限公司:", "95510"));
		
		// Some numbers contain hyphens; they are passed to the dialler unchanged.
		mArrayList.add(myAddMapData("中银保险有限公司:", "400-6995566"));
		mArrayList.add(myAddMapData("都邦财产保险股份有限公司:", "400-88-95586"));
		mArrayList.add(myAddMapData("中渤海财产保险股份有限公司:", "4006-11-6666"));
		
	}
	private Map<String, Object> myAddMapData(String strName, String strPhone)
	{
		Map<String, Object> tempMap = new HashMap<String, Object>();
		
		tempMap.put("name", strName);
		tempMap.put("phone", strPhone);
	
		return tempMap;
	}
}
