/*
 * Reacts to two message codes for the activity: 11 hides plateHintView, while 500 closes the soft
 * keyboard and then shows xingShiZhengImage on a black background with overlayDrawable as its
 * image. Any other code does nothing after the BaseHandler call.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.R;
import com.quadevik.handler.BaseHandler;

class AddCarHandler extends BaseHandler {

    private final WeiZhangCheLiangTianJiaNewActivity activity;

    AddCarHandler(WeiZhangCheLiangTianJiaNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 11:
                activity.plateHintView.setVisibility(View.INVISIBLE);
                break;

            case 500:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active and some view holds
                // focus, since the window token is taken from that focused view.
                if(imm.isActive()&&activity.getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                activity.xingShiZhengImage.setBackgroundResource(R.color.black);
                activity.xingShiZhengImage.setImageDrawable(activity.overlayDrawable);
                activity.xingShiZhengImage.setVisibility(View.VISIBLE);
                break;
        }
    };
}
