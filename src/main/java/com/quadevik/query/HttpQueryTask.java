/*
 * AsyncTask base for one HTTP POST query. onPreExecute shows the progress dialog. doInBackground
 * takes the request from the subclass's createPost, sends it with 30-second connect and read
 * timeouts, and returns the body text. onPostExecute dismisses the dialog and passes the text to
 * the subclass's handleResult. While the static flag ViolationQuery.isRetrying is set, the dialog
 * is neither shown nor dismissed, so it is left as it is during a retry. Timeouts are also
 * reported through MessageHandler.
 */
package com.quadevik.query;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quadevik.common.CommonHandler;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.weizhang.ViolationQuery;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public abstract class HttpQueryTask extends AsyncTask<String, Void, Object>{

    private String tag = "GetWeiZhangDataAT";
    private boolean enabled = true;
    private long startTime = -1,endTime = -1;
    private ProgressDialog progressDialog  = null; 
    /**
     * Because result is a field that starts empty, a failure or a non-200 status makes sendRequest
     * return its current value, initially the empty string rather than null.
     */
    private String result ="";
    ViolationQuery helper = new ViolationQuery();
    @Override
    protected Object doInBackground(String... params) {
        // Runs on a worker thread; the request itself is built by createPost.
        return sendRequest(params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground only returns the String that sendRequest gives
        // back.
        finishRequest((String) result);
    }
    
    /**
    * @param progressDialog
    */
    public HttpQueryTask(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }
    
    protected String sendRequest(String... params){
        DefaultHttpClient client = null;
        try {
            BasicHttpParams params2 = new BasicHttpParams();
            // Both values are in milliseconds: 30000 allows 30 seconds to connect and 30 seconds
            // of inactivity while reading.
            HttpConnectionParams.setConnectionTimeout(params2, 30000);
            HttpConnectionParams.setSoTimeout(params2, 30000);
            //创建httpClient对象
            client = new DefaultHttpClient(params2);
            //创建请求对象
            HttpPost post= createPost();
            //发送请求，创建响应对象
            HttpResponse response = client.execute(post);
            LogUtils.logDebug(tag,"Http_URI= " + post.getURI() + ";");
            LogUtils.logVerbose(tag, "获取头文件====="+response.getAllHeaders());
            // Only a 200 status stores the body; any other status leaves result unchanged, and the
            // status is still logged below.
            if (response.getStatusLine().getStatusCode() == 200){
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            LogUtils.logDebug(tag,"Http_NetWork = " + response.getStatusLine().getStatusCode() + ";");
            if (client != null) {
                client.getConnectionManager().shutdown();// 释放资源
            }
            LogUtils.logDebug(tag,"Http_result　= " + result + ";");
        }catch(SocketTimeoutException e){
            LogUtils.logDebug(tag,"WeiZhangChaXun: 请求超时异常" + System.currentTimeMillis()+ ";");
            e.printStackTrace();
            // Sends the timeout code to the secondary handler. The method still returns result,
            // and handleResult still runs on the main thread.
            MessageHandler.sendToSecondary(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
        }catch(ConnectTimeoutException e){
            LogUtils.logDebug(tag,"WeiZhangChaXun: 连接超时异常" + System.currentTimeMillis()+ ";");
            e.printStackTrace();
            MessageHandler.sendToSecondary(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0, null);
        }catch(Exception e){
            LogUtils.logDebug(tag,"WeiZhangChaXun: 异常" + System.currentTimeMillis()+ ";");
            e.printStackTrace();
        }finally{
            if (client != null) {
                client.getConnectionManager().shutdown();// 释放资源
            }
        }
        return result;
    }

    
    protected void finishRequest(String resultStr){
        super.onPostExecute(resultStr);
        if(progressDialog!=null){
            if(progressDialog.isShowing()&&(!ViolationQuery.isRetrying)){
                progressDialog.dismiss();
            }
        }
        // Runs on the main thread after the dialog is dismissed, with the text, which may be
        // empty.
        handleResult(resultStr);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(progressDialog!=null){
            // The dialog is shown only if it is not already visible, so one left up by an earlier
            // task is reused. setCancelable(false) stops the back key from dismissing it
            // mid-query.
            if(!progressDialog.isShowing()&&(!ViolationQuery.isRetrying)){
                progressDialog.setMessage("正在查询中...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
    }
    
    /**
     * 创建这次的请求
     */
    protected abstract HttpPost createPost();

    /**
     * 处理查询得到的结果
     * @param resultStr
     */
    protected abstract void handleResult(String resultStr);

}
