/*
 * Shows the "about" screen: a back button, a link to a details page, a version-check row and a
 * tappable phone number. onCreate binds the views, then reads the installed version, then wires
 * the click handlers. The version check builds an update checker whose callbacks do one of three
 * things. If the download service is already running, they open the downloaded APK. Otherwise they
 * start that service with the returned URL, or fall back to a UmengUpdate when the check reports
 * an error. The shared AppConstants.enabled flag keeps a second check from starting while it is
 * true.
 */
package com.quadevik.activity.GuanYu;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DaDianHua.MyCallUtils;
import com.quadevik.R;
import com.quadevik.service.ServiceChecker;
import com.quadevik.service.UpDataApkDownloadService;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.net.AppUpdateChecker;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.update.UmengUpdate;

import java.util.HashMap;
import java.util.Map;

/***
 * 关于车乐通界面
 */

public class GuanYuActivity extends BaseActivity
{
	
	private String PAGETAG = "GuanYuActivity";
	private Context mContext = this;
	private Activity mActivity = this;
	private Button mBtnBack = null;
	private TextView mTvTitle = null;
	private RelativeLayout mRlGuanYuQuadeVik = null;
	private RelativeLayout mRlJianCeBanBen = null;

	/**
	 * Starts at -1 and is replaced in myInitData with the app's version name parsed as a number,
	 * so "2.5" becomes 2.5.
	 */
	private double mBenDiVersion = -1; // 手机当前安装的model的用户版本
	
	private RelativeLayout mRlDianHua ;/*关于车乐通电话布局*/
	private TextView mTvDianHua;/*关于车乐通电话号码TextView*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanyu);
		
		myFindView();
		myInitData();
		myOnClick();
	}

	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_guanyu_btn_onBack);
		mTvTitle = (TextView) findViewById(R.id.activity_guanyu_tv_title);

		// The title shows which network is in use only when logging is on. A minLevel of -1 means
		// internal and 0 means external backup, and any other value means production. With logging
		// off, the layout's own title stays.
		if (LogUtils.loggingEnabled) {
			switch (LogUtils.minLevel) {
			case -1:
				mTvTitle.setText("关于车乐通（内部网络）");
				break;
			case 0:
				mTvTitle.setText("关于车乐通（外网备用）");
				break;
			default:
				mTvTitle.setText("关于车乐通（正式网络）");
				break;
			}
		}
		mRlGuanYuQuadeVik = (RelativeLayout) findViewById(R.id.activity_guanyu_rl_guanyucheletong);
		mRlJianCeBanBen = (RelativeLayout) findViewById(R.id.activity_guanyu_rl_jiancebanben);
		mRlDianHua = (RelativeLayout) findViewById(R.id.activity_guanyu_rl_dian_hua);
		mTvDianHua = (TextView) findViewById(R.id.activity_guanyu_dian_hua_textView);

	}

	private void myInitData() {
		mBenDiVersion = Double.parseDouble(getAppVersionName(this));
		LogUtils.logDebug(PAGETAG, "软件版本号 ： " + mBenDiVersion);
	}
	
	/**
	 * Reads versionName from this app's own PackageInfo. It returns "" when the name is null or
	 * empty, and also when the lookup throws, because versionName is still its initial "" at that
	 * point.
	 */
	public static String getAppVersionName(Context context)  
	{  
	    String versionName = "";  
	   
	    try
	    {    
	        // ---get the package info---    
	        PackageManager pm = context.getPackageManager();    
	        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);   
	        versionName = pi.versionName;    
	        if (versionName == null || versionName.length() <= 0) 
	        {    
	            return "";    
	        }    
	    } 
	    catch (Exception e) 
	    {  
	    	LogUtils.logErrorWithThrowable("VersionInfo", "Exception", e);    
	    }    
	    return versionName;    
	}

	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mRlGuanYuQuadeVik.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext,
						GuanYuQuadevikActivity.class);
				startActivity(mIntent);
			}
		});
		mRlJianCeBanBen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// The shared flag is set before the check starts. A click while it is already true
				// does nothing, so repeated taps cannot start overlapping checks.
				if(!AppConstants.enabled)
				{
					AppConstants.enabled = true;
					myGetBanBenGenXinAT();
				}
			}
		});
		
		mRlDianHua.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				
				// Dials whatever number the layout currently shows, trimmed of surrounding spaces,
				// so changing the displayed text changes the number called.
				String phone=mTvDianHua.getText().toString().trim();
				MyCallUtils.makeCallOnePhone(mContext, phone, "  ", "  ",PAGETAG);
				LogUtils.logDebug(PAGETAG, "电话拨打:"+phone);
			}
		});
	}
	/**
	 * 自定义版本升级
	 */
	private void myGetBanBenGenXinAT()
	{
		Map<String,Object> mParasMap = new HashMap<String, Object>();
		// Asks the checker to show its dialog. Creating the checker is the only step taken here;
		// no method is called on it.
		mParasMap.put("isShowDialog",true);
		new AppUpdateChecker(mContext,mParasMap)
		{
			@Override
			public void onUpdateChosen(int code,String url)
			{
				// Checks the running download service by its fully qualified class name, which
				// must match UpDataApkDownloadService's real package and name.
				boolean isRun = new ServiceChecker(mContext).isServiceRunning("com.quadevik.service.UpDataApkDownloadService");
				if(isRun)
				{
					GuanYuActivity.this.openfile();
				}else
				{
					// With no running download and an empty URL, nothing happens and no toast is
					// shown.
					if(!MyString.isEmptyServerData(url))
					{
						Intent mIntent=new Intent(mContext,UpDataApkDownloadService.class);
						mIntent.putExtra("url",url);
						GuanYuActivity.this.startService(mIntent);
						ToastUtils.showToast("车乐通App已经在下载中，请下载好后安装！");
					}
				}
			}
			@Override
			public void onError(int code)
			{
				try 
				{
					// BadTokenException is caught because the activity's window may already be
					// gone when the error arrives. In that case the Umeng fallback is dropped.
					new UmengUpdate(mContext,GuanYuActivity.this.mActivity,true);
				}
				catch (WindowManager.BadTokenException e)
				{
					e.printStackTrace();
				}
			}
		};
	}
	/**
	 * Opens MyString.AppPath as an APK so the system installer handles it. FLAG_ACTIVITY_NEW_TASK
	 * puts the installer in its own task. If starting it fails, for example because the file is
	 * not there yet, the user is told the download is still in progress.
	 */
	public void openfile()
	{
		try 
		 {
			 LogUtils.logWarnFor(this, "url = "+MyString.AppPath+";");
			Intent intentACTION_VIEW = new Intent(Intent.ACTION_VIEW);
			intentACTION_VIEW.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentACTION_VIEW.setDataAndType(MyString.AppPath, "application/vnd.android.package-archive");
			startActivity(intentACTION_VIEW);
		 } 
		 catch (Exception e)
		 {
			ToastUtils.showToast("车乐通App正在下载中...");
			e.printStackTrace();
		 }
		
		 
	}
}
