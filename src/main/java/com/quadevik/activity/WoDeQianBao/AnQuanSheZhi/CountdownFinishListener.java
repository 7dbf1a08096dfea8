/*
 * When the text countdown timer finishes, hides the countdown on the activity reached through the
 * handler.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import com.quadevik.common.TextCountDownTimer;

class CountdownFinishListener implements TextCountDownTimer.FinishListener {

    final DuanXinYanZhengHandler handler;
    
    CountdownFinishListener(DuanXinYanZhengHandler countdownhandler) {
    	handler = countdownhandler;
    }

    
    @Override
    public void onFinish2() {
    	handler.activity.setCountdownVisible(false);
    }
    
}
