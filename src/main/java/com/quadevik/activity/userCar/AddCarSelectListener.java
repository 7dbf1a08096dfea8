/*
 * Click handler on the add-car screen that first hides the soft keyboard, if it is shown, and then
 * opens CarBelongDialog. The dialog is anchored to the screen's parent view and fills regionText.
 */
package com.quadevik.activity.userCar;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.R;
import com.quadevik.activity.carinfo.CarBelongDialog;

class AddCarSelectListener implements View.OnClickListener  {
    final CheLiangTianJiaActivity activity;

    AddCarSelectListener(CheLiangTianJiaActivity activity) {
        this.activity = activity;
    }

    /**
     * 收起软键盘后弹出归属地选择
     */
    @Override
    public void onClick(View view) {
        // "input_method" is the string value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager localInputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (localInputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            // The getCurrentFocus check is needed because this line reads the focused view's
            // window token; flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            localInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }
        new CarBelongDialog().showBelongDialog(activity, activity.context, R.id.activity_maintab_tian_jia_che_liang_parenView, activity.regionText);
    }
}
