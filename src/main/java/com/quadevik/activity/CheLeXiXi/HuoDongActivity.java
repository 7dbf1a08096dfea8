/*
 * Shows a promotional poster whose image address arrives as the "contentURL" Intent extra.
 * onCreate finds the image view and reads the extra; showPoster then hides the view when the
 * address is missing, or loads it through the app's ImageLoader when the network is up.
 */
package com.quadevik.activity.CheLeXiXi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

public class HuoDongActivity extends BaseActivity{
	private String tag = "HuoDongActivity";
	private ImageView posterImageView;// 海报图片
	private String contentUrl = "";// 海报地址
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chelexixi_guang_gao);
		// The image view must be found and contentUrl read before showPoster, which uses
		// both.
		initViews();//界面控件
		loadDeviceId();
		readIntentExtras();//传递值
		this.showPoster();//加载海报
	}
	
	/**
	 * 界面控件
	 */
	private void initViews() {
		TextView textView = (TextView)findViewById(R.id.common_title_tv);
		textView.setText("活动详情");
		this.posterImageView = (ImageView)findViewById(R.id.activity_chelexixi_guang_gao_tu_pian_imageView);// 海报
	}

	/**
	 * 传递值
	 */
	private void readIntentExtras() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			this.contentUrl = bundle.getString("contentURL");// 海报地址
		}
	}
	
	private void loadDeviceId() {
	}
	
	/**
	 * 加载海报图片
	 */
	private void showPoster() {
		// A null or placeholder address hides the poster view, so an empty screen shows only the
		// title.
		if (StringUtils2.isNullOrPlaceholder(this.contentUrl)) {
			this.posterImageView.setVisibility(View.GONE);// 海报
			LogUtils.logDebug(this.tag, "没有图片;");
		} else {// 请求图片
			// When offline, nothing is loaded and the view's visibility is left unchanged.
			if (NetWorkUtil.isNetworkAvailable()) {
				com.quadevik.image.ImageLoader.getInstance().display( contentUrl, posterImageView, null, true);
				this.posterImageView.setVisibility(View.VISIBLE);
				LogUtils.logDebug(this.tag, "加载头像:mStrContentURL = " + this.contentUrl);
			}
		}
	}
}
