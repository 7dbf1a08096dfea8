/*
 * Base for row helpers used by adapters. Subclasses find their views in an inflated layout and
 * reset them in myFormatView. The shared methods inflate a layout resource and clear and hide
 * single views. Every format helper ignores a null view.
 */
package com.quadevik.MyBaseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MyBaseAdapterItem {
	public Context mContext = null  ;
	public MyBaseAdapterItem (Context context) {
		this.mContext = context ;
	}
	
	public abstract View myFindView(int layout,View view);
	public abstract void myFormatView();
	
	public View myGetResourceLayou(int intResource){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// With a null root, the layout params of the layout's top element are not applied, and the
		// view is not attached anywhere.
		View convertView = inflater.inflate(intResource, null);
		return convertView;
	}
	
	public void myImageViewFormat(ImageView imageView){
		if(imageView != null) {
			// Both image and background are cleared before hiding, so a reused view shows nothing
			// left over when it is made visible again.
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
			imageView.setVisibility(View.GONE);
		}
	}
	public void myTextViewFormat(TextView textView){
		if(textView != null) {
			textView.setText("");
			textView.setVisibility(View.GONE);
		}
	}
	public void myViewFormat(View view){
		if(view != null) {
			view.setVisibility(View.GONE);
		}
	}
}
