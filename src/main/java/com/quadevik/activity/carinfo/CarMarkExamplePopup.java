/*
 * Shows a full-screen example image as soon as it is constructed: type 1 and type 2 use built-in
 * car and driving-licence pictures, and type 3 uses the drawable given to the second constructor.
 * A tap on the popup's root layout dismisses it through ExamplePopupDismiss. No reference to the
 * window is kept, so the instance cannot close it later.
 */
package com.quadevik.activity.carinfo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quadevik.R;

/**
 * add_car_distinguish行驶证照，车辆照示例Popupwindow
 */
public class CarMarkExamplePopup {
	
	private Context context;
	private LayoutInflater inflater;
	private ImageView	anchorView;
	private int type = 0;
	private ImageView imageView;
	private Drawable drawable = null;
	
	/**
	 * This form leaves drawable null, so it suits types 1 and 2; with type 3 the image gets a null
	 * background.
	 */
	public CarMarkExamplePopup(Context context, ImageView anchorView, int type) {
		this.context = context;
		this.anchorView = anchorView;
		this.type = type;
		inflater = LayoutInflater.from(context);
		
		showExample();
	}
	
	public CarMarkExamplePopup(Context context, ImageView anchorView, int type, Drawable drawable) {
		this.context = context;
		this.anchorView = anchorView;
		this.type = type;
		this.drawable = drawable;
		inflater = LayoutInflater.from(context);
		
		showExample();
	}
	
	private void showExample() {
		View examplePopup = inflater.inflate(R.layout.item_car_mark_example_popuwindow, null);
		// Full width and height, and not focusable under this constructor.
		PopupWindow examplePopupWindow = new PopupWindow(examplePopup, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		RelativeLayout item_car_mark_example_all_rl = (RelativeLayout) examplePopup.findViewById(R.id.item_car_mark_example_all_rl);
		imageView = (ImageView) examplePopup.findViewById(R.id.item_car_mark_example_imageView);
		
		// Any type other than 1, 2 or 3 leaves the image view's background as inflated.
		switch (type) {
		case 1:
			imageView.setBackgroundResource(R.drawable.car_mark_car_photo);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.car_mark_driver_license);
			break;
		case 3:
			// Case 3 runs into default, which only breaks, so nothing else follows.
			imageView.setBackgroundDrawable(drawable);
		default:
			break;
		}

		examplePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Outside touches do not dismiss the popup; in this class only the root layout's click
		// closes it.
		examplePopupWindow.setOutsideTouchable(false);
		
		// anchorView supplies only the window; Gravity.TOP with zero offsets and full-screen size
		// cover the screen.
		examplePopupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
		// The listener is attached after showing and holds the window so that a click can dismiss
		// it.
		item_car_mark_example_all_rl.setOnClickListener(new ExamplePopupDismiss(examplePopupWindow));
	}
}
