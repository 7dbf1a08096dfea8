/*
 * Thread that logs an error and, only when the app is in the foreground, shows a short Toast and
 * then ends the process with status 0.
 */
package com.quadevik.crash;

import android.os.Looper;
import android.widget.Toast;

import com.quadevik.common.AppStateUtils;
import com.quadevik.common.log.LogUtils;

class RestartAppThread extends Thread{
    final CrashHandler crashHandler;
   
    RestartAppThread(CrashHandler crashHandler){
        this.crashHandler = crashHandler;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        LogUtils.logError(crashHandler.TAG, "车乐通遇到异常，需要重启！ ");
        
        // When the app is in the background, nothing is shown and the thread stays blocked in
        // Looper.loop.
        if(AppStateUtils.isAppInForeground(crashHandler.context)){
            Toast.makeText(crashHandler.context, "车乐通遇到异常，需要重启！", Toast.LENGTH_SHORT).show();
            //app在运行状态，退出应用
            System.exit(0);
        }
        Looper.loop();
    }
}
