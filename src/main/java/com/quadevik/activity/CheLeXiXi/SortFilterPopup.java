/*
 * Builds and immediately shows a drop-down of sort choices under an anchor view: distance,
 * popularity, price and a default row. The constructor inflates the layout and shows the window,
 * highlights the choice whose label already appears in the anchor text, then attaches the
 * Sort*Listener handlers. The three labelled handlers write their Chinese label into the anchor
 * text and send that same label as the code, so the text view carries the selection into the next
 * popup. The default row sends an empty code.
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
 * 综合排序弹出框
 *
 */
public class SortFilterPopup {
	
	/**
	 * The caller's context; only its application context is used, to inflate the layout.
	 */
	private Context context = null;

	public PopupWindow popupWindow;
	private View contentView;

	private LayoutInflater inflater;
	CarTypeSelectListener listener;
	private View anchorView;

	ImageView arrowView = null;
	private TextView distanceText, popularityText;
	private View headDistance, headPopularity, defaultRow;

	/**
	 * Read by syncSelectedText and written by the labelled row handlers.
	 */
	TextView anchorText;

	private View headPrice;

	private TextView priceText;

	/**
	 * initView must run first, because syncSelectedText and bindClickListeners use the views it
	 * looks up.
	 */
	public SortFilterPopup(Context context, TextView textView, View anchorView,  ImageView arrowView) {
		this.context = context;
		this.anchorText = textView;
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
	 * Creates a full-width, wrap-height window with a transparent background and shows it right
	 * away with no offset below the anchor. Outside touches do not close it, so in this code the
	 * row handlers dismiss it.
	 */
	private void initView() {
	    inflater = LayoutInflater.from(context.getApplicationContext());
		contentView = inflater.inflate(R.layout.popuwindow_zong_he, null);

		distanceText = (TextView) this.contentView
				.findViewById(R.id.popuwindow_zong_he_ju_li_textView);
		headDistance = (View) this.contentView
				.findViewById(R.id.popuwindow_zong_he_ju_li_head_View);
		popularityText = (TextView) this.contentView
				.findViewById(R.id.popuwindow_zong_he_ren_qi_textView);
		headPopularity = (View) this.contentView
				.findViewById(R.id.popuwindow_zong_he_ren_qi_head_View);
		priceText = (TextView) this.contentView
				.findViewById(R.id.popuwindow_zong_he_jia_ge_textView);
		this.headPrice = (View) this.contentView
				.findViewById(R.id.popuwindow_zong_he_jia_ge_head_View);

		defaultRow = (View) this.contentView
				.findViewById(R.id.popuwindow_zong_he_pai_xu_kong_kong_ly);
		// 初始化布局
		this.popupWindow = new PopupWindow(this.contentView, // 内容视图
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT); // 透明背景
		popupWindow.setBackgroundDrawable(drawable); // 展开时设置透明背景
		popupWindow.setFocusable(false); // 不获得焦点
		popupWindow.setTouchable(true); // 响应点击事件
		popupWindow.setOutsideTouchable(false); // 点击其它区域不关闭
		// 显示在布局下面
		popupWindow.showAsDropDown(anchorView, 0, 0);
	}

	/**
	 * Must be called before any row is tapped, because every handler calls onCodeSelected on this
	 * field.
	 */
	public void setListener(CarTypeSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 同步已选内容， 书写
	 */
	private void syncSelectedText() {
		
		// 读取已选的值
		String str = this.anchorText.getText().toString();
		// The text is not trimmed here, but substring matching still finds a label with
		// surrounding spaces. Text holding none of the three labels leaves all rows at their
		// layout colour.
		if (str.contains("距离最近")) {
			highlightOption(0);
		} else if (str.contains("人气最高")) {
			highlightOption(1);
		} else if (str.contains("价格最低")) {
			highlightOption(2);
		}
	}

	/**
	 * 高亮显示当前选项
	 * 
	 * @param currentTabIndex
	 */
	void highlightOption(int currentTabIndex) {
		// 0 is distance, 1 popularity and 2 price. The chosen row turns TextHuang with its marker
		// shown, the others turn three5 with markers hidden, and any other index does nothing.
		switch (currentTabIndex) {
		case 0:
			distanceText.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.TextHuang));
			popularityText.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.three5));
			this.priceText.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			headDistance.setVisibility(View.VISIBLE);
			headPopularity.setVisibility(View.INVISIBLE);
			headPrice.setVisibility(View.INVISIBLE);
			break;
		case 1:
			distanceText.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			popularityText.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.TextHuang));
			this.priceText.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			headDistance.setVisibility(View.INVISIBLE);
			headPopularity.setVisibility(View.VISIBLE);
			headPrice.setVisibility(View.INVISIBLE);
			break;
		case 2:
			distanceText.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.three5));
			popularityText.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.three5));
			this.priceText.setTextColor(QuadevikApplication.getInstance().getResources()
					.getColor(R.color.TextHuang));
			headDistance.setVisibility(View.INVISIBLE);
			headPopularity.setVisibility(View.INVISIBLE);
			headPrice.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 绑定监听器
	 */
	private void bindClickListeners() {
		// Each handler's index in highlightOption matches its row: distance 0, popularity 1, price
		// 2.
		this.distanceText.setOnClickListener(new SortDistanceListener(this));
		this.popularityText
				.setOnClickListener(new SortPopularityListener(this));
		this.priceText.setOnClickListener(new SortPriceListener(this));
		this.defaultRow.setOnClickListener(new SortDefaultListener(this));
	}
	
}
