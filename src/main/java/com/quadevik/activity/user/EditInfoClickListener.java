/*
 * Confirms an edit on the edit-info screen. It hides the keyboard, checks the trimmed text
 * according to editType, and on success returns the text to the caller and closes.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;

class EditInfoClickListener implements View.OnClickListener {
	final BianJiZiLiaoActivity activity;

	EditInfoClickListener(BianJiZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.contentEdit
				.getWindowToken(), 0);
		String content_String = activity.contentEdit.getText().toString().trim();
		// A nick or mark may not be empty, and a beizhu must differ from remarkValue. Otherwise a
		// toast is shown and the screen stays open.
		if (activity.editType.equals("nick") && TextUtils.isEmpty(content_String)) {
			ToastUtils.showToast("请输入昵称！");
		}else if (activity.editType.equals("mark") && TextUtils.isEmpty(content_String)) {
			ToastUtils.showToast("请输入签名！");
		}else if(activity.editType.equals("beizhu") && activity.remarkValue.equals(content_String))
		{
			ToastUtils.showToast("备注未修改");
		} 
		else {

			// The extra key is editType itself, so a nickname edit is read back as extra "nick".
			// The result code is 0.
			Intent intent = new Intent();
			intent.putExtra(activity.editType, content_String);
			activity.setResult(0, intent);
			activity.finish();

		}
	}
}
