/*
 * Shows a sort-choice popup below a given view as soon as it is constructed, and marks whichever
 * of its three options matches the current text of the passed TextView. The constructor inflates
 * and shows the window, then sets the initial highlight from that text, then wires the clicks.
 * Picking an option writes its label into that TextView, re-highlights, dismisses, passes the same
 * label to the XiCheTypeCallBack and hides the passed ImageView. Tapping the blank area dismisses
 * and passes an empty string instead. Every listener calls xiCheResult directly, so setCallBack
 * must run before the user taps anything.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

public class PaiXuPoPuWindow
{
	private Context mContext = null;
	private TextView mTvZongHe = null;
	private View mVBottomView = null;
	private ImageView mIvSanJiao = null;
	/**
	 * Public so the owner can dismiss or query the window from outside.
	 */
	public PopupWindow popuWindow = null;
	private TextView mTvJuLi = null;
	private View mVJuLiXuanZhong = null;
	private TextView mTvRenQi = null;
	private View mVRenQiXuanZhong = null;
	private TextView mTvJiaGe = null;
	private View mVJiaGeXuanZhong = null;
	private View mVKong = null;

	// 全局变量------------------------------------------------
	private LayoutInflater inflater = null;
	private View zongHeView = null;
	private XiCheTypeCallBack xiCheResult = null;

	public PaiXuPoPuWindow(Context context, TextView tvZongHe,
			View vBottomView, ImageView ivSanJiao)
	{
		this.mContext = context;
		this.mTvZongHe = tvZongHe;
		this.mVBottomView = vBottomView;
		this.mIvSanJiao = ivSanJiao;
		
		// The order matters: mySetMoRen and myOnClick both use the option views that myInitWindow
		// looks up, so they must run after it.
		myInitWindow();
		mySetMoRen();
		myOnClick();
	}

	// 初始化--------------------------------------------------
	@SuppressWarnings("deprecation")
	private void myInitWindow()
	{
		inflater = LayoutInflater.from(mContext.getApplicationContext());
		zongHeView = inflater.inflate(R.layout.popuwindow_zong_he, null);
		mTvJuLi = (TextView) zongHeView
				.findViewById(R.id.popuwindow_zong_he_ju_li_textView);
		mVJuLiXuanZhong = zongHeView
				.findViewById(R.id.popuwindow_zong_he_ju_li_head_View);
		mTvRenQi = (TextView) zongHeView
				.findViewById(R.id.popuwindow_zong_he_ren_qi_textView);
		mVRenQiXuanZhong = zongHeView
				.findViewById(R.id.popuwindow_zong_he_ren_qi_head_View);
		mTvJiaGe = (TextView) zongHeView
				.findViewById(R.id.popuwindow_zong_he_jia_ge_textView);
		mVJiaGeXuanZhong = zongHeView
				.findViewById(R.id.popuwindow_zong_he_jia_ge_head_View);
		mVKong = zongHeView
				.findViewById(R.id.popuwindow_zong_he_pai_xu_kong_kong_ly);

		// The window spans the parent's full width and is only as tall as its content; FILL_PARENT
		// is the deprecated constant, hence the suppression above.
		popuWindow = new PopupWindow(zongHeView,
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popuWindow.setBackgroundDrawable(cd);
		// The window is not focusable and outside touches do not dismiss it, so they reach the
		// window beneath; the blank view mVKong is the only way inside the popup to close without
		// choosing.
		popuWindow.setFocusable(false);
		popuWindow.setTouchable(true);
		popuWindow.setOutsideTouchable(false);

		// Shown at once, directly under mVBottomView with no offset, so constructing the object is
		// what opens the popup.
		popuWindow.showAsDropDown(mVBottomView, 0, 0);
	}

	public void setCallBack(XiCheTypeCallBack XiCheResult)
	{
		this.xiCheResult = XiCheResult;
	}

	// 根据当前排序文字设置默认选中项-----------------------------
	private void mySetMoRen()
	{
		// contains() lets a longer text still match; if none of the three labels appears, nothing
		// is re-highlighted and the inflated layout's own styling stays.
		String mStrMoRen = mTvZongHe.getText().toString();
		if (mStrMoRen.contains("距离最近"))
		{
			mySetViewBeiJing(0);
		}
		else if (mStrMoRen.contains("人气最高"))
		{
			mySetViewBeiJing(1);
		}
		else if (mStrMoRen.contains("价格最低"))
		{
			mySetViewBeiJing(2);
		}
	}

	// 设置背景-----------------------------------------------
	private void mySetViewBeiJing(int moRen)
	{
		// Index 0, 1 and 2 select JuLi, RenQi and JiaGe; the chosen one gets text color 0xFFFF6C00
		// and a visible marker, the other two get 0xFF555555 and INVISIBLE markers that keep their
		// space; any other index changes nothing.
		switch (moRen)
		{
		case 0:
			mTvJuLi.setTextColor(0xFFFF6C00);
			mTvRenQi.setTextColor(0xFF555555);
			mTvJiaGe.setTextColor(0xFF555555);

			mVJuLiXuanZhong.setVisibility(View.VISIBLE);
			mVRenQiXuanZhong.setVisibility(View.INVISIBLE);
			mVJiaGeXuanZhong.setVisibility(View.INVISIBLE);
			break;
		case 1:
			mTvJuLi.setTextColor(0xFF555555);
			mTvRenQi.setTextColor(0xFFFF6C00);
			mTvJiaGe.setTextColor(0xFF555555);

			mVJuLiXuanZhong.setVisibility(View.INVISIBLE);
			mVRenQiXuanZhong.setVisibility(View.VISIBLE);
			mVJiaGeXuanZhong.setVisibility(View.INVISIBLE);
			break;
		case 2:
			mTvJuLi.setTextColor(0xFF555555);
			mTvRenQi.setTextColor(0xFF555555);
			mTvJiaGe.setTextColor(0xFFFF6C00);

			mVJuLiXuanZhong.setVisibility(View.INVISIBLE);
			mVRenQiXuanZhong.setVisibility(View.INVISIBLE);
			mVJiaGeXuanZhong.setVisibility(View.VISIBLE);
			break;
		}
	}

	// 设置点击事件-------------------------------------------
	private void myOnClick()
	{
		mTvJuLi.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each option writes its label to mTvZongHe first, so the next popup built over
				// the same TextView opens with this option highlighted.
				mTvZongHe.setText("距离最近");
				mySetViewBeiJing(0);
				popuWindow.dismiss();
				// The callback receives exactly the label just written to mTvZongHe.
				xiCheResult.myXuanZeResult("距离最近");
				mIvSanJiao.setVisibility(View.INVISIBLE);
			}
		});

		mTvRenQi.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mTvZongHe.setText("人气最高");
				mySetViewBeiJing(1);
				popuWindow.dismiss();
				xiCheResult.myXuanZeResult("人气最高");
				mIvSanJiao.setVisibility(View.INVISIBLE);
			}
		});

		mTvJiaGe.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mTvZongHe.setText("价格最低");
				mySetViewBeiJing(2);
				popuWindow.dismiss();
				xiCheResult.myXuanZeResult("价格最低");
				mIvSanJiao.setVisibility(View.INVISIBLE);
			}
		});

		mVKong.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popuWindow.dismiss();
				// The empty string lets the receiver tell a plain close from a choice; mTvZongHe
				// and the highlight are left unchanged.
				xiCheResult.myXuanZeResult("");
				mIvSanJiao.setVisibility(View.INVISIBLE);
			}
		});
	}
}
