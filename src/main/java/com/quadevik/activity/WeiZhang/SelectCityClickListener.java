/*
 * Opens the plate-prefix picker. It closes the car dialog, hides the soft keyboard if a view has
 * focus, and then shows a CarBelongDialog. The dialog is given the host, its context, the top
 * layout id and cityText.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.R;
import com.quadevik.activity.carinfo.CarBelongDialog;

class SelectCityClickListener implements View.OnClickListener {
    private final WeiZhangCheLiangXiuGaiNewActivity host;

    SelectCityClickListener(WeiZhangCheLiangXiuGaiNewActivity host) {
        this.host = host;
    }
    public void onClick(View v) {
        host.dismissCarDialog();

        InputMethodManager mInputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (mInputMethodManager.isActive() && host.getCurrentFocus()!=null) {
            // The focused view's window token is needed to hide the keyboard, and focus can be
            // null, which is why the check comes first.
            View mCurrentFocus = host.getCurrentFocus();
            mInputMethodManager.hideSoftInputFromWindow(mCurrentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // A new CarBelongDialog is built on every click; no instance is kept between clicks.
        CarBelongDialog carBelongDialog = new CarBelongDialog();
        carBelongDialog.showBelongDialog(host, host.context, R.id.activity_weizhangcheliangxiugai_new_top, host.cityText);
    }
}
