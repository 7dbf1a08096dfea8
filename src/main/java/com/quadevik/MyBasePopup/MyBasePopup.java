/*
 * Base for popups. The constructor stores the context, activity and parent view, then immediately
 * asks the subclass for its layout through myFindView, so that call runs before the subclass's
 * fields are initialized. myShow creates the PopupWindow lazily from that view and calls
 * myInitData only while the window is not showing.
 */
package com.quadevik.MyBasePopup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 公共的弹出框抽象类
 */
public abstract class MyBasePopup {
	
	protected View mParentLayou = null ;
	protected PopupWindow mPopupWindow = null ;
	protected LayoutInflater mLayoutInflater = null ;
	protected View mView = null ;
	protected Context mContext = null ;
	protected Activity mActivity = null ;

	
	public MyBasePopup(Context context,Activity activity,View view,boolean showPopup){
		mContext = context ;
		mActivity = activity ;
		mParentLayou = view ;
		mView = myFindView(showPopup) ;
	}

	/**
	 * 显示弹出框按钮及控件ID
	 * @return 弹出框的布局视图
	 */
	protected abstract View myFindView(boolean showPopup);

	/**
	 * 按钮事件点击监听初始化
	 */
	protected abstract void myOnClick();


	/**
	 * 弹出窗口数据初始化
	 */
	protected abstract void myInitData();

	/**
	 * 显示弹出对话框
	 */
	public void myShow(){
		if (mPopupWindow == null) {
			setLayoutView(mView) ;
		}
		if (!mPopupWindow.isShowing()) {
			myInitData() ;
		}
	}
	
	/**
	 * The window fills the screen in both directions and is focusable, per the last argument.
	 */
	protected void setLayoutView(View v){
		//设置好参数之后再show
		mPopupWindow = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);  
	}
}
