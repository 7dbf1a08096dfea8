/*
 * Displays the image at the URL passed in the "headUrl" intent extra and finishes when either the
 * image or the root layout is tapped.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * 头像展示
 */
public class TouXiangDialogActivity extends BaseActivity {

	// 日志标签
	private String logTag = "TouXiangDialogActivity";
	// 本Activity
	private Context context = this;
	
	private ImageView headImageView = null;
	private RelativeLayout rootLayout = null;
	
	private String headUrl = "";
	
    /**
     * @descprition 加载页面
     * @param bundle
     */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The layout must be set before initViews so its findViewById calls find the views, and
		// initViews must run before showHeadImage and bindListeners, which use those views.
		setContentView(R.layout.popuwindow_image);
		// 初始化页面控件
		initViews();
        // 加载头像图片
		showHeadImage();
		// 绑定点击事件
		bindListeners();
	}

	/**
	 * @descprition 读取头像地址并加载图片
	 */
	private void showHeadImage() {
		this.headUrl = getIntent().getStringExtra("headUrl");
		LogUtils.logDebug("12345", "网址："+headUrl);
		// No load starts when the URL is null or a placeholder or the network is unavailable, so
		// the image view keeps whatever the layout gives it.
		if (!StringUtils2.isNullOrPlaceholder(this.headUrl) && NetWorkUtil.isNetworkAvailable()) {        	
        	// The image is loaded into headImageView through the session inherited from
        	// BaseActivity.
        	session.display(headUrl , this.headImageView, null, true);
        }
	}
	
	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		this.rootLayout = (RelativeLayout) this.findViewById(R.id.popuwindow_image_show_rl);
		this.headImageView = (ImageView) this.findViewById(R.id.popuwindow_imgae_show_imageView);
	}
	
	/**
	 * @descprition 绑定点击事件
	 */
	private void bindListeners() {
		// 点击头像关闭
		this.headImageView.setOnClickListener(new HeadImageCloseListener(this));
		
		// 点击空白处关闭
		this.rootLayout.setOnClickListener(new RootClickCloseListener(this));
	}
}
