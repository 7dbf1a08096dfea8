/*
 * Switches the password field of SheZhiHeZhaoHuiZhiFuMiMaActivity between masked and plain text on
 * each tap, keeping the activity's passwordVisible flag and the toggle icon in step with each
 * other.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 密码可见设置监听
 */
class PasswordVisibilityToggleListener implements View.OnClickListener {
    final SheZhiHeZhaoHuiZhiFuMiMaActivity activity;

    PasswordVisibilityToggleListener(SheZhiHeZhaoHuiZhiFuMiMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is read before it is flipped: false means the text is masked now, so it is
        // revealed and the xian_shi_mi_ma icon is shown.
        if (!this.activity.passwordVisible) {
            this.activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.activity.visibilityToggle.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xian_shi_mi_ma));
        } else {
            this.activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.activity.visibilityToggle.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.yin_cang_mi_ma));
        }
        this.activity.passwordVisible = (!this.activity.passwordVisible);
        this.activity.passwordInput.postInvalidate();
        // Puts the cursor back at the end of the text after the transformation swap; for example,
        // six characters give position 6.
        Selection.setSelection(this.activity.passwordInput.getText(),
                this.activity.passwordInput.getText().length());
    }
}
