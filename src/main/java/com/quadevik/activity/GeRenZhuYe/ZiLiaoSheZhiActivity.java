/*
 * Shows the settings screen for one friend's profile, with the friend's remark taken from the
 * launching intent and an entry for reporting the friend. Editing opens BianJiZiLiaoActivity with
 * request code 0. The text it returns goes through onActivityResult to xiuGaiFriendNick. Only a
 * server code of 0 changes mStrBeiZhu, the local FRIEND row and the label. The back button and the
 * back key both return mStrBeiZhu to the caller with result code 0, and guest sessions are sent to
 * YouKeDengLuActivity instead of reporting.
 */
package com.quadevik.activity.GeRenZhuYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiLiaoSheZhiActivity extends BaseActivity {

	private Context mContext = this;
	private String PAGETAG = "ZiLiaoSheZhiActivity";
	
	private Button mBtnBack;
	private RelativeLayout mRlBeiZhu;
	private TextView mTvBeiZhu;
	private RelativeLayout mRlJuBao;
	
	/**
	 * Holds the remark last confirmed by the server, or the one passed in. It stays null when the
	 * intent has no "beizhu" extra, and that null is what gets returned on exit.
	 */
	private String mStrBeiZhu;
	/**
	 * Sent as friendId when the remark is edited and as harassId when the friend is reported; null
	 * if the intent lacks "friendId".
	 */
	private String mStrFriendId;
	
	/**
	 * When false, the remark row is hidden and only the report entry is reachable.
	 */
	private boolean mIsFriend = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zi_liao_she_zhi);
		// The views must be looked up first, because myOnClick attaches listeners to them and
		// myGetIntent writes the remark into mTvBeiZhu.
		myFindView();
		myOnClick();
		myGetIntent();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 matches the startActivityForResult call in the remark row's listener. resultCode
		// is not checked, so any returned intent that carries "beizhu" triggers a server update,
		// even when the text is unchanged.
		if(requestCode == 0 && data != null) {
			if(data.hasExtra("beizhu")) {
				String beizhu = data.getStringExtra("beizhu");
				xiuGaiFriendNick(mStrFriendId, beizhu);
			} else {
				LogUtils.logDebug(PAGETAG, "onActivityResult:data.getStringExtra(\"beizhu\")");
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns the same data as the back button, so the caller gets the confirmed remark either
		// way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent data = new Intent();
			data.putExtra("beizhu", mStrBeiZhu);
			setResult(0, data);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void myGetIntent() {
		Intent intent = this.getIntent();
		if(intent.hasExtra("beizhu")) {
			mStrBeiZhu = intent.getStringExtra("beizhu");
			mTvBeiZhu.setText(mStrBeiZhu);
		}
		
		if (intent.hasExtra("friendId")) {
			mStrFriendId = intent.getStringExtra("friendId");
		}
		
		if(intent.hasExtra("isFriend")) {
			mIsFriend = intent.getBooleanExtra("isFriend", false);
		}
		
		if(mIsFriend) {
			mRlBeiZhu.setVisibility(View.VISIBLE);
		} else {
			mRlBeiZhu.setVisibility(View.GONE);
		}
	}
	
	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_zi_liao_she_zhi_back);
		mRlBeiZhu = (RelativeLayout) findViewById(R.id.activity_zi_liao_she_zhi_bei_zhu_title);
		mTvBeiZhu = (TextView) findViewById(R.id.activity_zi_liao_she_zhi_bei_zhu_textView);
		mRlJuBao = (RelativeLayout) findViewById(R.id.activity_zi_liao_she_zhi_ju_bao_title);
	}
	
	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("beizhu", mStrBeiZhu);
				setResult(0, data);
				finish();
			}
		});
		mRlBeiZhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BianJiZiLiaoActivity.class);
				intent.putExtra("beizhu", mStrBeiZhu);
				ZiLiaoSheZhiActivity.this.startActivityForResult(intent, 0);
			}
		});
		mRlJuBao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "举报");
				// A login id equal to the guest id means a visitor session. In that case the
				// context and this activity are stored in YouKeInfoUtils, the login screen opens,
				// and no report is sent.
				if (YouKeInfoUtils.mStrUserId.equals(QuadevikApplication.loginUserId)) {
					YouKeInfoUtils.mContext = mContext;
					YouKeInfoUtils.mActivityLast = ZiLiaoSheZhiActivity.this;
					Intent intent = new Intent(mContext,
							YouKeDengLuActivity.class);
					 startActivity(intent);
				} else {
					final CharSequence[] items = { "色情", "垃圾广告", "不实信息",
							"非法信息", "其他", "取消" };
					AlertDialog dlg = new AlertDialog.Builder(mContext)
							.setTitle("举报原因").setItems(items,

									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int item) {
											LogUtils.logDebug("QUADEVIK", item + "");
											// 最后一项“取消”不提交举报
											switch (item) {
											// Indexes 0 to 4 are real reasons, and each sends its
											// own label. Tapping "不实信息" gives item 2, so the
											// reason sent is "不实信息".
											case 0:
											case 1:
											case 2:
											case 3:
											case 4:
												new MyBaseNewJieKouAsyncTask(
														mContext) {

													@Override
													protected void setParamsa(
															String url,
															Map<String, Object> map) {
														// The map passed in is ignored. A fresh map holding
														// the reporter id, the reported friend id and the
														// reason text goes to the base class, together with
														// the URL DataAddress plus User_User_Report.
														Map<String, Object> tempMap = new HashMap<String, Object>();
														tempMap.put(
																"userId",
																QuadevikApplication.loginUserId);
														tempMap.put(
																"harassId",
																mStrFriendId);
														tempMap.put(
																"reason",
																items[item]
																		.toString());
														String strurl = new StringBuilder(
																String.valueOf(MyNewServletUtils.DataAddress))
																.append(MyNewServletUtils.User_User_Report)
																.toString();
														super.setParamsa(
																strurl, tempMap);
													}

													@Override
													protected void result(
															String result) {
														// Empty server data counts as a network failure.
														// Otherwise code 0 means success, 101 is forwarded
														// to the handler, and any other code asks the user
														// to retry. A body without an integer "code" only
														// prints the JSONException and shows no toast.
														if (MyString
																.isEmptyServerData(result)) {
															ToastUtils
																	.showToastResId(
																			R.string.NetWorkException);
														} else {
															int response;
															try {
																response = new JSONObject(
																		result)
																		.getInt("code");
																switch (response) {
																case 0:
																	ToastUtils
																			.showToast(
																					"举报成功");
																	break;
																case 101:
																	handler
																			.sendEmptyMessage(101);
																	break;
																default:
																	ToastUtils
																			.showToast(
																					"举报失败，请重试");
																	break;
																}
															} catch (JSONException e) {
																e.printStackTrace();
															}

														}
													}

												}.execute("");
												break;
											default:
												break;
											}
										}
									}).create();
					dlg.show();
				}
			}
		});
	}
	/**
	 * Posts the user id, the friend id and the new pet name to User_Friendpetname_Edit, then
	 * applies the response on return.
	 */
	private void xiuGaiFriendNick(final String friendId,final String friendPetName) {
		new MyBaseNewJieKouAsyncTask(mContext){
			@Override
			protected void setParamsa(String url, Map<String, Object> map) {
				Map<String, Object>tempMap=new HashMap<String, Object>();
				tempMap.put("userId", QuadevikApplication.loginUserId);
				tempMap.put("friendId", friendId);
				tempMap.put("friendPetName", friendPetName);
				String strurl=new StringBuilder(String.valueOf(MyNewServletUtils.DataAddress)).append(MyNewServletUtils.User_Friendpetname_Edit).toString();
				super.setParamsa(strurl, tempMap);
			}
			@Override
			protected void result(String result) {
				LogUtils.logDebugFor(this, "friendPetName = " + friendPetName +  ";");
				if (result == null) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						int response = new JSONObject(result)
								.getInt("code");
						switch (response) {
						case 0:
							// This is the only branch that changes mStrBeiZhu, so a failed or 101
							// response leaves the remark returned on exit as it was.
							mStrBeiZhu = friendPetName ;							
							try {
								// The FRIEND row whose friend_id equals friendId gets the new
								// remark. close runs in finally even if update throws, and an
								// SQLException is caught here so the label and toast below still
								// update.
								DBAdapter dbAdapter = new DBAdapter(mContext);
								dbAdapter.open();
								try {
									ContentValues cv = new ContentValues();
									cv.put("friend_remark", mStrBeiZhu);
									dbAdapter.update("FRIEND", cv, "friend_id=" + friendId);
								} finally {
									dbAdapter.close();
								}
							} catch (SQLException e) {
								e.printStackTrace();
							}
							mTvBeiZhu.setText(mStrBeiZhu);
							ToastUtils.showToast("备注已更新");
							StringUtils.mBooleanShuaXin = true;
							break;
						case 101:
							handler.sendEmptyMessage(101);
							break;
						default:
							// Resets the label to the unchanged remark.
							mTvBeiZhu.setText(mStrBeiZhu);
							ToastUtils.showToast("更新备注失败，请重试");
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
			}
		}.execute("");
	}
	
}
