/*
 * Reveals or masks the current, new and confirm password fields of XiuGaiZhiFuMiMaActivity with
 * one click on the toggle. A single flag held by this listener, not by the activity, picks the
 * branch. When the flag is false it applies the plain-text transformation and the xian_shi_mi_ma
 * icon; when it is true it applies password masking and the yin_cang_mi_ma icon. The flag is then
 * inverted, every field is redrawn, and each cursor is placed after its text.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * Three-field version of NewPasswordVisibilityListener: current, new and confirm password switch
 * together.
 */
class PayPasswordVisibilityListener implements View.OnClickListener {

	final XiuGaiZhiFuMiMaActivity activity;
	/**
	 * Starts false, so the first click takes the reveal branch.
	 */
	boolean visible;
	
	PayPasswordVisibilityListener(XiuGaiZhiFuMiMaActivity xiugaizhifumimaactivity) {
		activity = xiugaizhifumimaactivity;
		visible = false;
	}
	

    @Override
    public void onClick(View v) {
        if (!visible) {
            activity.currentPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.visibilityToggle.setBackgroundDrawable(QuadevikApplication
                    .getInstance().getResources()
                    .getDrawable(R.drawable.xian_shi_mi_ma));
        } else {
            activity.currentPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.visibilityToggle.setBackgroundDrawable(QuadevikApplication
                    .getInstance().getResources()
                    .getDrawable(R.drawable.yin_cang_mi_ma));
        }
        // Inverting after both branches makes clicks alternate: reveal, mask, reveal.
        visible = !visible;
        activity.currentPasswordInput.postInvalidate();
        activity.newPasswordInput.postInvalidate();
        activity.confirmPasswordInput.postInvalidate();

        // The selection is set on each field's Editable at its length, e.g. 4 for a four-digit
        // entry, which leaves the cursor at the end.
        Selection.setSelection(activity.currentPasswordInput.getText(), activity.currentPasswordInput.getText().length());
        Selection.setSelection(activity.newPasswordInput.getText(), activity.newPasswordInput.getText().length());
        Selection.setSelection(activity.confirmPasswordInput.getText(), activity.confirmPasswordInput.getText().length());
    }
}
