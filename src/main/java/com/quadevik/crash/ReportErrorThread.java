/*
 * Background thread that sends one Throwable to two reporting SDKs, using the Context stored in
 * CrashHandler. MobclickAgent gets the exception; TestinAgent gets the exception plus
 * CrashHandler's text report.
 */
package com.quadevik.crash;

import android.os.Looper;

import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;

class ReportErrorThread extends Thread{
    final CrashHandler crashHandler;
    private final String crashInfo;
    private final Throwable throwable;
    
    ReportErrorThread(CrashHandler crashHandler,Throwable throwable,String crashInfo){
        this.crashHandler = crashHandler;
        this.throwable = throwable;
        this.crashInfo = crashInfo;
    }
    
    @Override
    public void run() {
        // prepare gives this thread a message queue, and the loop call at the end blocks, so the
        // thread keeps running after the uploads.
        Looper.prepare();
        // 错误信息上传给友盟
        MobclickAgent.reportError(crashHandler.context, throwable);
        //错误信息上传给Testin
        TestinAgent.uploadException(crashHandler.context, crashInfo, throwable);
        Looper.loop();
    }
}
