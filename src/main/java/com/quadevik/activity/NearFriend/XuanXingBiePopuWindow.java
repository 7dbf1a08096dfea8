/*
 * Shows a three-option gender filter as a drop-down under an anchor view and reports the choice.
 * The constructor stores the caller's summary label, anchor and arrow icon. It then builds and
 * immediately shows the popup, highlights the option whose text the label contains, and wires the
 * clicks. Each option click rewrites the label, re-highlights through mySetViewBeiJing, dismisses
 * the popup, hides the arrow and passes the option text to the FuJinShaiXuanCallBack; the blank
 * area dismisses and reports an empty string.
 */
package com.quadevik.activity.NearFriend;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

public class XuanXingBiePopuWindow {
	
	private Context mContext;
	/* 性别 */
	private TextView mTvBuXian,mTvNan,mTvNv,mTvShaiXuan;
	/* 选中标记、空白区域、下方锚点 */
	private View mVBuXianXuanZhong,mVNanXuanZhong,mVNvXuanZhong,mVKong,mVBottomView;
	/* 弹出框、筛选性别布局 */
	public PopupWindow popuWindow;
	private LayoutInflater inflater;
	private View shaiXuanView;
	
	/* 返回值 */
	private FuJinShaiXuanCallBack resultCallBack;
	
	/* 小箭头 */
	private ImageView mIvSanJiao=null;
	
	/**
	 * The popup is shown inside this constructor, so setCallBack must be called right after,
	 * before any tap reaches a handler that calls resultCallBack without a null check.
	 */
	public XuanXingBiePopuWindow(Context context,TextView mTvShaiXuan,View mVBottomView,
			ImageView mIvSanJiao){
		mContext=context;
		this.mTvShaiXuan=mTvShaiXuan;
		this.mVBottomView=mVBottomView;
		this.mIvSanJiao=mIvSanJiao;
		
		// Views must be found before the highlight and listeners touch them, so this call order
		// cannot change.
		myInitWindow();
		mySetMoRen();
		myOnClick();
	}
	
	/* 初始化PopuWindow */
	private void myInitWindow(){
		inflater = LayoutInflater.from(mContext.getApplicationContext());
		shaiXuanView = inflater.inflate(R.layout.popuwindow_shai_xuan_xing_bie, null);
		/* 性别 */
		mTvBuXian=(TextView)shaiXuanView.findViewById(R.id.popuwindow_bu_xian_xing_bie_textView);
		mVBuXianXuanZhong=(View)shaiXuanView.findViewById(R.id.popuwindow_bu_xian_xing_bie_head_View);
		mTvNan=(TextView)shaiXuanView.findViewById(R.id.popuwindow_xing_bie_nan_textView);
		mVNanXuanZhong=(View)shaiXuanView.findViewById(R.id.popuwindow_xing_bie_nan_head_View);
		mTvNv=(TextView)shaiXuanView.findViewById(R.id.popuwindow_xing_bie_nv_textView);
		mVNvXuanZhong=(View)shaiXuanView.findViewById(R.id.popuwindow_xing_bie_nv_head_View);
		/* 空白区域 */
		mVKong=(View)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_xing_bie_kong_kong_ly);
		/* 设置 */
		popuWindow = new PopupWindow(shaiXuanView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The background is transparent, and with focus off and outside touches not handled, taps
		// outside do not close the popup.
		ColorDrawable cd = new ColorDrawable(0);
		popuWindow.setBackgroundDrawable(cd);
		popuWindow.setFocusable(false);
		popuWindow.setTouchable(true);
		popuWindow.setOutsideTouchable(false);
		popuWindow.showAsDropDown(mVBottomView, 0, 0);
	}
	
	/* 设置选择结果的回调 */
	public void setCallBack(FuJinShaiXuanCallBack callBack) {
		this.resultCallBack = callBack;
	}
	
	/* 设置默认选中项 */
	private void mySetMoRen(){
		// Matching is by substring, in this order: "不限性别" hits the first branch and gives index 0,
		// "男" gives 1 and "女" gives 2. Any other text leaves the layout's default colours.
		String mStrMoRen=mTvShaiXuan.getText().toString();
		if(mStrMoRen.contains("不限")){
			mySetViewBeiJing(0);
		}else if(mStrMoRen.contains("男")){
			mySetViewBeiJing(1);
		}else if(mStrMoRen.contains("女")){
			mySetViewBeiJing(2);
		}
	}
	
	/* 选中项为橙色，其余为灰色 */
	private void mySetViewBeiJing(int num){
		// Each case sets all three colours and markers, so one call fully defines the highlight;
		// indices outside 0 to 2 leave the views unchanged.
		switch (num) {
		/* 不限 */
		case 0:mTvBuXian.setTextColor(0xFFFF6C00);
			mTvNan.setTextColor(0xFF555555);
			mTvNv.setTextColor(0xFF555555);
			mVBuXianXuanZhong.setVisibility(View.VISIBLE);
			mVNanXuanZhong.setVisibility(View.INVISIBLE);
			mVNvXuanZhong.setVisibility(View.INVISIBLE);
			break;
			/* 男 */
		case 1:mTvBuXian.setTextColor(0xFF555555);
			mTvNan.setTextColor(0xFFFF6C00);
			mTvNv.setTextColor(0xFF555555);
			mVBuXianXuanZhong.setVisibility(View.INVISIBLE);
			mVNanXuanZhong.setVisibility(View.VISIBLE);
			mVNvXuanZhong.setVisibility(View.INVISIBLE);
			break;
			/* 女 */
		case 2:mTvBuXian.setTextColor(0xFF555555);
			mTvNan.setTextColor(0xFF555555);
			mTvNv.setTextColor(0xFFFF6C00);
			mVBuXianXuanZhong.setVisibility(View.INVISIBLE);
			mVNanXuanZhong.setVisibility(View.INVISIBLE);
			mVNvXuanZhong.setVisibility(View.VISIBLE);
			break;
		}
	}

	/* 各单击事件监听器 */
	private void myOnClick(){
		/* 不限 */
		mTvBuXian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label and the callback both get "不限性别" rather than the option's own text. A
				// later popup still maps it back to index 0 through the "不限" test.
				mTvShaiXuan.setText("不限性别");
				mySetViewBeiJing(0);
				popuWindow.dismiss();
				mIvSanJiao.setVisibility(View.INVISIBLE);
				resultCallBack.myCallBack("不限性别");
			}
		});
		/* 男 */
		mTvNan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvShaiXuan.setText("男");
				mySetViewBeiJing(1);
				popuWindow.dismiss();
				mIvSanJiao.setVisibility(View.INVISIBLE);
				resultCallBack.myCallBack("男");
			}
		});
		/* 女 */
		mTvNv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvShaiXuan.setText("女");
				mySetViewBeiJing(2);
				popuWindow.dismiss();
				mIvSanJiao.setVisibility(View.INVISIBLE);
				resultCallBack.myCallBack("女");
			}
		});
		/* 空白框 */
		mVKong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The blank area closes without changing the label or the highlight and reports an
				// empty string.
				popuWindow.dismiss();
				mIvSanJiao.setVisibility(View.INVISIBLE);
				resultCallBack.myCallBack("");
			}
		});

	}

}
