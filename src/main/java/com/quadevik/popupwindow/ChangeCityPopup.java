/*
 * Full-screen dimmed confirmation popup that asks about switching to a given city and reports
 * through a ChangeCityListener. The constructor inflates changecity_pop_layout and sets up the
 * window in initViews, then binds CancelClickListener and ConfirmClickListener to the two buttons.
 * show writes the prompt with the city name and centers the window over the parent. Touches on the
 * full-screen root go to OutsideTouchListener.
 */
package com.quadevik.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 更换城市确认的弹窗
 */
public class ChangeCityPopup extends PopupWindow {

	private Context context;

	private Activity activity;


	// element
	View popView;
	/**
	 * This root fills the whole window because width and height are both MATCH_PARENT, so it
	 * receives every touch that no child takes.
	 */
	private View editRootView;
	private TextView sureBtn;
	private TextView cancelBtn;
	private TextView changeCityPopTv;

	/**
	 * This is handed, together with this popup, to the two button listeners.
	 */
	ChangeCityListener listener;
	
	public ChangeCityPopup(Context context, Activity activity, ChangeCityListener listener){
		super(context);
		this.context = context;
		this.activity = activity;
		this.listener = listener;
		// bindListeners uses the buttons that initViews finds, so initViews must run first.
		initViews();
		bindListeners();
	}

    /*点击选项*/
	private void bindListeners() {
		cancelBtn.setOnClickListener(new CancelClickListener(this));
		sureBtn.setOnClickListener(new ConfirmClickListener(this));
	}
	
	private void dismissPopup(){
		this.dismiss();
	}

    /*初始化控件对象*/
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);

		// pop的rootview
		View popupWindow_view = inflater.inflate(R.layout.changecity_pop_layout, null);
		editRootView = popupWindow_view.findViewById(R.id.changecity_edit_rootview);
		popView = popupWindow_view.findViewById(R.id.changecity_popview);

		// This is kept as a field because show rewrites its text on each call.
		changeCityPopTv = (TextView)popupWindow_view.findViewById(R.id.changecity_pop_tv);
		this.setContentView(popupWindow_view);

		// 确定取消按钮
		sureBtn = (TextView) popupWindow_view.findViewById(R.id.sure_btn);
		cancelBtn = (TextView) popupWindow_view.findViewById(R.id.cancel_btn);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.popWindowStyle);
		// Integer.MIN_VALUE as an ARGB color is 0x80000000, which is black at alpha 128 of 255.
		this.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
		// A focusable window takes key input away from the activity while it is shown.
		this.setFocusable(true);
		
		// Taps anywhere on the full-screen root are routed to OutsideTouchListener.
		editRootView.setOnTouchListener(new OutsideTouchListener(this));
	}

    /*    设置提示语并于屏幕中间弹出*/
	public void show(View parent,String cityName) {
		// The prompt is the changeicty_pop_tip string, then the city name, then a question mark.
		// With tip "T" and city "C" it reads "TC?", and a null cityName appears as the text null.
		changeCityPopTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.changeicty_pop_tip)+cityName+"?");
	    this.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public interface ChangeCityListener{
        void onCityCancel();

        void onCityConfirm();
    }
}
