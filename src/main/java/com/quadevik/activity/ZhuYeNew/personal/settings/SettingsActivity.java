/*
 * Settings screen of the personal section. onCreate sets up the views and makes this activity the
 * click listener for every row. refreshViews, which onResume runs again, sets the version display,
 * requests the package size by reflection, and shows or hides the account rows by login state. Row
 * clicks open other screens or start flows made of the helper classes in this package: clearing
 * the cache (confirm listener, background task, handler message 1020), logging out (confirm and
 * dismiss listeners, LogoutRequest) and checking for updates (UpdateCheckRequest). Those helpers
 * reach into this activity through clearCacheDialog, settingsHandler, userModel and thisActivity.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.GuanYu.GuanYuQuadevikActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.AnQuanSheZhiActivity;
import com.quadevik.activity.YiJianFanKui.YiJianFanKuiActivity;
import com.quadevik.activity.ZhuYeNew.personal.pay.guard.PayGuard;
import com.quadevik.activity.user.UserAccountSetActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.p.AppState;
import com.quadevik.database.UserInfo;
import com.quadevik.device.DeviceInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.popupwindow.WeixinShareHelper;
import com.quadevik.update.UpdateChecker;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SettingsActivity extends BaseActivity implements OnClickListener {
	/**
	 * Created once per activity instance and only handed to WeixinShareHelper in shareApp.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Nothing in this class changes it, so shareApp always passes true.
	 */
	private boolean shareAllowed = true;
	private final String iconUrl = "http://images.example/share/icon.jpg";
	/**
	 * The same object as this; the helper classes use it wherever they need a Context or an
	 * Activity.
	 */
	final Activity thisActivity = SettingsActivity.this;
	private final String shareUrl = "http://mobile.example/share/index.html";
	private String summary;


	/**
	 * Package-visible so LogoutConfirmListener can read userId. initViews, openSuggestion and
	 * showLogoutDialog each replace it with a new UserInfo.
	 */
	UserInfo userModel;

	private ImageView versionPic;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_personal_settings);
		// Order matters: initViews looks up versionText and versionPic. refreshViews uses them,
		// so calling it first would hit null views.
		initViews();
		bindListeners();
		refreshViews();
	}

	private void refreshViews() {

		// updateFound is a static flag. When it is set, the version text is hidden and the picture
		// is shown instead. Otherwise the text reads "当前版本：V" followed by the installed version
		// name.
		if (UpdateChecker.updateFound) {
			versionText.setVisibility(View.GONE);
			versionPic.setVisibility(View.VISIBLE);
		}else {
			versionText.setVisibility(View.VISIBLE);
			versionPic.setVisibility(View.GONE);
			versionText.setText("当前版本：V" + DeviceInfo.getVersionName(this));
		}
		PackageManager pm = getPackageManager();
		Method mGetPackageSizeInfoMethod;
		try {
			// getPackageSizeInfo is looked up by reflection. If the lookup or the invoke throws,
			// the exception is printed and the login-state handling below still runs.
			mGetPackageSizeInfoMethod = pm.getClass().getDeclaredMethod("getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
			mGetPackageSizeInfoMethod.invoke(pm, "com.quadevik", new PackageSizeObserver());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When logged out, the account, security, divider, feedback and logout rows are hidden;
		// when logged in, all five are shown. Because onResume repeats this, the rows update after
		// a login on another screen.
		if (!UserInfoUpdater.hasUserLoggedIn(SettingsActivity.this)) {
			findViewById(R.id.acitivity_personal_settings_account_settings).setVisibility(View.GONE);
			findViewById(R.id.acitivity_personal_settings_save_settings).setVisibility(View.GONE);
			findViewById(R.id.acitivity_personal_settings_ll_cut_line).setVisibility(View.GONE);
			findViewById(R.id.acitivity_personal_suggestion).setVisibility(View.GONE);
			findViewById(R.id.activity_personal_settings_quit).setVisibility(View.GONE);
		}else {
			findViewById(R.id.acitivity_personal_settings_account_settings).setVisibility(View.VISIBLE);
			findViewById(R.id.acitivity_personal_settings_save_settings).setVisibility(View.VISIBLE);
			findViewById(R.id.acitivity_personal_settings_ll_cut_line).setVisibility(View.VISIBLE);
			findViewById(R.id.acitivity_personal_suggestion).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_personal_settings_quit).setVisibility(View.VISIBLE);
		}

}
	/**
	 * Target of the reflective getPackageSizeInfo call; onGetStatsCompleted does nothing with
	 * pStats or succeeded.
	 */
	class PackageSizeObserver extends IPackageStatsObserver.Stub {

		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		refreshViews();
	}

	@Override
	public void onDestroy() {
		// Dismisses the progress dialog while the activity can still host it. Setting the field to
		// null makes a late 1020 message skip the dismiss in SettingsHandler.
		if (clearCacheDialog != null) {
			clearCacheDialog.dismiss();
			clearCacheDialog = null;
		}
		super.onDestroy();
	}

	private void initViews() {
		((TextView)findViewById(R.id.common_title_back_tv)).setText("设置");

		// Fresh UserInfo. Feedback and showLogoutDialog each load the last logged-in user into a new
		// one.
		userModel = new UserInfo();

	    versionText = (TextView) findViewById(R.id.activity_personal_about_us_version_now_tv);
	    versionPic = (ImageView) findViewById(R.id.activity_personal_about_us_version_now_pic);
	}

	/**
	 * 注册相关事件监听.
	 */
	private void bindListeners() {
		// 返回按钮
		thisActivity.findViewById(R.id.common_title_back_btn).setOnClickListener(this);
		// 账户设置、安全设置
		thisActivity.findViewById(R.id.acitivity_personal_settings_account_settings).setOnClickListener(this);
		thisActivity.findViewById(R.id.acitivity_personal_settings_save_settings).setOnClickListener(this);
		// 分享
		thisActivity.findViewById(R.id.acitivity_personal_share).setOnClickListener(this);
		// 清除缓存
		thisActivity.findViewById(R.id.acitivity_personal_clear_cash).setOnClickListener(this);
		// 意见反馈
		thisActivity.findViewById(R.id.acitivity_personal_suggestion).setOnClickListener(this);
		// 版本更新
		thisActivity.findViewById(R.id.acitivity_personal_update).setOnClickListener(this);
		// 关于我们
		thisActivity.findViewById(R.id.acitivity_personal_about_us).setOnClickListener(this);
		// 退出登录
		thisActivity.findViewById(R.id.activity_personal_settings_quit).setOnClickListener(this);
	}

	/**
	 * Each row id maps to one action, and unknown ids fall to default and do nothing. Security
	 * settings go through PayGuard.guardStart with AnQuanSheZhiActivity as the target, not through
	 * a direct startActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.common_title_back_btn:
			finish();
			break;
		// 账户设置
		case R.id.acitivity_personal_settings_account_settings:
			Intent intent = new Intent(thisActivity, UserAccountSetActivity.class);
			thisActivity.startActivity(intent);
			break;
		// 安全设置
		case R.id.acitivity_personal_settings_save_settings:
			PayGuard.guardStart(SettingsActivity.this, AnQuanSheZhiActivity.class);
			break;
		// 分享给朋友
		case R.id.acitivity_personal_share:
			shareApp();
			break;
		// 清除缓存
		case R.id.acitivity_personal_clear_cash:
			showClearCacheDialog();
			break;
		// 意见反馈
		case R.id.acitivity_personal_suggestion:
			openSuggestion();
			break;
		// 版本更新
		case R.id.acitivity_personal_update:
			checkUpdate();
			break;
		// 关于我们
		case R.id.acitivity_personal_about_us:
			Intent aboutIntent = new Intent(thisActivity, GuanYuQuadevikActivity.class);
			thisActivity.startActivity(aboutIntent);
			break;
		case R.id.activity_personal_settings_quit:
			showLogoutDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * 第三方分享文字、图片，支持直接添加.
	 */
	private void shareApp() {
		// The helper is only constructed, and the local is never read afterwards, which is why the
		// unused warning is suppressed.
		@SuppressWarnings("unused")
		WeixinShareHelper weixinShare = new WeixinShareHelper(SettingsActivity.this, SettingsActivity.this, shareService,
				QuadevikApplication.getInstance().getResources().getString(R.string.app_name), getResources()
						.getString(R.string.share_app_str), iconUrl, shareUrl, "3", "", shareAllowed);
	}

	/**
	 *  点击版本更新后弹出
	 */
	private void checkUpdate() {
		// AppConstants.enabled gates the check. The first tap sets it to true and sends one
		// request; later taps do nothing while it stays true. This class never sets it back to
		// false.
		if (!AppConstants.enabled) {
			AppConstants.enabled = true;
			requestUpdateCheck();
		}
	}

	/**
	 * 点击意见反馈,从意见反馈界面传入用户ID.
	 */
	private void openSuggestion() {
		Intent suggestionIntent = new Intent(thisActivity, YiJianFanKuiActivity.class);
		// The last logged-in user is reloaded on every tap, so the feedback screen receives the
		// current userId under the "userId" extra.
		userModel = new UserInfo();
		userModel.loadLastLoginUser();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userModel.userId);
		suggestionIntent.putExtras(bundle);
		thisActivity.startActivity(suggestionIntent);
	}

	/**
	 * 点击清除缓存之后的对话框.
	 *
	 */
	private void showClearCacheDialog() {
				// The cancel button has no listener; only "确定" starts the clearing through
				// ClearCacheConfirmListener.
				new MessageDialog.MessageDialogBuilder(thisActivity)
				.setTitle("提示")
				.setMessage("是否清除缓存？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new ClearCacheConfirmListener(this)).create().show();
	}

	/**
	 * ClearCacheConfirmListener sets this, and SettingsHandler and onDestroy dismiss it. It is
	 * null before the first clearing and after onDestroy.
	 */
	ProgressDialog clearCacheDialog = null;

	@SuppressLint("HandlerLeak")
	private final int clearCacheMsg = 1020;

	/**
	 * Built with this activity; ClearCacheTask posts its completion message here from its worker
	 * thread.
	 */
	BaseHandler settingsHandler = new SettingsHandler(this);

	/**
	 * 弹出退出帐号的对话框.
	 */
	private void showLogoutDialog() {

		// Loads the last logged-in user. A userId equal to AppState.guestUserId counts as
		// not logged in. LogoutConfirmListener later reads this userModel.
		userModel = new UserInfo();
		userModel.loadLastLoginUser();

		if (AppState.guestUserId.equals(userModel.userId)) {
			ToastUtils.showToast("您还未登录无法退出当前账号");
		}else{
			MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(thisActivity);
			builder.setMessage("您确定要退出安驰么？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new LogoutConfirmListener(this));
			builder.setNegativeButton("取消", new DialogDismissListener(this));
			builder.create().show();
		}

	}

	/**
	 * 请求退出帐号.
	 */
	final void requestLogout(String userId) {
		// The request carries only "userId"; LogoutRequest reacts to the reply by exiting the
		// application.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);

		LogoutRequest request = new LogoutRequest(this, thisActivity, param);

	}

	/**
	 * 版本升级检查.
	 */
	private void requestUpdateCheck() {
		// "isShowDialog" set to true is the only parameter given to UpdateCheckRequest.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("isShowDialog", true);

		UpdateCheckRequest request = new UpdateCheckRequest(this, thisActivity, param);

	}

	/**
	 * 安装已下载的App.
	 */
	public void installApk() {
		try {
			Uri url = StringUtils2.EMPTY_URI;
			LogUtils.logWarnFor(this, "url = " + url + ";");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(url, "application/vnd.android.package-archive");
			startActivity(intent);

		} catch (Exception e) {
			// If building or starting the install intent throws, for example when no activity can
			// open it, the user is told the download is still running, and the trace is printed.
			ToastUtils.showToast("安驰App正在下载中...");
			e.printStackTrace();
		}
	}

}
