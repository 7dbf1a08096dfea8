/*
 * Shows a drop-down with two choices, 关注 and 同城, under a reference view as soon as it is built,
 * and reports the result through a GuanZhuTongChengCallBack. The constructor inflates and shows
 * the popup, highlights the choice that matches the outer filter button's current text, then wires
 * the clicks. Each click handler dismisses the popup, resets the arrow image to title_xiang and
 * reports 关注, 同城, 登录 or an empty string. setCallBack must be called before any click, because
 * every handler calls the callback with no null check.
 */
package com.quadevik.activity.NearbyInfoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;

/***
 * 点击上面列表的筛选按钮，就会出现的关注、同城选择列表 <br />
 * 该界面上面没有view高度判断选项 <br />
 */
public class GuanZhuTongChengPoPuWindow {

	// 外面的筛选按钮，筛选结束后更改其文字
	private TextView mTvShaiXuan;

	// 筛选界面的view
	private View shaiXuanView;

	// 当前上下文
	private Context mContext = null;

	// 打开状态下面的向上的按钮
	private ImageView xiangXia;

	// 下面放置popuWindow时候参照的View
	private View mVBottomView;

	// 筛选界面的弹出窗口
	public PopupWindow popuWindow;

	// 布局填充器
	private LayoutInflater inflater;
	// 悬浮按钮
	private TextView mTvGuanZhu;
	private TextView mTvTongCheng;
	// 选中位置
	private View mVGuanZhuXuanZhong;
	private View mVTongChengXuanZhong;
	// 添加 透明空白控件
	private View mVKong;

	// 用户 id
	private String mStrUserId = "";
	// 关闭activity时需要判断
	private Activity mActivity = null;

	/***
	 * 
	 * @param context
	 *            当前上下文
	 * @param tvShaiXuan
	 *            外面网络筛选的点击按钮 ，用来设置筛选结束后 文字的更改。
	 * @param vBottomView
	 *            popuWindows弹出的参照物
	 * @param ivXiangXia
	 *            筛选按钮中 代表关闭和打开的图片，用来开关闭管控。
	 * @param strUserId
	 *            用户 id
	 * @param activity
	 *            当前的activity
	 */
	public GuanZhuTongChengPoPuWindow(Context context, TextView tvShaiXuan,
			View vBottomView, ImageView ivXiangXia, String strUserId,
			Activity activity) {

		// All arguments are stored before myInitWindow runs, because it uses mContext and
		// mVBottomView and mySetMoRen then reads mTvShaiXuan and xiangXia.
		this.mContext = context;
		this.mTvShaiXuan = tvShaiXuan;
		this.mVBottomView = vBottomView;
		this.xiangXia = ivXiangXia;

		this.mStrUserId = strUserId;

		this.mActivity = activity;

		// 初始化筛选界面
		myInitWindow();

		// This call must follow myInitWindow, because the highlight views it changes are assigned
		// only there.
		mySetMoRen();

		// 设置监听事件
		myOnClick();

	}

	/***
	 * 初始化需要的View ：关注，同城 <br />
	 */
	private void myInitWindow() {

		inflater = LayoutInflater.from(mContext.getApplicationContext());

		shaiXuanView = inflater.inflate(
				R.layout.popuwindow_guan_zhu_tong_cheng, null);

		mTvGuanZhu = (TextView) shaiXuanView
				.findViewById(R.id.popuwindow_guan_zhu_textView);
		mVGuanZhuXuanZhong = shaiXuanView
				.findViewById(R.id.popuwindow_guan_zhu_head_View);
		mTvTongCheng = (TextView) shaiXuanView
				.findViewById(R.id.popuwindow_tong_cheng_textView);
		mVTongChengXuanZhong = shaiXuanView
				.findViewById(R.id.popuwindow_tong_cheng_head_View);
		// 透明空隙
		mVKong = shaiXuanView
				.findViewById(R.id.popuwindow_guan_zhu_tong_cheng_kong_kong_ly);

		popuWindow = new PopupWindow(shaiXuanView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// 需要设置颜色，否则无法成功加载evetOnTouch
		ColorDrawable cd = new ColorDrawable(0x0000);
		popuWindow.setBackgroundDrawable(cd);
		// The popup is not focusable and outside touches do not close it, so within this class it
		// closes only through the three click handlers below.
		popuWindow.setFocusable(false);
		popuWindow.setTouchable(true);
		popuWindow.setOutsideTouchable(false);

		// The popup appears during construction; this class has no separate show method.
		popuWindow.showAsDropDown(mVBottomView, 0, 0);

	}

	private GuanZhuTongChengCallBack resultCallBack;

	public void setCallBack(GuanZhuTongChengCallBack callback) {
		this.resultCallBack = callback;
	}

	/***
	 * 默认选中，根据弹出状态，等到默认选中的状态
	 */
	private void mySetMoRen() {

		xiangXia.setBackgroundResource(R.drawable.title_shang);

		// 默认度选中，按照上面筛选的状态，自动加载选中的位置。
		String mStrMoRen = mTvShaiXuan.getText().toString();

		// A text that holds both words selects 关注, since that test runs first. A text that holds
		// neither leaves the highlight unchanged.
		if (mStrMoRen.contains("关注")) {
			// 关注 == 0
			mySetViewBeiJing(0);
		} else if (mStrMoRen.contains("同城")) {
			// 同城 == 1
			mySetViewBeiJing(1);
		}

	}

	/***
	 * view的选中状态，上面文字选中，下面的view仍然有颜色变化。
	 * 
	 * @param moRen
	 *            0=关注；1=同城
	 */
	public void mySetViewBeiJing(int moRen) {

		// Values other than 0 and 1 change nothing.
		switch (moRen) {
		case 0:
			// 关注
			// 文字颜色改变
			mTvGuanZhu.setTextColor(0xFFFF6C00);
			mTvTongCheng.setTextColor(0xFF555555);

			// 背景颜色改变
			mVGuanZhuXuanZhong.setVisibility(View.VISIBLE);
			mVTongChengXuanZhong.setVisibility(View.INVISIBLE);

			break;

		case 1:
			// 同城
			// 文字颜色改变
			mTvGuanZhu.setTextColor(0xFF555555);
			mTvTongCheng.setTextColor(0xFFFF6C00);

			// 背景颜色改变
			mVGuanZhuXuanZhong.setVisibility(View.INVISIBLE);
			mVTongChengXuanZhong.setVisibility(View.VISIBLE);

			break;

		}

	}

	/***
	 * 界面的点击监听事件
	 */
	private void myOnClick() {

		mTvGuanZhu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The outer text becomes 关注 before the login check, so it changes on the 登录 path
				// as well.
				mTvShaiXuan.setText("关注");

				// 判断是否登录
				if ("12345".equals(mStrUserId)) {
					// A user id equal to the literal tested above takes this path. YouKeInfoUtils
					// gets the context and activity in its static fields, YouKeDengLuActivity is
					// started, the callback gets 登录 instead of 关注, and the highlight is left as it
					// was.
					YouKeInfoUtils.mContext = mContext;
					YouKeInfoUtils.mActivityLast = mActivity;
					Intent intent = new Intent(mContext,
							YouKeDengLuActivity.class);
					mContext.startActivity(intent);
					xiangXia.setBackgroundResource(R.drawable.title_xiang);
					popuWindow.dismiss();

					// 回调接口，触发 登录
					resultCallBack.myResult("登录");

				} else {
					mTvShaiXuan.setText("关注");
					xiangXia.setBackgroundResource(R.drawable.title_xiang);
					mySetViewBeiJing(0);
					popuWindow.dismiss();

					// 回调接口，触发 关注的点击
					resultCallBack.myResult("关注");
				}

			}

		});

		// Unlike the 关注 handler, this one does not check the user id.
		mTvTongCheng.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 切换筛选view中文字
				mTvShaiXuan.setText("同城");
				// 改变筛选界面的状态
				mySetViewBeiJing(1);

				popuWindow.dismiss();
				xiangXia.setBackgroundResource(R.drawable.title_xiang);

				// 回调接口，触发 同城的点击
				resultCallBack.myResult("同城");

			}
		});

		// Tapping the transparent gap cancels: the outer text and the highlight stay as they were,
		// and the callback gets an empty string.
		mVKong.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				xiangXia.setBackgroundResource(R.drawable.title_xiang);

				popuWindow.dismiss();

				// 回调接口，取消操作
				resultCallBack.myResult("");

			}
		});

	}

}
