/*
 * A non-focusable popup that shows a text from weizhang_edit_popupwindow directly below an anchor
 * view. showAnchored sets the text, stores the anchor in group and drops the popup under the
 * anchor at offset 0,0. setText changes the text of a popup that is already built.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

public class WeiZhangEditPopup extends PopupWindow {
	private Context context; 
	private boolean dismissable = true;

	private View group;						
	private TextView textView;

	public WeiZhangEditPopup(Context context) { 
		this.context = context; 
		initView();
	}

	private void initView() { 

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.weizhang_edit_popupwindow, null);
		setContentView(view);
		textView =(TextView) view.findViewById(R.id.edit_popupwindow_tv);
		setWidth(LayoutParams.WRAP_CONTENT); 
		setHeight(LayoutParams.WRAP_CONTENT); 
		setFocusable(false); 			
		// 0x000000 has a zero alpha byte, so this background is fully transparent. With outside
		// touches enabled, a touch outside the popup calls dismiss().
		setBackgroundDrawable(new ColorDrawable(0x000000)); 
		setOutsideTouchable(true); 

		view.setOnClickListener(new DialogConfirmClickListener(this));
	}

	public void showAnchored(View view, String text) { 
		WindowManager wm = (WindowManager) QuadevikApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		textView.setText(text);
		group = view;
		int[] loc = new int[2];
		view.getLocationInWindow(loc);
		int width = view.getWidth();
		int screenW = wm.getDefaultDisplay().getWidth();
		int xOffset = (screenW - width);
		showAsDropDown(view, 0, 0);
	}
	
	public void setText(String text){
		textView.setText(text);
	}

	public void setDismissable(boolean dismissable) {
		this.dismissable = dismissable;
	}

	@Override
	public void dismiss() {
		if (dismissable) {
			super.dismiss();
		}

		// The flag returns to true after every call, so setDismissable(false) blocks only the next
		// single dismiss.
		dismissable = true;
	}
}
