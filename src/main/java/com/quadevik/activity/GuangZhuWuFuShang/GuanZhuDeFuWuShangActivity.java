/*
 * Shows the user's followed car-wash shops and 4S shops in two tabs of one screen, each with its
 * own list, adapter and network request. onCreate reads the login ids and an optional carId, sets
 * up both adapters, starts both requests and attaches the click handlers. mIntBiaoJi records which
 * tab is visible, so a response that arrives later only changes the empty-state view for the tab
 * on screen. Car-wash results arrive in pages counted by mIntPage and the 4S list comes back
 * whole. Static flags on StringUtils, checked in onResume, trigger reloads of either list.
 */
package com.quadevik.activity.GuangZhuWuFuShang;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.activity.FuWuShang.FuWuShangActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.ServletUtils;
import com.quadevik.common.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuanZhuDeFuWuShangActivity extends BaseActivity {

	/**
	 * Used as the log tag and also handed to the 4S request.
	 */
	private final String PAGETAG = "GuanZhuDeFuWuShangActivity";
	private Context mContext = this;
	private Button mBtnBack = null;

	private ListView mListViewFuWuShang = null;
	private Button mBtnFuWuShang = null;
	private Button mBtnXiCheDian = null;
	private ViewSwitcher mViewSwitcher = null;
	private RelativeLayout mRelativeLayoutNoIcon = null;
	private TextView mTvNoData;


	// UserId
	private String mStrUserId = null;
	// Uuid
	private String mStrUuId = null;
	// 车id
	private String mStrCarId = "";
	// 标记[1-4S店],[0-洗车店]
	private int mIntBiaoJi = 0;

	// 服务商
	private MyGuanZHuFuWuShangAdapter mMyGuanZHuFuWuShangAdapter = null;
	/**
	 * Replaced by the parsed array on each successful 4S response, then passed to the adapter, so
	 * the adapter always receives the current reference.
	 */
	private ArrayList<Map<String, Object>> mArrayListFuWuShangData = null;
	
	
	//洗车店
	private ArrayList<Map<String, Object>> mArrayListXiCheDianData = null;
	private GuanZhuXiCheDianLieBiaoAdapter mGuanZhuXiCheDianLieBiaoAdapter = null;
	/**
	 * Next car-wash page to request; 1 means the next response replaces the list instead of
	 * appending to it.
	 */
	private int mIntPage = 1;
	private ListView mListViewXiCheDian = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guan_zhu_de_fu_wu_shang);
		myInitData();
		myFindView();
		setAdapterData();
		// Both lists are fetched up front, so switching tabs only toggles visibility and never
		// waits for a request.
		myGetXiCheDianLieBiao();
		getFourSDateFromNet();
		myOnClick();
		// setOnClickListener makes the button clickable again, so the active tab is locked here.
		mBtnXiCheDian.setClickable(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so a flag that is already set at launch causes a second
		// request for that list.
		getGuangZhuZhuangTaiShuaXin(StringUtils.mBooleanShuaXin, StringUtils.mBooleanGuanZhu);

	}

	private void myInitData() {
		mStrUserId = QuadevikApplication.loginUserId;
		mStrUuId = QuadevikApplication.loginUuid;
		mArrayListFuWuShangData = new ArrayList<Map<String, Object>>();
		mArrayListXiCheDianData = new ArrayList<Map<String, Object>>();

		try {
			// getExtras() returns null when the intent has no extras; the resulting exception is
			// caught and mStrCarId keeps "".
			mStrCarId = getIntent().getExtras().getString("carId");
			LogUtils.logDebugFor(this, "mStrCarId = " + mStrCarId + ";");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_back);
		mBtnXiCheDian = (Button) findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_btn_frind);
		mBtnFuWuShang = (Button) findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_btn_service);
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_messagebox_switcher);
		mListViewXiCheDian = (ListView) findViewById(R.id.activity_guan_zhu_de_xi_che_dian_listview);
		mListViewFuWuShang = (ListView) findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_messagebox_listview);
		mRelativeLayoutNoIcon = (RelativeLayout) findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_no_fu_wu_shang_record);
		mTvNoData = (TextView) findViewById(R.id.activity_guan_zhu_de_fu_wu_shang_no_chat_text);
		mBtnXiCheDian.setBackgroundResource(R.drawable.four_s_ao);
		mBtnFuWuShang.setBackgroundResource(R.drawable.xi_che_dian_tu);
	}

	private void setAdapterData() {
		//洗车店
		mGuanZhuXiCheDianLieBiaoAdapter = new GuanZhuXiCheDianLieBiaoAdapter();
		// The load-more callback ignores the page number it is given and requests mIntPage, which
		// myXiCheDianResult advances only after a page that leaves the list non-empty.
		mGuanZhuXiCheDianLieBiaoAdapter.setCallBack(new MySetData() {
			@Override
			public void myJiaZaiData(int mIntYeMa) {
				myGetXiCheDianLieBiao();
			}
		});
		mListViewXiCheDian.setAdapter(mGuanZhuXiCheDianLieBiaoAdapter.getAdapter(mContext));
		
		// 服务商
		mMyGuanZHuFuWuShangAdapter = new MyGuanZHuFuWuShangAdapter();
		mListViewFuWuShang.setAdapter(mMyGuanZHuFuWuShangAdapter.getAdapter(mContext));
	}

	private void myOnClick() {

		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GuanZhuDeFuWuShangActivity.this.finish();
			}
		});

		mBtnXiCheDian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "[洗车店];");
				mIntBiaoJi = 0;
				// The active tab's button is made unclickable because
				// ViewSwitcher.showNext/showPrevious wrap around its two children, and a second
				// tap on the same tab would flip to the other list.
				mBtnXiCheDian.setClickable(false);
				mBtnFuWuShang.setClickable(true);
				mBtnXiCheDian.setBackgroundResource(R.drawable.four_s_ao);
				mBtnFuWuShang.setBackgroundResource(R.drawable.xi_che_dian_tu);
				mViewSwitcher.showPrevious();
				mListViewFuWuShang.setVisibility(View.INVISIBLE);
				// The empty view is chosen from data already loaded; no new request is made on a
				// tab switch.
				if(mArrayListXiCheDianData == null || mArrayListXiCheDianData.size()==0){
					mTvNoData.setText("您还没有关注洗车店哦!");
					mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
					mListViewXiCheDian.setVisibility(View.INVISIBLE);
				}else{
					mRelativeLayoutNoIcon.setVisibility(View.INVISIBLE);
					mListViewXiCheDian.setVisibility(View.VISIBLE);
				}
				
			}
		});

		mBtnFuWuShang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBtnXiCheDian.setClickable(true);
				mBtnFuWuShang.setClickable(false);
				LogUtils.logDebug(PAGETAG, "[4S店];");
				mIntBiaoJi = 1;
				mBtnXiCheDian.setBackgroundResource(R.drawable.four_s_tu);
				mBtnFuWuShang.setBackgroundResource(R.drawable.xi_che_dian_ao);
				// Going to the next child shows the 4S list, and going to the previous child in
				// the car-wash handler shows the car-wash list.
				mViewSwitcher.showNext();
				mListViewXiCheDian.setVisibility(View.INVISIBLE);
				if(mArrayListFuWuShangData != null && mArrayListFuWuShangData.size() != 0){
					mRelativeLayoutNoIcon.setVisibility(View.INVISIBLE);
					mListViewFuWuShang.setVisibility(View.VISIBLE);
				}else{
					mTvNoData.setText("您还没有关注4S店哦!");
					mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
					mListViewFuWuShang.setVisibility(View.INVISIBLE);
				}
				
			}
		});

		mListViewXiCheDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GuanZhuDeFuWuShangActivity.this,XiCheDianXiangQingActivity.class);
        		Bundle bundle = new Bundle();
        		// Row position indexes straight into the data list, so the list must match what
        		// the adapter is currently showing.
        		bundle.putString("shopId", mArrayListXiCheDianData.get(position).get("id").toString());
        		bundle.putInt("xiCheType", 1);
        		intent.putExtras(bundle);
        		GuanZhuDeFuWuShangActivity.this.startActivity(intent);
			}
		});
		mListViewFuWuShang.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(mContext,FuWuShangActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("companyId", mArrayListFuWuShangData.get(arg2).get("companyId").toString());
				bundle.putString("isSign", mArrayListFuWuShangData.get(arg2).get("isSign").toString());
				// Passes through the carId this activity was started with, or "" if it had none.
				bundle.putString("carId", mStrCarId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	private void getGuangZhuZhuangTaiShuaXin(boolean iSShuaXin,boolean iSXiChe) {
		if (iSShuaXin) {
			// Each flag is cleared before its reload, so a reload happens once per setting of the
			// flag.
			StringUtils.mBooleanShuaXin = false;
			getFourSDateFromNet();
		}
		
		if(iSXiChe){
			StringUtils.mBooleanGuanZhu = false;
			// Resets paging and pushes the emptied list to the adapter, so stale rows disappear
			// before the page-1 response arrives.
			mIntPage = 1;
			mArrayListXiCheDianData.clear();
			mGuanZhuXiCheDianLieBiaoAdapter.setData(mIntPage, mArrayListXiCheDianData);
			myGetXiCheDianLieBiao();
		}
		

	}

	private void getFourSDateFromNet() {
		LogUtils.logDebug(PAGETAG, "请求数据");
		// With no network nothing is sent, and the list and views keep their previous state.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			GetGuanZhuFuWuShang getGuanZhuFuWuShang = new GetGuanZhuFuWuShang(mContext, MyNewServletUtils.DataAddress
					+ ServletUtils.WebGuanZhuDeFuWuShang, MyNewGongGongZiDuan.Version, mStrUserId, mStrUuId);
			getGuanZhuFuWuShang.setPAGETAG(PAGETAG);
			getGuanZhuFuWuShang.setCallBack(new MyBaseCallBack() {
				@Override
				public void callBack(String result) {
					LogUtils.logDebug(PAGETAG, "请求数据result = " + result + ";");
					boolean emptyServerData = MyString.isEmptyServerData(result);
					try {
						if (!emptyServerData) {
							JSONObject jsonObject = new JSONObject(result);
							// The old rows are dropped before the code is checked, so any code
							// other than 0 leaves an empty 4S list.
							mArrayListFuWuShangData.clear();
							if (jsonObject.has("code")) {
								int code = jsonObject.getInt("code");
								switch (code) {
								case 0:
									if (jsonObject.has("data")) {
										String myJsonArray = jsonObject.getJSONArray("data").toString();
										// The parsed array replaces the list object itself rather
										// than filling the cleared one.
										mArrayListFuWuShangData = JsonUtils.parseJsonArray(myJsonArray);
									}
									break;
								case 106:
									// Code 106 is forwarded to the inherited handler as
									// MyHandlerSafeInfo.Is101.
									handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
									break;
								default:

									break;
								}
							}
							// The empty view and list visibility change only while the 4S tab is
							// showing, but the adapter below is updated either way.
							if (mIntBiaoJi == 1) {
								if(mArrayListFuWuShangData == null||mArrayListFuWuShangData.size() == 0){
									mTvNoData.setText("您还没有关注4S店哦!");
									mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
									mListViewFuWuShang.setVisibility(View.INVISIBLE);
								}else{
									mRelativeLayoutNoIcon.setVisibility(View.INVISIBLE);
									mListViewFuWuShang.setVisibility(View.VISIBLE);
								}
							}

							mMyGuanZHuFuWuShangAdapter.setData(mArrayListFuWuShangData);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			getGuanZhuFuWuShang.execute("");
		}
	}
	
	
	private void myGetXiCheDianLieBiao() {
        // While mBooleanGuanZhu is set, the request is skipped; onResume clears the flag and then
        // calls this method, so in that case the reload runs from onResume.
        if(!StringUtils.mBooleanGuanZhu){
            if (NetWorkUtil.isNetworkAvailable(mContext)) {   
                // The page is sent as text, for example "1" for the first request and "2" after
                // one non-empty page.
                GetGuanZhuXiCheDianAt getGuanZhuXiCheDianAt = new GetGuanZhuXiCheDianAt(mContext, ServletUtils.WebCheLeXiXiAdress+ServletUtils.GuanZhuDeCheDianLieBiao, mStrUserId,mStrUuId,MyNewGongGongZiDuan.Version,mIntPage+"");
                getGuanZhuXiCheDianAt.setPAGETAG("000");
                getGuanZhuXiCheDianAt.setCallBack(new MyBaseCallBack() {
                    @Override
                    public void callBack(String result) {
                        myXiCheDianResult(result);
                    }
                });
                getGuanZhuXiCheDianAt.execute("");
            }
        }
    }

    /**
     * @param result
     */
    private void myXiCheDianResult(String result) {
        // An empty or error reply shows the network-error message in the empty view and a toast,
        // whatever the current page.
        if(MyString.isEmptyServerData(result)){
            LogUtils.logDebug(PAGETAG, "联网参数错误;");
            this.mTvNoData.setText("非常抱歉，网络异常！");
            this.mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
            this.mListViewXiCheDian.setVisibility(View.INVISIBLE);
            ToastUtils.showToastResId(R.string.NetWorkException);
        }else{
            
            try {
                JSONObject json = new JSONObject(result);
                if(!json.has("code")){
                    LogUtils.logDebug(PAGETAG, "数据异常!");
                    this.mTvNoData.setText("您还没有关注的洗车店哦！");
                    this.mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
                    this.mListViewXiCheDian.setVisibility(View.INVISIBLE);
                    ToastUtils.showToastResId(R.string.NetWorkException);
                }else{
                    int code = json.getInt("code");
                    switch (code) {
                    case 0:
                        //返回数据
                        JSONArray myJSONArrayData = json.optJSONArray("data");
                        // Page 1 replaces the list with the parsed array, and later pages append
                        // each object. For example, 10 rows on page 1 and then 5 rows on page 2
                        // give 15 rows in the list.
                        if(mIntPage == 1){
                            this.mArrayListXiCheDianData.clear();
                            this.mArrayListXiCheDianData = JsonUtils.parseJsonArray(myJSONArrayData.toString().trim());
                        }else{
                            //加载更多
                            for(int i = 0; i<myJSONArrayData.length(); i++){
                                JSONObject myJsonXiCheDian = myJSONArrayData.getJSONObject(i);
                                this.mArrayListXiCheDianData.add(JsonUtils.parseJsonObject(myJsonXiCheDian.toString().trim()));
                            }
                        }
                        // The size test is on the accumulated list, not on the page just received.
                        if (mArrayListXiCheDianData.size() == 0) {
                            LogUtils.logDebug(PAGETAG, "没有数据！");
                            if (mIntBiaoJi == 0) {
                                this.mTvNoData.setText("您还没有关注的洗车店哦！");
                                this.mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
                                this.mListViewXiCheDian.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            if (mIntBiaoJi == 0) {
                                this.mRelativeLayoutNoIcon.setVisibility(View.INVISIBLE);
                                this.mListViewXiCheDian.setVisibility(View.VISIBLE);
                            }
                            // The adapter gets the page number just loaded, and mIntPage is then
                            // advanced. After page 1 is shown, mIntPage becomes 2.
                            this.mGuanZhuXiCheDianLieBiaoAdapter.setData(mIntPage,this.mArrayListXiCheDianData);
                            this.mIntPage++;
                        }
                        break;
                    case 106:
                        //请先登录
                        ToastUtils.showToast("请先登录！");
                        this.mListViewXiCheDian.setVisibility(View.INVISIBLE);
                        break;
                    case 136:
                        //136没有数据
                        LogUtils.logDebug(PAGETAG, "code = " + code + ",没有要找到洗车店!");
                        // Unlike code 0, these branches change the empty view without checking
                        // which tab is visible, and only on the first page. A later page keeps the
                        // rows already shown.
                        if(mIntPage == 1){
                            this.mTvNoData.setText("您还没有关注的洗车店哦！");
                            this.mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
                            this.mListViewXiCheDian.setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        if(mIntPage == 1){
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            this.mTvNoData.setText("您还没有关注的洗车店哦！");
                            this.mRelativeLayoutNoIcon.setVisibility(View.VISIBLE);
                            this.mListViewXiCheDian.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }
    }
	

}
