/*
 * Keeps the host's WebView on its page. Returning true from shouldOverrideUrlLoading stops the
 * view from loading the links it is asked to open. Load errors are ignored, and the loading view
 * is hidden when a page finishes, whether or not an error came before.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoContentWebViewClient extends WebViewClient {
    private final WeiZhangWebViewNoContentActivity host;

    NoContentWebViewClient(WeiZhangWebViewNoContentActivity host) {
        this.host = host;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,String url){
        return true;
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,String failingUrl){
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Nothing else hides loadingView in this class, so it stays visible until a page finishes.
        host.loadingView.setVisibility(View.GONE);
    }
}
