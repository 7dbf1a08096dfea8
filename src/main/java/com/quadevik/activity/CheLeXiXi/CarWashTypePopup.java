/*
 * Builds and shows a drop-down popup under an anchor view for choosing a wash type and then a car
 * type. The constructor inflates the layout, shows the popup with the current wash type
 * highlighted, and attaches one listener per option. Those listeners are separate classes that
 * read and write this object's package-visible fields directly. A wash-type tap only changes
 * washType and the highlight. A car-type tap completes the choice: it writes "washType(carType)"
 * back into the caller's text view, converts it to a numeric code and sends that code to the
 * CarTypeSelectListener.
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

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

public class CarWashTypePopup {
    private Context context;
    /**
     * Caller-owned text view. Its text is read on show to find the current wash type, and a
     * car-type tap overwrites it with the final "washType(carType)" label.
     */
    TextView selectedText;
    public PopupWindow popupWindow;
    private View anchor;
    private LayoutInflater layoutInflater;
    private View popupView;
    TextView regularWashText;
    TextView fineWashText;
    TextView sedanText;
    TextView suvText;
    TextView businessText;
    View regularWashHead;
    View fineWashHead;
    private View emptyLayout;

    /**
     * Two-character wash label shared with the click listeners. It is seeded from the first two
     * characters of selectedText and replaced by a wash-type tap.
     */
    String washType = "";
    String carType = "";
    /**
     * Holds the last result of toCarTypeCode and stays 0 until a car type is chosen.
     */
    int carTypeCode;

    /**
     * The car-type listeners call this without a null check, so it has to be set before the first
     * car-type tap.
     */
    CarTypeSelectListener listener;

    public void setListener(CarTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The order matters because showPopup and onClick both need the views from initViews. The
     * popup is already on screen when the constructor returns, so setListener is called
     * afterwards, before any car-type tap reaches it.
     */
    public CarWashTypePopup(Context context, TextView selectedText, View anchor, ImageView titleImage) {
        this.context = context;
        this.selectedText = selectedText;
        this.anchor = anchor;
        this.titleImage = titleImage;
        initViews();
        showPopup();
        onClick();
    }

    /**
     * Optional; null is accepted, and the car-type and dismiss listeners check it before hiding
     * it.
     */
    ImageView titleImage = null;


    private void initViews() {
        layoutInflater = LayoutInflater.from(context.getApplicationContext());
        popupView = layoutInflater.inflate(R.layout.popuwindow_chelexixi_car_type, null);
        // MATCH_PARENT in both directions lets the popup fill the space under the anchor, so the
        // empty layout can catch taps beside the option rows.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        regularWashText = (TextView) popupView.findViewById(R.id.popuwindow_chelexixi_car_type_pu_xi_textView);
        regularWashHead = popupView.findViewById(R.id.popuwindow_chelexixi_car_type_pu_xi_head_View);
        fineWashText = (TextView) popupView.findViewById(R.id.popuwindow_chelexixi_car_type_jing_xi_textView);
        fineWashHead = popupView.findViewById(R.id.popuwindow_chelexixi_car_type_jing_xi_head_View);
        sedanText = (TextView) popupView.findViewById(R.id.popuwindow_chelexixi_car_type_che_xing_jiao_che_textView);
        suvText = (TextView) popupView.findViewById(R.id.popuwindow_chelexixi_car_type_che_xing_SUV_textView);
        businessText = (TextView) popupView.findViewById(R.id.popuwindow_chelexixi_car_type_che_xing_shang_wu_che_textView);
        emptyLayout = popupView.findViewById(R.id.popuwindow_chelexixi_car_type_xi_che_kong_kong_ly);

    }

    private void showPopup() {
        washType = selectedText.getText().toString();
        // Keeps only the first two characters, so "精洗(SUV)" becomes "精洗". The text needs at least
        // two characters, or substring throws.
        washType = washType.substring(0, 2);
        // Text containing neither wash label leaves both options in their layout defaults, while
        // washType still holds the text's first two characters.
        if (selectedText.getText().toString().contains("普洗")) {
            LogUtils.logDebug("12345", "普洗");
            regularWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
            fineWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
            regularWashHead.setVisibility(View.VISIBLE);
            regularWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.white));
            fineWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.hui_se));
            fineWashHead.setVisibility(View.INVISIBLE);
        } else if (selectedText.getText().toString().contains("精洗")) {
            LogUtils.logDebug("12345", "精洗");
            fineWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
            fineWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.white));
            fineWashHead.setVisibility(View.VISIBLE);
            regularWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
            regularWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.hui_se));
            regularWashHead.setVisibility(View.INVISIBLE);
        }
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        // Not focusable and not outside-touchable, so a tap outside does not close the popup. Only
        // the car-type and empty-area listeners call dismiss.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    private void onClick() {
        regularWashText.setOnClickListener(new RegularWashClickListener(this));
        fineWashText.setOnClickListener(new FineWashClickListener(this));
        sedanText.setOnClickListener(new SedanTypeClickListener(this));
        suvText.setOnClickListener(new SuvTypeClickListener(this));
        businessText.setOnClickListener(new BusinessTypeClickListener(this));
        emptyLayout.setOnClickListener(new CarTypePopupDismissListener(this));
    }

    /**
     * Checks each wash label against each car label in turn. Sedan gives 1 or 2, SUV gives 3 or 4,
     * and business vehicle gives 5 or 6, with 普洗 taking the odd value and 精洗 the even one. For
     * example, "普洗(SUV)" gives 3. A string that matches no pair, such as one with an unrecognised
     * wash label, returns 0.
     */
    int toCarTypeCode(String types) {
        int code = 0;
        if (types.contains("普洗") && types.contains("轿车")) {
            code = 1;
        } else if (types.contains("精洗") && types.contains("轿车")) {
            code = 2;
        } else if (types.contains("普洗") && types.contains("SUV")) {
            code = 3;
        } else if (types.contains("精洗") && types.contains("SUV")) {
            code = 4;
        } else if (types.contains("普洗") && types.contains("商务车")) {
            code = 5;
        } else if (types.contains("精洗") && types.contains("商务车")) {
            code = 6;
        }
        return code;
    }
}
