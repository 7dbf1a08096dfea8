/*
 * Shows one order's details from the server, keyed by the "orderid" intent extra, inside a
 * pull-to-refresh scroll view, and lets the user cancel the order, confirm the wash is finished,
 * view its photo or call the service line. onCreate runs initWindow, initApplication and
 * loadUserId in that order, because the later two use the views the first looks up. Requests go
 * through the base class's sendRequest, tagged 5121 for details, 5122 for cancel and 5123 for
 * confirm, and handleResponse and handleRequestError branch on those tags. A successful cancel or
 * confirm saves the new status locally, opens OrderActivity and finishes this screen.
 */
package com.quadevik.activity.paonanxiche;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.dialog.DialogManager;
import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.ImageCheckDialogModel;
import com.quadevik.ToolUtils.dialog.WithdrawDialogModel;
import com.quadevik.ToolUtils.dialog.WithdrawDialogue;
import com.quadevik.ToolUtils.dialog.WithdrawResultDialogue;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshScrollView;
import com.quadevik.activity.paonanxiche.base.BaseFragmentActivity;
import com.quadevik.activity.paonanxiche.base.BaseRespBean;
import com.quadevik.activity.paonanxiche.order.OrderCommentModel;
import com.quadevik.activity.paonanxiche.order.OrderDetailModel;
import com.quadevik.activity.paonanxiche.order.OrderDetailRespBean;
import com.quadevik.activity.paonanxiche.order.OrderProcessModel;
import com.quadevik.activity.paonanxiche.order.PhotoModel;
import com.quadevik.activity.paonanxiche.request.ProgressRequestTask;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Hosts contentView; its pull-down completion is signalled on both the success and failure
	 * paths of request 5121.
	 */
	private PullToRefreshScrollView pullRefreshView;
	private View contentView;
	private RelativeLayout tipLayout;
	private TextView cancelTv;
	private Button finishWashButton;
	private TextView checkPicButton;
	private OrderCommentModel orderComment;
	/**
	 * Set from each detail response; while it is null, showOrderPhoto does nothing and the photo
	 * link is hidden.
	 */
	private PhotoModel photoModel = null;
	private TextView carNumTv;
	private TextView payTypeTv;
	private TextView orderAmtTv;
	private TextView positionTv;
	TextView servicePhoneBtn;
	private TextView serviceTimeTv;
	private TextView timeTv;
	private ImageView statusIcon;
	private RelativeLayout processPlaceLayout;
	private RelativeLayout processSendedLayout;
	private RelativeLayout processReceiveLayout;
	private RelativeLayout processWashingLayout;
	private RelativeLayout processFinishLayout;
	private LinearLayout cancelLayout;
	private TextView placeTimeTv;
	private TextView successTimeTv;
	private TextView receiveTimeTv;
	private TextView washingTimeTv;
	private TextView finishTimeTv;
	private TextView runmanTv;
	private WithdrawDialogue withdrawDialogue;
	private WithdrawResultDialogue withdrawResultDialogue;
	/**
	 * Read once from the intent in loadUserId and sent as the orderId parameter by the detail,
	 * cancel and confirm requests; it is null when the extra is absent.
	 */
	private String orderId;
	/**
	 * Shown when loading details fails; a tap on it retries requestPageData, and a successful load
	 * hides it again.
	 */
	private RelativeLayout refreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initWindow must come first: initApplication attaches listeners to the views it finds,
		// and loadUserId toggles tipLayout.
		super.onCreate(savedInstanceState);
		initWindow();
		initApplication();
		loadUserId();
	}

	/**
	 * All order fields live in contentView, which is inflated here and added as the only child of
	 * the pull-to-refresh ScrollView. The title, service phone button, tip and refresh layouts
	 * come from the activity layout itself.
	 */
	protected void initWindow() {
		setContentView(R.layout.order_detail_page_layout);
		TextView titleTv = (TextView) findViewById(R.id.common_title_back_tv);
		titleTv.setText(QuadevikApplication.getInstance().getResources().getString(
				R.string.orderdetail_pg_title));
		refreshLayout = (RelativeLayout) findViewById(R.id.refresh_rl);
		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.order_detail_pullview);
		// Scroll bars are hidden and pull-up loading is off, so only a pull down reaches the
		// listener set in initApplication.
		pullRefreshView.getRefreshableView().setVerticalScrollBarEnabled(false);
		pullRefreshView.getRefreshableView().setHorizontalScrollBarEnabled(false);
		pullRefreshView.setPullLoadEnabled(false);
		pullRefreshView.setPullRefreshEnabled(true);
		contentView = getLayoutInflater().inflate(
				R.layout.order_detail_fragment_layout, null);
		pullRefreshView.getRefreshableView().addView(contentView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		cancelTv = (TextView) contentView
				.findViewById(R.id.order_detail_cancel_tv);
		finishWashButton = (Button) contentView
				.findViewById(R.id.order_detail_finish_washcar_btn);
		// The withdraw dialog is built once here and shown again on each click of cancelTv; its
		// callback is given this activity.
		withdrawResultDialogue = WithdrawResultDialogue.newInstance();
		WithdrawDialogModel dialogModel = new WithdrawDialogModel();
		dialogModel.setCallBack(new WithdrawCallback(this));
		withdrawDialogue = WithdrawDialogue.newInstance(dialogModel);
		checkPicButton = (TextView) contentView
				.findViewById(R.id.order_detail_check_pic_btn);
		statusIcon = (ImageView) contentView
				.findViewById(R.id.orderdetail_status_icon);
		carNumTv = (TextView) contentView.findViewById(R.id.orderlist_carnum_tv);
		timeTv = (TextView) contentView.findViewById(R.id.orderdetail_time_tv);
		positionTv = (TextView) contentView
				.findViewById(R.id.orderlist_carposi_tv);
		payTypeTv = (TextView) contentView
				.findViewById(R.id.orderlist_paytype_tv);
		orderAmtTv = (TextView) contentView.findViewById(R.id.orderlist_orderamt_tv);
		serviceTimeTv = (TextView) contentView
				.findViewById(R.id.orderlist_service_time_tv);
		cancelLayout = (LinearLayout) contentView.findViewById(R.id.order_detail_cancel_ll);
		processPlaceLayout = (RelativeLayout) contentView
				.findViewById(R.id.order_process_place_rl);
		processSendedLayout = (RelativeLayout) contentView
				.findViewById(R.id.order_process_sended_rl);
		processReceiveLayout = (RelativeLayout) contentView
				.findViewById(R.id.order_process_receive_rl);
		processWashingLayout = (RelativeLayout) contentView
				.findViewById(R.id.order_process_washing_rl);
		processFinishLayout = (RelativeLayout) contentView
				.findViewById(R.id.order_process_finish_rl);
		placeTimeTv = (TextView) contentView.findViewById(R.id.place_time_tv);
		successTimeTv = (TextView) contentView
				.findViewById(R.id.success_time_tv);
		receiveTimeTv = (TextView) contentView
				.findViewById(R.id.receive_time_tv);
		washingTimeTv = (TextView) contentView
				.findViewById(R.id.washing_time_tv);
		finishTimeTv = (TextView) contentView.findViewById(R.id.finish_time_tv);
		runmanTv = (TextView) contentView.findViewById(R.id.runman_tv);
		// Must run after the five process layouts and their time views are found, or it would
		// touch null fields; it starts every step disabled with no times.
		resetProcessViews();
		// These views are looked up in the activity layout rather than contentView, so they sit
		// outside the scrolling content.
		servicePhoneBtn = (TextView) findViewById(R.id.service_phone_btn);
		servicePhoneBtn.setOnClickListener(this);
		tipLayout = (RelativeLayout) findViewById(R.id.tip_rl);
	}

	protected void initApplication() {
		cancelTv.setOnClickListener(this);
		finishWashButton.setOnClickListener(this);
		checkPicButton.setOnClickListener(this);
		tipLayout.setOnClickListener(this);
		pullRefreshView.setOnRefreshListener(new RefreshCallback(this));
		ImageView closeBtn = (ImageView) findViewById(R.id.common_title_back_btn);
		closeBtn.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
	}

	/**
	 * Posts the confirm request under code 5123; handleResponse then hides the finish button and
	 * navigates with status "4000". No method in this class calls it.
	 */
	final void confirmOrder() {
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("orderId", orderId));
		sendRequest(QuadevikApplication.getInstance().getResources().getString(
				R.string.confirm_order_url), paramList, BaseRespBean.class,
				5123);
	}

	/**
	 * Dispatches by view id. The cancel, call and finish controls only open dialogs, and the
	 * actions run from those dialogs' listeners. refresh_rl retries the detail load.
	 */
	@Override
	public void onClick(View btn) {
		switch (btn.getId()) {
		case R.id.common_title_back_btn:
			finish();
			break;
		case R.id.tip_rl:
			hideTip();
			break;
		case R.id.order_detail_cancel_tv:
			withdrawDialogue.show(getSupportFragmentManager(), "widthdrawDialog");
			break;
		case R.id.service_phone_btn:
			confirmCall();
			break;
		case R.id.order_detail_check_pic_btn:
			showOrderPhoto();
			break;
		case R.id.order_detail_finish_washcar_btn:
			showFinishConfirm();
			break;
		case R.id.refresh_rl:
			requestPageData();
			break;
		default:
			break;
		}
	}

	/**
	 * setDetailFirstUse is recorded before hiding, and loadUserId checks isDetailFirstUse on the
	 * next creation to decide whether the tip shows.
	 */
	private void hideTip() {
		DensityUtils.setDetailFirstUse(this);
		tipLayout.setVisibility(View.GONE);
	}

	private void confirmCall() {
		DialogManager.showConfirmDialog("确认要拨打电话吗？", OrderDetailActivity.this, null,
				"确定", new CallPhoneDialogListener(this));
	}

	/**
	 * Does nothing until a detail response has supplied a photo with a URL; the dialog gets a
	 * one-item URL array with pic type 1 and index 1.
	 */
	private void showOrderPhoto() {
		if (photoModel != null && photoModel.getPhotoUrl() != null) {
			ImageCheckDialogModel dialogModel = new ImageCheckDialogModel();
			dialogModel.setPicType(1);
			dialogModel.setCurrentIndex(1);
			dialogModel.setNetPics(new String[] { photoModel.getPhotoUrl() });
			final ImageCheckDialog orderImgdialog = ImageCheckDialog
					.newInstance(dialogModel);
			orderImgdialog.setListener(new ImageDialogListener(this,
					orderImgdialog));
			orderImgdialog.show(getSupportFragmentManager(), "dddd");
		}
	}

	/**
	 * Shows or hides the tip from the first-use flag, then loads details only when the intent
	 * carries a non-empty "orderid"; with no extras or an empty id, no request is sent.
	 */
	protected void loadUserId() {
		if (DensityUtils.isDetailFirstUse(this)) {
			tipLayout.setVisibility(View.VISIBLE);
		} else {
			tipLayout.setVisibility(View.GONE);
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString("orderid");
			if (!StringUtils2.isEmpty(orderId)) {
				requestPageData();
			}
		}
	}

	/**
	 * Refresh-layout taps, activity results, 4610 responses and a 9002001 cancel error also call
	 * this; each call re-sends the same orderId under 5121.
	 */
	public void requestPageData() {
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("orderId", orderId));
		sendRequest(QuadevikApplication.getInstance().getResources().getString(
				R.string.order_detail_url), paramList, OrderDetailRespBean.class,
				5121, true);
	}

	/**
	 * Runs the base handler first, then branches on the request code; the codes differ, so a
	 * response matches at most one branch.
	 */
	@Override
	protected void handleResponse(BaseRespBean resoBean, int requestCode) {
		super.handleResponse(resoBean, requestCode);
		// 4610 is not one of the codes this class sends; a response carrying it just reloads the
		// details.
		if(requestCode==4610){
			requestPageData();
		}
		if (requestCode == 5121
				&& resoBean != null
				&& resoBean instanceof OrderDetailRespBean) {
			// The refresh view is hidden and the pull is completed before the null check below, so
			// even a response without order info ends the pull-down refresh.
			refreshLayout.setVisibility(View.GONE);
			pullRefreshView.onPullDownRefreshComplete();
			OrderDetailModel detailModel = ((OrderDetailRespBean) resoBean)
					.getOrderInfo();
			photoModel = ((OrderDetailRespBean) resoBean).getOrderPhoto();
			List<OrderProcessModel> processList = ((OrderDetailRespBean) resoBean)
					.getOrderProcessList();
			if (detailModel == null) {
				return;
			}
			String orderCommentFlag = ((OrderDetailRespBean) resoBean)
					.getOrderCommentFlag();
			// The match is case-sensitive: only exactly "Yes" keeps the comment, and any other
			// value, including null, clears it.
			if ("Yes".equals(orderCommentFlag)) {
				orderComment = ((OrderDetailRespBean) resoBean)
						.getOrderComment();
			} else {
				orderComment = null;
			}
			// Resetting first clears steps enabled by an earlier load, because bindProcess only
			// turns steps on and never off.
			resetProcessViews();
			bindOrderInfo(detailModel, orderComment);
			bindProcess(processList);
			if (photoModel != null) {
				checkPicButton.setVisibility(View.VISIBLE);
				checkPicButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			} else {
				checkPicButton.setVisibility(View.GONE);
			}
			// The status is stored as text, e.g. 3000 becomes "3000", alongside the order id and
			// the user phone.
			DensityUtils.saveLastOrder(this, orderId, DensityUtils.getUserPhone(this),
					detailModel.getStatus() + "");
		}
		// The screen switches to its cancelled look using the icon for status 5000. The external
		// cancel is then sent for the last logged-in user, and navigateToOrderList saves "5000"
		// and finishes.
		if (requestCode == 5122) {//撤销订单
			cancelTv.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			finishWashButton.setVisibility(View.GONE);
			statusIcon.setImageDrawable(QuadevikApplication.getInstance()
					.getResources().getDrawable(
							DensityUtils.getOrderIcon(5000, -1)));
			UserInfo userInfo = new UserInfo();
			userInfo.loadLastLoginUser();
			cancelExternalOrder(orderId, userInfo.userId);
			navigateToOrderList("5000");//更新本地订单状态
		}
		// The confirm succeeded, so the order is saved as "4000" and the screen leaves for the
		// order list.
		if (requestCode == 5123) {
			finishWashButton.setVisibility(View.GONE);
			navigateToOrderList("4000");
		}
	}

	/**
	 * Fills the text fields and picks which action controls show from the numeric status; e.g.
	 * status 3000 with pay type "1" shows the finish button, and any status of 2040 or higher
	 * hides cancelTv.
	 */
	private void bindOrderInfo(OrderDetailModel orderModel,
			OrderCommentModel commentModel) {
		carNumTv.setText(orderModel.getCarPlateNum());
		timeTv.setText(DateUtils.toMinuteText(orderModel.getCreateTime()));
		serviceTimeTv.setText(DateUtils.formatTimeRange(
				orderModel.getServiceBeginTime(),
				orderModel.getServiceEndTime()));
		// The suffix is added only when the status is 1000 and the status text is exactly 待支付,
		// e.g. pay type text X becomes "X 待支付".
		if (orderModel.getStatus() == 1000
				&& !StringUtils2.isEmpty(orderModel.getStatusStr())
				&& orderModel.getStatusStr().equals("待支付")) {

			payTypeTv.setText(orderModel.getPayTypeStr() + " 待支付");
		} else {
			payTypeTv.setText(orderModel.getPayTypeStr());
		}
		// Each discount part is appended only when its price is above zero, and parts are
		// separated by two spaces after the paid amount.
		StringBuffer sb = new StringBuffer("");
		sb.append("实付"
				+ StringUtils2.stripTrailingZeros(orderModel.getOrderAmt()) + "元");
		if (orderModel.getGiftPrice() > 0) {
			sb.append("  红包优惠"
					+ StringUtils2.stripTrailingZeros(orderModel
							.getGiftPrice() + "") + "元");
		}
		if (orderModel.getLetongPrice() > 0) {
			sb.append("  乐通券优惠"
					+ StringUtils2.stripTrailingZeros(orderModel.getLetongPrice()
							+ "") + "元");
		}
		orderAmtTv.setText(sb.toString());
		positionTv.setText(orderModel.getAddress());
		// Cancel is offered only below status 2040, so statuses such as 1000 or 2030 show it and
		// 2040 or above hides it.
		if (orderModel.getStatus() >= 2040) {
			cancelTv.setVisibility(View.GONE);
		} else {
			cancelTv.setVisibility(View.VISIBLE);
		}
		if (orderModel.getStatus() == 5000) {
			cancelLayout.setVisibility(View.VISIBLE);
			finishWashButton.setVisibility(View.GONE);
		} else {
			cancelLayout.setVisibility(View.GONE);
		}
		// The finish button shows only at status 3000 with a pay type other than "0"; a
		// status-5000 order has already hidden it above.
		if (orderModel.getStatus() == 3000
				&& !"0".equals(orderModel.getPayType())) {
			finishWashButton.setVisibility(View.VISIBLE);
			finishWashButton.setEnabled(true);
		} else {
			finishWashButton.setVisibility(View.GONE);
		}
		statusIcon.setImageDrawable(QuadevikApplication.getInstance()
				.getResources().getDrawable(
						DensityUtils.getOrderIcon(orderModel.getStatus(),
								-1)));
	}

	/**
	 * Each process record turns on one of five steps by its status code. For example, records 1000
	 * and 2010 enable the place and sent steps with their times and show the runner name, and the
	 * other steps stay as reset. Unlisted codes are ignored, and a later record for the same step
	 * overwrites that step's time.
	 */
	private void bindProcess(List<OrderProcessModel> processList) {
		if (processList == null || processList.size() <= 0) {
			return;
		}
		for (OrderProcessModel model : processList) {
			switch (model.getStatus()) {
			case 1000:
			case 1010:
			case 1020:
			case 5000:
				placeTimeTv.setText(DateUtils.toHourMinute(model
						.getCreateTime()));
				processPlaceLayout.setEnabled(true);
				placeTimeTv.setVisibility(View.VISIBLE);
				break;
			case 2000:
			case 2010:
				successTimeTv.setText(DateUtils.toHourMinute(model
						.getCreateTime()));
				processSendedLayout.setEnabled(true);
				runmanTv.setText("跑男：" + model.getProcessOperatorName());
				successTimeTv.setVisibility(View.VISIBLE);
				runmanTv.setVisibility(View.VISIBLE);
				break;
			case 2020:
			case 2030:
				receiveTimeTv.setText(DateUtils.toHourMinute(model
						.getCreateTime()));
				processReceiveLayout.setEnabled(true);
				receiveTimeTv.setVisibility(View.VISIBLE);
				break;
			case 2040:
			case 2050:
				washingTimeTv.setText(DateUtils.toHourMinute(model
						.getCreateTime()));
				processWashingLayout.setEnabled(true);
				washingTimeTv.setVisibility(View.VISIBLE);
				break;
			case 3000:
			case 4000:
				finishTimeTv.setText(DateUtils.toHourMinute(model
						.getCreateTime()));
				processFinishLayout.setEnabled(true);
				finishTimeTv.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * Disables every step and hides all times. The times use INVISIBLE so their space is kept,
	 * while runmanTv is removed with GONE.
	 */
	private void resetProcessViews() {
		processPlaceLayout.setEnabled(false);
		processSendedLayout.setEnabled(false);
		processReceiveLayout.setEnabled(false);
		processWashingLayout.setEnabled(false);
		processFinishLayout.setEnabled(false);

		placeTimeTv.setVisibility(View.INVISIBLE);
		successTimeTv.setVisibility(View.INVISIBLE);
		receiveTimeTv.setVisibility(View.INVISIBLE);
		washingTimeTv.setVisibility(View.INVISIBLE);
		finishTimeTv.setVisibility(View.INVISIBLE);
		runmanTv.setVisibility(View.GONE);
	}

	/**
	 * Reloads the details after any returning activity, whatever the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent photoModel) {
		super.onActivityResult(requestCode, resultCode, photoModel);
		requestPageData();
	}

	/**
	 * Posts the cancel request under 5122. handleResponse finishes the job on success, and error
	 * 9002001 shows the server's message and reloads.
	 */
	final void cancelOrder() {
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("orderId", orderId));
		sendRequest(QuadevikApplication.getInstance().getResources()
				.getString(R.string.cancel_order_url), paramList,
				OrderDetailRespBean.class,
				5122);
	}

	/**
	 * 撤销外部订单
	 */
	private void cancelExternalOrder(String orderId, String userId) {
		// The target URL is the UrlConfig base plus the external-cancel path resource. The trimmed
		// user id and the order id are sent with the fixed argument "2", and EmptyResponseCallback
		// receives the result.
		ProgressRequestTask request = new ProgressRequestTask(this,
				UrlConfig.appTestServerUrl
						+ QuadevikApplication.getInstance().getResources()
								.getString(R.string.external_cancel_order_url),
				"2", StringUtils2.trimOrEmpty(userId), orderId);
		request.setCallback(new EmptyResponseCallback(this));
		request.execute("");
	}

	/**
	 * Asks before confirming; OrderDetailDialogListener is given this activity to act on the
	 * answer.
	 */
	private void showFinishConfirm() {
		DialogManager.showConfirmDialog(QuadevikApplication.getInstance().getResources().getString(
				R.string.orderdetail_dialog_tip), this, "取消", "确认完成",
				new OrderDetailDialogListener(this));
	}

	/**
	 * Saves the new status for this order and phone before leaving, then opens OrderActivity with
	 * noSelect true and finishes this screen so that back does not return here.
	 */
	private void navigateToOrderList(String status) {
		// 更新本地的订单状态
		DensityUtils.saveLastOrder(this, orderId, DensityUtils.getUserPhone(this), status);
		Intent intent = new Intent(this, OrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("noSelect", true);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * Most failures show the generic order error text, e.g. code "500" gives that text. The
	 * server's message is used instead for code "100" on any request and for "9002001" on the
	 * cancel request.
	 */
	@Override
	protected String getErrorMessage(String code, String message,
			int requestCode) {
		String errorMsg = QuadevikApplication.getInstance().getResources().getString(
				R.string.order_error_msg);
		String returnMsg = errorMsg;
		if ("100".equals(code)) {
			returnMsg = message;
		}
		if (requestCode == 5122
				&& "9002001".equals(code)) {
			returnMsg = message;
		}
		return returnMsg;
	}

	@Override
	protected void handleRequestError(String code, String message,
			int requestCode) {
		// A 9002001 cancel failure reloads the details. A failed detail load shows the refresh
		// layout, hides the tip and ends the pull-down so the user can retry.
		super.handleRequestError(code, message, requestCode);
		if (requestCode == 5122
				&& "9002001".equals(code)) {
			requestPageData();
		}
		if(requestCode == 5121){
			refreshLayout.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.GONE);
			pullRefreshView.onPullDownRefreshComplete();
		}
	}

}
