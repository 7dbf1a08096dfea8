/*
 * Lets the user report another user: start shows a list of reasons, and any choice but the last,
 * "取消", sends a report. The request carries the logged-in id, the reported id and the chosen
 * reason text. A reply code of 0 shows a success toast, 101 is passed to the caller's handler as
 * an empty message, and any other code shows a failure toast. An empty response shows the network
 * error string.
 */
package com.quadevik.activity.GeRenZhuYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JuBaoYongHu {

	private Context mContext =null;
	public JuBaoYongHu(Context context) { // 举报用户
		mContext = context;
	}
	
	public void start( final String mStrFriendId , final BaseHandler mParentBaseHandler) {
		final CharSequence[] items = { "色情", "垃圾广告", "不实信息", "非法信息","其他", "取消" };
		AlertDialog dlg = new AlertDialog.Builder(mContext).setTitle("举报原因").setItems(items,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								LogUtils.logDebug("QUADEVIK", item+"");
								// Index 5, "取消", has no case, so picking it only closes the
								// dialog.
								switch (item) {
								case 0://pornography 色情
								case 1://adGarbage 垃圾广告
								case 2://fakeInfo 不实信息
								case 3://illegalInfo 非法信息
								case 4://other 其他
									myGetServerData(items ,item, mStrFriendId, mParentBaseHandler);
									break;
								}
							}
						}).create();
		dlg.show();
	}

	private void myGetServerData(final CharSequence[] items,final int item,final String mStrFriendId, final BaseHandler mParentBaseHandler) {
		new MyBaseNewJieKouAsyncTask(mContext) {

			@Override
			protected void setParamsa(String url, Map<String, Object> map) {
				Map<String, Object> tempMap = new HashMap<String, Object>();
				tempMap.put("userId", QuadevikApplication.loginUserId);
				tempMap.put("harassId", mStrFriendId);
				// The reason is sent as its display label, not as an index.
				tempMap.put("reason", items[item].toString());
				String strurl = MyNewServletUtils.DataAddress+MyNewServletUtils.User_User_Report;
				super.setParamsa(strurl, tempMap);
			}

			@Override
			protected void result(String result) {
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				}else {
					try {
						JSONObject resultJson = new JSONObject(result);
						int response = resultJson.getInt("code");
						switch (response) {
						case 0:
							ToastUtils.showToast("举报成功");
							break;
							
						case 101:
							// Code 101 is not handled here; the parent handler decides what it
							// means.
							mParentBaseHandler.sendEmptyMessage(101);
							break;

						default:
							ToastUtils.showToast("举报失败，请重试");
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			};
			
		}.execute("");
	}
	
}
