/*
 * Abstract Activity base whose subclasses must supply view lookup, data setup and listener
 * registration hooks.
 */
package com.quadevik.activity.Base;

import android.app.Activity;

public abstract class MyActivity extends Activity {
	/**
	 * 定义方法
	 */
	protected abstract void myFindView();//绑定界面资源ID
	protected abstract void myInitData();//初始化数据
	protected abstract void myOnClick();//设置监听器
}
