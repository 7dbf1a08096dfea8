/*
 * List adapter that binds each order map in dataList to a row holder and attaches the use, review
 * and detail click listeners. Display mode comes from loadMoreIfNeeded. Mode 1 draws select icons
 * from the per-row flags in orderList. Modes 3 and 4 show every icon as selected or as unselected,
 * and mode 2 hides the icons. updateStatus picks the status text and which action button shows
 * from useStatus and assessStatus. Subclasses supply reload, which the use flow calls after a
 * successful consumption.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.numeric.NumericUtils;
import com.quadevik.common.text.StringUtils2;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示抵用券数据的适配器
 * 
 */
@SuppressLint("UseSparseArrays")
public abstract class TicketAdapter extends MapListAdapter {
	// 页面跳转requestCode
	private static final int REQUEST_DETAIL = 1001;

	/**
	 * Per-row selection state maps with id, isSelected and isKeYong, read by position alongside
	 * dataList.
	 */
	List<Map<String, Object>> orderList;

	// 条目是否可直接点击（非选择模式）
	boolean selectable = true;

	// 显示模式
	private int mode = 0;

	/** 未选中状态图标 */
	Drawable unselectedIcon = null;

	/** 选中状态图标 */
	Drawable selectedIcon = null;

	/** 灰掉状态图标 */
	private Drawable disabledIcon = null;

	/**
	 * Whichever holder createItemView set last, used by bindItemInfo, updateStatus and
	 * bindItemDetail.
	 */
	private TicketOrderHolder holder = null;

	/**
	 * Position to holder, overwritten each time that position's view is created or reused.
	 */
	Map<Integer, TicketOrderHolder> holders = new HashMap<Integer, TicketOrderHolder> ();

	public TicketAdapter(Context context, Activity activity) {
		super(context, activity);

		unselectedIcon = QuadevikApplication.getInstance().getResources()
				.getDrawable(R.drawable.ding_dan_unselected);
		selectedIcon = QuadevikApplication.getInstance().getResources()
				.getDrawable(R.drawable.ding_dan_selected);
		disabledIcon = QuadevikApplication.getInstance().getResources()
				.getDrawable(R.drawable.ding_dan_unselected_hui);
	}

	/**
	 * Only stores the display mode; bindItemInfo reads it, and values other than 1 to 4 change no
	 * icons.
	 */
	public void loadMoreIfNeeded(int mode) {
		this.mode = mode;
	}

	public void setOrderList(List<Map<String, Object>> orderList) {
		this.orderList = orderList;
	}

	public List<Map<String, Object>> getOrderList() {
		return this.orderList;
	}

	@Override
	protected View createItemView(int position, View convertView) {
		// A new view builds its holder, while a recycled view takes its holder from the view tag
		// and rebinds it.
		if (convertView == null) {
			holder = new TicketOrderHolder(context);
			convertView = holder.getView(position, convertView);
		} else {
			holder = (TicketOrderHolder) convertView.getTag();
			holder.bindData();
		}
		holders.put(position, holder);
		return convertView;
	}

	/**
	 * 绑定数据
	 */
	@Override
	protected void bindItemInfo(int position) {
		LogUtils.logDebugFor(this, "mySetView(" + position + ")、mList.size + " + dataList.size() + ";");

		if (dataList == null || position >= dataList.size()) {
			return;
		}

		Map<Integer, String> tempMap = new HashMap<Integer, String>();

		LogUtils.logDebugFor(this, "tempMap = " + dataList.get(position) + ";");

		LogUtils.logDebugFor(this, "options == " + mode);
		// -3 means no useStatus was read, and it matches none of the status checks below.
		int tempStatus = -3; // 用券状态

		// 设置图标的显示
		switch (mode) {
		// Selection mode: the icon follows isSelected in orderList, and an unselected row with
		// isKeYong 0 shows the grey icon.
		case 1:
			selectable = false;

			holders.get(position).selectButton.setVisibility(View.VISIBLE);

			if ((Boolean) orderList.get(position).get("isSelected")) {
				holders.get(position).selectButton.setImageDrawable(selectedIcon);
			} else {
				holders.get(position).selectButton.setImageDrawable(unselectedIcon);

				if (Integer.parseInt(orderList.get(position).get("isKeYong")
						.toString()) == 0) {
					holders.get(position).selectButton.setImageDrawable(disabledIcon);
				}
			}

			break;

		// Normal mode: the select icon is hidden and rows act as links to detail.
		case 2:
			selectable = true;

			holders.get(position).selectButton.setVisibility(View.GONE);

			break;

		// Every row is drawn as selected, except rows with useStatus 0, which are drawn grey.
		case 3:
			selectable = false;

			holders.get(position).selectButton.setVisibility(View.VISIBLE);
			holders.get(position).selectButton.setImageDrawable(selectedIcon);

			if (hasValue(position, "useStatus")) {
				tempStatus = Integer.valueOf(dataList.get(position)
						.get("useStatus").toString());
			}

			if (0 == tempStatus) {
				holders.get(position).selectButton.setImageDrawable(disabledIcon);
			}

			break;

		// Every row is drawn as unselected, except rows with useStatus 0, which are drawn grey.
		case 4:
			selectable = false;

			holders.get(position).selectButton.setVisibility(View.VISIBLE);
			holders.get(position).selectButton.setImageDrawable(unselectedIcon);

			if (hasValue(position, "useStatus")) {
				tempStatus = Integer.valueOf(dataList.get(position)
						.get("useStatus").toString());
			}

			if (0 == tempStatus) {
				holders.get(position).selectButton.setImageDrawable(disabledIcon);
			}

			break;

		default:
			break;
		}

		// 控制Button的可点击性
		if (selectable) {
			// 可点击状况
			holders.get(position).useButton.setEnabled(true);
			holders.get(position).reviewButton.setEnabled(true);

			holders.get(position).itemLayout.setEnabled(true);
		} else {
			// 禁止点击状况
			holders.get(position).useButton.setEnabled(false);
			holders.get(position).reviewButton.setEnabled(false);

			// 查看用券状态
			if (hasValue(position, "useStatus")) {
				tempStatus = Integer.valueOf(dataList.get(position)
						.get("useStatus").toString());
			}

			// In a non-selectable mode, rows with useStatus 0 cannot be tapped, while the others
			// stay tappable so the detail listener can toggle them.
			if (0 == tempStatus) {
				holder.itemLayout.setEnabled(false);
			} else {
				holder.itemLayout.setEnabled(true);
			}
		}

		// 服务名/优惠名
		bindText(position, holder.titleText, "orderName");

		// 服务图片
		if (hasValue(position, "pic") && NetWorkUtil.isNetworkAvailable()) {
			tempMap = StringUtils2.splitToMap(dataList.get(position).get(
					"pic").toString());
			LogUtils.logDebugFor(this, "position：" + position + "、tempMap.get(0):"
					+ tempMap.get(0) + ";");

			imageLoader.display(
					NetWorkUtil.getIconUrl(tempMap.get(0)),
					holder.pictureView,
					QuadevikApplication.getInstance().getResources()
					.getDrawable(R.drawable.bg_default_4s), true);
		} else {
			holder.pictureView.setImageDrawable(QuadevikApplication
					.getInstance().getResources()
					.getDrawable(R.drawable.bg_default_4s));
		}

		// 服务项的价格
		DecimalFormat df = new DecimalFormat("0.00");
		String priceString = "";

		if (hasValue(position, "price")) {
			// The price string goes through absFromString and is then formatted with two decimals,
			// so a result of 12.5 is shown as ¥12.50元.
			priceString = NumericUtils.absFromString(getValue(position, "price")
					.toString());

			holder.priceText.setText("¥" + df.format(Double.parseDouble(priceString)) + "元");
		}

		// 服务状态
		updateStatus(position);
	}

	/**
	 * 状态更新
	 */
	private void updateStatus(int position) {
		// Both values stay -3 when their keys are missing, which reaches the default branches and
		// leaves the text and buttons unchanged.
		int tempStatus = -3;
		int tempEvaluate = -3;

		if (hasValue(position, "useStatus")) {
			tempStatus = Integer.valueOf(dataList.get(position).get("useStatus")
					.toString());
		}

		if (hasValue(position, "assessStatus")) {
			tempEvaluate = Integer.valueOf(dataList.get(position)
					.get("assessStatus").toString());
		}

		switch (tempStatus) {
		// 使用状态 ： 0 可用、2 过期、3 退款、4 已使用、5 过期
		case 0:
			// A missing useEndTime or now leaves that time at 0 before the day difference is
			// taken.
			long now = 0;
			long endDate = 0;

			if (hasValue(position, "useEndTime")) {
				endDate = TimeUtils.parseTime(dataList.get(position)
						.get("useEndTime").toString(), "yyyy-MM-dd HH:mm:ss");
			}

			if (hasValue(position, "now")) {
				now = TimeUtils.parseTime(dataList.get(position).get("now")
						.toString(), "yyyy-MM-dd HH:mm:ss");
			}

			// 有效时间提示
			int diffDays = TimeUtils.getDaysBetween(now, endDate);
			// A difference of 10 shows "10天后过期", while 31 or more clears the text.
			if (diffDays <= 30) {
				holder.statusText.setText(diffDays + "天后过期");
			} else {
				holder.statusText.setText("");
			}

			holder.useButton.setVisibility(View.VISIBLE);
			holder.reviewButton.setVisibility(View.GONE);
			break;
		case 3:
			holder.statusText.setText("已退款");
			holder.useButton.setVisibility(View.GONE);
			holder.reviewButton.setVisibility(View.GONE);
			break;
		case 2:
			holder.statusText.setText("已过期");
			holder.useButton.setVisibility(View.GONE);
			holder.reviewButton.setVisibility(View.GONE);
			break;
		// For used orders, assessStatus 0 shows the review button, 1 hides both buttons, and any
		// other value leaves them as they were.
		case 4:
			// 已使用
			switch (tempEvaluate) {
			// 是否已评价 0 否 1是
			case 0:
				holder.statusText.setText("已用");
				holder.useButton.setVisibility(View.GONE);
				holder.reviewButton.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.statusText.setText("已评价");
				holder.useButton.setVisibility(View.GONE);
				holder.reviewButton.setVisibility(View.GONE);
				break;

			default:
				break;
			}
			break;
		// Status 5 is shown like status 2: expired text with both buttons hidden.
		case 5:
			holder.statusText.setText("已过期");
			holder.useButton.setVisibility(View.GONE);
			holder.reviewButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定点击事件
	 */
	@Override
	protected void bindItemDetail(final int position) {

		// New listeners capture this position each time the row is bound, replacing those from the
		// holder's previous row.
		holder.useButton.setOnClickListener(new UseOrderListener(this, position));

		// 评价
		holder.reviewButton.setOnClickListener(new EvaluateClickListener(this, position));

		// 点击跳转到详情
		holder.itemLayout.setOnClickListener(new DetailClickListener(this, position));
	}

	/**
	 * Called by UseOrderRequest after a successful consumption to refresh the list.
	 */
	protected abstract void reload();
}
