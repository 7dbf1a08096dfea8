/*
 * Switches all three password fields of the change-password screen between plain and masked text
 * on each tap of the eye icon, and swaps the icon's background to match.
 */
package com.quadevik.activity.GengHuanMiMa;

import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/** 显示隐藏密码 */
class PasswordToggleListener implements View.OnClickListener {
	final GengHuanMiMaActivity activity;

	/** 可视状态是否显示密码 */
	boolean visible = false;

	PasswordToggleListener(GengHuanMiMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// visible starts false, so the first tap shows plain text; the flag is flipped only after
		// the branch, so it always records the state just applied.
		if (!visible) {
			activity.oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			Drawable drawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xian_shi_mi_ma);
			activity.toggleView.setBackgroundDrawable(drawable);
		} else {
			activity.oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			Drawable drawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.yin_cang_mi_ma);
			activity.toggleView.setBackgroundDrawable(drawable);
		}

		visible = !visible;

		// postInvalidate asks each field to redraw so the new transformation is displayed.
		activity.oldPassword.postInvalidate();
		activity.newPassword.postInvalidate();
		activity.confirmPassword.postInvalidate();

		// Change selection position
		CharSequence text = activity.oldPassword.getText();
		// The cast works because an EditText's text is an Editable, which is Spannable; setting
		// the selection to the text length puts the cursor after the last character of each field.
		Spannable spanText = (Spannable) text;
		Selection.setSelection(spanText, activity.oldPassword.getText().length());

		text = activity.newPassword.getText();
		spanText = (Spannable) text;
		Selection.setSelection(spanText, activity.newPassword.getText().length());

		text = activity.confirmPassword.getText();
		spanText = (Spannable) text;
		Selection.setSelection(spanText, activity.confirmPassword.getText().length());
	}
}
