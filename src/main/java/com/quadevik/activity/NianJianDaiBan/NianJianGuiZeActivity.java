/*
 * Shows a fixed page of annual-inspection rules. It sets the title, then loads built-in HTML into
 * a WebView over the hui_bg background color. The rules give inspection intervals by vehicle kind
 * and age.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

public class NianJianGuiZeActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nian_jian_gui_ze);
        // initViews must run first because it looks up the WebView that showRules fills.
        initViews();
        initPageName();
        showRules();
    }

    private void initViews() {
        TextView commonTitle = (TextView) findViewById(R.id.common_title_tv);
        commonTitle.setText("年检规则");
        webView = (WebView) findViewById(R.id.activity_nian_jian_gui_ze_webview_web);
    }

    private void initPageName() {
    }

    private void showRules() {
        // The background color is applied before loading, so the page never shows the WebView's
        // default background.
        webView.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.hui_bg));

        // The inline HTML uses <br /> between rules and is decoded as UTF-8. No base URL or
        // history URL is given.
        webView.loadDataWithBaseURL(null, "1、小型、微型非营运载客汽车6年以内每2年检验1次；超过6年的，每年检验1次；超过15年的，每年 检验2次。<br />2、营运载客汽车5年以内每年检验1次；超过5年的，每6个月检验1次。<br />3、载货汽车和大型、中型非营运载客汽车10年以内每年检验1次；超过10年的每6个月检验1次。<br />4、摩托车4年以内每2年检验1次；超过4年的，每年检验1次。<br />5、机动车年审时间根据新车入户的时间而定，如机动车行驶证的登记初始日期是2007年6月，那么，车辆年检的时间就是每年6月。同时，按照新修订的《机动车登记规定》第四十条规定，机动车所有人可以在机动车检验有效期满前三个月内向登记地车辆管理所申请检验合格标志，也就是说如6月参加年审的车辆，可在4、5、6月前往检测线参加年检。", "text/html", "utf-8", null);

    }
}
