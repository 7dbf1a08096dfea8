/*
 * Validates the add-vehicle form when its save button is clicked, and calls saveCar only when
 * every check passes; otherwise it shows one toast naming what is missing. It first closes popups,
 * hides the keyboard and xingShiZhengImage, and copies the trimmed field texts into the activity's
 * string fields, so the activity holds them when saveCar runs. The checks run in a fixed order:
 * plate and city present, plate format and length, isChePaiAvailable, then frame and engine number
 * lengths chosen by strFrameNoLength and strEngineNoLength.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class CheLiangSubmitClickListener implements View.OnClickListener {

	final WeiZhangCheLiangTianJiaNewActivity activity;

	CheLiangSubmitClickListener(WeiZhangCheLiangTianJiaNewActivity activity) {
		this.activity = activity;
	}

	// 保存新的车辆信息
	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		// The focus check avoids calling getWindowToken on a null view when nothing holds focus.
		if (imm.isActive()&&activity.getCurrentFocus()!=null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (activity.xingShiZhengImage.isShown()) {
			activity.xingShiZhengImage.setVisibility(View.INVISIBLE);
		}
		// The plate is the cityText prefix joined to the typed remainder; for example, a
		// 2-character prefix and 5 typed characters give the 7 characters required below.
		activity.strChePai = activity.cityText.getText().toString().trim()+ activity.chePaiEdit.getText().toString().trim();
		activity.strChengShi = activity.chengShiText.getText().toString().trim();
		activity.strCheJiaHao = activity.cheJiaHaoEdit.getText().toString().trim();
		activity.strFaDongJiHao = activity.faDongJiHaoEdit.getText().toString().trim();
		if (StringUtils2.isNullOrPlaceholder(activity.strChePai)
				|| StringUtils2.isNullOrPlaceholder(activity.strChengShi)) {
			ToastUtils.showToast("请填写完整信息！");
		} else {
			LogUtils.logDebug("WeiZhangCheLiangTianJiaNewActivity",
					"mStrChePai ==== " + activity.strChePai);
			boolean checkCarNo = com.quadevik.weizhang.ViolationQuery.isValidPlate(activity.strChePai);
			LogUtils.logDebug("WeiZhangCheLiangTianJiaNewActivity",
					"checkCarNo ==== " + checkCarNo);
			// Both isValidPlate and an exact length of 7 are required, so a plate that passes
			// isValidPlate with 8 characters still gets the format toast.
			if (checkCarNo && activity.strChePai.length() == 7) {
				activity.strDaChePai=com.quadevik.weizhang.ViolationQuery.sanitizeQueryText(activity.strChePai);
				// When isChePaiAvailable is false, the plate is reported as already added and
				// nothing is saved.
				if (!activity.isChePaiAvailable) {
					ToastUtils.showToast("该车牌号码您已添加！");
				} else {
					// If either length setting is missing, both are forced to "0", so the default
					// rules apply: a 17-character frame number and an engine number of at least 6
					// characters.
					if (StringUtils2.isNullOrPlaceholder(activity.strEngineNoLength)|| StringUtils2.isNullOrPlaceholder(activity.strFrameNoLength)) {
						activity.strEngineNoLength = "0";
						activity.strFrameNoLength = "0";
					}
					// Each length setting picks a rule for its field. 0 means the fixed default
					// above, a positive n means exactly n characters, and -1 means the field is
					// not checked. A combination outside these, such as -2, matches no branch, so
					// the click ends with no toast and no save.
					int engineNo = Integer.valueOf(activity.strEngineNoLength.trim()).intValue();
					int frameNo = Integer.valueOf(activity.strFrameNoLength.trim()).intValue();
					if (engineNo == 0 & frameNo == 0) {
						if (activity.strCheJiaHao.length() == 17 & activity.strFaDongJiHao.length() >= 6) {
							activity.saveCar();
						} else if (activity.strCheJiaHao.length() != 17 & activity.strFaDongJiHao.length() >= 6) {
							ToastUtils.showToast("请输入完整的车架号");
						} else if (activity.strCheJiaHao.length() == 17 & activity.strFaDongJiHao.length() < 6) {
							ToastUtils.showToast("请输入完整的发动机号");
						} else if (activity.strCheJiaHao.length() != 17 & activity.strFaDongJiHao.length() < 6) {
							ToastUtils.showToast("请输入完整的车架号和发动机号");
						}
					} else if (engineNo == -1 & frameNo == 0) {
						if (activity.strCheJiaHao.length() == 17) {
							activity.saveCar();
						} else {
							ToastUtils.showToast("请输入完整的车架号");
						}
					} else if (engineNo == 0 & frameNo == -1) {
						if (activity.strFaDongJiHao.length() >= 6) {
							activity.saveCar();
						} else {
							ToastUtils.showToast("请输入完整的发动机号");
						}
					} else if (engineNo > 0 & frameNo == 0) {
						if (activity.strCheJiaHao.length() == 17 & activity.strFaDongJiHao.length() == engineNo) {
							activity.saveCar();
						} else if (activity.strCheJiaHao.length() != 17 & activity.strFaDongJiHao.length() == engineNo) {
							ToastUtils.showToast("请输入完整的车架号");
						} else if (activity.strCheJiaHao.length() == 17 & activity.strFaDongJiHao.length() != engineNo) {
							ToastUtils.showToast("请输入发动机号后"+activity.strEngineNoLength+"位");
						} else if (activity.strCheJiaHao.length() != 17 & activity.strFaDongJiHao.length() != engineNo) {
							ToastUtils.showToast("请输入完整的车架号和发动机号后"+activity.strEngineNoLength+"位");
						}
					} else if (engineNo == 0 & frameNo > 0) {
						if (activity.strCheJiaHao.length() == frameNo & activity.strFaDongJiHao.length() >= 6) {
							activity.saveCar();
						} else if (activity.strCheJiaHao.length() != frameNo & activity.strFaDongJiHao.length() >= 6) {
							ToastUtils.showToast("请输入车架号后"+frameNo+"位");
						} else if (activity.strCheJiaHao.length() == frameNo & activity.strFaDongJiHao.length() < 6) {
							ToastUtils.showToast("请输入完整的发动机号");
						} else if (activity.strCheJiaHao.length() != frameNo & activity.strFaDongJiHao.length() < 6) {
							ToastUtils.showToast("请输入车架号后"+frameNo+"位和完整的发动机号");
						}
					} else if (engineNo > 0 & frameNo > 0) {
						if (activity.strCheJiaHao.length() == frameNo & activity.strFaDongJiHao.length() == engineNo) {
							activity.saveCar();
						} else if (activity.strCheJiaHao.length() != frameNo & activity.strFaDongJiHao.length() == engineNo) {
							ToastUtils.showToast("请输入车架号后"+activity.strFrameNoLength+"位");
						} else if (activity.strCheJiaHao.length() == frameNo & activity.strFaDongJiHao.length() != engineNo) {
							ToastUtils.showToast("请输入发动机号后"+activity.strEngineNoLength+"位");
						} else if (activity.strCheJiaHao.length() != frameNo & activity.strFaDongJiHao.length() != engineNo) {
							ToastUtils.showToast("请输入车架号后"+activity.strFrameNoLength+"位和发动机号后"+activity.strEngineNoLength+"位");
						}
					} else if (engineNo == -1 & frameNo > 0) {
						if (activity.strCheJiaHao.length() == frameNo) {
							activity.saveCar();
						} else {
							ToastUtils.showToast("请输入车架号后"+activity.strFrameNoLength+"位");
						}
					} else if (engineNo >0 & frameNo == -1) {
						if (activity.strFaDongJiHao.length() == engineNo) {
							activity.saveCar();
						} else {
							ToastUtils.showToast("请输入发动机号后"+engineNo+"位");
						}
					} else if (engineNo == -1 & frameNo == -1) {
						activity.saveCar();
					}
				}
			} else {
				ToastUtils.showToast("请输入规范的车牌号码！");
			}
		}
	}

}
