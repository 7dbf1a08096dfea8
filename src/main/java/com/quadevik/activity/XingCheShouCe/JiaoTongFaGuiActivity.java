/*
 * Screen that shows a fixed page of traffic-offence point deductions. onCreate inflates the
 * layout, wires the back button to finish(), builds the HTML as one string and loads it into the
 * WebView.
 */
package com.quadevik.activity.XingCheShouCe;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

/**
 * 交通法规：常见交通违法行为的记分，静态 HTML 页面
 */
public class JiaoTongFaGuiActivity extends BaseActivity {

	private Button mBack;
	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_rules);
		mBack = (Button) findViewById(R.id.traffic_rules_cancel);
		mWebView = (WebView) findViewById(R.id.traffic_rules_webview);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The viewport meta tag sizes the page to the device width. The inline CSS gives grey
		// headings and white bordered blocks, one block per point level.
		String data = "<meta content=\"width=device-width, initial-scale=1.0\" name=\"viewport\" >"
				+ "<style>body {background:#eee;padding:4px;margin:0;} h2{color:#666;font-size:14px;padding:5px 10px;margin:0}"
				+ " div {background:#fff;border:1px solid #ddd;margin-bottom:12px} p{margin:0;border-bottom:1px solid #ddd;padding:10px;font-size:14px;}</style>"
				+ "<h2>一次记12分</h2><div><p>饮酒后驾驶机动车</p><p>造成交通事故后逃逸，尚不构成犯罪</p><p>使用伪造、变造的机动车号牌、行驶证、驾驶证</p></div>"
				+ "<h2>一次记6分</h2><div><p>违反交通信号灯通行（闯红灯）</p><p>驾驶机动车在高速公路上倒车、逆行、穿越中央分隔带掉头</p></div>"
				+ "<h2>一次记3分</h2><div><p>驾驶机动车违反禁令标志、禁止标线指示</p><p>驾驶机动车不按规定超车、让行</p></div>"
				+ "<h2>一次记2分</h2><div><p>驾驶机动车行经人行横道，不按规定减速、停车、避让行人</p><p>不按导向车道行驶</p></div>"
				+ "<h2>一次记1分</h2><div><p>驾驶机动车不按规定使用灯光</p><p>驾驶机动车违反禁止停车标志、禁止停车标线指示，驾驶人不在现场</p></div>";
		// A null base URL makes the WebView load the page as about:blank. Passing utf-8 as the
		// encoding keeps the Chinese text from being misread.
		mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
}
