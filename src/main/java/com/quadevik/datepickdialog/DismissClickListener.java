/*
 * Closes its owning dialog on any click; DatePickDialog uses it for a button that has no listener
 * of its own.
 */
package com.quadevik.datepickdialog;

import android.view.View;

/**
 * 取消或者确定点击事件监听类
 * 
 */
class DismissClickListener implements View.OnClickListener {
	final DatePickDialog owner;
	
	DismissClickListener(DatePickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dismiss();
	}
}
