/*
 * Shows one car's insurance details and lets the user change the last insurance date. Start-up
 * loads the last-login account ids and the carId extra, finds the views, and, when the network is
 * available, posts a detail request whose reply goes to InsuranceDetailCallback. showInsuranceInfo
 * derives the next insurance date from the last one with InspectionDates and gets the remaining
 * days from calcRemainingDays. The package-private fields are state shared with
 * DatePickClickListener and DatePickConfirmListener, which pick a new date and post it through
 * UpdateBaoXianTimeTask. saveNextInsureTime writes a next-insurance time to the local CAR table.
 */
package com.quadevik.activity.BaoXian;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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
import com.quadevik.database.UserInfo;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.net.ResultCallback;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.request.RequestParams2;
import com.quadevik.insurance.InspectionDates;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 车辆到期-保险详情界面
 * 
 */
public class BaoXianXiangQingActivity extends BaseActivity { 

	/* UI组件 */
	private TextView plateNumberView; //车牌号
	private TextView modelView; //汽车型号
	private TextView purchaseTimeView; //购车时间
	/**
	 * lastInsureView, nextInsureView, daysLabelView and daysView are package-private because
	 * DatePickConfirmListener writes to them directly.
	 */
	TextView lastInsureView; //上次保险时间
	TextView nextInsureView; //下次保险时间
	TextView daysLabelView; //到期天数标签
	TextView daysView; //到期天数计数器
	private TextView editTimeView; //修改保险按钮
	private Button consultButton; //保险咨询按钮

	/* 车辆数据 */
	String carId;
	String carBrand; //品牌
	String carSeries; //车系
	String plateNumber; //车牌号
	String purchaseDate; //购车日期
	String lastInsureDate; //上次保险日期
	/**
	 * DatePickConfirmListener sets this to the picked date in milliseconds and compares it with
	 * the current time and with purchaseMillis.
	 */
	Long pickedDateMillis; //选择的日期
	
	/* 车辆数据临时存储 */
	private final String TAG = "BaoXianXiangQingActivity";//日志输出标志
	/**
	 * Filled only by DatePickConfirmListener, and only when a purchase date is present, from the
	 * first ten characters of purchaseDate.
	 */
	long purchaseMillis = 0; //购车日期毫秒数
	/**
	 * Set by showInsuranceInfo from the derived next insurance date and passed to
	 * calcRemainingDays.
	 */
	private long nextInsureMillis = 0; //下次保险毫秒数
	/**
	 * Holds the latest result of calcRemainingDays, which writes it as a side effect; it is -1
	 * before any calculation.
	 */
	int daysLeft = -1;//到期天数（剩余）

	/* 临时变量 */
	private String loginUserId = null;//用户Id
	private String uuid = null;//用户UUID
	/**
	 * DatePickClickListener creates a new dialog on each tap, and DatePickConfirmListener reads
	 * the date and dismisses it through this field.
	 */
	DatePickDialog datePickDialog = null; //时间选择对话框
	/**
	 * Stays -1 until a date is confirmed; after that it holds the next insurance date, in
	 * milliseconds, derived from the picked date.
	 */
	long selectedInsureMillis = -1; //选择的新保险时间
	ProgressDialog loadingDialog = null; //进度指示器
	
	/**
	 * Order matters: the account ids and carId must be loaded before requestInsuranceDetail starts the
	 * request, and the views must exist before bindListeners attaches listeners to them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bao_xian_xiang_qing);
		this.loadLoginUser(); //装载用户账号信息
		this.initIntentData(); //装载界面参数信息
		this.initViews(); //初始化界面控件
		this.requestInsuranceDetail(); //获取保险详情
		this.bindListeners(); //注册界面事件监听器
		return;
	}

	/**
	 * @description 初始化界面控件
	 */
	private void initViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("保险详情");//设置标题
		plateNumberView = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_che_pai_hao_textView);
		modelView = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_qi_che_xing_hao_textView);
		purchaseTimeView = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_gou_che_shi_jian_textView);
		lastInsureView = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_shang_ci_bao_xian_textView);
		nextInsureView = (TextView) findViewById(R.id.activity_bao_xian_xiang_xia_ci_baox_xian_textView);
		daysLabelView = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_dao_qi_tian_shu);
		daysView = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_dao_qi_tian_shu_textView);
		editTimeView = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_nian_jian_shi_jian_xiu_gai);
		consultButton = (Button) findViewById(R.id.activity_bao_xian_xiang_qing_zi_xun_btn);
		return;
	}

	///////////////////////////////////////////
    //----------------Initial----------------//
    ///////////////////////////////////////////
	/**
	 * @description 装载界面参数信息
	 */
	private void initIntentData() {
		// When the activity starts without extras, carId stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			carId = bundle.getString("carId"); //取出车辆id
			LogUtils.logDebug(TAG, "车辆Id:" + carId);
		}
		return;
	}

	/**
	 * @description 装载用户账号信息
	 */
	private void loadLoginUser() {
		UserInfo userInfo = new UserInfo();
		userInfo.loadLastLoginUser();//查找上一次登陆用户的信息
		loginUserId = userInfo.userId;//查找上一次登陆的用户id
		uuid = userInfo.uuid;//查找上一次登陆的用户uuid
		userInfo.clear();
		LogUtils.logDebug(TAG, "帐号存在:" + "UuId = " + uuid + ",UserId"
				+ loginUserId);
		// Falls back to the USER table only when either id is missing; both ids are then replaced
		// from the first row flagged as last login, or stay as UserInfo gave them if no row
		// matches.
		if ((uuid == null) || (loginUserId == null)) {//如果不存在上一次登陆的用户信息
			try {
				//连接到数据库（字段说明：USER为用户表；user_lastLogin为该用户是否为最近一次登陆）
				DBAdapter adapter = new DBAdapter();
				adapter.open();
				String sql = "select user_uuid ,user_id from USER where user_lastLogin = 1";
				Cursor cursor = adapter.rawQuery(sql, null);
				//查询为1的数据条目
				if ((cursor != null) && (cursor.getCount() > 0)) {
					cursor.moveToFirst();
					//若存在则获取数据库中存储的uuid与UserId
					this.uuid = cursor.getString(0);
					this.loginUserId = cursor.getString(1);
				}
				//关闭数据库连接
				cursor.close();
				adapter.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logDebug(TAG, "帐号不存在UuId = " + uuid + ",UserId" + loginUserId);
		return;
	}

	/**
	 * @description 注册界面事件监听器
	 */
	private void bindListeners() {
		editTimeView.setOnClickListener(new DatePickClickListener(this)); //修改保险时间的监听
		consultButton.setOnClickListener(new ConsultClickListener(this));//保险咨询点击的监听器
		return;
	}

	/**
	 * @description 计算剩余的天数
	 * @param time 设置的时间
	 * @return 剩余天数
	 */
	final int calcRemainingDays(long time) {
			// Adds 23 hours (86,400,000 − 3,600,000 = 82,800,000 ms) to the target before it is
			// cut to whole days.
			long mNextBaoXianTime=time+(86400000-3600000);//一天毫秒值-1小时毫秒值
			long now = System.currentTimeMillis();//当前时间
				// A shifted target of one day's milliseconds or less, such as a target of 0,
				// counts as 0 remaining days.
				if (mNextBaoXianTime<=(24*60*60*1000)) {//时间不超过一天时剩余天数为0
					daysLeft=0;
					LogUtils.logDebug(TAG,"默认时间1:" +mNextBaoXianTime);
				}else{
					//将毫秒时间转换为天时间（自动取整）  
					daysLeft= (int)((mNextBaoXianTime)/(1000*60*60*24)) 
							-(int)((now)/(1000*60*60*24));
					LogUtils.logDebug(TAG,"默认时间2:" +mNextBaoXianTime);
					LogUtils.logDebug(TAG,
							"(mNextBaoXianTime/everyDay):" +(mNextBaoXianTime)/(1000*60*60*24) +"(now/everyDay):" +(now)/(1000*60*60*24));
				}//在自动向下取整，据此可得到剩余天数
			// Both operands are floored to whole days since the epoch in UTC, so the result is a
			// difference of day numbers. For example, a target of 864,000,000 ms becomes
			// 946,800,000, which is day 10; with now at 432,000,000 ms (day 5) the result is 5.
			return daysLeft;
	}

	/**
	 * @description 显示车辆及保险信息
	 */
	final void showInsuranceInfo() {
		  // Copies the car and insurance fields into the views. It must run after initViews
		  // has found them.
		  plateNumberView.setText(plateNumber);//车牌号码
		  modelView.setText(carBrand+ "-" + carSeries);//汽车型号
		  // The last date must not be a placeholder and must have at least ten characters; only
		  // the first ten, read as yyyy-MM-dd, are used, so any trailing time part is dropped.
		  if(!StringUtils2.isNullOrPlaceholder(lastInsureDate)&&lastInsureDate.length()>=10){
			  String lastDate = lastInsureDate.substring(0, 10);
			  lastInsureView.setText(TimeUtils.formatDateString(lastDate, "yyyy-MM-dd", "yyyy年MM月dd日"));//上次保险时间
	          LogUtils.logDebug(TAG, "截取时间：" + lastDate);


	          // The next date is computed locally by InspectionDates and parsed back to
	          // milliseconds, so the day count uses the same date that is shown.
	          String date = InspectionDates.nextInsuranceDate(lastDate);
	          nextInsureView.setText(TimeUtils.formatDateString(date, "yyyy-MM-dd", "yyyy年MM月dd日"));//下次保险时间
	          LogUtils.logDebug(TAG, "修改后：date："+ date + " ;");
	          nextInsureMillis = TimeUtils.parseTime(date, "yyyy-MM-dd");
	          
	          //计算到期天数
	          daysLeft = this.calcRemainingDays(nextInsureMillis);
	          daysLabelView.setText("到期天数:");
	          // There are three bands. A negative count is shown as a positive number of overdue
	          // days, with the label changed and both in OrangeRed (−3 shows 3天). Counts from 0 to
	          // 7 keep the due label but turn OrangeRed. Larger counts use three5.
	          if(daysLeft < 0){ //过期
	          	daysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
	          	daysView.setText(String.valueOf(0 - daysLeft) + "天");
	          	daysLabelView.setText("过期天数:");
	          	daysLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
	          } else if ((daysLeft <= 7) && (daysLeft >= 0)) {
	              daysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
	              daysView.setText(String.valueOf(daysLeft) + "天");
	              daysLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
	          } else {
	          	daysLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
	              daysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
	              daysView.setText(String.valueOf(daysLeft) + "天");
	          }
	      } else {
	    	  // Without a usable last date, the day label keeps whatever text and colour it had
	    	  // before.
	    	  lastInsureView.setText("未设置");//上次保险时间
	    	  nextInsureView.setText("未设置");//下次保险时间
	    	  daysView.setText("未设置");
	      }
		  // Only a purchase date that is not a placeholder is formatted, and its first ten
		  // characters are taken as yyyy-MM-dd.
		  if(!StringUtils2.isNullOrPlaceholder(purchaseDate)){
			  purchaseTimeView.setText(TimeUtils.formatDateString(
		        		purchaseDate.substring(0, 10), "yyyy-MM-dd", "yyyy年MM月dd日"));
		  }else{
			  purchaseTimeView.setText("未设置");
		  }
		return;
	}


	/**
	 * @description 保存下次保险日期
	 * @param time 为0时使用当前时间
	 * @return 成功返回TRUE，否则FALSE
	 */
	final boolean saveNextInsureTime(long time) {
		// A time of 0 stands for now, so the current millisecond count is stored instead.
		if (time == 0L) {
			time = System.currentTimeMillis();
		}
		boolean retval = true;
		DBAdapter adapter = null;
		try {
			//建立数据库关联
			adapter = new DBAdapter();
			adapter.open();
			//将保险到期时间写入数据库并更新
			ContentValues values = new ContentValues();
			values.put("car_XiaCiBaoXianRiQi", time); //修改保险日期
			QuadevikApplication.sessionKey = "1";
			// carId goes through sqlEscapeString, so it is quoted as an SQL string literal in the
			// where clause that matches car_id.
			adapter.update2("CAR", values, "car_id=" + DatabaseUtils.sqlEscapeString(carId));
			adapter.close();
			LogUtils.logDebug(TAG, "数据添加数据库成功");
		} catch (Exception e) {
			e.printStackTrace();
			retval = false;
			if (adapter != null) {
				adapter.close();
			}
		}
		return retval;
	}

	///////////////////////////////////////////
    //----------------Busniess---------------//
    ///////////////////////////////////////////
	/**
	 * @description 有网络时获取保险详情
	 */
	private void requestInsuranceDetail() {
		// With no network nothing is requested, and the views keep their layout text.
		if (NetWorkUtil.isNetworkAvailable()) { //检查是否有网络连接
			/* 构造任务，以获取保险详情 */
			GetBaoXianDetailTask task = new GetBaoXianDetailTask(context, 
					UrlConfig.mobileUrl + UrlConstants.carinfoGetInsurePath,
					com.quadevik.common.config.RequestParams2.apiVersion, carId);
			// The constructor arguments above are positional: createPost reads the URL, the API
			// version and carId as params[0], [1] and [2].
			task.setTag(TAG);
			task.setCallback(new InsuranceDetailCallback(this));
			// createPost builds the request from the constructor arguments, not from this string.
			task.execute("");//带进度的
		}
		return;
	}

	/**
	 * @description 获取保险详情任务
	 */
	public class GetBaoXianDetailTask extends HttpAsyncTask {
		/**
		 * onResult passes the response straight to this callback, so setCallback must be called
		 * before execute.
		 */
		private ResultCallback callback = null;
		private String logTag = "GetBaoXianXiangQing";
		private Context context = null;
		private String taskName = "GetBaoXianXiangQing";
		private String[] params = null; //初始参数
		
		public GetBaoXianDetailTask(Context context, String... params) {
			super(context, params);
			this.context = context;
			this.params = params;
			return;
		}
		public void setCallback(ResultCallback callback) {
			this.callback = callback;
			return;
		}
		public void setTag(String tag) {
			logTag = tag;
			return;
		}
		/* 覆写父级的日志标签 */
		@Override
		protected String getTag() {
			return logTag;
		}
		/* 创建进度对话框，当正在读取时显示 */
		@Override
		protected ProgressDialog createProgressDialog() {
			return new ProgressDialog(context);
		}
		/* 覆写父级的创建http连接方法 */
		@Override
		protected HttpPost createPost() {
			// As an inner class, this reads the activity's current loginUserId and uuid at the moment
			// the request is built.
			HttpPost post = new HttpPost(params[0]);//Url地址
			// If building the form throws, the exception is only logged and the post is returned
			// without a body.
			try {
				RequestParams2 requestParams = new RequestParams2(context);
				// buildParams supplies the account fields from the activity's loginUserId and
				// uuid; version and carId are appended after them.
				List<NameValuePair> mParams = requestParams.buildParams(loginUserId, uuid);			
				mParams.add(new BasicNameValuePair("version", params[1]));//服务端API版本号
				mParams.add(new BasicNameValuePair("carId", params[2]));//车辆Id
				LogUtils.logDebug( //在控制台显示参数信息
						logTag,
						"获取保险详情：mParams " + params + ";");
				post.setEntity(new UrlEncodedFormEntity(mParams, "UTF-8"));
			} catch (Exception e) {
				LogUtils.logDebug( //在控制台显示产生的异常信息
						logTag, taskName + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(logTag, "HttpPost = " + post.getURI() + ";");//在控制台打印连接地址
			return post;
		}
		/* 覆写父级的回调方法 */
		@Override
		protected void onResult(String result) {
			this.callback.onResult(result); //返回结果为参数
			return;
		}
	}
	
	/**
	 * @description 改变保险时间
	 */
	class UpdateBaoXianTimeTask extends HttpAsyncTask {
		/**
		 * onResult calls this callback without checking it, so it must be set before execute.
		 */
		private ResultCallback callback = null;
		private String logTag = "XiuGaiBaoXianShiJian";
		private Context context = null;
		private String taskName = "XiuGaiBaoXianShiJian";
		private String[] strArgs = null;
		
		public UpdateBaoXianTimeTask(Context context, String... params) {
			super(context, params); //将参数传给父级
			this.context = context;
			this.strArgs = params;
			return;
		}
		public void setCallback(ResultCallback callback) {
			this.callback = callback;
			return;
		}
		public void setTag(String tag) {
			logTag = tag;
			return;
		}
		/*父级函数改写--指出当前日志使用tag**/
		@Override
		protected String getTag() {
			return logTag;
		}
		
		/**
		 * @description 创建进度对话框，当正在读取时显示
		 */
		@Override
		protected ProgressDialog createProgressDialog() {
			return new ProgressDialog(context);
		}
		
		/*父级函数改写--构造函数已把参数装载到本类中的相关变量*/
		@Override
		protected HttpPost createPost() {
			// strArgs holds, in order: URL, API version, carId, last date and next date. The
			// dates are in yyyy-MM-dd form, and callers must keep this order.
			HttpPost post = new HttpPost(strArgs[0]);
			// A failure here is handled as in GetBaoXianDetailTask: it is logged, and the post is
			// returned without form data.
			try {
				RequestParams2 params = new RequestParams2(context);
				/******封装形式参数，经过登录用户id和用户uuid状态参数******/
				List<NameValuePair> mParams = params.buildParams(loginUserId, uuid);			
				/* 返回信息拼接,方便服务端接收调用 */
				mParams.add(new BasicNameValuePair("version", strArgs[1]));//服务端API版本号
				mParams.add(new BasicNameValuePair("carId", strArgs[2]));//车辆id
				mParams.add(new BasicNameValuePair("lastInsureDate", strArgs[3]));//上次保险时间
				mParams.add(new BasicNameValuePair("nextInsureDate", strArgs[4]));//下次保险时间
				LogUtils.logDebug( //控制台打印参数信息
						logTag,
						"修改保险时间：mParams " + strArgs + ";");
				post.setEntity(new UrlEncodedFormEntity(mParams, "UTF-8"));
			} catch (Exception e) {
				LogUtils.logDebug( //控制台打印异常信息
						logTag, taskName + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(logTag,"HttpPost = " + post.getURI() + ";");
			return post;
		}
		/*父级函数改写--服务端返回信息后交给回调处理*/
		@Override
		protected void onResult(String result) {
			this.callback.onResult(result);
			return;
		}
	}
	
}
