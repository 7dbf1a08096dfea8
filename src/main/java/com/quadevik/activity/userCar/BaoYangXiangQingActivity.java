/*
 * Shows one car's maintenance details for the car id passed in the intent extras. onCreate reads
 * the id, finds the views, starts a detail request only when the network is available, and then
 * binds the click listeners. The reply goes to a BaoYangDetailCallback built with this activity.
 * showMaintainInfo fills the screen from the plate, model, date and cycle fields and stores the
 * last and next maintenance times in milliseconds, which saveMaintainDates then writes to the
 * local CAR table. Both nested tasks build a URL-encoded POST from the common login parameters
 * plus their own varargs, and forward the raw reply to the callback they were given.
 */
package com.quadevik.activity.userCar;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.insurance.InspectionDates;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.request.RequestParams2;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class BaoYangXiangQingActivity extends BaseActivity 
{
	private final String logTag="BaoYangXiangQingActivity";
	private TextView plateNumberView;//车牌号
	private TextView modelView;//车型
	private TextView purchaseTimeView;//购车时间
	private TextView cycleView;//保养周期
	TextView lastMaintainView;//上次保养
	TextView nextMaintainView;//下次保养
	TextView expireDaysView;//到期天数
	TextView expireLabelView;//到期天数的Label
	private TextView modifyTimeView;//保养时间修改
	private Button checkButton;//查看保养
	
	String carId="";
	String plateNumber;//车牌号码
	String brand;   //品牌型号
	String model;   //车系信息
	String purchaseDate;//购车时间
	String lastMaintainDate;//上次保养时间
	/**
	 * A value of 0 means the cycle is unknown. The screen then shows a 6-month cycle but computes
	 * no dates.
	 */
	int    cycleMonths=0;//保养周期（月）
	/**
	 * Set only by showMaintainInfo after a successful parse. saveMaintainDates persists it, and it
	 * stays 0 until set.
	 */
	long   lastMaintainTime=0;//上次保养时间（毫秒）
	/**
	 * Fed to calcDaysLeft. A value of 0 there is treated as having no maintenance data.
	 */
	long   nextMaintainTime=0;//下次保养时间（毫秒）
	/**
	 * calcDaysLeft both assigns this field and returns it.
	 */
	int daysLeft;//剩余天数
	Context context=this;
	ProgressDialog progressDialog;
	/**
	 * Placeholder defaults. initViews replaces them with the logged-in ids before any request is
	 * built.
	 */
	private String loginUserId = "12345";// 登录用户id
	private String loginUuid = "12345";// 登录用户uuid
	DatePickDialog datePickDialog=null;
	
	Long cachedTime;
	long updatedTime=0;
	
	/**--------------------------------  页面********************************/
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bao_yang_xiang_qing);
		
		initIntentData();
		initViews();
		requestMaintainDetail();
		bindListeners();
	}

	private void initViews() {
		// createPost in both tasks reads these fields, so they must be set before
		// requestMaintainDetail starts the request.
		loginUserId = QuadevikApplication.loginUserId;
		loginUuid = QuadevikApplication.loginUuid;
		
		TextView titleTv = (TextView) findViewById(R.id.common_title_tv);
		titleTv.setText("保养详情");
		
		plateNumberView=(TextView) findViewById(R.id.activity_bao_yang_xiang_qing_che_pai_hao_textView);
		modelView=(TextView) findViewById(R.id.activity_bao_yang_xiang_qing_qi_che_xing_hao_textView);
		purchaseTimeView=(TextView) findViewById(R.id.activity_bao_yang_xiang_qing_gou_che_shi_jian_textView);
		lastMaintainView=(TextView) findViewById(R.id.activity_bao_yang_xiang_qing_shang_ci_bao_yang_textView);
		nextMaintainView=(TextView) findViewById(R.id.activity_bao_yang_xiang_xia_ci_bao_yang_textView);
		cycleView=(TextView) findViewById(R.id.activity_bao_yang_xiang_qing_bao_yang_zhou_qi_textView);
		expireLabelView=(TextView) findViewById(R.id.activity_bao_yang_xiang_qing_dao_qi_tian_shu);
		expireDaysView=(TextView) findViewById(R.id.activity_bao_yangn_xiang_qing_dao_qi_tian_shu_textView);
		modifyTimeView=(TextView) findViewById(R.id.activity_bao_yang_xiang_qing_bao_yang_shi_jian_xiu_gai);
		
		checkButton=(Button) findViewById(R.id.activity_bao_yang_xiang_qing_cha_kan_bao_yang_btn);
	}

	private void initIntentData() {
		// Without extras carId stays "", so the request and the database update use an empty id.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			carId=extras.getString("carId");
			LogUtils.logDebug(logTag, "车辆Id:"+carId);
		}
	}

	private void bindListeners() {	
		modifyTimeView.setOnClickListener(new MaintainDateListener(this));//更改保养时间
		checkButton.setOnClickListener(new WeiXiuBaoYangNavListener(this));//查看保养机构	
	}

	/**
	 * Opens a DBAdapter and updates the CAR row whose car_id matches carId with the two
	 * millisecond times. It returns true once close has run, and false on SQLException. Call it
	 * after showMaintainInfo has set the times, or it writes zeros.
	 */
	final boolean saveMaintainDates() {		
		boolean flag =false;
		DBAdapter mDatabase = new DBAdapter();
		try {
			mDatabase.open();
			ContentValues initialValues = new ContentValues();
			//保养信息
			initialValues.put("car_ShangCiBaoYangRiQi", lastMaintainTime);
			initialValues.put("car_XiaCiBaoYangRiQi", nextMaintainTime);
			QuadevikApplication.sessionKey = "1";		
			LogUtils.logDebug(logTag, "args:" + initialValues);
			// sqlEscapeString wraps the id in single quotes and doubles any embedded quote, so an
			// id of abc becomes the literal 'abc' in the where clause.
			mDatabase.update2("CAR", initialValues,
					"car_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(carId)));
			LogUtils.logDebug(logTag, "插入数据成功");
			mDatabase.close();
			flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	private void requestMaintainDetail()
	{
		//获取车辆保养信息
		if(NetWorkUtil.isNetworkAvailable())//判断当前的网络是否可用
		{
			// The varargs order is URL, API version, carId. createPost reads them back as
			// mParams[0], [1] and [2].
			BaoYangDetailTask loginTask = new BaoYangDetailTask(
					context,
					UrlConfig.mobileUrl+ UrlConstants.carinfoGetMaintainPath,
					com.quadevik.common.config.RequestParams2.apiVersion,
					carId);
			loginTask.setLogTag(logTag);
			loginTask.setCallback(new BaoYangDetailCallback(this));
			loginTask.execute("");
		}
	}
	///加载车辆数据
	final void showMaintainInfo()
	{		
		//保养周期
		if(cycleMonths!=0)
		cycleView.setText(cycleMonths+"个月");
		else
		cycleView.setText("6个月");
		
		//车牌号码
		plateNumberView.setText(plateNumber);
		//车系信息
		modelView.setText(brand+"-"+model);
		
		//上次保养
		if(!StringUtils2.isNullOrPlaceholder(lastMaintainDate))
		{
			if(cycleMonths!=0)
			{
				try	{
						//"yyyy-MM-dd";
						String lastTime = lastMaintainDate.substring(0, 10);
						lastMaintainTime=TimeUtils.parseTime(lastTime, "yyyy-MM-dd");//上次保养距1970的毫秒
						lastMaintainView.setText(TimeUtils.formatDateString(lastTime,"yyyy-MM-dd","yyyy年MM月dd日"));//上次保养时间
						// The next date is the last date moved forward by cycleMonths, returned as
						// a yyyy-MM-dd string and then shown and parsed the same way as the last
						// date.
						String mNextTime=InspectionDates.nextMaintenanceDate(lastTime, cycleMonths);//下次保养时间
						LogUtils.logDebug(logTag, "截取时间："+lastTime);
						nextMaintainView.setText(TimeUtils.formatDateString(mNextTime,"yyyy-MM-dd","yyyy年MM月dd日"));//下次保养时间
						LogUtils.logDebug(logTag, "下一次保养时间："+mNextTime);
						nextMaintainTime=TimeUtils.parseTime(mNextTime, "yyyy-MM-dd");//下次保养距1970的毫秒时间
					} 
				catch (Exception e)
				{
					// A failure leaves any time not yet assigned at its previous value, 0 at
					// first. The days-left code below still runs with that value.
					e.printStackTrace();
				}
			
			//判断是否过期
			daysLeft=calcDaysLeft(nextMaintainTime);
			expireLabelView.setText("到期天数:");//设置文字
			// Three ranges: below 0 means overdue, 0 to 7 days is near, and anything above that is
			// normal. Each range sets its own colors.
			if (daysLeft< 0)//已过期，橙红色显示
			{
				expireDaysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				// daysLeft -3 is shown as 3天, and the label switches to the overdue wording.
				expireDaysView.setText(-daysLeft+"天");//已过期天数取正值显示
				expireLabelView.setText("过期天数:");//设置文字
				expireLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));//设置颜色
			} 
			else if (daysLeft>=0 && daysLeft<= 7)//7天以内均显示为橙红色
			{
				expireDaysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				expireDaysView.setText(daysLeft+"天");
				expireLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
			}
			else//距离7天之外为灰黑色显示
			{
				expireLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
				expireDaysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
				expireDaysView.setText(daysLeft+"天");
			}			
		}
		else
		{
			lastMaintainView.setText("未设置");
			nextMaintainView.setText("未设置");
			expireDaysView.setText("未设置");
		}
		}
		else
		{
			lastMaintainView.setText("未设置");
			nextMaintainView.setText("未设置");
			expireDaysView.setText("未设置");
		}
		//购车时间
		if(!StringUtils2.isNullOrPlaceholder(purchaseDate))
		{
				//"yyyy-MM-dd"
				String bd = purchaseDate.substring(0, 10);
				purchaseTimeView.setText(TimeUtils.formatDateString(bd,"yyyy-MM-dd","yyyy年MM月dd日"));
		}
		else
		{
				purchaseTimeView.setText("未设置");
		}	
	}
	
	/**
	 * Adds 23 hours to the target time and subtracts whole-day indices counted from the epoch.
	 * Example: a target of 864,000,000 ms gives 946,800,000 / 86,400,000 = 10, and a now of
	 * 734,400,000 gives 8, so the result is 2. The result is also stored in daysLeft.
	 */
	final int calcDaysLeft(long compareTime) 
	{
		// 加上23小时后，按天计算与当前日期相差的天数
		int dayMill=24*3600*1000;
		// The offset moves any target that lies 1 hour or more into its day to the next day index.
		// For example, 2 h plus 23 h is 25 h, one index later.
		int GMT=23*3600*1000;
	
		long compareTimeLong=compareTime+GMT;
		long now=System.currentTimeMillis();
		
		// A target of 0 becomes 82,800,000, which is not above 86,400,000, so missing data yields
		// 0 days instead of a large negative count.
		if(compareTimeLong<=dayMill)//无保养信息，全部设置为0
		{
			daysLeft=0;
			LogUtils.logDebug(logTag,"默认时间1:"+compareTimeLong);
		}
		else
		{
			daysLeft=(int)(compareTimeLong/dayMill)-(int)(now/dayMill);
			LogUtils.logDebug(logTag,"默认时间2:"+compareTimeLong);
			LogUtils.logDebug(logTag,"(mNextBaoXianTime/everyDay):"+compareTimeLong/dayMill+"(now/everyDay):"+now/dayMill);
		}
		return daysLeft;
	}
	
	/**--------------------------------  各种任务********************************/
	// 车辆保养详情获取请求
			public class BaoYangDetailTask extends HttpAsyncTask
			{
				private ResultCallback callback=null;
				private String logTag = "GetBaoYangXiangQing";
				private Context context = null;
				private String defaultTag = "GetBaoYangXiangQing";
				private String[] mParams = null;

				public BaoYangDetailTask(Context paramContext,
						String... paramVarArgs) {// 方法的参数个数不固定；
					super(paramContext, paramVarArgs);
					context = paramContext;
					mParams = paramVarArgs;
				}

				public void setCallback(ResultCallback callback)
				{
					this.callback = callback;
				}

				public void setLogTag(String tag)
				{
					this.logTag = tag;
				}

				@Override
				protected String getTag() {
					return logTag;
				}

				@Override
				protected ProgressDialog createProgressDialog() {
					return new ProgressDialog(context);
				}

				@Override
				protected HttpPost createPost() {
					HttpPost httpPost = new HttpPost(mParams[0]);
					try
					{
						// 公共参数
						RequestParams2 param2 = new RequestParams2(context);
						// The common parameters come from the outer activity's login fields, which
						// initViews sets before the task starts.
						List<NameValuePair> params = param2.buildParams(loginUserId, loginUuid);
						// 个人参数
						params.add(new BasicNameValuePair("version", mParams[1]));
						params.add(new BasicNameValuePair("carId", mParams[2]));
						
						LogUtils.logDebug(logTag, "获取保养详情：mParams " + mParams+ ";");				
						httpPost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
					}
					catch (Exception e)
					{
						// After an exception the post is still returned, possibly without a body.
						LogUtils.logDebug(logTag, defaultTag + "连接异常;");
						e.printStackTrace();
					}
					LogUtils.logDebug(logTag, "HttpPost = " + httpPost.getURI() + ";");
					return httpPost;
				}

				@Override
				protected void onResult(String result)
				{
					callback.onResult(result);
				}
			}
//更改保养时间请求	
	public class BaoYangTimeUpdateTask extends HttpAsyncTask
		{
			private ResultCallback callback=null;
			private String logTag ="XiuGaiBaoYangShiJian";
			private Context context = null;
			private String defaultTag = "XiuGaiBaoYangShiJian";
			private String[] mParams = null;

			public BaoYangTimeUpdateTask(Context paramContext,String... paramVarArgs) 
			{// 方法的参数个数不固定；
				super(paramContext, paramVarArgs);
				context = paramContext;
				mParams = paramVarArgs;
			}

			public void setCallback(ResultCallback callback)
			{
				this.callback = callback;
			}

			public void setLogTag(String tag)
			{
				this.logTag = tag;
			}

			@Override
			protected String getTag() {
				return logTag;
			}

			@Override
			protected ProgressDialog createProgressDialog() {
				return new ProgressDialog(context);
			}

			@Override
			protected HttpPost createPost() {
				HttpPost httpPost = new HttpPost(mParams[0]);
				try
				{
					// 公共参数
					RequestParams2 param2 = new RequestParams2(context);
					List<NameValuePair> params = param2.buildParams(loginUserId, loginUuid);
					// 个人参数
					params.add(new BasicNameValuePair("version", mParams[1]));
					params.add(new BasicNameValuePair("carId", mParams[2]));
					params.add(new BasicNameValuePair("lastMaintainDate", mParams[3]));//上次保养时间
					params.add(new BasicNameValuePair("nextMaintainDate", mParams[4]));//下次保养时间
					
					LogUtils.logDebug(logTag, "修改保养时间：mParams " + params+ ";");				
					httpPost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
				}
				catch (Exception e)
				{
					LogUtils.logDebug(logTag, defaultTag + "连接异常;");
					e.printStackTrace();
				}
				LogUtils.logDebug(logTag, "HttpPost = " + httpPost.getURI() + ";");
				return httpPost;
			}

			@Override
			protected void onResult(String result)
			{
				callback.onResult(result);
			}
		}
}
