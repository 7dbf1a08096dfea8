/*
 * Starts the wallet info request as soon as an instance is built. The constructor runs the empty
 * prepare and then reset, which launches a BalanceQueryTask with showProgress false. Subclasses
 * receive the parsed wallet through onBalanceLoaded, and the remaining ApiRequest hooks do
 * nothing.
 */
package com.quadevik.activity.WoDeQianBao;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.data.cache.WalletInfo;
import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class BaseBalanceQuery extends ApiRequest {
    public BaseBalanceQuery(Context context, Map<String, Object> params) {
        super(context, params);
        prepare();
        reset();
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected void reset() {
        String url = UrlConfig.mobileUrlAlt + UrlConfig.walletInfoPath;
        new BalanceQueryTask(this, context, url, params, false).execute("");
    }

    protected abstract void onBalanceLoaded(WalletInfo wallet);

    @Override
    protected boolean onUploaded(String json) {
        return false;
    }

    @Override
    public void execute2(String... params) {}

    @Override
    public void start() {}

    @Override
    public void onError(int errorType) {}
}
