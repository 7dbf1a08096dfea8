/*
 * Builds and shows a full-width drop-down under an anchor view with two choices, follow (关注) and
 * same city (同城). The constructor inflates the layout and shows the popup at once, highlights the
 * tab that matches the current title text, then attaches the click listeners. Those listeners
 * write back into titleText, arrowView and popupWindow, and report the choice through callback.
 * They call callback with no null check, so setCallback must run before any tab is tapped.
 */
package com.quadevik.activity.NearbyInfoList;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

public class FilterPopup {
	private View contentView;
	private LayoutInflater inflater;
	/**
	 * Public so the activity's listeners can check isShowing, dismiss it and show it again, which
	 * lets one FilterPopup be reused across toggles.
	 */
	public PopupWindow popupWindow;
	private TextView followText;//关注
	private View followHeadView;
	private TextView sameCityText;//同城
	private View sameCityHeadView;
	private View emptyView;
	TextView titleText;
	private View anchorView;
	ImageView arrowView;
	Context context;
	StringCallback callback;
	/**
	 * FollowClickListener compares this value with a fixed literal to decide between opening the
	 * login screen and selecting the follow tab.
	 */
	String userId = "";
	Activity activity = null;

	public FilterPopup(Context context, TextView titleText, View view, ImageView mentionImage, String userId, Activity activity) {
		this.context = context;
		this.titleText = titleText;
		this.anchorView = view;
		this.arrowView = mentionImage;
		this.userId = userId;
		this.activity = activity;
		// initView must run first, because syncSelection and bindListeners use the views it looks
		// up.
		initView();
		syncSelection();
		bindListeners();
	}

	private void initView() {
		inflater = LayoutInflater.from(context.getApplicationContext());
		contentView = inflater.inflate(R.layout.popuwindow_guan_zhu_tong_cheng, null);
		followText = (TextView) contentView.findViewById(R.id.popuwindow_guan_zhu_textView);
		followHeadView = contentView.findViewById(R.id.popuwindow_guan_zhu_head_View);
		sameCityText = (TextView) contentView.findViewById(R.id.popuwindow_tong_cheng_textView);
		sameCityHeadView = contentView.findViewById(R.id.popuwindow_tong_cheng_head_View);
		//宽度已经与屏幕一致，空白的点击消失
		emptyView = contentView.findViewById(R.id.popuwindow_guan_zhu_tong_cheng_kong_kong_ly);
		// MATCH_PARENT width makes the popup span the screen, so the blank area under the tabs can
		// act as the tap-to-close region.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background is transparent, and focus and outside touches are off, so a touch outside
		// the popup does not dismiss it; closing is left to the listeners and the title toggle.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setFocusable(false);//设置为true可自动消失
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);//设置是否dismiss
		// Because the popup is shown here, constructing a FilterPopup displays it immediately.
		popupWindow.showAsDropDown(anchorView, 0, 0);//条形的
	}

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	private void syncSelection() {
		arrowView.setBackgroundResource(R.drawable.title_shang);
		String title = titleText.getText().toString();
		// A title that contains neither label leaves both tabs unhighlighted.
		if (title.contains("关注"))
			selectTab(0);
		else if (title.contains("同城"))
			selectTab(1);
	}

	/**
	 * Index 0 highlights follow and 1 highlights same city by swapping the text colors and the
	 * marker under each label; any other index changes nothing.
	 */
	public void selectTab(int index) {
		switch (index) {
		case 0://--- 关注
			followText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
			sameCityText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
			followHeadView.setVisibility(View.VISIBLE);
			sameCityHeadView.setVisibility(View.INVISIBLE);
			break;
		case 1://--- 同城
			followText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
			sameCityText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
			followHeadView.setVisibility(View.INVISIBLE);
			sameCityHeadView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void bindListeners() {
		followText.setOnClickListener(new FollowClickListener(this));
		sameCityText.setOnClickListener(new SameCityClickListener(this));
		emptyView.setOnClickListener(new EmptyAreaClickListener(this));
	}
}
