/*
 * Shows a drop-down list of four distances (500, 1000, 2000 and 5000 m) under a given view as soon
 * as it is constructed, highlights the entry matching the current text of a caller's label, and
 * reports the user's choice through a XiCheTypeCallBack. Tapping an entry updates the label,
 * dismisses the window, hides the caller's triangle icon and passes the meter count as a string;
 * tapping the blank area dismisses the window and passes an empty string. The constructor runs
 * inflation, default selection and listener wiring in that order, because the latter two use the
 * views that inflation finds.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 距离选择 PoPuWindow
 */
public class JuLiPoPuWindow {

	private Context mContext = null;
	
	private LayoutInflater inflater;
	
	/**
	 * This is the caller's label; its text is read to pick the default entry and is overwritten
	 * with the chosen distance.
	 */
	private TextView mTvJuLi = null;
	
	public PopupWindow popuWindow;
	
	private TextView mTv500m = null;				//500m
	private View mV500mXuanZhong = null;			//500m选中时 底部 
	private TextView mTv1000m = null;				//1000m
	private View mV1000mXuanZhong = null;			//1000m选中时 底部 
	private TextView mTv2000m = null;				//2000m
	private View mV2000mXuanZhong = null;			//2000m选中时 底部 
	private TextView mTv5000m = null;				//5000m
	private View mV5000mXuanZhong = null;			//5000m选中时 底部 
	
	private View mVKong = null;			//点击就退出PoPuWindow
	
	private View mVBottomView  = null;	//PoPuWindow 显示位置 就是在这个view的下方显示
	
	private ImageView mIvSanJiao = null;			//选择后隐藏 三角
	
	/**
	 * Stays null until setCallBack is called; any tap before that fails when a listener calls it.
	 */
	private XiCheTypeCallBack xiCheResult;
	
	public JuLiPoPuWindow(Context pContext, TextView pTVJuLi, View pVBottomView, ImageView pIVSanJiao){
		mContext = pContext;
		mTvJuLi = pTVJuLi;
		mVBottomView = pVBottomView;
		mIvSanJiao = pIVSanJiao;
		
		// The popup is already on screen when the constructor returns, so the callback can only be
		// attached afterwards.
		inItWinDow();
		mySetMoRen();				//设置 默认 选中哪个距离
		myOnClick();
	}
	
	//初始化窗口
	private void inItWinDow() {
		// 引入窗口配置文件
				inflater = LayoutInflater.from(mContext.getApplicationContext());
				// The view is inflated without a parent, so the PopupWindow size set below (full
				// width, content height) decides the layout.
				View juLiView = inflater.inflate(R.layout.popuwindow_ju_li, null);
				mTv500m = (TextView)juLiView.findViewById(R.id.popuwindow_ju_li_500m_textView);
				mV500mXuanZhong = juLiView.findViewById(R.id.popuwindow_ju_li_500m_head_View);
				mTv1000m = (TextView)juLiView.findViewById(R.id.popuwindow_ju_li_1000m_textView);
				mV1000mXuanZhong = juLiView.findViewById(R.id.popuwindow_ju_li_1000m_head_View);
				mTv2000m = (TextView)juLiView.findViewById(R.id.popuwindow_ju_li_2000m_textView);
				mV2000mXuanZhong = juLiView.findViewById(R.id.popuwindow_ju_li_2000m_head_View);
				mTv5000m = (TextView)juLiView.findViewById(R.id.popuwindow_ju_li_5000m_textView);
				mV5000mXuanZhong = juLiView.findViewById(R.id.popuwindow_ju_li_5000m_head_View);

				
				mVKong = juLiView.findViewById(R.id.popuwindow_ju_li_kong_kong_ly);
				
				// 创建PopupWindow实例 宽度 高度
				popuWindow = new PopupWindow(juLiView, ViewGroup.LayoutParams.MATCH_PARENT,
				 				ViewGroup.LayoutParams.WRAP_CONTENT);
				// 设置 PopupWindow弹出窗体的背景
				ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
				// With a background set, focus off and outside touches ignored, this class closes
				// the window only from the listeners in myOnClick; the window is shown 100 pixels
				// right of the anchor's left edge, just below it.
				popuWindow.setBackgroundDrawable(cd);
				// 设置PopupWindow是否获取焦点
				popuWindow.setFocusable(false);
				// 设置PopupWindow是否能响应点击事件
				popuWindow.setTouchable(true);
				// 设置PopupWindow是否能响应外部点击事件
				popuWindow.setOutsideTouchable(false);
				// 显示PopupWindow
				popuWindow.showAsDropDown(mVBottomView,100,0);
	}
	
	public void setCallBack(XiCheTypeCallBack xiCheResult){
		this.xiCheResult = xiCheResult;
	}
	
	/**
	 * 设置默认 选中哪一项 
	 */
	private void mySetMoRen(){
		// The label is trimmed and searched for each distance; none of the four texts contains
		// another, so the check order does not matter, and an unmatched label leaves every entry
		// as the layout defines it.
		String mStrJuLi = mTvJuLi.getText().toString().trim();
		if (mStrJuLi.contains("500m")) {
			mySetBeiJing(0);
		}else if (mStrJuLi.contains("1000m")) {
			mySetBeiJing(1);
		}else if (mStrJuLi.contains("2000m")) {
			mySetBeiJing(2);
		}else if (mStrJuLi.contains("5000m")) {
			mySetBeiJing(3);
		}
	}
	
	//选中距离时，改变文字颜色,和底部 选中 条的状态
	private void mySetBeiJing(int pPosition){
			// Positions 0 to 3 stand for 500, 1000, 2000 and 5000 m. The chosen entry gets text
			// color 0xFFFF6C00 and a visible bottom marker, while the rest get 0xFF555555 and
			// invisible markers, so exactly one entry is marked.
			switch (pPosition) {
			case 0:
				mTv500m.setTextColor(0xFFFF6C00);
				mTv1000m.setTextColor(0xFF555555);
				mTv2000m.setTextColor(0xFF555555);
				mTv5000m.setTextColor(0xFF555555);
				mV500mXuanZhong.setVisibility(View.VISIBLE);
				mV1000mXuanZhong.setVisibility(View.INVISIBLE);
				mV2000mXuanZhong.setVisibility(View.INVISIBLE);
				mV5000mXuanZhong.setVisibility(View.INVISIBLE);
				break;
			case 1:
				mTv500m.setTextColor(0xFF555555);
				mTv1000m.setTextColor(0xFFFF6C00);
				mTv2000m.setTextColor(0xFF555555);
				mTv5000m.setTextColor(0xFF555555);
				mV500mXuanZhong.setVisibility(View.INVISIBLE);
				mV1000mXuanZhong.setVisibility(View.VISIBLE);
				mV2000mXuanZhong.setVisibility(View.INVISIBLE);
				mV5000mXuanZhong.setVisibility(View.INVISIBLE);
				break;
			case 2:
				mTv500m.setTextColor(0xFF555555);
				mTv1000m.setTextColor(0xFF555555);
				mTv2000m.setTextColor(0xFFFF6C00);
				mTv5000m.setTextColor(0xFF555555);
				mV500mXuanZhong.setVisibility(View.INVISIBLE);
				mV1000mXuanZhong.setVisibility(View.INVISIBLE);
				mV2000mXuanZhong.setVisibility(View.VISIBLE);
				mV5000mXuanZhong.setVisibility(View.INVISIBLE);
				break;
			case 3:
				mTv500m.setTextColor(0xFF555555);
				mTv1000m.setTextColor(0xFF555555);
				mTv2000m.setTextColor(0xFF555555);
				mTv5000m.setTextColor(0xFFFF6C00);
				mV500mXuanZhong.setVisibility(View.INVISIBLE);
				mV1000mXuanZhong.setVisibility(View.INVISIBLE);
				mV2000mXuanZhong.setVisibility(View.INVISIBLE);
				mV5000mXuanZhong.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		
		
	}
	
	//条目点击后的 处理
	private void myOnClick(){
		mTv500m.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mySetBeiJing(0);
				// The leading spaces in the label are removed again by the trim in mySetMoRen, so
				// reopening the window re-selects this entry.
				mTvJuLi.setText("   500m");
				popuWindow.dismiss();
				
				
				// Reports the distance in meters without the unit.
				xiCheResult.myXuanZeResult("500");
				mIvSanJiao.setVisibility(View.INVISIBLE);
			}
			
		});
		
		mTv1000m.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				mySetBeiJing(1);
				mTvJuLi.setText("  1000m");
				popuWindow.dismiss();
				
				xiCheResult.myXuanZeResult("1000");
				mIvSanJiao.setVisibility(View.INVISIBLE);
					}
				});
		mTv2000m.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				mySetBeiJing(2);
				mTvJuLi.setText("  2000m");
				popuWindow.dismiss();
				
				xiCheResult.myXuanZeResult("2000");
				mIvSanJiao.setVisibility(View.INVISIBLE);
					}
				});
		mTv5000m.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				mySetBeiJing(3);
				mTvJuLi.setText("  5000m");
				popuWindow.dismiss();
				
				xiCheResult.myXuanZeResult("5000");
				mIvSanJiao.setVisibility(View.INVISIBLE);
					}
				});
		// Closing through the blank area leaves the label and highlight as they were and reports
		// an empty string, so the callback must accept it.
		mVKong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popuWindow.dismiss();
				
				
				xiCheResult.myXuanZeResult("");
				mIvSanJiao.setVisibility(View.INVISIBLE);
			}
		});
		
	}
	
}
