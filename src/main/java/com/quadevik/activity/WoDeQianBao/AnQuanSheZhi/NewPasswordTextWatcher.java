/*
 * Keeps the next button of SheZhiOrZhaoHuiNewActivity enabled only while both password fields hold
 * text. Each text change in the new-password field stores whether that field is non-empty in the
 * activity's newPasswordVisible flag. It then reads that flag together with confirmPasswordVisible
 * to set the clickable state, enabled state and background of nextButton.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

class NewPasswordTextWatcher implements TextWatcher {

	final SheZhiOrZhaoHuiNewActivity activity;
	
	NewPasswordTextWatcher(SheZhiOrZhaoHuiNewActivity shezhiorzhaohuinewactivity) {
		activity = shezhiorzhaohuinewactivity;
	}
	
	
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,  
            int after) {  
    }  
  
    @Override  
    public void onTextChanged(CharSequence s, int start, int before, int count) {  
        LogUtils.logDebugFor(this, "" + s.length());    
        // The text length decides the flag: typing the first character gives length 1 and true,
        // and deleting the last one gives 0 and false.
        if(s.length() > 0){  
        	// Shared with ConfirmPasswordTextWatcher; both read both flags, so emptying either field
        	// disables the button.
        	activity.newPasswordVisible = true;
         }  
         else{  
        	 activity.newPasswordVisible = false;
         }  
         if(activity.newPasswordVisible&&activity.confirmPasswordVisible){  
        	 activity.nextButton.setClickable(true);  
        	 activity.nextButton.setEnabled(true);  
        	 activity.nextButton.setBackgroundDrawable(QuadevikApplication
                     .getInstance().getResources()
                     .getDrawable(R.drawable.bg_shape_rectangle_c1));  
         }  
         else{  
        	 // Clickable, enabled and the grey stroke background are switched together, so the
        	 // button both looks and acts disabled.
        	 activity.nextButton.setClickable(false);  
        	 activity.nextButton.setEnabled(false);  
        	 activity.nextButton.setBackgroundDrawable(QuadevikApplication
                     .getInstance().getResources()
                     .getDrawable(R.drawable.bg_shape_stroke_hui));  
         }  
    }  
  
    @Override  
    public void afterTextChanged(Editable s) {  
    }  
}
