/*
 * Keeps the confirm field's emptiness in a flag and enables the next button only while both this
 * flag and newPasswordVisible are true. The button's background changes with its state. The work
 * runs in onTextChanged, so every edit of the confirm field re-evaluates the button.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/**
 * Mirror of NewPasswordTextWatcher for the confirm field; both must keep the same enable rule, or the
 * button state depends on which field changed last.
 */
class ConfirmPasswordTextWatcher implements TextWatcher {

	final SheZhiOrZhaoHuiNewActivity activity;
	
	ConfirmPasswordTextWatcher(SheZhiOrZhaoHuiNewActivity shezhiorzhaohuinewactivity) {
		activity = shezhiorzhaohuinewactivity;
	}

	
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,  
            int after) {  
    }  
  
    @Override  
    public void onTextChanged(CharSequence s, int start, int before, int count) {  
        LogUtils.logDebugFor(this, "" + s.length());    
        // Only emptiness is recorded here. The 6–20 length rule and the equality of the two fields
        // are checked later, on the click.
        if(s.length() > 0){  
        	activity.confirmPasswordVisible = true;
         }  
         else{  
        	 activity.confirmPasswordVisible = false;
         }  
         // newPasswordVisible is written by the other field's watcher. For example, with text in
         // confirm but the new field cleared, the button stays disabled.
         if(activity.newPasswordVisible&&activity.confirmPasswordVisible){  
        	 // Clickable and enabled are always switched together, so the button never looks
        	 // active while ignoring taps.
        	 activity.nextButton.setClickable(true);  
        	 activity.nextButton.setEnabled(true);  
        	 activity.nextButton.setBackgroundDrawable(QuadevikApplication
                     .getInstance().getResources()
                     .getDrawable(R.drawable.bg_shape_rectangle_c1));  
         }  
         else{  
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
