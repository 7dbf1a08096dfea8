/*
 * Builds and shows a bottom popup of plate-region buttons, with four rows of them; each row's
 * Buttons get a listener that dismisses the popup and writes the button's label into the caller's
 * TextView. The window is kept in popupWindow so that those listeners, which hold this instance,
 * can close it. The static selectedBelong keeps the last chosen label for every instance. Each
 * showBelongDialog call builds a fresh window and replaces the field.
 */
package com.quadevik.activity.carinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 这是车牌号选择的popupWindow
 */
public class CarBelongDialog {

	/**要显示车牌号的对象*/
	static String selectedBelong = "";
	/**车辆归属地popuwindow*/
	PopupWindow popupWindow = null;
	
	/**
	 * activity and sourceLayoutId supply only the view the popup is shown against; context
	 * inflates the layout, and selectedView_In receives the chosen label.
	 */
	public void showBelongDialog(Activity activity,Context context,int sourceLayoutId,TextView selectedView_In){
		
		final TextView selectedView = selectedView_In;
		// The layout is inflated with no parent; the window created next spans the full width and
		// is focusable, the last argument being true.
		View selectContentView = LayoutInflater.from(context).inflate(R.layout.widget_add_car_belong_dialog, null);
		// 创建PopupWindow对象
		popupWindow = new PopupWindow(selectContentView, LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, true);
		
		LinearLayout theFirstLinearLayout = (LinearLayout)selectContentView.findViewById(R.id.widget_add_car_belong_dialog_theFirstLinearLayout);//选择车辆归属的第一行
		// Only children that are Buttons get a listener, so other children in a row stay inert.
		int size = theFirstLinearLayout.getChildCount();
		for(int i=0;i<size;i++){
			if(theFirstLinearLayout.getChildAt(i) instanceof Button){
				Button btn = (Button)theFirstLinearLayout.getChildAt(i);
				btn.setOnClickListener(new CarBelongFirstRowClick(this, selectedView));
			}
		}
		
		LinearLayout theSecondLinearLayout = (LinearLayout)selectContentView.findViewById(R.id.widget_add_car_belong_dialog_theSecondLinearLayout);//选择车辆归属的第二行
		int size1 = theSecondLinearLayout.getChildCount();
		for(int i=0;i<size1;i++){
			if(theSecondLinearLayout.getChildAt(i) instanceof Button){
				Button btn = (Button)theSecondLinearLayout.getChildAt(i);
				btn.setOnClickListener(new CarBelongSecondRowClick(this, selectedView));
			}
		}
		
		LinearLayout theThirdLinearLayout = (LinearLayout)selectContentView.findViewById(R.id.widget_add_car_belong_dialog_theThirdLinearLayout);//选择车辆归属的第三行
		int size2 = theThirdLinearLayout.getChildCount();
		for(int i=0;i<size2;i++){
			if(theThirdLinearLayout.getChildAt(i) instanceof Button){
				Button btn = (Button)theThirdLinearLayout.getChildAt(i);
				// The third and fourth rows share CarBelongThirdRowClick; the three row listener
				// classes have identical bodies.
				btn.setOnClickListener(new CarBelongThirdRowClick(this, selectedView));
			}
		}
		
		LinearLayout theFourthLinearLayout = (LinearLayout)selectContentView.findViewById(R.id.widget_add_car_belong_dialog_theFourthLinearLayout);//选择车辆归属的第四行
		int size3 = theFourthLinearLayout.getChildCount();
		// The loop stops at size3-1, so the fourth row's last child gets no listener here; its
		// other buttons work like the third row's.
		for(int i=0;i<size3-1;i++){
			if(theFourthLinearLayout.getChildAt(i) instanceof Button){
				Button btn = (Button)theFourthLinearLayout.getChildAt(i);
				btn.setOnClickListener(new CarBelongThirdRowClick(this, selectedView));
			}
		}
		
		selectContentView.findViewById(R.id.dialog_cance_btn).setOnClickListener(new DismissClickListener(this));
		
		// The animation style takes effect when the popup is shown and dismissed.
		popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
		// Setting a background drawable is what lets a focusable PopupWindow close on an outside
		// touch or the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		// Shown at the bottom with zero offsets, in the window of the view found by
		// sourceLayoutId; that view must exist in activity.
		popupWindow.showAtLocation((View) activity.findViewById(sourceLayoutId), Gravity.BOTTOM, 0, 0);

	}


}
