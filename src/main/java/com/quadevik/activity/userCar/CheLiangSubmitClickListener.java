/*
 * Validates and submits the add-car form of CheLiangTianJiaActivity. Plate, VIN, engine number and
 * model are read from the inputs, and model and plate are required. Inspection, insurance and
 * maintenance dates may not fall before the purchase date. The plate is then validated and
 * normalized, and when the network is up four date strings go to submitCarRequest. Each failed
 * check shows a message and stops; offline, nothing is sent and no message is shown.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.ToolUtils.ToastUtils;

/** 添加车辆点击监听 */
class CheLiangSubmitClickListener implements View.OnClickListener
{
	final CheLiangTianJiaActivity activity;

	CheLiangSubmitClickListener(CheLiangTianJiaActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		// The plate is the region prefix followed by the typed number, each trimmed.
		activity.plateInput = activity.regionText.getText().toString().trim() + activity.plateNumberEdit.getText().toString().trim(); // 牌号
		activity.vinFrame = activity.frameNumberEdit.getText().toString().trim(); // vin码
		activity.engineNumber = activity.engineNumberEdit.getText().toString().trim(); // 发动机号
		activity.modelLabel = activity.modelText.getText().toString(); // 车型
		// Example: a region prefix with an empty number still gives a one-character plateInput,
		// which passes here and is left to isValidPlateNumber.
		if (StringUtils2.isNullOrPlaceholder(activity.modelLabel) || StringUtils2.isNullOrPlaceholder(activity.plateInput))
		{
			MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(activity.context);
			builder.setTitle("提示");
			builder.setMessage("请填完车辆信息");
			builder.setPositiveButton("确定", null);
			builder.create().show();
		}
		else
		{
			// 如果购车时间为空,只比较上次保养和上次年检，否则比较购车时间与上次保养和上次年检时间
			if (!StringUtils2.isNullOrPlaceholder(activity.purchaseTimeText.getText().toString()) || activity.purchaseDate != -1)
			{
				// 购车日期
				activity.purchaseDate = TimeUtils.parseTime(activity.purchaseTimeText.getText().toString().trim(), "yyyy年MM月dd日");
			}
			
			// 上次年检时间不为空
			if (!StringUtils2.isNullOrPlaceholder(activity.lastInspectionText.getText().toString()))
			{
				// 上次年检时间
				activity.pickedTime = TimeUtils.parseTime(activity.lastInspectionText.getText().toString().trim(), "yyyy年MM月dd日");
				// Example: a purchase one day after the inspection makes purchaseDate larger, so a
				// toast appears and nothing is sent; the same day passes.
				if (activity.purchaseDate > activity.pickedTime)
				{
					// 上次年检日期不得早于购车时间
					ToastUtils.showToast("上次年检时间不能比购车时间早");
					return;
				}
			}
			
			// 上次保险时间不为空
			if (!StringUtils2.isNullOrPlaceholder(activity.lastInsuranceText.getText().toString()))
			{
				// 上次保险时间
				activity.pickedDate = TimeUtils.parseTime(activity.lastInsuranceText.getText().toString().trim(), "yyyy年MM月dd日");
				// This is the same rule as for inspection, applied to the insurance date held in
				// pickedDate.
				if (activity.purchaseDate > activity.pickedDate)
				{
					// 上次保险日期不得早于购车时间
					ToastUtils.showToast("上次保险时间不能比购车时间早");
					return;
				}
			}
			
			// 保养日期不为空
			if (!StringUtils2.isNullOrPlaceholder(activity.lastMaintenanceText.getText().toString()))
			{
				// 上次保养时间
				activity.lastMaintenanceDate = TimeUtils.parseTime(activity.lastMaintenanceText.getText().toString().trim(), "yyyy年MM月dd日");
				// lastMaintenanceDate is overwritten here with the parsed display text, replacing
				// the value DatePickConfirmListener stored.
				if (activity.purchaseDate > activity.lastMaintenanceDate)
				{
					// 上次保养日期不得早于购车时间
					ToastUtils.showToast("上次保养时间不能比购车时间早");
					return;
				}
			}
			
			// 判断车牌号是否规范格式
			if (activity.isValidPlateNumber(activity.plateInput))
			{
				// normalizeCode runs only after isValidPlateNumber has accepted plateInput.
				activity.licensePlate = activity.normalizeCode(activity.plateInput); // 格式化车牌号
				LogUtils.logDebug(activity.tag, "mStrDaChePai = " + activity.licensePlate);
				
				// Without a network, no request is made and no message is shown.
				if (NetWorkUtil.isNetworkAvailable())
				{
					// The upload reads the yyyy-MM-dd *DateText fields rather than the displayed
					// texts checked above. Each string stays empty unless its source has at least
					// 10 characters.
					String mStrLastInspcDate = "";
					String mStrLastInsureDate = "";
					String mStrLastMaintainDate = "";
					String mStrBuyDate = "";
					
					// 各日期只取前10位（yyyy-MM-dd）
					if (activity.lastInspcDateText.length() >= 10)
					{
						// substring keeps only the yyyy-MM-dd part and drops any time part.
						mStrLastInspcDate = activity.lastInspcDateText.substring(0, 10);
					}
					
					if (activity.lastInsureDateText.length() >= 10)
					{
						mStrLastInsureDate = activity.lastInsureDateText.substring(0, 10);
					}
					
					// 上次保养日期
					if (activity.lastMaintainDateText.length() >= 10)
					{
						mStrLastMaintainDate = activity.lastMaintainDateText.substring(0, 10);
					}
					
					if (activity.buyDateText.length() >= 10)
					{
						mStrBuyDate = activity.buyDateText.substring(0, 10);
					}
					
					// 未设置上次保养日期时清空保养周期
					if (StringUtils2.isNullOrPlaceholder(activity.lastMaintainDateText))
					{
						// maintenanceCycle, which BaoYangCycleItemListener sets, is cleared when
						// no last maintenance date was picked.
						activity.maintenanceCycle = ""; // 保养周期
					}
					
					// Non-empty dates gain a midnight time, so "yyyy-MM-dd" becomes "yyyy-MM-dd
					// 00:00:00"; empty ones stay empty.
					if (!StringUtils2.isNullOrPlaceholder(mStrLastInspcDate))
					{
						mStrLastInspcDate = mStrLastInspcDate + " 00:00:00";
					}
					if (!StringUtils2.isNullOrPlaceholder(mStrLastInsureDate))
					{
						mStrLastInsureDate = mStrLastInsureDate + " 00:00:00";
					}
					if (!StringUtils2.isNullOrPlaceholder(mStrLastMaintainDate))
					{
						mStrLastMaintainDate = mStrLastMaintainDate + " 00:00:00";
					}
					// The array passed to submitCarRequest keeps the order inspection, insurance,
					// maintenance, purchase.
					if (!StringUtils2.isNullOrPlaceholder(mStrBuyDate))
					{
						mStrBuyDate = mStrBuyDate + " 00:00:00";
					}
					
					// 提交添加车辆数据
					activity.submitCarRequest(new String[] { mStrLastInspcDate, mStrLastInsureDate, mStrLastMaintainDate, mStrBuyDate });
				}
			}
			else
			{
				// 不规范车牌格式
				ToastUtils.showToast("请输入规范的6位车牌号码！");
			}
		}
	}
}
