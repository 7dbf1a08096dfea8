/*
 * Receives the result of an asynchronous HTTP call made for an HttpRequest. A failure is only
 * logged, with its status code and the stack trace, and nothing goes back to the owner. A success
 * goes back to the owner's handleResponse.
 */
package com.quadevik.cache;

import com.quadevik.common.log.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CacheResponseHandler extends AsyncHttpResponseHandler {

    private final Object data ;
    final HttpRequest owner ;
    private final boolean useCache ;

    CacheResponseHandler(HttpRequest owner, Object data , boolean useCache ){
        super();
        this.owner = owner ;
        this.data = data ;
        this.useCache = useCache ;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtils.logDebug(HttpRequest.TAG, "接口调用失败，非内部原因");
        LogUtils.logDebug(HttpRequest.TAG, "网络返回码：" + statusCode);
        LogUtils.logDebug(HttpRequest.TAG, "网络请求出现异常！");
        error.printStackTrace();
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The URL is resolved again from the request data at response time, and the useCache flag
        // is passed through unchanged.
        owner.handleResponse(statusCode, headers, responseBody, data, owner.resolveUrl(data), useCache);
    }
}
