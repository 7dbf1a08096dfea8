package com.quadevik.activity.ZhuYeNew.personal.subActivity.underPart;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MySharePreferences.MyQianBaoInfo;
import com.quadevik.DBUtil.MySharePreferences.MyQianBaoSP;
import com.quadevik.DBUtil.MySharePreferences.MyUserPreferenceUtils;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiOrZhaoHuiNewActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalUnderPartSubRequestData {

	private final static String orderListUrl = MyNewServletUtils.XianShiTeHuiAddress
			+ MyNewServletUtils.NewActivity_Order_No_Evaluation;

	/**
	 * 获取未点评的个数
	 */
	public void getNoEvaluationOrder(final Activity activity) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("status", "0");// 未评价订单 数量
		LogUtils.logInfo("00", "查询未评价订单");
		new MyBaseNewJieKouAsyncTask(activity, orderListUrl, map, false) {

			@Override
			protected void result(String result) {
				LogUtils.logInfo("00", "未评价:" + result);
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJson = new JSONObject(result);
						if (resultJson.has("code")) {
							switch (resultJson.getInt("code")) {
							case 0: {
								if (resultJson.has("data")) {
									String data = resultJson.getString("data");
									LogUtils.logInfo("00", "未评价:" + data);
									int dataNum = Integer.parseInt(data);
									afterGetOrder(dataNum);
								}
							}
								break;
							default:
								break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}
				}
			}
		}.execute("");

	}

	/**
	 * 是否有认证车辆
	 */
	public boolean isCheckedCar(Activity activity) {
		int intChecked = MyUserPreferenceUtils.getInstance(activity)
				.gettUserCertification();
		switch (intChecked) {
		case 0:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 在获取到数据后的操作 子类重写
	 * 
	 * @param noEvaluationNum
	 */
	protected void afterGetOrder(int noEvaluationNum) {
	}
	
	/**
	 * 获取是否有支付密码
	 */
	public static void myGetHasZhiFuPassWord(final Activity activity, final Fragment fragment, final Class<?> clazz) {
		MyQianBaoSP myQianBaoSP = new MyQianBaoSP(activity);
		switch (myQianBaoSP.getMyQianBaoInfo().getPayPassWordStatus()) {
		case -1:// 数据未赋值
			myQianBaoSP.getMyQianBaoInfoFromServer(new MyQianBaoSP.MyQianBaoInfoCallBack() {
				@Override
				public void callBack(MyQianBaoInfo myQianBaoInfo) {
					switch (myQianBaoInfo.getPayPassWordStatus()) {
					case 0:// 没有支付密码
						new MessageDialog.MessageDialogBuilder(activity).setTitle("提醒").setMessage("还未设置支付密码，请先设置支付密码")
						.setPositiveButton("确定", null)
						.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(activity, SheZhiOrZhaoHuiNewActivity.class);
								intent.putExtra("type", 1);
								fragment.startActivity(intent);
							}
						}).create().show();
						break;
					case 1:// 有支付密码
						Intent intent = new Intent(activity, clazz);
						fragment.startActivity(intent);
						break;
					default:
						break;
					}
				}
			});
			break;
		case 1:// 有支付密码
			Intent intent = new Intent(activity, clazz);
			fragment.startActivity(intent);
			break;
		case 0:// 没有支付密码
			new MessageDialog.MessageDialogBuilder(activity).setTitle("提醒").setMessage("还未设置支付密码，请先设置支付密码")
			.setPositiveButton("确定", null)
			.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(activity, SheZhiOrZhaoHuiNewActivity.class);
					intent.putExtra("type", 1);
					fragment.startActivity(intent);
				}
			}).create().show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取是否有支付密码
	 */
	public static void myGetHasZhiFuPassWord(final Activity activity, final Class<?> clazz) {
		MyQianBaoSP myQianBaoSP = new MyQianBaoSP(activity);
		switch (myQianBaoSP.getMyQianBaoInfo().getPayPassWordStatus()) {
		case -1:// 数据未赋值
			myQianBaoSP.getMyQianBaoInfoFromServer(new MyQianBaoSP.MyQianBaoInfoCallBack() {
				@Override
				public void callBack(MyQianBaoInfo myQianBaoInfo) {
					switch (myQianBaoInfo.getPayPassWordStatus()) {
					case 0:// 没有支付密码
						new MessageDialog.MessageDialogBuilder(activity).setTitle("提醒").setMessage("还未设置支付密码，请先设置支付密码")
						.setPositiveButton("确定", null)
						.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(activity, SheZhiOrZhaoHuiNewActivity.class);
								intent.putExtra("type", 1);
								activity.startActivity(intent);
							}
						}).create().show();
						break;
					case 1:// 有支付密码
						Intent intent = new Intent(activity, clazz);
						activity.startActivity(intent);
						break;
					default:
						break;
					}
				}
			});
			break;
		case 1:// 有支付密码
			Intent intent = new Intent(activity, clazz);
			activity.startActivity(intent);
			break;
		case 0:// 没有支付密码
			new MessageDialog.MessageDialogBuilder(activity).setTitle("提醒").setMessage("还未设置支付密码，请先设置支付密码")
			.setPositiveButton("确定", null)
			.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(activity, SheZhiOrZhaoHuiNewActivity.class);
					intent.putExtra("type", 1);
					activity.startActivity(intent);
				}
			}).create().show();
			break;
		default:
			break;
		}
	}

}
