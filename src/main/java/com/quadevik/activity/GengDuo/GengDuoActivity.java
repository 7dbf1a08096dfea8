/*
 * Runs the "more" settings screen: logout, changing the password or phone number, clearing caches
 * and opening feedback. getUserId_2 reloads the last stored user in onCreate and in every
 * onResume, so mUserId and the QuadevikApplication login globals follow whatever the login screen
 * saved. When mUserId equals the guest id in YouKeInfoUtils, logout is refused with a toast, and
 * the password and phone rows open YouKeDengLuActivity instead. Cache clearing runs on a worker
 * thread and reports back through handler, which closes the progress dialog.
 */
package com.quadevik.activity.GengDuo;


import com.quadevik.ToolUtils.ToastUtils;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.audio.AudioUtil;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.ImageUtil.FileCache;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.activity.GeRen.GetLoginOutAT;
import com.quadevik.activity.GengHuanMiMa.GengHuanMiMaActivity;
import com.quadevik.activity.GengHuanShouJiHao.GengHuanShouJiHaoActivity;
import com.quadevik.activity.YiJianFanKui.YiJianFanKuiActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GengDuoActivity extends BaseActivity {
	private String PAGETAG = "GengDuoActivity";
	private Context mContext = this;
	private Button mBtnBack = null;
	private Button mBtnExit = null;
	private String mUserId = null;
	private RelativeLayout mRlXiuGaiDengLuMiMa = null;
	private RelativeLayout mRlXiuGaiShouJiHao = null;
	private RelativeLayout mRlQingChuHuanCun = null;//清空缓存
	private RelativeLayout mRlYIJianFanKui = null;//意见反馈
	// 显示进度条
	private ProgressDialog mProgressDialog = null;
	/**
	 * This is the "what" value of the cache-done message. handleMessage does not check "what", so
	 * it treats any message it receives as cache cleared.
	 */
	private final int mIntClearCache = 1;
	@SuppressLint("HandlerLeak")
	private BaseHandler handler = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// mProgressDialog is null once onDestroy has run. A worker that finishes after the
			// screen is gone therefore neither touches a dismissed dialog nor shows the toast.
			if (mProgressDialog == null) {
				return;
			}
			mProgressDialog.dismiss();
			ToastUtils.showToast("缓存已清理！");
			LogUtils.logDebug(PAGETAG, "缓存已清理！");
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gengduo);
		// Runs before click, so the listeners compare a loaded mUserId against the guest id.
		getUserId_2();
		findView();
		click();
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the user so that returning from YouKeDengLuActivity or the password and phone
		// screens picks up the newly stored user. On first start this repeats the read already
		// done in onCreate.
		getUserId_2();
	}

	@Override
	public void onDestroy() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		super.onDestroy();
	}



	/**
	 * Copies the last stored user's id and uuid into the QuadevikApplication globals, overwriting
	 * what was there. The fields are read before myHuiShou is called.
	 */
	private void getUserId_2() {
		MyUserDbInfo userDbInfo = new MyUserDbInfo(mContext);
		userDbInfo.myGetUserInfoLast();
		mUserId = userDbInfo.mStrUserId;
		QuadevikApplication.loginUuid = userDbInfo.mStrUserUuId;
		QuadevikApplication.loginUserId = mUserId;
		userDbInfo.myHuiShou();
	}
	
	private void findView() {
//		1.返回
		mBtnBack = (Button) findViewById(R.id.activity_gengduo_btn_onBack);
		mBtnExit = (Button) findViewById(R.id.activity_gengduo_btn_tui_chu_deng_lu);
		mRlXiuGaiDengLuMiMa = (RelativeLayout) findViewById(R.id.activity_gengduo_rl_xiugaidenglumima);
		mRlXiuGaiShouJiHao = (RelativeLayout) findViewById(R.id.activity_gengduo_rl_xiugaishoujihao);
		mRlQingChuHuanCun = (RelativeLayout) findViewById(R.id.activity_gengduo_rl_qingchuhuancun);
		mRlYIJianFanKui = (RelativeLayout) findViewById(R.id.activity_gengduo_rl_yijianfankui);
	}
	
	/**
	 * Builds the logout request from the current mUserId. On success, exitApplication is called
	 * with both flags true. myDataToDbException does nothing, so after a failure the user stays on
	 * this screen with no message.
	 */
	private void getLonginOutAt() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", mUserId);
		new GetLoginOutAT(mContext, map) {

			@Override
			protected void myDataToDbException() {

			}

			@Override
			protected void myDataToDbOK(String... strings) {
				// 退出登录
				QuadevikApplication.exitApplication(mContext, true, true);
			}
		};
	}
	private void click() {
//		1.返回
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes without setting a result.
				GengDuoActivity.this.finish();
			}
		});
		mBtnExit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A guest session has nothing to log out of, so only a signed-in user reaches the
				// confirmation dialog. Its confirm button calls getLonginOutAt, and cancel only
				// dismisses the dialog.
				if (YouKeInfoUtils.mStrUserId.equals(mUserId)) {
					ToastUtils.showToast("您还未登录无法退出当前账号");
				} else {
					MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(mContext);
					builder.setMessage("您确定要退出车乐通么？");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									getLonginOutAt();//退出登录
								}
							});
					builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
		});
		mRlXiuGaiDengLuMiMa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Guests are sent to YouKeDengLuActivity, with this activity stored in
				// YouKeInfoUtils. Signed-in users go straight to GengHuanMiMaActivity.
				if (YouKeInfoUtils.mStrUserId.equals(mUserId)) {
					YouKeInfoUtils.mContext = mContext;
					YouKeInfoUtils.mActivityLast = GengDuoActivity.this;
					Intent intent = new Intent(GengDuoActivity.this,YouKeDengLuActivity.class);
					startActivity(intent);
				}else{				
					Intent intent = new Intent(mContext, GengHuanMiMaActivity.class );
					startActivity(intent);
				}
			}
		});
		mRlXiuGaiShouJiHao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the same guest routing as the password row and ends in
				// GengHuanShouJiHaoActivity for signed-in users.
				if (YouKeInfoUtils.mStrUserId.equals(mUserId)) {
					YouKeInfoUtils.mContext = mContext;
					YouKeInfoUtils.mActivityLast = GengDuoActivity.this;
					Intent intent = new Intent(GengDuoActivity.this,YouKeDengLuActivity.class);
					startActivity(intent);
				}else{				
					Intent intent = new Intent(mContext, GengHuanShouJiHaoActivity.class );
					if (mUserId != null || "" != mUserId) {
						Bundle bundle =  new Bundle();
						intent.putExtras(bundle);
					}
					startActivity(intent);
				}
			}
		});
		
		mRlQingChuHuanCun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new MessageDialog.MessageDialogBuilder(mContext).setTitle("提示")
					.setMessage("是否清除缓存？").setNegativeButton("取消",null)
					.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The dialog is created before the worker thread starts, so the
								// handler has a dialog to dismiss unless the screen was destroyed.
								mProgressDialog = ProgressDialog.show(mContext,"", "缓存清理中...");
								ToastUtils.showToast("缓存清理中...");
								LogUtils.logDebug(PAGETAG,"缓存清理中···");
								// The cache clears run in sequence on this thread, and the message
								// is sent only after all of them, so the progress dialog stays up
								// until every step has returned.
								new Thread(new Runnable() {
									public void run() {
												// 清除本地缓存的语音文件
												AudioUtil.deleteFiles(
														new File(AudioUtil.AUDIO_DIR
																+ "yewu/"),
														null);
												// Runs after the voice files under AUDIO_DIR +
												// "yewu/" are deleted. Next the image loader cache
												// is cleared, then the FileCache built on the
												// application context.
												ImageDownLoader.clearCache();
												FileCache fileCache = new FileCache(
														mContext.getApplicationContext());
												fileCache.clearCache();
												Message msg = new Message();
												msg.what = mIntClearCache;
												handler.sendMessage(msg);
											}
										}).start();

									}
								}).create().show();
			}
		});

		// Opens feedback for guests and signed-in users alike, with no extras.
		mRlYIJianFanKui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,YiJianFanKuiActivity.class);
				startActivity(intent);
			}
		});
	}

}
