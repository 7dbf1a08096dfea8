/*
 * Handles three kinds of messages for the host city-picker activity. What 1010 shows a toast
 * saying the current location could not be obtained. What 1 shows the letter carried in msg.obj on
 * letterOverlay and schedules a ScrollResetTask to run once after durationMs. That task posts what
 * 2 to the host's sideBarHandler, and case 2 here sets the side bar back to sideBarWidth. The
 * timer and task are kept on the host, so each new letter replaces the pending reset.
 */
package com.quadevik.activity.WeiZhang;

import android.os.Message;
import android.view.ViewGroup;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.handler.BaseHandler;

import java.util.Timer;

class CityHandler extends BaseHandler {
    /**
     * Package-visible so that ScrollResetTask can reach host.sideBarHandler through the handler
     * that created it.
     */
    final WeiZhangXuanZeChengShiNewActivity host;

    CityHandler(WeiZhangXuanZeChengShiNewActivity host) {
        this.host = host;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1010:
                //定位失败
                ToastUtils.showToast("网络异常，没有获取到当前到位置");
                break;
            case 1: {
                // 显示选中的汉字在中央位置
                if (host.letterOverlay != null) {
                    // msg.obj must be non-null for case 1, because toString is called on it
                    // directly.
                    String inputVal = msg.obj.toString();
                    host.letterOverlay.setText(inputVal);
                    // 取消正在执行的任务
                    if (host.scrollTask != null) {
                        // The old task and timer are cancelled before new ones are made, so only
                        // the latest reset fires. Quick letter changes keep pushing the reset to
                        // durationMs after the last one.
                        host.scrollTask.cancel();
                    }
                    if (host.scrollTimer != null) {
                        host.scrollTimer.cancel();
                    }
                    // 创建并启动 overlay重置任务
                    host.scrollTask = new ScrollResetTask(this);
                    // A cancelled Timer cannot schedule again, so a new one is built each time.
                    // The true argument runs it on a daemon thread.
                    host.scrollTimer = new Timer(true);
                    // The task runs once on the timer thread, not the UI thread. That is why it
                    // only posts a message and leaves the view changes to case 2.
                    host.scrollTimer.schedule(host.scrollTask, host.durationMs);
                }
            }


            break;
            case 2:
                // 恢复侧边栏的宽度
                if (host.letterOverlay != null) {
                    // The width is changed on the existing params, which are then set back on the
                    // side bar so that it lays out again.
                    android.view.ViewGroup.LayoutParams lp = host.sideBar.getLayoutParams();
                    lp.width = host.sideBarWidth;
                    host.sideBar.setLayoutParams(lp);
                }
                break;

        }
    }
}
