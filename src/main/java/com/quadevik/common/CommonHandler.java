/*
 * Routes app-wide messages through two statically registered Handlers and turns network error
 * codes into toasts. Callers register a handler with registerMsgHandler or
 * registerMsgTimeOutHandler, then sendMsg or sendTimeOutMsg build a Message from the code, the two
 * ints and the Bundle and post it to that handler; until one is registered, sends are silently
 * dropped. When a message with one of the network codes reaches an instance of this class,
 * handleMessage shows the matching string resource as a toast.
 */
package com.quadevik.common;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.R;

public class CommonHandler extends BaseHandler{

	/**
	 * Codes for Message.what; this class's handleMessage reacts only to the three network codes
	 * and ignores the rest after BaseHandler's handling.
	 */
	public static final int SHOW_PROGRESSBAR = 2001;    //显示加载条
	public static final int DISMISS_PROGRESSBAR = 2000; //取消加载条
	public static final int EXCEPTION = 2002;			//异常
	public static final int FROMCHATACTIVITY = 2003;	//转换界面
	public static final int DOWNLOAD_SUCCESS = 2004;	//下载成功
	public static final int DOWNLOAD_PROGRESS = 2005;	//下载进度
	public final static int NETWORK_EXCEPTION = 2006; // 网络异常
	public final static int NETWORK_REQUEST_TIMEOUT = 2007;// 请求超时异常
	public final static int NETWORK_CONNECT_TIMEOUT = 2008;// 连接超时异常
	public final static int CLEAR_CLUBTAB_CACHE = 2009;//清除论坛页缓存
	public final static int SHOW_GUIDE_PAGE = 2011;//显示引导页
	
	public final static int REFRESH_MAIN_TAB_CAR = 2012;//刷新mainTabActivity_car界面
	
	public final static int GET_STATUS_BAR_HEIGHT = 2013;//获取透明状态栏的高度
	
	//消息处理集合；
	private static Handler mMsgHandler = null;
	/**
	 * One handler per channel is held; registering replaces the previous one, which stays
	 * referenced statically until then.
	 */
	private static Handler mMsgTimeOutHandler = null;
	
	
	private static Context mContext=null;
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case NETWORK_EXCEPTION:
			ToastUtils.showToastResId(R.string.NetWorkException);
			break;
		case NETWORK_REQUEST_TIMEOUT:
			ToastUtils.showToastResId(R.string.NetWorkRequestTimeOutException);
	        break;
	    case NETWORK_CONNECT_TIMEOUT:
	    	ToastUtils.showToastResId(R.string.NetWorkConnectTimeOutException);
	        break;
		default:
			break;
		}
		
	}
	
	/**
	 * 发送消息(主线程)
	 * @param context
	 * @param msgCode		消息简码
	 * @param arg1
	 * @param arg2
	 * @param data
	 */
	public static void sendTimeOutMsg(Context context,int msgCode,int arg1,int arg2,Bundle data){
		// Stores the context in a static field, then sends exactly as the overload without a
		// context does.
		mContext=context;
		if(mMsgTimeOutHandler!=null){
			Message msg=new Message();
			msg.what=msgCode;
			msg.arg1=arg1;
			msg.arg2=arg2;
			// The Bundle is attached both as obj and as the message data, so receivers can read it
			// either way.
			msg.obj=data;
			msg.setData(data);
			// sendMessage only queues the message; it is handled later on the registered handler's
			// looper thread, not inside this call.
			mMsgTimeOutHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * 发送消息(主线程)
	 * @param msgCode		消息简码
	 * @param arg1
	 * @param arg2
	 * @param data
	 */
	public static void sendMsg(int msgCode,int arg1,int arg2,Bundle data){
		if(mMsgHandler!=null){
			Message msg=new Message();
			msg.what=msgCode;
			msg.arg1=arg1;
			msg.arg2=arg2;
			msg.obj=data;
			msg.setData(data);
			mMsgHandler.sendMessage(msg);
		}
	}
	/**
	 * 注册消息（主线程）
	 * @param handler
	 */
	public static void registerMsgHandler(Handler handler){
		// Replaces any earlier handler; passing null makes sendMsg a no-op.
		mMsgHandler=handler;
	}
	
	/**
	 * 发送消息(主线程)
	 * @param msgCode		消息简码
	 * @param arg1
	 * @param arg2
	 * @param data
	 */
	public static void sendTimeOutMsg(int msgCode,int arg1,int arg2,Bundle data){
		if(mMsgTimeOutHandler!=null){
			Message msg=new Message();
			msg.what=msgCode;
			msg.arg1=arg1;
			msg.arg2=arg2;
			msg.obj=data;
			msg.setData(data);
			mMsgTimeOutHandler.sendMessage(msg);
		}
	}
	/**
	 * 注册消息（主线程）
	 * @param handler
	 */
	public static void registerMsgTimeOutHandler(Handler handler){
		mMsgTimeOutHandler=handler;
	}
}
