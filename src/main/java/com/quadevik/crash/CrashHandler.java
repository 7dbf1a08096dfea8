/*
 * Installs a process-wide handler for uncaught exceptions that prints the stack trace and starts a
 * RestartAppThread. init must be called first, because it stores the Context that handleException
 * and both helper threads read. handleException builds a text report from package, device and
 * stack-frame data, then hands it to a ReportErrorThread for upload.
 */
package com.quadevik.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.quadevik.Application.QuadevikApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 程序的Context对象
	Context context;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// This read must come before the next line; otherwise the saved value would be this
		// instance itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

		
	}

	/**
	 * Runs on the thread that crashed. The restart work runs on a new thread, which prepares its
	 * own Looper so that it can show a Toast.
	 */
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		// 提示并退出应用
		new RestartAppThread(this).start();
	}

	
	/**
	 * Returns false and reports nothing when ex is null or init has not stored a Context.
	 * Otherwise it returns true as soon as the upload thread starts, before the upload finishes.
	 */
	public boolean handleException(Throwable ex) {
		if (ex == null || context == null) {
			return false;
		}
		
		// 构建异常报告
		String crashReport = buildCrashReport(context, ex);
		//发送错误信息
		new ReportErrorThread(this,ex,crashReport).start();
		return true;
	}
	
	
	private String buildCrashReport(Context context, Throwable ex) {
		//获取App的基本信息
		QuadevikApplication application = (QuadevikApplication) context.getApplicationContext();
		PackageInfo pack = application.getPackageInfo2();
		StringBuffer buffer = new StringBuffer();
		// 获得当前的时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		String str = formatter.format(new Date());

		 buffer.append("异常发生时间: "+str+"\n");
		buffer.append("Version: " + pack.versionName + " (" + pack.versionCode
				+ ")\n");
		buffer.append("API Level: " + Build.VERSION.SDK_INT + "\n");
		buffer.append("Android: " + Build.VERSION.RELEASE + " ("+Build.MODEL+")\n\n\n");
		buffer.append("异常信息: \n");

		buffer.append("Exception: " + ex.getMessage() + "\n\n\n");
		
		buffer.append("堆栈信息: \n\n\n");
		StackTraceElement[] elements = ex.getStackTrace();
		// Each frame becomes one line in the form class:method:line. The line number is negative
		// when the frame has none.
		for (int i = 0; i < elements.length; i++) {
			 buffer.append(elements[i].getClassName() + ":" + elements[i].getMethodName() + ":"
                     + elements[i].getLineNumber() + "\n");
		}

		return buffer.toString();
	}
  
  
}
