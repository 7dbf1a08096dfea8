/*
 * Builds a popup drop-down of up to four tappable rows from one inflated layout and turns each tap
 * into a callback for a subclass. The constructor inflates the rows, hides some according to the
 * requested count, wraps the layout in a PopupWindow and then wires the clicks. The popup field is
 * shared by the show and dismiss methods. Callers fill icons and labels through the setters and
 * show the popup under an anchor view. They receive the chosen row through one of four abstract
 * methods, which run only after the popup has closed.
 */
package com.quadevik.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 所有下拉框的布局(简单样式的列表框)
 */
public abstract class ComboBoxView implements OnClickListener{
	
	private Context mContext = null;
	/**
	 * Root of the inflated layout, which later becomes the popup's content view.
	 */
	private View mParentView = null;
	
	private RelativeLayout mRelativeLayout1;
	private RelativeLayout mRelativeLayout2;
	private RelativeLayout mRelativeLayout3;
	private RelativeLayout mRelativeLayout4;
	
	private ImageView mImageView1;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView4;
	
	private TextView mTextView1;
	private TextView mTextView2;
	private TextView mTextView3;
	private TextView mTextView4;
	
	private View mLineView2;
	private View mLineView3;
	
	/**
	 * Only the values 2 and 3 change which rows are visible; any other value shows all four.
	 */
	private int mIntCount = 0;
	
	private PopupWindow popupWindow = null;
	
	public ComboBoxView(Context context, int showCount){
		this.mContext = context;
		this.mIntCount = showCount;
		
		// Order matters: the later init steps use the views found here, so initViews must run
		// first.
		initViews();
		
		initViewCounts();
		
		initPopupWindow();
		
		initEvents();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		// Inflated without a parent because the PopupWindow, not an existing view hierarchy, hosts
		// it.
		mParentView = LayoutInflater.from(mContext).inflate(R.layout.include_combo_box, null);
		mRelativeLayout1 = (RelativeLayout) mParentView.findViewById(R.id.include_combo_box_rl1);
		mRelativeLayout2 = (RelativeLayout) mParentView.findViewById(R.id.include_combo_box_rl2);
		mRelativeLayout3 = (RelativeLayout) mParentView.findViewById(R.id.include_combo_box_rl3);
		mRelativeLayout4 = (RelativeLayout) mParentView.findViewById(R.id.include_combo_box_rl4);
		
		mImageView1 = (ImageView) mParentView.findViewById(R.id.include_combo_box_iv1);
		mImageView2 = (ImageView) mParentView.findViewById(R.id.include_combo_box_iv2);
		mImageView3 = (ImageView) mParentView.findViewById(R.id.include_combo_box_iv3);
		mImageView4 = (ImageView) mParentView.findViewById(R.id.include_combo_box_iv4);
		
		mTextView1 = (TextView) mParentView.findViewById(R.id.include_combo_box_tv1);
		mTextView2 = (TextView) mParentView.findViewById(R.id.include_combo_box_tv2);
		mTextView3 = (TextView) mParentView.findViewById(R.id.include_combo_box_tv3);
		mTextView4 = (TextView) mParentView.findViewById(R.id.include_combo_box_tv4);
		
		mLineView2 = (View) mParentView.findViewById(R.id.include_combo_box_line2);
		mLineView3 = (View) mParentView.findViewById(R.id.include_combo_box_line3);
	}
	
	/**
	 * 初始化控件事件
	 */
	private void initEvents(){
		mRelativeLayout1.setOnClickListener(this);
		mRelativeLayout2.setOnClickListener(this);
		mRelativeLayout3.setOnClickListener(this);
		mRelativeLayout4.setOnClickListener(this);
	}

	/**
	 * 根据显示数量隐藏多余的选项
	 */
	private void initViewCounts(){
		// With 2, rows 2 and 3 and their divider lines disappear, leaving rows 1 and 4; with 3
		// only row 3 and its line go, leaving 1, 2 and 4.
		switch (mIntCount) {
		case 2:
			mRelativeLayout2.setVisibility(View.GONE);
			mLineView2.setVisibility(View.GONE);
			
			mRelativeLayout3.setVisibility(View.GONE);
			mLineView3.setVisibility(View.GONE);
			break;
			
		case 3:
			mRelativeLayout3.setVisibility(View.GONE);
			mLineView3.setVisibility(View.GONE);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * 初始化PopupWindow属性
	 */
	private void initPopupWindow(){
		// Wrap-content sizing lets the popup shrink to whichever rows initViewCounts left visible.
		popupWindow = new PopupWindow(mParentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 需要设置一下此参数，点击外边可消失
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);  
		// Focusable so the popup receives input, such as the back key, while it is shown.
		popupWindow.setFocusable(true);  
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
	}
	
	/**
	 * 显示下拉框 
	 */
	public void showAsDropDown(View parentView){
		this.showAsDropDown(parentView, 0, 0);
	}
	
	/**
	 * 根据位置显示下拉框
	 */
	public void showAsDropDown(View anchor, int xoff, int yoff){
		// Calls made while the popup is already up are ignored, so the anchor and offsets of the
		// first call stay in effect.
		if(popupWindow != null){
			if(!popupWindow.isShowing()){
				popupWindow.showAsDropDown(anchor, xoff, yoff);
			}
		}
	}
	
	/**
	 * 隐藏下拉框
	 */
	public void dismiss(){
		// Does nothing when the popup is already closed, so onClick can call it without checking
		// first.
		if(popupWindow != null){
			if(popupWindow.isShowing()){
				popupWindow.dismiss();
			}
		}
	}
	
	/**
	 * Sets the icon as a background resource, so it fills the view bounds rather than being drawn
	 * as the image source.
	 */
	public void setmImageView1(int resId) {
		this.mImageView1.setBackgroundResource(resId);
	}

	public void setmImageView2(int resId) {
		this.mImageView2.setBackgroundResource(resId);
	}

	public void setmImageView3(int resId) {
		this.mImageView3.setBackgroundResource(resId);
	}

	public void setmImageView4(int resId) {
		this.mImageView4.setBackgroundResource(resId);
	}

	/**
	 * Null text becomes an empty label instead of being passed on to TextView.
	 */
	public void setmTextView1(String text) {
		this.mTextView1.setText(text==null?"":text);
	}

	public void setmTextView2(String text) {
		this.mTextView2.setText(text==null?"":text);
	}

	public void setmTextView3(String text) {
		this.mTextView3.setText(text==null?"":text);
	}

	public void setmTextView4(String text) {
		this.mTextView4.setText(text==null?"":text);
	}

	@Override
	public void onClick(View v) {
		// The popup closes before the subclass callback runs, so a callback that shows it again
		// finds isShowing already false.
		switch (v.getId()) {
		case R.id.include_combo_box_rl1:
			dismiss();
			myButton1Click();
			break;
			
		case R.id.include_combo_box_rl2:
			dismiss();
			myButton2Click();
			break;
			
		case R.id.include_combo_box_rl3:
			dismiss();
			myButton3Click();
			break;
			
		case R.id.include_combo_box_rl4:
			dismiss();
			myButton4Click();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * One callback per row; a row hidden by initViewCounts is gone and takes no taps, so taps
	 * never reach its callback.
	 */
	public abstract void myButton1Click();
	public abstract void myButton2Click();
	public abstract void myButton3Click();
	public abstract void myButton4Click();
}
