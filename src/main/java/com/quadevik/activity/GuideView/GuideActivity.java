/*
 * Runs the first-launch guide: four inflated pages are shown in a ViewPager with a row of four
 * dots, and the dot for the current page is highlighted as the user swipes. onCreate must run
 * getIntentData, myFindView and initData in that order, because initData attaches the adapter and
 * listener that myFindView creates. The start button on the fourth page stores the first-run flag
 * and app version in the "first_pref" preferences. It then opens the login screen or the main tab
 * screen, depending on the intent extra, and closes the guide.
 */
package com.quadevik.activity.GuideView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.adapter.GuideViewPagerAdapter;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;

/**
 * GuideActivity
 * 
 */
public class GuideActivity extends Activity {
	/**
 * 初始化变量
 */
	private ViewPager viewPager = null; // viewPager
	/**
	 * Built from views in myFindView and attached to the pager only in initData.
	 */
	private GuideViewPagerAdapter vAdapter = null; // viewPager的adapter
	/**
	 * The order of this list is the page order, so index n here is the position n handled in
	 * onPageSelected.
	 */
	private ArrayList<View> views = null; // activity中所要切换的界面
	private View view1, view2, view3, view4; // 四个主要的布局
	private ImageView imageView0, imageView1, imageView2, imageView3; // 小点
	private Button mBtnStart = null;// 开始使用
	private Drawable mDrawFocused = null;// 选中图片
	private Drawable mDrawUnfocused = null;// 未选中图片
	/**
	 * Stays false unless the launching intent carries "isGuideToLogin"; it decides whether the
	 * start button leads to login or to the main tabs.
	 */
	private boolean isGuideToLogin = false;//是否登录引导
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before myFindView, which looks up the pager and the dots by id in this layout.
		setContentView(R.layout.activity_guide);// 活动引导页面
		getIntentData();
		myFindView();// 查找View
		// Uses viewPager and vAdapter, which are still null until myFindView has run.
		initData();// 初始化数据
	}

	//  获取传值数据
	private void getIntentData() {
		Intent intent = getIntent();
		// With the extra absent, the field keeps its default of false.
		if (intent.hasExtra("isGuideToLogin")) {
			isGuideToLogin = intent.getBooleanExtra("isGuideToLogin", false);
		}

	}

	// 查找View
	private void myFindView() {// 查找布局
		LayoutInflater inflater = LayoutInflater.from(this);// 初始化布局

		views = new ArrayList<View>();// 初始化图片集合
		// The four pages are inflated without a parent and reach the screen only through the
		// adapter.
		view1 = inflater.inflate(R.layout.guide_view01, null);// 第一界面
		view2 = inflater.inflate(R.layout.guide_view02, null);// 第二界面
		view3 = inflater.inflate(R.layout.guide_view03, null);// 第三个界面
		view4 = inflater.inflate(R.layout.guide_view04, null);// 第四个界面
		views.add(view1);// 添加view
		views.add(view2);
		views.add(view3);
		views.add(view4);
		viewPager = (ViewPager) findViewById(R.id.activity_guide_viewpager);// 引导页的ViewPager
		vAdapter = new GuideViewPagerAdapter(views);// 初始化自定义的引导页适配器
		// 以下一排小点
		imageView0 = (ImageView) findViewById(R.id.page0);// 第0个
		imageView1 = (ImageView) findViewById(R.id.page1);// 第一个
		imageView2 = (ImageView) findViewById(R.id.page2);// 第二个
		imageView3 = (ImageView) findViewById(R.id.page3);// 第三个

		// Looked up inside view4 rather than the activity layout, because the button belongs to
		// the last guide page.
		mBtnStart = (Button) view4.findViewById(R.id.start);// 第四个布局里的开启按钮
		mBtnStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes isFirstIn=false and the current version name; commit() stores them
				// synchronously, before the next screen is started.
				SharedPreferences preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// 存入数据
				editor.putBoolean("isFirstIn", false);
				editor.putString("version", DeviceInfo.versionName);
				// 提交修改
				editor.commit();
				LogUtils.logDebugFor(this,"version == "+DeviceInfo.versionName);
				if (isGuideToLogin) {
					Intent intent = new Intent(GuideActivity.this, UserLoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(GuideActivity.this, MainTabActivity.class);
					startActivity(intent);
				}
				// Closing the guide keeps the back key from returning to it.
				finish();
			}

		});
	}

	// 初始化数据
	private void initData() {
		// Both drawables are loaded once and shared by all four dots.
		mDrawFocused = getResources().getDrawable(R.drawable.page_indicator_focused);
		mDrawUnfocused = getResources().getDrawable(R.drawable.page_indicator_unfocused);
		viewPager.setAdapter(vAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// 定义内部类MyOnPageChangeListener实现ViewPager监听器
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Each case focuses the selected dot and resets only its direct neighbours; for
			// example, position 2 focuses imageView2, unfocuses imageView1 and imageView3, and
			// leaves imageView0 as it was.
			switch (position) {
			case 0:
				imageView0.setImageDrawable(mDrawFocused);
				imageView1.setImageDrawable(mDrawUnfocused);
				break;
			case 1:
				imageView1.setImageDrawable(mDrawFocused);
				imageView0.setImageDrawable(mDrawUnfocused);
				imageView2.setImageDrawable(mDrawUnfocused);

				break;
			case 2:
				imageView2.setImageDrawable(mDrawFocused);
				imageView1.setImageDrawable(mDrawUnfocused);
				imageView3.setImageDrawable(mDrawUnfocused);
				break;
			case 3:
				imageView3.setImageDrawable(mDrawFocused);
				imageView2.setImageDrawable(mDrawUnfocused);
				break;
			default:
				break;
			}

		}

		/**
		 * Scroll callbacks are left empty; only the settled page drives the dots.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

}
