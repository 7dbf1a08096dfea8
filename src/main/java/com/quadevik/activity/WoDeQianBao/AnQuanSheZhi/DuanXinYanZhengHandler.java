/*
 * Reacts only to message 0 by showing the countdown and starting a 90-second timer that updates
 * countdownView each second. It ignores every other message.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.os.Message;

import com.quadevik.common.TextCountDownTimer;
import com.quadevik.handler.BaseHandler;

class DuanXinYanZhengHandler extends BaseHandler {

	final DuanXinYanZhengActivity activity;
	
	DuanXinYanZhengHandler(DuanXinYanZhengActivity duanxinyanzhengactivity) {
		activity = duanxinyanzhengactivity;
	}
	
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            	activity.setCountdownVisible(true);
            	// 90000 ms total at a 1000 ms tick gives 90 updates. This matches the 90-second
            	// refetch limit behind code 2023.
            	activity.loader = new TextCountDownTimer(90000, 1000, 
                        activity.countdownView, new CountdownFinishListener(this));
            	activity.loader.start();
                break;

            default:
                break;
        }
    }
    
}
