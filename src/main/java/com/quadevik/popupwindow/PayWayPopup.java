/*
 * Bottom popup for choosing a payment method and, optionally, applying gifts to an order.
 * setPayways fills the method list, showGifts loads the gifts and totals the checked ones against
 * the order amount, and showPayWay marks the chosen method and shows the popup. showPayWay uses
 * payways and payWayAdapter, so setPayways must run before it. Pay type 3 turns gift use off in
 * setPayways, showPayWay and showGifts. Package-visible fields and final methods are used by the
 * separate click, touch and check handler classes.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.order.OrderGiftModel;
import com.quadevik.popupwindow.adapter.GiftAdapter;
import com.quadevik.popupwindow.adapter.PaywayAdapter;
import com.quadevik.popupwindow.model.PaywayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款方式选择器
 * 
 *
 */
public class PayWayPopup extends PopupWindow {

	View rootView;
	private Context context;
	/**
	 * Current payment method type; the value 3 disallows gifts.
	 */
	int payType;

	private TextView commitBtn;
	private ListView payWayList;
	private LinearLayout payWayLayout;
	RelativeLayout giftUseLayout;
	CheckBox giftUseCheckBox;

	PayWayListener listener;

	private LinearLayout giftLayout;
	private ImageButton giftOkBtn;
	TextView amountTv;
	private GridView giftGrid;
	private ImageButton giftCancelBtn;
	TextView explainTv;

	/**
	 * Upper bound the gift total may reach in refreshGifts.
	 */
	int totalAmount;
	/**
	 * These totals and counts are reset in showGifts before refreshGifts adds them up again.
	 */
	double giftTotal = 0;
	int redPacketCount = 0;
	int couponCount = 0;
	String payDesc;
	/**
	 * Stays -1 until refreshGifts counts a gift with a positive total, which sets it to 0.
	 */
	int selectedIndex = -1;

	List<PaywayModel> payways;
	PaywayAdapter payWayAdapter;
	GiftAdapter giftAdapter;
	/**
	 * Null until showGifts; showPayWay treats null or empty as having no gifts.
	 */
	List<OrderGiftModel> gifts = null;

	/**
	 * 初始化付款方式选择器
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param listener
	 *            控件事件侦听
	 * 
	 */
	public PayWayPopup(Context ctx, PayWayListener listener, int currentPayType) {
		super(ctx);
		this.listener = listener;
		this.context = ctx;
		this.payType = currentPayType;

		// initViews must run before bindListeners, which uses the views it finds.
		initViews();
		bindListeners();
	}

	// 初始化控件
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.payway_picker_layout, null);
		setContentView(rootView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.popWindowStyle);
		setBackgroundDrawable(new ColorDrawable(0x30000000));
		rootView.setOnTouchListener(new PaywayOutsideTouchListener(this));

		payWayList = (ListView) rootView.findViewById(R.id.payway_list);
		commitBtn = (TextView) rootView.findViewById(R.id.payway_picker_commit_btn);
		payWayLayout = (LinearLayout) rootView.findViewById(R.id.choose_payway_ll);

		giftUseLayout = (RelativeLayout) rootView.findViewById(R.id.giftuse_rl);
		explainTv = (TextView) rootView.findViewById(R.id.payway_explain);
		giftUseCheckBox = (CheckBox) rootView.findViewById(R.id.giftuse_selected_icon);
		giftLayout = (LinearLayout) rootView.findViewById(R.id.choose_giftuse_ll);

		// The gift rows stay hidden until showPayWay finds gifts to offer.
		giftUseLayout.setVisibility(View.GONE);
		giftLayout.setVisibility(View.GONE);

		amountTv = (TextView) rootView.findViewById(R.id.popuwindow_amt_tv);

		giftOkBtn = (ImageButton) rootView.findViewById(R.id.gift_picker_ok_btn);
		giftGrid = (GridView) rootView.findViewById(R.id.gift_picker_gridview);
		giftCancelBtn = (ImageButton) rootView.findViewById(R.id.giftcancel_imt);

	}

	/** 取消弹框 */
	final void dismissPopup() {
		dismiss();
	}

	// 注册事件
	private void bindListeners() {
		// Gift controls get their handlers only in showGifts, so they do nothing before that call.
		commitBtn.setOnClickListener(new PaywayConfirmClickListener(this));

		payWayList.setOnItemClickListener(new PaywayItemClickListener(this));

	}

	/** 刷新付款方式 */
	private void refreshPayways() {

		// A new adapter is built on every call, so the list shows the latest payways.
		payWayAdapter = new PaywayAdapter(this.context, this.payways, R.layout.pay_way_adapter_layout);
		payWayList.setAdapter(payWayAdapter);
		payWayAdapter.notifyDataSetChanged();

		// 付款方式为3时不可使用礼品
		if (this.payType == 3) {
			disableGift();
		}

	}

	/** 设置付款方式列表 */
	public void setPayways(ArrayList<PaywayModel> payways, int checkedPay) {
		this.payType = checkedPay;
		this.payways = payways;

		refreshPayways();
	}

	/** 在指定的view处显示付款方式选择器 */
	public void showPayWay(int checkedPay, View parent) {
		// The gift row is shown only when at least one gift is loaded.
		if (this.gifts != null && this.gifts.size() > 0) {

			giftUseLayout.setVisibility(View.VISIBLE);
		} else {

			giftUseLayout.setVisibility(View.GONE);
		}
		this.payType = checkedPay;

		// For other types the enabled state of the gift controls is left as set earlier.
		if (this.payType == 3) {
			giftUseLayout.setEnabled(false);
			giftUseCheckBox.setEnabled(false);
			disableGift();
		}

		// Each model's selected flag follows checkedPay; payDesc keeps its earlier value if no
		// model matches.
		for (PaywayModel model : this.payways) {
			model.setSelected(checkedPay == model.getType());
			if (checkedPay == model.getType())
				payDesc = model.getDesc();
		}
		// Requires payWayAdapter, which exists only after setPayways.
		payWayAdapter.notifyDataSetChanged();
		showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	public interface PayWayListener {

		/**
		 * 选择了付款方式
		 */
		void onPaySelected(String payway, int payType, int payKey);

		void onGiftTotal(double total);

		void onGiftCount(int count);

		void onPayWay(int payType, String payDesc);
	}

	/** 将支付方式切换到列表 */
	final void showPayLayout() {
		payWayLayout.setVisibility(View.VISIBLE);
		giftLayout.setVisibility(View.GONE);

	}

	/** 将支付方式切换到具体的礼品列表 */
	final void showGiftLayout() {
		payWayLayout.setVisibility(View.GONE);
		giftLayout.setVisibility(View.VISIBLE);
	}

	public void showGifts(int totalMoney, List<OrderGiftModel> gifts, int checkedPay) {
		this.payType = checkedPay;
		this.totalAmount = totalMoney;
		this.gifts = gifts;
		this.giftTotal = 0;
		redPacketCount = 0;// 张数
		couponCount = 0;// 张数
		refreshGifts();
		// Each call binds fresh handler objects, replacing the earlier ones.
		bindGiftListeners();
	}

	/** 刷新礼品列表 */
	public void refreshGifts() {

		// A new adapter per refresh, so the grid shows the current gift list.
		giftAdapter = new GiftAdapter(QuadevikApplication.getInstance(), gifts);
		giftGrid.setAdapter(giftAdapter);
		giftAdapter.notifyDataSetChanged();

		for (OrderGiftModel model : gifts) {
			if (model.isCheckeFlag()) {
				// A checked price is added to the total and the gift counted only while the
				// running total stays within totalAmount. Example: amount 50 with checked gifts 30
				// and 30 gives a total of 30 and a count of 1.
				if (giftTotal + model.getPrice() <= totalAmount) {
					giftTotal += model.getPrice();
					if (model.getGiftType() == 0) {
						redPacketCount++;
						giftAdapter.setSelectAll(true);
					} else {
						couponCount++;
					}
				}
			}
		}
		amountTv.setText(StringUtils2.stripTrailingZeros(String.format("%.2f", this.giftTotal)) + "元");
		explainTv.setText(buildGiftDesc());

		if (listener != null) {
			// The listener receives the sum of the counted gifts, within totalAmount.
			listener.onGiftTotal(giftTotal);
		}

		giftAdapter.setCheckable(false);

		// 0 is set only when at least one gift was counted.
		if (this.giftTotal > 0) {
			this.selectedIndex = 0;
		}

		// 付款方式为3时不可使用礼品
		if (this.payType == 3) {
			giftUseCheckBox.setEnabled(false);
			giftUseLayout.setEnabled(false);

			giftUseCheckBox.setChecked(false);
			explainTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
		} else {
			giftUseCheckBox.setEnabled(true);
			giftUseLayout.setEnabled(true);

			giftUseCheckBox.setChecked(true);
		}
	}

	/** 绑定礼品事件 */
	private void bindGiftListeners() {
		giftUseLayout.setOnClickListener(new PaywayCloseClickListener(this));

		giftUseCheckBox.setOnCheckedChangeListener(new PaywayCheckedChangeListener(this));

		giftOkBtn.setOnClickListener(new PaywayAmountClickListener(this));

		giftCancelBtn.setOnClickListener(new PaywayDismissClickListener(this));

		giftGrid.setOnItemClickListener(new GiftItemClickListener(this));

	}

	/** 禁用礼品标志 */
	final void disableGift() {
		// Reports a total of 0 to the listener but leaves the giftTotal field unchanged.
		giftUseCheckBox.setChecked(false);

		explainTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));

		if (listener != null) {
			listener.onGiftTotal(0);
		}
	}

	/** 启用礼品标志 */
	final void enableGift() {
		// Does nothing before showGifts has loaded a list.
		if (gifts == null)
			return;

		giftUseLayout.setEnabled(true);
		giftUseCheckBox.setEnabled(true);
	}

	/** 礼品文字描述 */
	final String buildGiftDesc() {
		String temp = "";

		if (this.giftTotal > 0) {
			if (redPacketCount > 0) {
				temp += "红包";
			}

			if (couponCount > 0) {
				if (redPacketCount > 0)
					temp += "、";
				temp += "乐通券";
			}

			temp += "优惠" + StringUtils2.stripTrailingZeros(String.format("%.2f", this.giftTotal)) + "元";
		}

		return temp;
	}

}
