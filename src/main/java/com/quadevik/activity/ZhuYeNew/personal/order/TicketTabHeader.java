/*
 * Inflates the four-tab header and listens for clicks on all four buttons. A click highlights the
 * tapped tab and calls the matching abstract callback with a fixed status: 999 for all, 0 for
 * usable, 5 for review and 3 for refund. Subclasses decide what loading each status triggers.
 * enableButtons and disableButtons switch all four tabs on or off together.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.quadevik.R;

/**
 * 全部、可用、待评价、已退款标签点击切换
 * 
 */
public abstract class TicketTabHeader implements View.OnClickListener {
	private Activity activity = null;

	private View headView = null;

	private Button allButton = null;
	private Button usableButton = null;
	private Button reviewButton = null;
	private Button refundButton = null;

	/**
	 * initViews must run before bindListeners because binding uses the buttons it finds; subclass
	 * fields are assigned only after this constructor returns.
	 */
	public TicketTabHeader(Activity activity) {
		this.activity = activity;
		initViews();
		bindListeners();
	}

	private void initViews() {
		headView = activity.getLayoutInflater().inflate(
				R.layout.ordertab_ticket_headview, null);

		allButton = (Button) headView
				.findViewById(R.id.ordertab_ticket_headerview_btn_all);

		// 点击跳转到可用状态订单
		usableButton = (Button) headView
				.findViewById(R.id.ordertab_ticket_headerview_btn_ke_yong);

		// 点击跳转到待评价订单
		reviewButton = (Button) headView
				.findViewById(R.id.ordertab_ticket_headerview_btn_dai_ping_jia);

		// 点击跳转到已退款
		refundButton = (Button) headView
				.findViewById(R.id.ordertab_ticket_headerview_btn_yi_tui_kuan);
	}

	private void bindListeners() {
		allButton.setOnClickListener(this);
		usableButton.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
	}

	public View getHeadView() {
		return headView;
	}

	@Override
	public void onClick(View v) {
		// Each branch highlights the tab first and then calls the callback with its fixed status
		// value.
		switch (v.getId()) {
		case R.id.ordertab_ticket_headerview_btn_all:
			updateTabBackground(0);
			onAllSelected(999);
			break;
		case R.id.ordertab_ticket_headerview_btn_ke_yong:
			updateTabBackground(1);
			onUsableSelected(0);
			break;
		case R.id.ordertab_ticket_headerview_btn_dai_ping_jia:
			updateTabBackground(2);
			onReviewSelected(5);
			break;
		case R.id.ordertab_ticket_headerview_btn_yi_tui_kuan:
			updateTabBackground(3);
			onRefundSelected(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新Tab背景
	 * 
	 */
	public void updateTabBackground(int index) {
		// 先全部重置为未选中背景，再设置被点击按钮的选中背景
		allButton.setBackgroundResource(R.drawable.ding_dan_bai_all);
		// Every tab is reset to its plain background before one is highlighted, so only one tab
		// looks selected.
		reviewButton.setBackgroundResource(R.drawable.ding_dan_bai_dai_ping);
		usableButton.setBackgroundResource(R.drawable.ding_dan_bai_ke_yong);
		refundButton.setBackgroundResource(R.drawable.ding_dan_bai_yi_tui);

		// Index 0 to 3 follows the order all, usable, review, refund; any other index leaves every
		// tab plain.
		switch (index) {
		case 0:
			allButton.setBackgroundResource(R.drawable.ding_dan_lan_all);
			break;
		case 1:
			usableButton.setBackgroundResource(R.drawable.ding_dan_lan_ke_yong);
			break;
		case 2:
			reviewButton.setBackgroundResource(R.drawable.ding_dan_lan_dai_ping);
			break;
		case 3:
			refundButton.setBackgroundResource(R.drawable.ding_dan_lan_yi_tui);
			break;
		default:
			break;
		}
	}

	/**
	 * Turns off all four tabs at once; enableButtons turns them back on.
	 */
	public void disableButtons() {
		allButton.setEnabled(false);
		reviewButton.setEnabled(false);
		usableButton.setEnabled(false);
		refundButton.setEnabled(false);
	}

	public void enableButtons() {
		allButton.setEnabled(true);
		reviewButton.setEnabled(true);
		usableButton.setEnabled(true);
		refundButton.setEnabled(true);
	}

	public abstract void onAllSelected(int status);

	public abstract void onUsableSelected(int status);

	public abstract void onReviewSelected(int status);

	public abstract void onRefundSelected(int status);
}
