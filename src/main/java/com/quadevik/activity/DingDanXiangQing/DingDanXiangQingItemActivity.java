/*
 * Shows the detail of one order. onCreate reads ids from the intent extras and starts
 * OrderDetailTask; the task copies the reply into the shared orderInfo and then calls
 * showOrderDetail to render it. Until then the title shows a loading message and the content area
 * is invisible. The order status decides which action areas appear: status 0 shows the assess and
 * refund areas, and status 4 with no assessment shows the assess button. Click handling sits in
 * eight listener classes built with this activity, and a RESULT_OK returned to this screen marks
 * the order assessed and is passed on to its own caller.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.numeric.NumericUtils;
import com.quadevik.location.LocationInfo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 * @ com.quadevik.activity.DingDanXiangQing
 */

public class DingDanXiangQingItemActivity extends BaseActivity
{
	//全局类
	/**
	 * Created in initIntentData before the request starts. OrderDetailTask writes into it and
	 * showOrderDetail reads from it.
	 */
	OrderInfo orderInfo = null;
	//全局变量
	String picUrl = "";
	/**
	 * Sent with the request as runningId; the reply's own runningId is shown as the order number.
	 */
	private String runningId = ""; 
	/**
	 * Package-private so other classes in this package can read them; after initIntentData each
	 * holds its extra, or null when the extra is missing.
	 */
	String orderId = "";
	String orderName = "";
	String shopId = "";
	String activityId = "";
	String serviceId = "";
	//控件
	private View titleBar = null;
	/**
	 * Package-private because OrderDetailTask sets the final title on it.
	 */
	TextView titleText = null;
	private ImageView backButton = null;
	private Button rightButton = null;
	
	private RelativeLayout contentLayout = null;
	
	private View orderNameView = null;
	private TextView orderNameTextView = null;
	
	private View totalPriceView = null;
	private TextView totalPriceLabel = null;
	private TextView totalPriceText = null;
	
	private View shopInfoView = null;
	private RelativeLayout shopNameLayout = null;
	private TextView shopNameText = null;
	private TextView shopAddressText = null;
	private TextView distanceText = null;
	private LinearLayout addressLayout = null;
	private LinearLayout phoneLayout = null;
	
	private TextView leTongLabel = null;
	private TextView validityText = null;
	
	private View eTicketView = null;
	private TextView eTicketCodeLabel = null;
	private TextView eTicketCodeText = null;
	
	private TextView orderStatusLabel = null;
	TextView orderStatusText = null;
	
	private TextView serviceNameLabel = null;
	private TextView serviceContentText = null;
	
	private View orderPositionView = null;
	private TextView orderNumberLabel = null;
	private TextView orderNumberText = null;
	
	private View orderTimeView = null;
	private TextView orderTimeLabel = null;
	private TextView orderTimeText = null;
	
	/**
	 * Package-private like titleText; showOrderDetail puts the route or map label in it.
	 */
	TextView addressText = null;
	private RelativeLayout assessLayout = null;
	private RelativeLayout refundLayout = null;
	
	private Button assessButton = null;
	private Button refundButton = null;
	private Button consumeButton = null;

	//生命周期
	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		// Order matters. initViews needs the layout. initIntentData must read orderId
		// and create orderInfo before requestOrderDetail sends the request. Listeners are bound
		// last.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ding_dan_xiang_qing_item);
		this.initViews();
		this.initIntentData();
		this.requestOrderDetail();
		this.bindClickListener();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so a RESULT_OK from any activity this screen started for a
		// result marks the order assessed: the status text becomes 已评价, the assess area and button
		// are hidden, and RESULT_OK is set so this screen's caller sees the change when it closes.
		switch(resultCode)
		{
			case Activity.RESULT_OK:
				this.orderStatusText.setText("已评价");
				this.assessLayout.setVisibility(View.GONE);
				this.assessButton.setVisibility(View.GONE);
				this.setResult(Activity.RESULT_OK);
			break;
			default:
			break;
		}
	}
	//初始化控件
	final void initViews()
	{
		this.titleBar = this.findViewById(R.id.activity_ding_dan_xiang_qing_item_include_title1);
		this.backButton = (ImageView) this.titleBar.findViewById(R.id.layout_activity_title_inculde_1_btn_left);
		this.titleText = (TextView) this.titleBar.findViewById(R.id.layout_activity_title_inculde_1_tv_title);
		this.rightButton = (Button) this.titleBar.findViewById(R.id.layout_activity_title_inculde_1_btn_right);
		// Hidden here and set INVISIBLE again by initTitle below, which is its final state.
		this.rightButton.setVisibility(View.GONE);
		this.contentLayout = (RelativeLayout) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_ll_context);
		// Must follow the contentLayout lookup, because initTitle hides that layout.
		this.initTitle();
		
		this.orderNameView = this.findViewById(R.id.activity_ding_dan_xiang_qing_item_ding_dan_info_name);
		this.orderNameTextView = (TextView) this.orderNameView.findViewById(R.id.layout_inculde_tv_top_line_bottom_tv_title);
		this.totalPriceView = this.findViewById(R.id.activity_ding_dan_xiang_qing_item_ding_dan_info_zong_jia);
		this.totalPriceLabel = (TextView) this.totalPriceView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom_tv_title1);
		this.totalPriceText = (TextView) this.totalPriceView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom_tv_title2);
		this.shopInfoView = this.findViewById(R.id.activity_ding_dan_xiang_qing_item_shang_jia_info);

		this.shopNameLayout = (RelativeLayout) this.shopInfoView.findViewById(R.id.layout_inculde_shang_jia_info_rl_name_and_address);
		this.shopNameText = (TextView) this.shopInfoView.findViewById(R.id.layout_inculde_shang_jia_info_tv_name);
		this.shopAddressText = (TextView) this.shopInfoView.findViewById(R.id.layout_inculde_shang_jia_info_tv_address);
		this.distanceText = (TextView) this.shopInfoView.findViewById(R.id.layout_inculde_shang_jia_info_tv_distence);
		this.addressLayout = (LinearLayout) this.shopInfoView.findViewById(R.id.layout_inculde_shang_jia_info_ll_di_zhi);
		this.phoneLayout = (LinearLayout) this.shopInfoView.findViewById(R.id.layout_inculde_shang_jia_info_ll_phone);
		// Found inside the shop info block rather than the whole layout, like the other shop views
		// above.
		this.addressText = (TextView) this.shopInfoView.findViewById(R.id.layout_inculde_shang_jia_info_tv_di_zhi);
		
		this.leTongLabel = (TextView) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_le_tong_quan);
		this.validityText = (TextView) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_you_xiao_qi);
		this.eTicketView = this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_dian_zi_quan);
		
		this.eTicketCodeLabel = (TextView) this.eTicketView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom2_tv_title1);
		this.eTicketCodeText = (TextView) this.eTicketView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom2_tv_title2);
		this.orderStatusLabel = (TextView) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan);
		this.orderStatusText = (TextView) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan_zhuang_tai);
		this.serviceNameLabel = (TextView) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_fu_wu_name);
		this.serviceContentText = (TextView) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_fu_wu_content);
		this.orderPositionView = this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan_position);
		this.orderNumberLabel = (TextView) this.orderPositionView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom_tv_title1);
		this.orderNumberText = (TextView) this.orderPositionView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom_tv_title2);
		this.orderTimeView = this.findViewById(R.id.activity_ding_dan_xiang_qing_item_tv_ding_dan_time);
		this.orderTimeLabel = (TextView) this.orderTimeView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom_tv_title1);
		this.orderTimeText = (TextView) this.orderTimeView.findViewById(R.id.layout_inculde_2tv_top_1line_bottom_tv_title2);
		this.assessLayout = (RelativeLayout) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_rl_ping_jia_xiao_fei);
		// The assess and refund areas start hidden; showOrderDetail shows them according to the order
		// status.
		this.assessLayout.setVisibility(View.GONE);
		this.assessButton = (Button) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_btn_ping_jia);
		this.assessButton.setVisibility(View.GONE);
		this.refundLayout = (RelativeLayout) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_rl_tui_kuan_xiao_fei);
		this.refundLayout.setVisibility(View.GONE);
		this.refundButton = (Button) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_btn_tui_kuan);
		this.consumeButton = (Button) this.findViewById(R.id.activity_ding_dan_xiang_qing_item_btn_xiao_fei);
		// Runs last because it writes to label views that must already be looked up.
		this.initLabels();
	}
	//加载标题
	private void initTitle()
	{
		// The loading title and hidden content remain until the reply is handled.
		this.titleText.setText("数据加载中...");
		this.rightButton.setVisibility(View.INVISIBLE);
		this.contentLayout.setVisibility(View.INVISIBLE);
	}
	//设置标签文字
	private void initLabels()
	{
		this.totalPriceLabel.setText("乐通价");
		this.leTongLabel.setText("乐通劵");
		this.eTicketCodeLabel.setText("电子券编码");
		this.orderStatusLabel.setText("订单状态");
		this.serviceNameLabel.setText("服务内容");
		this.orderNumberLabel.setText("订单编号");
		// setTextSize with one argument uses scaled pixels, so 14 follows the user's font scale.
		this.orderNumberLabel.setTextSize(14);
		this.orderTimeLabel.setText("下单时间");
		this.orderTimeLabel.setTextSize(14);
	}
	//读取传入参数
	private void initIntentData()
	{
		Intent intent = this.getIntent();
		if (intent != null)
		{
			// getStringExtra returns null for an absent extra, so any of these fields can become
			// null.
			this.picUrl = intent.getStringExtra("pic");
			this.runningId = intent.getStringExtra("runningId");
			this.orderId = intent.getStringExtra("orderId");
			this.orderName = intent.getStringExtra("orderName");
			this.shopId = intent.getStringExtra("shopId");
			this.activityId = intent.getStringExtra("activityId");
			this.serviceId = intent.getStringExtra("serviceId");
		}
		// Created even when there is no intent, so OrderDetailTask always has an object to write
		// into; a key the reply lacks leaves its field at whatever OrderInfo starts with.
		this.orderInfo = new OrderInfo();
	}
	
	//接口数据加载
	final void requestOrderDetail()
	{
		String urlPath = UrlConfig.newActivityMobileUrl + UrlConfig.newActivityOrderInfoPath;
		Map<String, Object> uploadMap = new HashMap<String, Object>();
		// orderId must be a decimal integer string: "1024" is sent as the number 1024, while null
		// or non-numeric text makes Long.valueOf throw NumberFormatException before the task is
		// created.
		uploadMap.put("orderId", Long.valueOf(this.orderId));
		uploadMap.put("runningId", this.runningId);
		uploadMap.put("version", "3.0.0");
		// version is fixed, and serviceType is read from AppConstants.count at the moment of the
		// request.
		uploadMap.put("serviceType", AppConstants.count);
		OrderDetailTask orderDetailTask = new OrderDetailTask(this, this.context, urlPath, uploadMap, false);
		// Passing false for showProgressDialog leaves the loading title as the only sign of
		// progress.
		orderDetailTask.execute("");
	}
	//显示订单数据
	final void showOrderDetail() 
	{
		// One pattern serves both the price and the kilometre distance, always with two decimals,
		// e.g. 12.5 gives 12.50.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		this.contentLayout.setVisibility(View.VISIBLE);
		this.orderNameTextView.setText(this.orderInfo.serviceName);
		// The price goes through NumericUtils.abs before formatting and is prefixed with ￥.
		this.totalPriceText.setText("￥" + decimalFormat.format(NumericUtils.abs(this.orderInfo.price)));
		this.shopNameText.setText(this.orderInfo.companyName);
		// shopAddress holds the "address" value. See OrderDetailTask for which key fills each
		// OrderInfo field.
		this.shopAddressText.setText(this.orderInfo.shopAddress);
		// When either city is null the label keeps its layout text; the comparison is exact and
		// case-sensitive.
		if (this.orderInfo.shopCity != null && LocationInfo.city != null) 
		{
			if (LocationInfo.city.equals(orderInfo.shopCity)) 
			{
				this.addressText.setText("查看路线");
			} else 
			{
				this.addressText.setText("查看地图");
			}
		}
		// distance holds the "distince" value in kilometres, and null or non-numeric text
		// throws. Above 1 the value is shown in km, e.g. 2.5 gives "2.50km". Otherwise it is shown
		// in metres: 0.356 gives "356m" and exactly 1 gives "1000m".
		double number = Double.valueOf(this.orderInfo.distance);
		String distanceText = "";
		if (number > 1) 
		{
			distanceText = decimalFormat.format(number) + "km";
		}else 
		{
			// The ### pattern has no decimals, so metres are rounded to a whole number with
			// DecimalFormat's default half-even mode.
			DecimalFormat decimalFormatM = new DecimalFormat("###");
			distanceText = decimalFormatM.format(number * 1000) + "m";
		}
		// The local String named distanceText shadows the field, so this. is needed to reach the
		// TextView.
		this.distanceText.setText(distanceText);
		// formatValidity throws when either time lacks a space; rendering then stops here, with
		// contentLayout already shown but the status, service content, order number and time left
		// unset.
		this.validityText.setText(formatValidity(this.orderInfo));
		this.eTicketCodeText.setText(this.orderInfo.couponNumber);
		// C8 is the colour for every status except 0, which switches to C2.
		this.orderStatusText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C8));
		// status is filled from the reply's orderStatus key; 1 and any other unlisted value show
		// empty text.
		switch(this.orderInfo.status)
		{
			// Both action areas appear, but the assess button itself stays hidden.
			case 0:
				this.orderStatusText.setText("可用");
				this.orderStatusText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C2));
				this.assessLayout.setVisibility(View.VISIBLE);
				this.refundLayout.setVisibility(View.VISIBLE);
				this.assessButton.setVisibility(View.GONE);
			break;
			case 2:
				// Statuses 2, 3 and 5 change only the text, so the action areas keep the
				// visibility they already had, which is hidden on first render.
				this.orderStatusText.setText("退款中");
				break;
			case 3:
				this.orderStatusText.setText("已退款");
				break;
			case 4:
				// An assessStatus of 0 means not yet assessed. This is the
				// only case that shows the assess button and hides refund.
				if (this.orderInfo.assessStatus ==0) 
				{
					this.orderStatusText.setText("未评价");
					this.assessLayout.setVisibility(View.VISIBLE);
					this.assessButton.setVisibility(View.VISIBLE);
					this.refundLayout.setVisibility(View.GONE);
				}else 
				{
					// Already assessed: the areas keep their current visibility, which is hidden
					// on first render.
					this.orderStatusText.setText("已评价");
				}
			break;
			case 5:
				this.orderStatusText.setText("已过期");
			break;
			default:
				this.orderStatusText.setText("");
			break;						
		}
		// serviceContent holds "info". orderNumber holds "runningId", shown as the order number.
		// orderTime holds "createdAt", shown as the order time.
		this.serviceContentText.setText(this.orderInfo.serviceContent);
		this.orderNumberText.setText(this.orderInfo.orderNumber);
		// Text size is set again on the value views to match the 14 set on their labels in
		// initLabels.
		this.orderNumberText.setTextSize(14);
		this.orderTimeText.setText(this.orderInfo.orderTime);
		this.orderTimeText.setTextSize(14);
	}
	
	/**
	 * Keeps the text before the first space of "useBeginTime" and "useEndTime", so "A B" gives
	 * "A". A value with no space, or null, throws.
	 */
	private String formatValidity(OrderInfo orderInfo) 
	{
		return "有效期：" + orderInfo.useBeginTime.substring(0,orderInfo.useBeginTime.indexOf(" ")) + "至" + orderInfo.useEndTime.substring(0, orderInfo.useEndTime.indexOf(" "));
	}
	//绑定点击监听者
	private void bindClickListener() 
	{
		//返回
		this.backButton.setOnClickListener(new BackClickListener(this));
		//订单详情
		this.orderNameTextView.setOnClickListener(new ServiceDetailClickListener(this));
		//商家详情
		this.shopNameLayout.setOnClickListener(new ShopDetailClickListener(this));
		//地图
		this.addressLayout.setOnClickListener(new LocationMapClickListener(this));
		//呼叫
		this.phoneLayout.setOnClickListener(new CallClickListener(this));
		//评论
		this.assessButton.setOnClickListener(new CommentClickListener(this));
		//消费
		this.consumeButton.setOnClickListener(new ConsumeClickListener(this));
		//退款
		this.refundButton.setOnClickListener(new RefundClickListener(this));
	}
}
