/*
 * Lets the user request a driver, either by picking how many drivers to call or by ordering a
 * driver named in the launching intent. onCreate binds the views and calls getData, which shows a
 * bind-phone dialog when the number is empty or equals YouKeInfoUtils.mStrUserPhone. Otherwise
 * getData reads the "type" extra, lays out the screen for that mode and shows the trimmed location
 * and the phone number. PhoneCheckActivity returns a number and type to onActivityResult, which
 * writes the type back into the intent and runs getData again. The submit button posts to one of
 * two endpoints, and a success code opens DaiJiaMainDingDanActivity and closes this screen.
 */
package com.quadevik.activity.daijia.yijiandaijia;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.daijia.DaiJiaMainDingDanActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.activity.daijia.phonecheck.PhoneCheckActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.CallbackBaiduLocation;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBaiduLocationInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一键代驾界面
 */
public class YiJianDaiJiaActivity extends BaseActivity implements
		View.OnClickListener
{
	// 上下文
	private Context mContext = YiJianDaiJiaActivity.this;
	
	// 司机人数选择的四个图片
	private ImageView mIvSiJiNum1 = null, mIvSiJiNum2 = null,
			mIvSiJiNum3 = null, mIvSiJiNum4 = null;
	// 当前地址
	private TextView mTvLocation = null;
	// 手机号码显示
	private TextView mTvPhone = null;
	// 手机验证
	private TextView mTvChangePhone = null;
	// 司机人数选择
	private RelativeLayout mRLXuanRen = null;
	// 指定司机
	private RelativeLayout mRLZhiDing = null;
	
	// 指定司机名称
	private TextView mTvDriverName = null;
	// 0、一键代驾 1、指定代驾 2、验证后代驾
	private int mIntType = 0;
	// 当前地址
	private String mStrLocation = "";
	// 用户手机号码
	private String mStrUserPhone = "";
	// 司机id
	private String mStrDriverId = "";
	// 司机名称
	private String mStrDriverName = "";
	
	// 司机叫车人数
	private int mIntSiJiRenShu = 1;
	// 订单司机人数
	private String mStrDriverNum = "";
	
	
	// ====================================一键代驾===========================================//
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// myFindView must run before getData, because getData sets visibility and text on the
		// views that myFindView assigns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dai_jia_yi_jian);
		myFindView();
		getData();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// DaiJiaInfo.isFinish is a static flag shared across screens. It is cleared before
		// finishing so that a later instance of this activity is not closed by the same flag.
		if(DaiJiaInfo.isFinish)
		{
			DaiJiaInfo.isFinish = false;
			finish();
		}
	}

	/**
	 * 初始化id
	 */
	private void myFindView()
	{
		// Every clickable view is routed to this activity's onClick, which switches on the view
		// id.
		findViewById(R.id.activity_dai_jia_yi_jian_btn_back).setOnClickListener(this);
		mIvSiJiNum1 = (ImageView)findViewById(R.id.activity_dai_jia_yi_jian_iv_ren_shu_1);
		mIvSiJiNum2 = (ImageView)findViewById(R.id.activity_dai_jia_yi_jian_iv_ren_shu_2);
		mIvSiJiNum3 = (ImageView)findViewById(R.id.activity_dai_jia_yi_jian_iv_ren_shu_3);
		mIvSiJiNum4 = (ImageView)findViewById(R.id.activity_dai_jia_yi_jian_iv_ren_shu_4);
		mTvLocation = (TextView)findViewById(R.id.activity_dai_jia_yi_jian_tv_location);
		mTvPhone = (TextView)findViewById(R.id.activity_dai_jia_yi_jian_tv_phone);
		mTvChangePhone = (TextView)findViewById(R.id.activity_dai_jia_yi_jian_tv_change);
		mRLXuanRen = (RelativeLayout)findViewById(R.id.activity_dai_jia_yi_jian_rl_ren_shu);
		mRLZhiDing = (RelativeLayout)findViewById(R.id.activity_dai_jia_yi_jian_rl_zhi_ding);
		mTvDriverName = (TextView)findViewById(R.id.activity_dai_jia_yi_jian_tv_zhi_ding);
		findViewById(R.id.activity_dai_jia_yi_jian_iv_location).setOnClickListener(this);
		findViewById(R.id.activity_dai_jia_yi_jian_btn_fa_bu).setOnClickListener(this);
		mTvChangePhone.setOnClickListener(this);
		mIvSiJiNum1.setOnClickListener(this);
		mIvSiJiNum2.setOnClickListener(this);
		mIvSiJiNum3.setOnClickListener(this);
		mIvSiJiNum4.setOnClickListener(this);
	}
	
	/**
	 * 获取数据
	 */
	private void getData()
	{
		//获取手机号码
		if(MyString.isEmptyServerData(mStrUserPhone))
		{
			// Falls back to DaiJiaInfo.mStrUserPhone only while the field is empty. After
			// onActivityResult stores a verified number, a second pass keeps that number.
			mStrUserPhone = DaiJiaInfo.mStrUserPhone;
		}
		// 判断数据
		if(MyString.isEmptyServerData(mStrUserPhone) || YouKeInfoUtils.mStrUserPhone.equals(mStrUserPhone))
		{
			// The dialog cannot be dismissed by back or an outside tap, so the user must either
			// bind a number or leave the screen.
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(YiJianDaiJiaActivity.this);
			builder.setTitle("消息提醒");
			builder.setMessage("您暂未绑定手机号码，是否现在绑定？");
			builder.setCancelable(false);
			builder.setPositiveButton("去绑定",new android.content.DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent = new Intent(mContext,PhoneCheckActivity.class);
					// The request code 0x0000f6 must match the check in onActivityResult. onClick
					// uses the same code for the change-phone link.
					startActivityForResult(intent, 0x0000f6);
				}
			});
			builder.setNegativeButton("暂不绑定",new android.content.DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
					// Declining closes the activity, because an order cannot be placed without a
					// phone number.
					finish();
				}
			});
			builder.create().show();
		}else
		{
			// 获取跳转过来的数据
			Bundle bundle = getIntent().getExtras();
			
			// 0、一键代驾 1、指定代驾 2、验证后代驾
			mIntType = bundle.getInt("type");
			// "did" and "name" are optional. When they are absent the fields keep their empty
			// defaults, so type 1 then shows the label with no name after it.
			if (bundle.containsKey("did"))
			{
				mStrDriverId = bundle.getString("did");
				
			}
			if (bundle.containsKey("name"))
			{
				mStrDriverName = bundle.getString("name");
			}
			
			LogUtils.logDebugFor(this, "mIntType = " + mIntType + " ，mStrDriverId = "
					+ mStrDriverId + "，mStrDriverName = " + mStrDriverName);
			
			// Types 0 and 2 show the driver-count picker, and type 1 shows the named-driver row.
			// Only type 2 shows the change-phone link. Any other value leaves the layout as it was
			// inflated.
			switch (mIntType)
			{
	        	case 0: // 一键代驾
	        		mTvChangePhone.setVisibility(View.INVISIBLE);
					// 一键代驾模块
					mRLXuanRen.setVisibility(View.VISIBLE);
					// 指定司机模块
					mRLZhiDing.setVisibility(View.INVISIBLE);
					break;
					
	        	case 1: // 指定司机
	        		mTvChangePhone.setVisibility(View.INVISIBLE);
					// 一键代驾模块
					mRLXuanRen.setVisibility(View.INVISIBLE);
					// 指定司机模块
					mRLZhiDing.setVisibility(View.VISIBLE);
					mTvDriverName.setText("指定司机：" + mStrDriverName);
					break;
					
	        	case 2: // 手机验证
	        		mTvChangePhone.setVisibility(View.VISIBLE);
					// 一键代驾模块
					mRLXuanRen.setVisibility(View.VISIBLE);
					// 指定司机模块
					mRLZhiDing.setVisibility(View.INVISIBLE);
					break;

				default:
					break;
			}
			//获取位置
			mStrLocation = MyBaiduLocationInfo.mStrAddress;
			// The address is cut so that it starts at the district text. For example,
			// "ProvinceCityDistrictRoad 5" with the district "District" gives the start index of
			// "District" and becomes "DistrictRoad 5".
			String mStrQuXian = MyBaiduLocationInfo.mStrQuXian;
			
			// 截取地址
			if (mStrLocation.contains(mStrQuXian))
			{
				int start = mStrLocation.indexOf(mStrQuXian);
				mStrLocation = mStrLocation.substring(start,
						mStrLocation.length());
				LogUtils.logDebugFor(this, "截取地址：" + mStrLocation);
			}
			mTvLocation.setText(mStrLocation);
			//设置手机号码
			mTvPhone.setText(mStrUserPhone);
		}
	}
	
	/**
	 * 重新获取位置信息
	 */
	private void refleshLocation()
	{
		// This placeholder stays visible until the callback sets the text, and also stays if the
		// callback receives null.
		mTvLocation.setText("正在定位...");
		GetBaiduLocation myGetBaiduLocation = new GetBaiduLocation(this);
		myGetBaiduLocation
				.setCallbackBaiduLocation(new CallbackBaiduLocation()
				{
					@Override
					public void hasMyDBLocation(BDLocation location)
					{
						// The text is taken from the shared MyBaiduLocationInfo fields, not from
						// the passed BDLocation. The location argument only gates the update.
						if (location != null)
						{
							LogUtils.logDebugFor(this, "刷新当前位置！hasMyDBLocation()");
							
							// 获取当前地址
							mStrLocation = MyBaiduLocationInfo.mStrAddress;
							String mStrQuXian = MyBaiduLocationInfo.mStrQuXian;
							
							// 判断数据
							if (MyString.isEmptyServerData(mStrLocation))
							{
								// The failure text is shown and later sent to the server as
								// driverLocation, unless it happens to contain the district
								// string.
								mStrLocation = "定位失败";
							}
							
							// 截取地址
							if (mStrLocation.contains(mStrQuXian))
							{
								int start = mStrLocation.indexOf(mStrQuXian);
								mStrLocation = mStrLocation.substring(start,
										mStrLocation.length());
								LogUtils.logDebugFor(this, "截取地址：" + mStrLocation);
							}
							
							mTvLocation.setText(mStrLocation);
						}
					}							
				});
		
	}
	
	/**
	 * 获取服务器数据
	 */
	private void myLoadData(boolean isAppoint)
	{
		LogUtils.logDebugFor(this, "是否指定司机：" + isAppoint);
		// The endpoint and parameters depend on isAppoint. True goes to OWNER_DRIVERADD with the
		// driver id. False goes to OWNER_ORDERADD with count, which is 1 to 4 from the picker.
		// Both send the phone number and the displayed location text.
		String urlString = ""; // 访问网络的地址
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// 是否指定司机：true 指定司机 false 不指定
		if(isAppoint)
		{
			// 访问网络的地址
			urlString = MyNewServletUtils.DaiJia
						+ MyNewServletUtils.OWNER_DRIVERADD;
			
			// 添加传入参数
			paramsMap.put("did", mStrDriverId);
			paramsMap.put("phone", mStrUserPhone);
			paramsMap.put("driverLocation", mStrLocation);
		}else
		{
			// 访问网络的地址
			urlString = MyNewServletUtils.DaiJia
						+ MyNewServletUtils.OWNER_ORDERADD;
			
			// 添加传入参数
			paramsMap.put("phone", mStrUserPhone);
			paramsMap.put("count", mIntSiJiRenShu);
			paramsMap.put("driverLocation", mStrLocation);
		}
		// The server reply is handled in result(). The string passed to execute is not read by the
		// shown code.
		new MyBaseNewJieKouAsyncTask(YiJianDaiJiaActivity.this,
				urlString, paramsMap, true)
		{
			@Override
			protected void result(String result)
			{
				// An empty reply is treated as a network failure and shows the same toast as a
				// parse error.
				if (MyString.isEmptyServerData(result))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else
				{
					try
					{
						JSONObject resultJson = new JSONObject(result);
						
						// 状态码
						if (resultJson.has("code"))
						{
							// Code 0 proceeds to the order screen. Codes 315, 352, 360, 361 and
							// 363 each show a message dialog and keep this screen open. Any other
							// code, or a reply without "code", produces no visible response.
							switch (resultJson.getInt("code"))
							{
								// 成功
								case 0:
									//获取司机人数
									if(!isAppoint && resultJson.has("data"))
									{
										// The server's driver count is read only for non-appointed
										// orders. If "count" is missing, mStrDriverNum keeps its
										// previous value, which starts empty.
										JSONObject jsonObject = resultJson.getJSONObject("data");
										if(jsonObject.has("count"))
										{
											mStrDriverNum = jsonObject.getString("count").toString();
										}
									}
									
									
									Intent intent = new Intent(mContext,DaiJiaMainDingDanActivity.class);
									// 不指定司机的情况
									if(!isAppoint)
									{
										intent.putExtra("driverNum",mStrDriverNum);
									}
									startActivity(intent);
									// This activity closes after launching the order screen, so
									// pressing back from that screen does not return here.
									finish();
									break;
								//暂时不支持代驾
								case 315:
									new ConfirmDialog.ConfirmDialogBuilder(mContext)
											.setMessage("该城市暂不支持代驾")
											.setPositiveButton("确定", null)
											.create().show();
									break;
								//附近没有司机
								case 352:
									new ConfirmDialog.ConfirmDialogBuilder(mContext)
											.setMessage("附近没有司机")
											.setPositiveButton("确定", null)
											.create().show();
									break;
								//退单后1分钟内不能代驾
								case 360:
									new ConfirmDialog.ConfirmDialogBuilder(mContext)
											.setMessage("退单后1分钟内不能代驾")
											.setPositiveButton("确定", null)
											.create().show();
									break;
								//该司机暂时不能代驾
								case 361:
									new ConfirmDialog.ConfirmDialogBuilder(mContext)
											.setMessage("该司机暂时不能代驾")
											.setPositiveButton("确定", null)
											.create().show();
									break;
								//游客不能重复代驾
								case 363:
									new ConfirmDialog.ConfirmDialogBuilder(mContext)
											.setMessage("游客不能重复代驾")
											.setPositiveButton("确定", null)
											.create().show();
									break;
								default:
									break;
							}
						}
						
						
					} catch (Exception e)
					{
						// A malformed JSON reply is reported to the user as a network failure.
						ToastUtils.showToastResId(R.string.NetWorkException);
						e.printStackTrace();
					}
				}
			}
			
		}.execute("");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful verification for this request code updates the state. Any other result
		// leaves the fields as they were.
		if(requestCode == 0x0000f6 && resultCode == RESULT_OK)
		{
			//获取手机号码
			mStrUserPhone = data.getExtras().getString("phone");
			mIntType = data.getExtras().getInt("type");
			// The type is written back into the launching intent because getData reads the mode
			// from getIntent().getExtras(), not from mIntType.
			getIntent().putExtra("type", mIntType);
			LogUtils.logDebugFor(this, "验证后手机：" + mStrUserPhone);
			// On this second pass mStrUserPhone is non-empty, so the DaiJiaInfo fallback is
			// skipped. The dialog then appears again only if the returned number is empty or
			// matches YouKeInfoUtils.mStrUserPhone.
			getData();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// 返回按钮
        	case R.id.activity_dai_jia_yi_jian_btn_back:
				finish();
				break;
			// 选择发布司机数量
        	case R.id.activity_dai_jia_yi_jian_iv_ren_shu_1:
				// Each count image sets mIntSiJiRenShu and gives the chosen image its highlighted
				// drawable and the other three their "w_" variants. The default count is 1, and
				// the first look of the images comes from the layout.
				mIntSiJiRenShu = 1;
				mIvSiJiNum1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_1));
				mIvSiJiNum2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_2));
				mIvSiJiNum3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_3));
				mIvSiJiNum4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_4));
				break;
        	case (R.id.activity_dai_jia_yi_jian_iv_ren_shu_2):
				mIntSiJiRenShu = 2;
				mIvSiJiNum1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_1));
				mIvSiJiNum2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_2));
				mIvSiJiNum3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_3));
				mIvSiJiNum4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_4));
				break;
        	case R.id.activity_dai_jia_yi_jian_iv_ren_shu_3:
				mIntSiJiRenShu = 3;
				mIvSiJiNum1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_1));
				mIvSiJiNum2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_2));
				mIvSiJiNum3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_3));
				mIvSiJiNum4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_4));
				break;
        	case R.id.activity_dai_jia_yi_jian_iv_ren_shu_4:
				mIntSiJiRenShu = 4;
				mIvSiJiNum1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_1));
				mIvSiJiNum2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_2));
				mIvSiJiNum3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_w_3));
				mIvSiJiNum4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.choose_4));
				break;
			//刷新定位
        	case R.id.activity_dai_jia_yi_jian_iv_location:
        		// Starts a new location lookup. The address field is updated only when the
        		// callback fires.
        		refleshLocation();
        		break;
        	//手机验证
        	case R.id.activity_dai_jia_yi_jian_tv_change:
        		// The phone link is shown only for type 2. The new number is returned to
        		// onActivityResult.
        		if(mIntType == 2)
        		{
        			Intent intent = new Intent(mContext,PhoneCheckActivity.class);
        			startActivityForResult(intent, 0x0000f6);
        		}
        		break;
			// 发布
        	case R.id.activity_dai_jia_yi_jian_btn_fa_bu:
				// Without a network connection the tap does nothing and shows no message.
				if (NetWorkUtil.isNetworkAvailable(YiJianDaiJiaActivity.this))
				{
					
					// 判断手机号码
					if (MyString.isEmptyServerData(mStrUserPhone))
					{
						ToastUtils
								.showToast( "手机号码为空");
						return;
					} else
					{
						// 一键代驾和验证代驾
						if(mIntType == 0 || mIntType == 2)
						{
							// Types 0 and 2 send a count-based order. Every other type, including
							// 1, sends an order for the driver id read from the intent.
							myLoadData(false);
						}else
						{
							// 指定司机
							myLoadData(true);
						}
					}
				}
				break;

			default:
				break;
		}
	}
	
}
