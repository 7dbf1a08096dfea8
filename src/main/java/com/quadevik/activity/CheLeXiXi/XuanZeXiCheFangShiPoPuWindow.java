/*
 * Builds a full-screen popup and shows it at once below an anchor view. The user first picks a
 * wash style and then a car type, and the pair is reported as a numeric code. The constructor
 * inflates the layout, takes the current style from the first two characters of the main-screen
 * text and highlights that row, shows the window, then registers the listeners. Tapping a style
 * only moves the highlight and stores it in mStrXiChe. Tapping a car type writes "style(type)"
 * back to the main-screen TextView, turns it into a code from 1 to 6 with getType and passes that
 * code as a string to the XiCheTypeCallBack, which setCallBack must have set first.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/** 洗车类型选择弹出框 */
public class XuanZeXiCheFangShiPoPuWindow {
	// 上下文
	private Context mContext = null;
	/** 弹出窗口 */
	public PopupWindow popuWindow = null;
	// 初始化布局
	private LayoutInflater inflater = null;
	/**
	 * Root of the inflated layout; all rows are looked up in it.
	 */
	private View carTypeView = null;
	// 点击空白区域消失
	private View mVKong = null;
	// 点击列表项监听
	private TextView mTvPuXi = null, mTvJingXi = null;
	/**
	 * Marker views under the two style rows; only the one for the selected style is made VISIBLE.
	 */
	private View mVPuXiXuanZhong = null, mVJingXiXuanZhong = null;
	private TextView mTvJiaoChe = null;
	private TextView mTvSUV = null;
	private TextView mTvShangWuChe = null;
	// 选择类型信息
	private String mStrXiChe = "";
	/**
	 * mStrXiChe and mStrCarType together form the "style(type)" text that both the main screen and
	 * getType receive.
	 */
	private String mStrCarType = "";
	/** 箭头显示 */
	private ImageView mIvSanJiao = null;
	// 主界面显示TextView
	private TextView mTvXiCheFangShi = null;
	// 主界面显示View
	private View mVBottomView = null;
	/** 洗车类型 */
	private int washType = 0;
	/** 洗车类型结果回调 */
	private XiCheTypeCallBack xiCheResult = null;

	// 构造方法
	public XuanZeXiCheFangShiPoPuWindow(Context mContext,
			TextView pTvXiCheFangShi, View pVBottomView, ImageView pIvSanJiao) {
		super();
		this.mContext = mContext;
		this.mTvXiCheFangShi = pTvXiCheFangShi;
		this.mVBottomView = pVBottomView;
		// The fields are set before initWinDow and setData because setData reads mTvXiCheFangShi
		// and anchors the window on mVBottomView; mIvSanJiao may be null, which the handlers
		// check.
		this.mIvSanJiao = pIvSanJiao;
		// 初始化弹出框
		initWinDow();
		// 设置相关数据
		setData();
		// 注册监听
		onClick();

	}// 构造方法结束

	/**
	 * Keeps one callback, replacing any earlier one; it is invoked on every car type tap.
	 */
	public void setCallBack(XiCheTypeCallBack pXiCheResult) {
		xiCheResult = pXiCheResult;
	}

	/**
	 * 核心方法 初始化弹出框
	 */
	private void initWinDow() {

		inflater = LayoutInflater.from(mContext.getApplicationContext());
		carTypeView = inflater.inflate(R.layout.popuwindow_chelexixi_car_type, null);
		// Both dimensions fill the parent, unlike the city picker, whose height wraps its content.
		popuWindow = new PopupWindow(carTypeView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		// ***************************控件初始化***************************
		// 普洗
		mTvPuXi = (TextView) carTypeView
				.findViewById(R.id.popuwindow_chelexixi_car_type_pu_xi_textView);
		mVPuXiXuanZhong = (View) carTypeView
				.findViewById(R.id.popuwindow_chelexixi_car_type_pu_xi_head_View);
		// 精洗
		mTvJingXi = (TextView) carTypeView
				.findViewById(R.id.popuwindow_chelexixi_car_type_jing_xi_textView);
		mVJingXiXuanZhong = (View) carTypeView
				.findViewById(R.id.popuwindow_chelexixi_car_type_jing_xi_head_View);
		// 轿车
		mTvJiaoChe = (TextView) carTypeView
				.findViewById(R.id.popuwindow_chelexixi_car_type_che_xing_jiao_che_textView);
		// SUV
		mTvSUV = (TextView) carTypeView
				.findViewById(R.id.popuwindow_chelexixi_car_type_che_xing_SUV_textView);
		// 商务车
		mTvShangWuChe = (TextView) carTypeView
				.findViewById(R.id.popuwindow_chelexixi_car_type_che_xing_shang_wu_che_textView);

		// Tapping this view is the only way in this class to close the window without picking a
		// car type.
		mVKong = carTypeView.findViewById(R.id.popuwindow_chelexixi_car_type_xi_che_kong_kong_ly);

	}// 初始化窗口结束

	/** 设置当前选中数据 */
	private void setData() {
		// The main-screen text must have at least two characters, or substring throws
		// StringIndexOutOfBoundsException. With "精洗(SUV)", mStrXiChe becomes "精洗" and the second
		// branch highlights that row.
		String mStrFangShi = mTvXiCheFangShi.getText().toString();// 洗车方式
		mStrXiChe = mStrFangShi.substring(0, 2);

		// If the text contains neither style, no row is recoloured here and the layout's own
		// colours stay; mStrXiChe still keeps the two characters taken above.
		if (mStrFangShi.contains("普洗")) {
			LogUtils.logDebug("12345", "普洗");
			// 颜色
			mTvPuXi.setTextColor(Color.rgb(255, 108, 0));
			mTvJingXi.setTextColor(Color.rgb(85, 85, 85));
			// 下划线
			mVPuXiXuanZhong.setVisibility(View.VISIBLE);
			// 背景色
			mTvPuXi.setBackgroundColor(Color.WHITE);
			mTvJingXi.setBackgroundColor(Color.rgb(216, 216, 216));

			mVJingXiXuanZhong.setVisibility(View.INVISIBLE);
		} else if (mStrFangShi.contains("精洗")) {
			LogUtils.logDebug("12345", "精洗");
			// 颜色
			mTvJingXi.setTextColor(Color.rgb(255, 108, 0));
			mTvJingXi.setBackgroundColor(Color.WHITE);
			// 下划线
			mVJingXiXuanZhong.setVisibility(View.VISIBLE);

			mTvPuXi.setTextColor(Color.rgb(85, 85, 85));
			mTvPuXi.setBackgroundColor(Color.rgb(216, 216, 216));
			mVPuXiXuanZhong.setVisibility(View.INVISIBLE);
		}
		
		// With no focus and outside touches off, the listeners registered in onClick are the
		// dismissal paths in this class.
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popuWindow.setBackgroundDrawable(cd);
		// 设置不获取焦点
		popuWindow.setFocusable(false);
		// 设置内部可点击
		popuWindow.setTouchable(true);
		// 设置外部不可点击
		popuWindow.setOutsideTouchable(false);

		// The window appears as soon as the object is constructed, directly under mVBottomView
		// with no offset.
		popuWindow.showAsDropDown(mVBottomView, 0, 0);
	}

	/**
	 * Style rows only change the highlight and mStrXiChe; each car type row completes the pick and
	 * closes the window.
	 */
	private void onClick() {
		// --------------------------请选择洗车方式-----------------------------
		// 普洗
		mTvPuXi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// 普洗
				mStrXiChe = "普洗";
				LogUtils.logDebug("12345", "选择普洗");

				// 颜色
				mTvPuXi.setTextColor(Color.rgb(255, 108, 0));
				mTvJingXi.setTextColor(Color.rgb(85, 85, 85));

				// 下划线
				mVPuXiXuanZhong.setVisibility(View.VISIBLE);

				// 背景色
				mTvPuXi.setBackgroundColor(Color.WHITE);
				mTvJingXi.setBackgroundColor(Color.rgb(216, 216, 216));

				mVJingXiXuanZhong.setVisibility(View.INVISIBLE);

			}
		});// 普洗监听结束

		// 精洗
		mTvJingXi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// 精洗
				mStrXiChe = "精洗";
				LogUtils.logDebug("12345", "选择精洗");

				// 颜色
				mTvJingXi.setTextColor(Color.rgb(255, 108, 0));
				mTvJingXi.setBackgroundColor(Color.WHITE);

				// 下划线
				mVJingXiXuanZhong.setVisibility(View.VISIBLE);

				mTvPuXi.setTextColor(Color.rgb(85, 85, 85));
				mTvPuXi.setBackgroundColor(Color.rgb(216, 216, 216));
				mVPuXiXuanZhong.setVisibility(View.INVISIBLE);

			}
		});// 精洗监听结束

		// --------------------------请选择车型-----------------------------
		// 轿车
		mTvJiaoChe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Car type rows do not check whether a style was tapped; the style is whatever
				// mStrXiChe holds, from setData or the last style tap.
				mStrCarType = "轿车";

				LogUtils.logDebug("12345", "选择：" + mStrXiChe + ",车型：" + mStrCarType);
				
				mTvJiaoChe.setTextColor(Color.rgb(255, 108, 0));
				mTvSUV.setTextColor(Color.rgb(85, 85, 85));
				mTvShangWuChe.setTextColor(Color.rgb(85, 85, 85));

				// The window is dismissed before the main text is updated and the callback fires.
				popuWindow.dismiss();
				mTvXiCheFangShi.setText(mStrXiChe + "(" + mStrCarType + ")");

				// getType reads the same string just written to the screen; for "普洗(轿车)" it
				// returns 1, and the callback receives "1".
				washType = getType(mStrXiChe + "(" + mStrCarType + ")");
				xiCheResult.myXuanZeResult(washType + "");
				// The arrow is hidden rather than swapped when the window closes; a null arrow is
				// allowed.
				if(mIvSanJiao!=null){
					mIvSanJiao.setVisibility(View.INVISIBLE);
				}

			}
		}); 

		// SUV
		mTvSUV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				mStrCarType = "SUV";
				LogUtils.logDebug("12345", "选择：" + mStrXiChe + ",车型：" + mStrCarType);

				mTvJiaoChe.setTextColor(Color.rgb(85, 85, 85));
				mTvSUV.setTextColor(Color.rgb(255, 108, 0));
				mTvShangWuChe.setTextColor(Color.rgb(85, 85, 85));

				popuWindow.dismiss();
				mTvXiCheFangShi.setText(mStrXiChe + "(" + mStrCarType + ")");
				
				washType = getType(mStrXiChe + "(" + mStrCarType + ")");
				xiCheResult.myXuanZeResult(washType + "");
				if(mIvSanJiao!=null){
					mIvSanJiao.setVisibility(View.INVISIBLE);
				}
			}
		});

		// 商务车
		mTvShangWuChe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				mStrCarType = "商务车";
				LogUtils.logDebug("12345", "选择：" + mStrXiChe + ",车型：" + mStrCarType);

				mTvJiaoChe.setTextColor(Color.rgb(85, 85, 85));
				mTvSUV.setTextColor(Color.rgb(85, 85, 85));
				mTvShangWuChe.setTextColor(Color.rgb(255, 108, 0));

				popuWindow.dismiss();
				mTvXiCheFangShi.setText(mStrXiChe + "(" + mStrCarType + ")");
				washType = getType(mStrXiChe + "(" + mStrCarType + ")");
				xiCheResult.myXuanZeResult(washType + "");
				if(mIvSanJiao!=null){
					mIvSanJiao.setVisibility(View.INVISIBLE);
				}
			}
		});

		// 点击黑色空间消失
		mVKong.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing here sends no callback and leaves the main-screen text unchanged.
				popuWindow.dismiss();
				if(mIvSanJiao!=null){
					mIvSanJiao.setVisibility(View.INVISIBLE);
				}
			}
		});

	}// 监听结束

	/**
	 * 计算洗车类型
	 */
	private int getType(String pFangShi) {
		// Code 0 means no pair matched, for example when mStrXiChe holds two characters that are
		// neither style.
		int pXiCheType = 0;
		// Codes are grouped by car type: 轿车 gives 1 or 2, SUV 3 or 4, 商务车 5 or 6, with the odd
		// code for 普洗 and the even one for 精洗. Example: "精洗(SUV)" fails the first three tests and
		// matches the fourth, returning 4.
		if (pFangShi.contains("普洗") && pFangShi.contains("轿车")) {
			pXiCheType = 1;
		} else if (pFangShi.contains("精洗") && pFangShi.contains("轿车")) {
			pXiCheType = 2;
		} else if (pFangShi.contains("普洗") && pFangShi.contains("SUV")) {
			pXiCheType = 3;
		} else if (pFangShi.contains("精洗") && pFangShi.contains("SUV")) {
			pXiCheType = 4;
		} else if (pFangShi.contains("普洗") && pFangShi.contains("商务车")) {
			pXiCheType = 5;
		} else if (pFangShi.contains("精洗") && pFangShi.contains("商务车")) {
			pXiCheType = 6;
		}
		return pXiCheType;
	}

}// 主类结束
