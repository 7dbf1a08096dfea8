/*
 * Shows one driver's profile, taken from the launching intent's extras, above a paged list of that
 * driver's reviews fetched from the server. onCreate runs the setup in a fixed order: bind views,
 * create the adapter and image loader, fill the header from extras, then request page 1. When the
 * adapter asks for more, the page number goes up and the request is repeated with no progress
 * dialog. Each page's entries are appended to one shared list that is handed back to the adapter.
 * Tapping the select row opens YiJianDaiJiaActivity with this driver's id and name.
 */
package com.quadevik.activity.daijia.sijixiangqing;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ImageUtil.CommonImageDownloader;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.JiSuanXingJi;
import com.quadevik.activity.daijia.yijiandaijia.YiJianDaiJiaActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 司机详情：展示司机信息及评价列表
 */
public class SiJiXiangQingActivity extends BaseActivity implements
		View.OnClickListener
{

	private Context mContext = this;
	private ImageView mIvHeadIcon = null;
	private TextView mTvName = null;
	private ImageView mIvXing = null;
	private TextView mTvStatus = null;
	private TextView mTvDistance = null;
	private ImageView mIvRenZheng = null;
	private TextView mTvJiaShiZheng = null;
	private TextView mTvMsg = null;
	private ListView mListView = null;

	// 司机ID、头像、名字、状态、距离、是否认证、积分、驾驶证号、msg
	private String mStrDriverId = "";
	private String mStrHeadIcon = "";
	private String mStrName = "";
	private String mStrStatus = "";
	private String mStrDiatance = "";
	private String mStrRenZheng = "";
	private String mStrJiFen = "";
	private String mStrJiaShiZheng = "";
	private String mStrMsg = "";

	// 异步加载图片
	private CommonImageDownloader mImageDownloader = null;

	// 页数
	private int mIntPage = 1;

	// list
	private List<Map<String, Object>> mList = null;

	// 列表适配器
	private SiJiPingJiaAdapter pingJiaAdapter = null;

	/**
	 * Passed to each request task; true only for the first load, and the load-more callback sets
	 * it to false so later pages load without a progress dialog.
	 */
	private boolean isShowProgress = true;
	/**
	 * Cleared once a response yields no review entries, after which load-more requests stop.
	 */
	private boolean hasMoreData = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dai_jia_si_ji_xiang_qing);
		// The view lookup must run before myInit, which attaches the adapter to mListView, and
		// getBundle must run before myLoadData because the request needs mStrDriverId.
		myFindView();
		myInit();
		getBundle();
		myLoadData();
	}

	private void myFindView()
	{
		mIvHeadIcon = (ImageView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_iv_headicon);
		mTvName = (TextView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_tv_name);
		mIvXing = (ImageView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_iv_xing);
		mTvStatus = (TextView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_tv_status);
		mTvDistance = (TextView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_tv_distance);
		mIvRenZheng = (ImageView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_iv_ren_zheng);
		mTvJiaShiZheng = (TextView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_tv_jia_shi_zheng);
		mTvMsg = (TextView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_tv_msg);
		mListView = (ListView) findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_lv);

		findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_rl_xuan_ze)
				.setOnClickListener(this);
		findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_btn_back)
				.setOnClickListener(this);

	}

	private void myInit()
	{

		mImageDownloader = new CommonImageDownloader(this, this);
		mList = new ArrayList<Map<String, Object>>();
		pingJiaAdapter = new SiJiPingJiaAdapter(this, this);
		mListView.setAdapter(pingJiaAdapter);

		// 加载更多
		pingJiaAdapter.setLoadMore(new SiJiPingJiaAdapter.LoadMore()
		{

			@Override
			public void loadMore()
			{
				// Pages are requested one after another, so the next page number is computed
				// before calling myLoadData, which reads mIntPage.
				if (hasMoreData)
				{
					mIntPage = mIntPage + 1;
					isShowProgress = false;
					myLoadData();
				}

			}
		});

	}

	private void getBundle()
	{
		Bundle bundle = getIntent().getExtras();
		// Two similar keys hold different values: "did" is the id sent with review requests, while
		// "driverId" holds the licence number shown masked below.
		mStrDriverId = bundle.getString("did");
		mStrHeadIcon = bundle.getString("head");
		mStrName = bundle.getString("dname");
		mStrStatus = bundle.getString("workStatus");
		mStrDiatance = bundle.getString("distance");
		mStrRenZheng = bundle.getString("status");
		mStrJiFen = bundle.getString("assessCredit");
		mStrJiaShiZheng = bundle.getString("driverId");
		mStrMsg = bundle.getString("msg");

		LogUtils.logDebugFor(this, "did：" + mStrDriverId + "，头像：" + mStrHeadIcon + "，名字："
				+ mStrName + "，状态：" + mStrStatus + "，距离：" + mStrDiatance
				+ "，认证：" + mStrRenZheng + "，积分：" + mStrJiFen + "，驾驶证："
				+ mStrJiaShiZheng + "，msg：" + mStrMsg);

		// 头像
		if (!MyString.isEmptyServerData(mStrHeadIcon))
		{
			mImageDownloader.myDownLoad(mIvHeadIcon, mStrHeadIcon);
		}

		// 名字
		mTvName.setText(mStrName);

		// 距离
		DecimalFormat df = new DecimalFormat("###.00");
		// The distance extra is in metres and is parsed as a double. For example, 12500 is shown
		// as "12.50km", while 800.6 goes to the other branch and is shown as "801m".
		if (Double.parseDouble(mStrDiatance) >= 1000)
		{
			mTvDistance.setText(df.format(Double.parseDouble(mStrDiatance)
					/ 1000) + "km");
		} else
		{
			DecimalFormat d2 = new DecimalFormat("###");
			mTvDistance.setText(d2.format(Double.parseDouble(mStrDiatance))
					+ "m");
		}

		mTvMsg.setText(mStrMsg);

		// The number is masked by keeping its first three and last three characters around twelve
		// asterisks, so "123456789" becomes "123************789". Six characters or fewer leave
		// the text view as laid out.
		if (mStrJiaShiZheng.length() > 6)
		{
			mTvJiaShiZheng.setText("驾驶证号码："
					+ mStrJiaShiZheng.substring(0, 3)
					+ "************"
					+ mStrJiaShiZheng.substring(
							mStrJiaShiZheng.length() - 3, mStrJiaShiZheng.length()));
		}
		// 认证情况
		if (0 == Integer.parseInt(mStrRenZheng))
		{// 已认证
			mIvRenZheng.setBackgroundResource(R.drawable.auth);
		} else
		{// 未认证
			mIvRenZheng.setBackgroundResource(R.drawable.auth_n);
		}

		// 状态
		switch (Integer.parseInt(mStrStatus))
		{
			case 0:// 空闲
				mTvStatus.setText("空闲中");

				break;
			case 1:// 服务中
				mTvStatus.setText("服务中");
				break;

			case 2:// 已下班
				mTvStatus.setText("已下班");
				break;

			// Status codes other than 0, 1 and 2 leave the status text unchanged.
			default:
				break;
		}

		// The integer score is converted to a star level by myGetXingJi, and mySetXingJi2 then
		// applies that level to the star image view.
		JiSuanXingJi.mySetXingJi2(JiSuanXingJi.myGetXingJi(Integer
				.parseInt(mStrJiFen)), mIvXing);
	}

	private void myLoadData()
	{

		// With no network, nothing is requested and no message is shown.
		if (NetWorkUtil.isNetworkAvailable(this))
		{
			String url = MyNewServletUtils.DaiJia
					+ MyNewServletUtils.OWNER_GETDRIVERASSESSLIST;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("did", mStrDriverId);
			map.put("page", mIntPage);

			new MyBaseNewJieKouAsyncTask(this, url, map, isShowProgress)
			{

				@Override
				protected void result(String result)
				{
					// An empty response is reported as a network error, and hasMoreData is left as
					// it is.
					if (MyString.isEmptyServerData(result))
					{
						ToastUtils.showToastResId(R.string.NetWorkException);
					} else
					{
						try
						{
							JSONObject resultJson = new JSONObject(result);
							if (resultJson.has("code"))
							{
								// Only code 0 is acted on; any other code, or a reply with no
								// "code" or "data" key, is ignored without a message.
								switch (resultJson.getInt("code"))
								{
									case 0:
										// This is declared outside the loop so that, afterwards,
										// it refers to the last entry built, or stays null when
										// the data array is empty.
										Map<String, Object> tempMap = null;
										if (resultJson.has("data"))
										{
											JSONArray jsonArray = resultJson
													.getJSONArray("data");

											for (int i = 0; i < jsonArray
													.length(); i++)
											{
												// Each entry copies only the assess, phone and
												// assessPic fields that are present, so an entry can
												// be an empty map.
												tempMap = new HashMap<String, Object>();

												// assess评论、phone电话、assessPic图片
												if (jsonArray.getJSONObject(i)
														.has("assess"))
												{
													tempMap.put(
															"assess",
															jsonArray
																	.getJSONObject(
																			i)
																	.get("assess"));
												}

												if (jsonArray.getJSONObject(i)
														.has("phone"))
												{
													tempMap.put(
															"phone",
															jsonArray
																	.getJSONObject(
																			i)
																	.get("phone"));
												}

												if (jsonArray.getJSONObject(i)
														.has("assessPic"))
												{
													tempMap.put(
															"assessPic",
															jsonArray
																	.getJSONObject(
																			i)
																	.get("assessPic"));
												}

												// Entries are appended across pages, so mList holds
												// every review loaded so far.
												mList.add(tempMap);
											}

											// Paging stops when the page is empty or when its last
											// entry had none of the three fields.
											if (tempMap == null
													|| tempMap.size() == 0)
											{
												hasMoreData = false;
											}

											// The whole accumulated list is passed each time, not
											// only the new page.
											pingJiaAdapter.mySetList(mList);
										}

										break;

									default:
										break;
								}
							}
						} catch (Exception e)
						{
							// Malformed JSON and missing or mistyped fields are reported with the
							// same network-error toast as an empty reply.
							ToastUtils.showToastResId(R.string.NetWorkException);
							e.printStackTrace();
						}
					}
				}
			}.execute("");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.activity_dai_jia_si_ji_xiang_qing_rl_xuan_ze:

				Intent intent = new Intent(mContext, YiJianDaiJiaActivity.class);
				Bundle bundle = new Bundle();
				// The target screen receives type 1 together with this driver's id and name.
				bundle.putInt("type", 1);
				bundle.putString("did", mStrDriverId);
				bundle.putString("name", mStrName);
				intent.putExtras(bundle);
				startActivity(intent);

				break;

			case R.id.activity_dai_jia_si_ji_xiang_qing_btn_back:
				finish();
				break;
			default:
				break;
		}
	}
}
