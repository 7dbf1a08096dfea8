/*
 * Switches the new and confirm password fields of SheZhiOrZhaoHuiNewActivity between plain and
 * masked text on each click of the toggle. Both fields always change together and the toggle's
 * icon follows them. Afterwards each field is redrawn and its cursor is moved to the end of its
 * text.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

class NewPasswordVisibilityListener implements View.OnClickListener {
    
	final SheZhiOrZhaoHuiNewActivity activity;
	/**
	 * True while the text is shown plainly; it starts false, so the first click reveals the text.
	 */
	boolean visible;
	
	NewPasswordVisibilityListener(SheZhiOrZhaoHuiNewActivity shezhiorzhaohuinewactivity) {
		activity = shezhiorzhaohuinewactivity;
		visible = false;
	}

	
    @Override
    public void onClick(View v) {
        if (!visible) {
            activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.visibilityToggle.setBackgroundDrawable(QuadevikApplication
                    .getInstance().getResources()
                    .getDrawable(R.drawable.xian_shi_mi_ma));
        } else {
            activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.visibilityToggle.setBackgroundDrawable(QuadevikApplication
                    .getInstance().getResources()
                    .getDrawable(R.drawable.yin_cang_mi_ma));
        }
        // The flag is flipped after the branch, so the next click takes the other branch.
        visible = !visible;
        activity.newPasswordInput.postInvalidate();
        activity.confirmPasswordInput.postInvalidate();

        // The cursor goes after the last character, e.g. position 6 for a six-character entry.
        Selection.setSelection(activity.newPasswordInput.getText(), activity.newPasswordInput.getText().length());
        Selection.setSelection(activity.confirmPasswordInput.getText(), activity.confirmPasswordInput.getText().length());
    }
}
