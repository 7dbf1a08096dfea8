/*
 * Abstract base for item views built from a stored Context. Subclasses implement getView and
 * bindData, and use inflateView and the null-tolerant hide helpers to build rows and blank out
 * parts of them.
 */
package com.quadevik.model.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseItemAdapter {
	//上下文
	public Context context = null;
	/**
	 * 提供上下文的构造函数，以实例化布局文件转换器
	 * @param context 上下文
	 */
	public BaseItemAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * 实例化布局文件
	 * @param nLayoutId 布局文件id
	 */
	public  View inflateView(int nLayoutId) {
		// With a null parent, the layout_* attributes on the layout's root element are not
		// applied.
		return LayoutInflater.from(context).inflate(nLayoutId, null);
	}
	
	//将一个ImageView视图隐藏
	public void hideImage(ImageView iv){
		if(iv == null) return; 
		iv.setImageDrawable(null);
		iv.setBackgroundDrawable(null);
		iv.setVisibility(View.GONE);
	}
	
	//将一个TextView视图隐藏
	public void hideText(TextView tx){
		if(tx == null) return;
		tx.setText("");
		tx.setVisibility(View.GONE);
	}
	
	//将一个View视图隐藏
	public void hideView(View v){
		if(v == null) return;
		v.setVisibility(View.GONE);
	}
	
	//返回指定位置的项视图
	public abstract View getView(int nGroupPos, View arg1);

	//数据绑定
	public abstract void bindData();
}
