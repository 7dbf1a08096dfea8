/*
 * Shows a fixed page of accident-report and insurance hotline numbers in a WebView, with a button
 * that closes the screen. onCreate sets the layout first. findView then fetches the button and the
 * WebView from it, and onClick wires the button and loads the page. The calls must stay in that
 * order, or the lookups and listeners would work on null views.
 */
package com.quadevik.activity.XingCheShouCe;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

public class ChangYongDianHuaActivity extends BaseActivity {

	private Button mBack;
	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.often_use_phone);

		findView();
		onClick();
	}

	private void findView() {
		mBack = (Button) findViewById(R.id.often_use_phone_cancel);
		mWebView = (WebView) findViewById(R.id.often_use_phone_webview);
	}

	/**
	 * Besides attaching the back listener, this method also builds and loads the page content.
	 */
	private void onClick() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish closes this screen and returns to the one that opened it.
				finish();
			}
		});

		// The page is built inline as a grey background with white rounded boxes, one heading and
		// one box per section, and each number wrapped in a tel: link. The viewport meta fixes the
		// width to the device and turns off zoom. The format-detection meta turns off automatic
		// phone-number detection, so only the explicit tel: links act as numbers.
		String data = "<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" >" + "<meta content=\"telephone=no\" name=\"format-detection\" />" + "<style> " + "body {background:#eee;padding:4px;margin:0margin:0;}" + "h2{color:#666;font-size:14px;padding:5px 10px;margin:0}" + "div {background:#fff;-moz-border-radius:8px;-webkit-border-radius:8px;border:1px solid #ddd;overflow:hidden;margin-bottom:12px} " + "p{margin:0;border-bottom:1px solid #ddd;padding:10px;font-size:14px;} " + "em {font-family:Helvetica;font-size:22px;display:block;clear:both;font-style:normal}" + "</style>" + "<h2>交警事故报案</h2>" + "<div><p>车辆出险非高速公路:<em><a href=\"tel:122\">122</a></em></p><p>高速公路:<em><a href=\"tel:12122\">12122</a></em></p></div>" + "<h2>保险公司电话</h2>" + "<div>" + "<p>中国人民财产保险股份有限公司:<em><a href=\"tel:95518\">95518</a></em></p>" + "<p>中国人寿财产保险股份有限公司:<em><a href=\"tel:95519\">95519</a></em></p>" + "<p>中国太平洋财产保险股份有限公司:<em><a href=\"tel:95500\">95500</a></em></p>" + "<p>中国平安财产保险股份有限公司:<em><a href=\"tel:95512\">95512</a></em></p>" + "<p>中华联合财产保险公司:<em><a href=\"tel:95585\">95585</a></em></p>" + "<p>中国大地财产保险公司:<em><a href=\"tel:95590\">95590</a></em></p>" + "<p>天安保险股份有限公司:<em><a href=\"tel:95505\">95505</a></em></p>" + "<p>大众保险股份有限公司:<em><a href=\"tel:96012345\">96012345</a></em></p>" + "<p>华泰财产保险股份有限公司:<em><a href=\"tel:95509\">95509</a></em></p>" + "<p>永安财产保险股份有限公司:<em><a href=\"tel:95502\">95502</a></em></p>" + "<p>华安财产保险股份有限公司:<em><a href=\"tel:95556\">95556</a></em></p>" + "<p>安邦财产保险股份有限公司:<em><a href=\"tel:95569\">95569</a></em></p>" + "<p>阳光财产保险股份有限公司:<em><a href=\"tel:95510\">95510</a></em></p>" + "<p>中银保险有限公司:<em><a href=\"tel:400-6995566\">400-6995566</a></em></p>" + "<p>都邦财产保险股份有限公司:<em><a href=\"tel:400-88-95586\">400-88-95586</a></em></p>" + "<p>渤海财产保险股份有限公司:<em><a href=\"tel:4006-11-6666\">4006-11-6666</a></em></p>" + "</div>";

		// With a null base URL, the string is rendered as a standalone HTML document, and the
		// utf-8 encoding lets the Chinese text display.
		mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}

}
