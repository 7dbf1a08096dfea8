/*
 * Drives the screen where the user completes a profile with an avatar, a nickname and a sex.
 * onCreate inflates the layout, looks up the views and wires their listeners. Tapping the avatar
 * opens a gallery or camera picker. The result comes back through onActivityResult, goes to
 * CropImageActivity, and returns again to be shown, uploaded with SetUpYunPicToMyHeadIconAT and
 * confirmed by XiuGaiTouXiangAT. The confirm button passes the nickname and mStrSex to
 * SetMySelfInfo. On a code of 0 it writes them to the local USER row with user_lastLogin = 1 and
 * leaves for the next screen.
 */
package com.quadevik.activity.YouKe;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.activity.GeRenZhuYe.XiuGaiTouXiangAT;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.msgInfo.SetMySelfInfo;
import com.quadevik.msgInfo.SetUpYunPicToMyHeadIconAT;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人资料（头像、昵称、性别）
 */
public class NewMyInfoActivity extends BaseActivity 
{

	/** TAG */
	private String PAGETAG = "NewMyInfoActivity";
	/**上下文 */
	private Context mContext = this;
	/**上下文*/
	private Activity mActivity= this;
	
	//页面数据
	
	/**页面整体View*/
	private View mParentView = null;
	/**页面控件－拍照头像*/
	private ImageView mIvPaiZhao = null;
	/**页面控件－昵称*/
	private EditText mEtNiCheng = null;
	/**页面控件－男性选择框*/
	private ImageView mIvNan = null;
	/**页面控件－女性选择框*/
	private ImageView mIvNv= null;
	/**页面控件－确定*/
	private Button mBtnQueDing = null;
	/**页面控件－下次完善*/
	private Button mBtnXiaCiWanCheng = null;
	
	
	/***性别 */
	private String mStrSex = "男";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		// The content view must be set before myFindView runs, because findViewById on an activity
		// with no content view returns null, and the setOnClickListener calls in myOnClick would
		// then throw.
		super.setContentView(R.layout.item_popup_wimdow_zi_liao);
		
		LogUtils.logDebug(PAGETAG, "onCreate();");
		//获取页面控件
		myFindView();
		//设置点击
		myOnClick();//监听事件
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		LogUtils.logDebug(PAGETAG, "onResume();");
		
		// mIsShow is static, so it reflects whichever instance last resumed or paused, not one
		// particular screen.
		mIsShow = true;
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		LogUtils.logDebug(PAGETAG, "onPause();");
		
		// Cleared here so that mIsShow is true only between onResume and onPause.
		mIsShow = false;
	}
	/**获取页面控件 */
	private void myFindView()
	{
		//获取页面整体View
		mParentView = (RelativeLayout)findViewById(R.id.item_popup_wimdow_zi_liao_rl_ParentView);
		//拍照头像
		mIvPaiZhao = (ImageView) findViewById(R.id.item_popup_wimdow_zi_liao_iv_pai_zhao);
		//昵称
		mEtNiCheng = (EditText)findViewById(R.id.item_popup_wimdow_zi_liao_et_ni_cheng);
		//男性选择框
		mIvNan = (ImageView)findViewById(R.id.item_popup_wimdow_zi_liao_iv_man_choose);
		//女性选择框
		mIvNv = (ImageView)findViewById(R.id.item_popup_wimdow_zi_liao_iv_woman_choose);
		//确定
		mBtnQueDing = (Button)findViewById(R.id.item_popup_wimdow_zi_liao_btn_queding);
		//下次完善
		mBtnXiaCiWanCheng = (Button)findViewById(R.id.item_popup_wimdow_zi_liao_btn_xia_ci_wan_shan);
		// The "next time" button is hidden here, so its listener in myOnClick cannot be reached by
		// a tap while it stays GONE.
		mBtnXiaCiWanCheng.setVisibility(View.GONE);
		
		
	}
	/**设置点击 */
	private void myOnClick()
	{
		//拍照按钮
		mIvPaiZhao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				//点击了拍照按钮的时候就隐藏键盘
				InputMethodManager imd = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// Both checks are needed, because a window with no focused view has no token to
				// pass to hideSoftInputFromWindow.
				if(imd.isActive()&&getCurrentFocus() != null)			
				{
					imd.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				
				///弹出窗口
				
				PaiZhaoHuoXuanTu sheZhiTouXiangUtiels = new PaiZhaoHuoXuanTu(mContext);
				// The popup is anchored to the root layout; results that arrive with
				// PaiZhaoHuoXuanTu's request codes are handled in onActivityResult.
				sheZhiTouXiangUtiels.show(mActivity, mParentView);
				
			}
		});		
		
		//男人选择框
		mIvNan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				// The two drawables are swapped so that exactly one box looks selected; mStrSex
				// starts as "男", which matches the case where the user taps neither box.
				mStrSex = "男";
				mIvNan.setBackgroundResource(R.drawable.xin_jiao_you_xuan_ze);
				mIvNv.setBackgroundResource(R.drawable.xin_jiao_you_qu_xiao);
			}
		});
		
		//女人选择框
		mIvNv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				mStrSex = "女";
				mIvNan.setBackgroundResource(R.drawable.xin_jiao_you_qu_xiao);
				mIvNv.setBackgroundResource(R.drawable.xin_jiao_you_xuan_ze);
			}
		});
		
		//确定按钮
		mBtnQueDing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{

				// The nickname is trimmed before the emptiness check, so surrounding spaces are
				// neither checked nor saved.
				final String mStrNick = mEtNiCheng.getText().toString().trim();
				if (MyString.isEmptyServerData(mStrNick))
				{
					ToastUtils.showToast("您还没有填写昵称！");
				}
				else
				{
					//网络访问	
					SetMySelfInfo mySelfInfo = new SetMySelfInfo(mContext, mStrNick, mStrSex, new MyBaseCallBack() {
						
						@Override
						public void callBack(String result) 
						{
							
							// An empty reply is treated the same as a network failure.
							if (MyString.isEmptyServerData(result))
							{
								ToastUtils.showToastResId(R.string.NetWorkException);
							}
							else
							{
								try {
									JSONObject resultJson = new JSONObject(result);
									// getInt throws when "code" is missing; that is caught below
									// and the network error text is shown.
									int code = resultJson.getInt("code");
									switch (code)
									{
									// Only code 0 counts as success; everything else falls to the
									// default branch.
									case 0:
										
										DBAdapter dbAdapter = new DBAdapter(mContext);
										try
										{
											dbAdapter.open();
											ContentValues contentValues = new ContentValues();
											// mStrSex is read from the field again when the
											// callback runs, so a box tapped after the request was
											// made decides the stored value.
											contentValues.put("user_gender",mStrSex);
											contentValues.put("user_nickname",mStrNick);
											// Only the row flagged as the last login, the current
											// user, is updated.
											dbAdapter.update("USER", contentValues, "user_lastLogin = 1");
											dbAdapter.close();									
											
											//保存成功
											ToastUtils.showToast("保存成功！");
											LogUtils.logDebug(PAGETAG, "callBack()_YouKeInfoUtils.mActivityLast ="+YouKeInfoUtils.mActivityLast+";");
											//完善个人资料后跳转到首页
											if (QuadevikApplication.istoMainTab)
											{
												Intent intent = new Intent(mContext, MainTabActivity.class);
												startActivity(intent);
											}
											else
											{
												finishLoginActivity();
												Intent intent = new Intent(mContext, AiDaiJiaMainActivity.class);
												startActivity(intent);
											}
											// The screen finishes in both branches, so back
											// navigation cannot return to this form.
											NewMyInfoActivity.this.finish();
										} catch (SQLException e)
										{
											e.printStackTrace();
											// The adapter is closed here too, because the close
											// inside the try is skipped when update throws.
											dbAdapter.close();
											ToastUtils.showToastResId(R.string.NetWorkException);
										}							
										
										break;
										
									// Any code other than 0 shows the generic network error text.
									default:
										ToastUtils.showToastResId(R.string.NetWorkException);
										break;
									}
								} catch (JSONException e)
								{
									e.printStackTrace();
									ToastUtils.showToastResId(R.string.NetWorkException);
								}
							}
							
						}
					});
				}				
			}
		});
		
		//下次完善按钮
		mBtnXiaCiWanCheng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				//跳转回主界面
				Intent  intent = null;
				if (YouKeInfoUtils.mActivityLast != null)
				{
					// A new Intent is built for the class of the remembered activity, not for that
					// instance itself.
					intent = new Intent(mContext, YouKeInfoUtils.mActivityLast.getClass());
				}
				else
				{
					intent = new Intent(mContext, MainTabActivity.class);
				}
				startActivity(intent);
				NewMyInfoActivity.this.finish();
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(final int requestCode,final int resultCode,final Intent data) 
	{
		// Three request codes form a chain: gallery or camera, then crop, then display and upload;
		// results other than RESULT_OK fall through every branch and are ignored.
		super.onActivityResult(requestCode, resultCode, data);
		
		LogUtils.logDebug(PAGETAG, "onActivityResult():选择功能块：requestCode = "+requestCode+";");
		LogUtils.logDebug(PAGETAG, "onActivityResult():处理结果 ：resultCode = "+resultCode+";");
		LogUtils.logDebug(PAGETAG, "onActivityResult():data = "+data+";");
		
		////////////////////////////////////////////////手机相册上传头像_开始///////////////////////////////////////////////////////		
		if (requestCode == PaiZhaoHuoXuanTu.mInt_Xuan_Tu && resultCode == RESULT_OK)
		{
			LogUtils.logDebug(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");
			
			if (data != null) 
			{
				LogUtils.logDebug(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");
				
				Uri uri = data.getData();
				//有authority时通过内容提供者查询图片路径
				if (!MyString.isEmptyServerData(uri.getAuthority())) 
				{
					//图片信息客户端解析
					Cursor cursor = getContentResolver()
							.query(uri, new String[]{"_data"},
									null, null, null);
					if (cursor == null) {
						ToastUtils.showToast("图片没找到");
						return;
					} else {
						// An empty cursor is closed before returning, so it is not leaked when the
						// image is not found.
						if (!cursor.moveToFirst()) {
							cursor.close();
							ToastUtils.showToast("图片没找到");
							return;
						}
						// 获取图片的路径
						String path = cursor.getString(cursor.getColumnIndex("_data"));
						cursor.close();
						
						LogUtils.logInfo(PAGETAG, "path=" + path);
						// 跳转到图片截取界面						
						Intent intent = new Intent(NewMyInfoActivity.this, CropImageActivity.class);
						intent.putExtra("path", path);
						// Each of the three crop launches sends the same "savePath" value and asks
						// for the same mInt_Cai_Jian result.
						intent.putExtra("savePath", "head_icon");
						startActivityForResult(intent, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
	
					}
				}
				else
				{
					LogUtils.logInfo(PAGETAG, "path=" + uri.getPath());
					// 跳转到图片截取界面						
					Intent intent = new Intent(NewMyInfoActivity.this, CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					intent.putExtra("savePath", "head_icon");
					startActivityForResult(intent, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
				}				
			}
		}
		////////////////////////////////////////////////手机相册上传头像_结束///////////////////////////////////////////////////////
		
		////////////////////////////////////////////////手机拍照上传头像_开始///////////////////////////////////////////////////////
		else if (requestCode == PaiZhaoHuoXuanTu.mInt_Pai_Zhao && resultCode == RESULT_OK)
		{
			//1.手机拍照上传照片 onActivityResult：处理结果 ：resultCode = -1;
			LogUtils.logDebug(PAGETAG, "onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
			LogUtils.logDebug(PAGETAG, "onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName"+PaiZhaoHuoXuanTu.mStrFileName+";");
			///照片文件路径
			File picFile = new File(PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT,PaiZhaoHuoXuanTu.mStrFileName);
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra("path", picFile.getAbsolutePath());
			intent.putExtra("savePath", "head_icon");
			startActivityForResult(intent, PaiZhaoHuoXuanTu.mInt_Cai_Jian);

		}
		///////////////////////////////////////////////手机拍照上传头像_结束///////////////////////////////////////////////////////
		
		/////////////////////////////////////////////裁剪后的图片显示到头像上_开始//////////////////////////////////////////////////////////	
		
		else if (requestCode == PaiZhaoHuoXuanTu.mInt_Cai_Jian && resultCode == RESULT_OK) {

			///------------------------------裁剪后的图片显示到选择框上----------------------------
			
			if (data != null) {
				
				// The crop screen returns the cropped file's path in the "path" extra, and the
				// file is decoded at full size for the avatar view.
				String cachePath = data.getStringExtra("path");
				LogUtils.logDebug(PAGETAG, "截取到的图片路径是 = "+cachePath);
				Bitmap bitmap = BitmapFactory.decodeFile(cachePath);
				mIvPaiZhao.setImageBitmap(bitmap);
				
				//----------------------------------裁剪后的图片提示到列表上 End-----------------------------
				
				//---------------------上传头像图片到又拍云_开始-----------------------------------
				
				if (QuadevikApplication.loginUserId != null && cachePath != null) {				
					
					SetUpYunPicToMyHeadIconAT myUpYunPicToMyHeadIconAT = new SetUpYunPicToMyHeadIconAT(
					cachePath,new MyBaseCallBack() 
					{					
						@Override
						public void callBack(String result) 
						{	
							if(MyString.isEmptyServerData(result))
							{
								//上传照片失败！
								ToastUtils.showToastResId(R.string.PhotoUploadedException);
							}
							else
							{			
								LogUtils.logDebug(PAGETAG, "UpYunPicToMyHeadIconAT:上传照片返回的路径 :result = "+result);
								//4.上传头像到服务器并上传头像路径到本地数据库
								myUpDataHeadIconImage(result);
							}
						}
					});
					myUpYunPicToMyHeadIconAT.execute();
				}								
				//---------------------上传头像图片到又拍云_结束-----------------------------------				
			}	
		}	
		///////////////////////////////////////////裁剪后的图片显示到头像上_结束//////////////////////////////////////////////////////////	
	}
	/**
	 * 4.上传头像到服务器并上传头像路径到本地数据库
	 * @param strTempPicUrl 拍照／选图后返回的图片的URL
	 */
	private void myUpDataHeadIconImage(final String strTempPicUrl)
	{
        //有网
		if (NetWorkUtil.isNetworkAvailable(mContext)) 
		{				
			// This runs only when a network is available; without one, the upload result is
			// dropped silently and no message is shown.
			new XiuGaiTouXiangAT(
				mContext,
				QuadevikApplication.loginUserId, 
				strTempPicUrl,
				new XiuGaiTouXiangAT.XiuGaiTouXiangCallBack()
				{				
					@Override
					public void touXiangBack(String result) 
					{
						//更换头像失败
						if(MyString.isEmptyServerData(result))
						{
							ToastUtils.showToast("网络访问失败，请确保网络正常后重试！");
						}
						else //服务器有返回
						{
							try {
								JSONObject resultJsonIdCode = new JSONObject(result);
								// A reply without a "code" key does nothing, with no message and
								// no database write.
								if (resultJsonIdCode.has("code")) 
								{
									int response = resultJsonIdCode.getInt("code");
									switch (response) {
									//服务器交互成功 更换头像成功
									case 0:
										///更换头像成功
										ToastUtils.showToast("照片上传成功！");
										
										//把图片存入本地数据库
										DBAdapter dbAdapter = new DBAdapter(mContext);
										// Unlike the nickname save, this open and update are not
										// wrapped in an SQLException handler.
										dbAdapter.open();
										
										ContentValues contentValues = new ContentValues();
										// The same address is stored as both the head picture and
										// the first photo of the current user's row.
										contentValues.put("user_head_pic",strTempPicUrl);
										contentValues.put("user_pic1",strTempPicUrl);
										dbAdapter.update("USER", contentValues, "user_lastLogin=1");
										contentValues.clear();
										dbAdapter.close();									
										
										break;
									case 101:
										// Code 101 is passed on to handler as a message
										// with the same value.
										handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
										break;
									default:
										ToastUtils.showToastResId(R.string.NetWorkException);
										break;
								}
							}
						} catch (JSONException e)
						{
							// A reply that is not valid JSON is only logged, and the user sees no
							// message.
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		LogUtils.logDebug(PAGETAG, "【返回键】");
		//返回键不处理
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// super is not called for the back key, so the activity's default back handling does
			// not start here and the user has to leave through the buttons.
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	// 关闭登录注册页面
	private void finishLoginActivity()
	{
		// Because of the i-- after each removal, the next element, which shifts into the freed
		// slot, is checked too; for a stack [A, Login, Login, B], removal at i = 1 makes i = 0,
		// and the loop then checks index 1, which now holds the second Login.
		for (int i = 0; i < QuadevikApplication.activityStack.size(); i++)
		{
			if (QuadevikApplication.activityStack.get(i).getClass() == YouKeDengLuActivity.class)
			{
				QuadevikApplication.activityStack.get(i).finish();
				QuadevikApplication.activityStack.remove(i);
				i--;
			}
		}
	}

	/** 标识是否在前端显示 */
	public static boolean mIsShow = false;

}
