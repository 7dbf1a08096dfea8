/*
 * Builds and immediately shows a drop-down list of distance limits (500m, 1000m, 2000m, 5000m and
 * no limit) under an anchor view. The constructor inflates the layout and shows the window, then
 * highlights the option whose label already appears in the caller's text view, then attaches one
 * click handler per row. Each handler, in the Distance*Listener classes, updates the highlight and
 * text, dismisses the window and reports a code string such as "1000" or "" through the
 * CarTypeSelectListener. The displayed label and the reported code differ, for example "  1000m"
 * against "1000".
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 距离筛选弹出框
 *
 */
public class DistanceFilterPopup {

	public PopupWindow popupWindow;

	private LayoutInflater inflater;
	/**
	 * Null until setListener is called.
	 */
	CarTypeSelectListener listener;
	private View anchorView;
	/**
	 * The caller's text view; its text is read to restore the highlight and overwritten by the row
	 * handlers, so it carries the selection from one popup to the next.
	 */
	TextView distanceText;
	ImageView arrowView = null;
	private TextView text500m, text1000m, text2000m, text5000m ;
	private View head500m, head1000m, head2000m, head5000m,
			noLimitRow;
	// 始终使用应用上下文
	private Context context = QuadevikApplication.getInstance();

	/**
	 * The steps must run in this order, because syncSelectedText and bindClickListeners use the
	 * row views that initView looks up.
	 */
	public DistanceFilterPopup(Context context,TextView textView, View anchorView, ImageView arrowView) {
		this.distanceText = textView;
		this.anchorView = anchorView;
		this.arrowView = arrowView;
		
		// 初始化
		initView();

		// 同步选择内容， 书写
		syncSelectedText();
		// 绑定监听器
		bindClickListeners();
	}

	/**
	 * Looks up the four labelled rows, their marker views and the no-limit row, then creates a
	 * full-width, wrap-height window with a transparent background. It shows the window right
	 * away, shifted 100 pixels right of the anchor's left edge.
	 */
	private void initView() {
	    inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.popuwindow_ju_li, null);

		text500m = (TextView) contentView
				.findViewById(R.id.popuwindow_ju_li_500m_textView);
		head500m = (View) contentView
				.findViewById(R.id.popuwindow_ju_li_500m_head_View);
		text1000m = (TextView) contentView
				.findViewById(R.id.popuwindow_ju_li_1000m_textView);
		head1000m = (View) contentView
				.findViewById(R.id.popuwindow_ju_li_1000m_head_View);
		text2000m = (TextView) contentView
				.findViewById(R.id.popuwindow_ju_li_2000m_textView);
		head2000m = (View) contentView
				.findViewById(R.id.popuwindow_ju_li_2000m_head_View);
		text5000m = (TextView) contentView
				.findViewById(R.id.popuwindow_ju_li_5000m_textView);
		head5000m = (View) contentView
				.findViewById(R.id.popuwindow_ju_li_5000m_head_View);
		
		noLimitRow = (View) contentView
				.findViewById(R.id.popuwindow_ju_li_kong_kong_ly);
		// 初始化布局
		popupWindow = new PopupWindow(contentView, // 内容视图
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT); // 透明背景
		popupWindow.setBackgroundDrawable(drawable); // 展开时设置透明背景
		popupWindow.setFocusable(false); // 不获得焦点
		popupWindow.setTouchable(true); // 响应点击事件
		// Since outside touches do not close it, the code shown here dismisses the window only in
		// the row click handlers.
		popupWindow.setOutsideTouchable(false); // 点击其它区域不关闭
		
		// 显示在布局下面
		popupWindow.showAsDropDown(anchorView, 100, 0);
	}
	

	
	/**
	 * Must be called before the user taps a row, because every row handler calls onCodeSelected on
	 * this field.
	 */
	public void setListener(CarTypeSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 同步已选内容， 书写
	 */
	private void syncSelectedText() {

		// 读取已选的值
		String str = this.distanceText.getText().toString().trim();
		// The text is trimmed and then matched by substring in this order. For example, "  1000m"
		// trims to "1000m", fails the "500m" test and selects index 1. Text matching none of the
		// four labels leaves every row at its layout colour.
		if (str.contains("500m")) {
			highlightOption(0);
		} else if (str.contains("1000m")) {
			highlightOption(1);
		} else if (str.contains("2000m")) {
			highlightOption(2);
		} else if (str.contains("5000m")) {
			highlightOption(3);
		}
	}

	/**
	 * 高亮显示当前选项
	 * 
	 * @param currentTabIndex
	 */
	void highlightOption(int currentTabIndex) {
		// Indexes 0 to 3 mean 500m, 1000m, 2000m and 5000m. The chosen row's text turns TextHuang
		// and its marker becomes visible, while the other three turn three5 with hidden markers;
		// any other index changes nothing.
		switch (currentTabIndex) {
		case 0:
			text500m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.TextHuang));
			text1000m.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.three5));
			text2000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			text5000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			head500m.setVisibility(View.VISIBLE);
			head1000m.setVisibility(View.INVISIBLE);
			head2000m.setVisibility(View.INVISIBLE);
			head5000m.setVisibility(View.INVISIBLE);
			break;
		case 1:
			text500m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			text1000m.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.TextHuang));
			text2000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			text5000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			head500m.setVisibility(View.INVISIBLE);
			head1000m.setVisibility(View.VISIBLE);
			head2000m.setVisibility(View.INVISIBLE);
			head5000m.setVisibility(View.INVISIBLE);
			break;
		case 2:
			text500m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			text1000m.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.three5));
			text2000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.TextHuang));
			text5000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			head500m.setVisibility(View.INVISIBLE);
			head1000m.setVisibility(View.INVISIBLE);
			head2000m.setVisibility(View.VISIBLE);
			head5000m.setVisibility(View.INVISIBLE);
			break;
		case 3:
			text500m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			text1000m.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.three5));
			text2000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			text5000m.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.TextHuang));
			head500m.setVisibility(View.INVISIBLE);
			head1000m.setVisibility(View.INVISIBLE);
			head2000m.setVisibility(View.INVISIBLE);
			head5000m.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 绑定监听器
	 */
	private void bindClickListeners() {
		// Each handler gets this popup so it can reach the window, text view, arrow and listener;
		// rows 500m to 5000m use indexes 0 to 3 in highlightOption.
		this.text500m.setOnClickListener(new Distance500Listener(this));
		this.text1000m.setOnClickListener(new Distance1000Listener(this));
		this.text2000m.setOnClickListener(new Distance2000Listener(this));
		this.text5000m.setOnClickListener(new Distance5000Listener(this));
		this.noLimitRow.setOnClickListener(new DistanceAllListener(this));
	}
	
}
