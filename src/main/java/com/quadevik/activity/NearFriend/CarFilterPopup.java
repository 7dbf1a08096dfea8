/*
 * Shows a full-width drop-down of four car filter options below an anchor view and reports the
 * chosen label through a ResultCallback. The constructor inflates and shows the window at once,
 * highlights the option that matches the current text of filterText, and then attaches one click
 * handler to each option and one to the empty view. Those handler classes read this object's
 * package-private fields, call highlightOption, dismiss the window, hide the arrow and call
 * listener.onResult. listener stays null until setListener is called, and every handler calls it
 * without a check, so setListener has to run before the user can click.
 */
package com.quadevik.activity.NearFriend;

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
import com.quadevik.common.text.StringUtils2;

public class CarFilterPopup {
    /**
     * Created and shown by the constructor, and dismissed by the click handlers.
     */
    public PopupWindow popupWindow;
    /**
     * Receives the chosen label, or an empty string from the empty view's handler.
     */
    ResultCallback listener;

    /**
     * When userId equals "12345", or carType or carBrand is null or a placeholder, the
     * same-brand and same-model options are greyed out and ignore clicks.
     */
    String userId = "";
    String carBrand = "";
    String carType = "";
    /**
     * Every click handler hides this arrow when it closes the window.
     */
    ImageView arrowView = null;
    /**
     * Used for inflating the layout and by CustomTypeClick to start XuanZeCheLiangActivity.
     */
    Context context;
    /**
     * Label outside the popup. Its text picks the first highlight, and the option handlers
     * overwrite it with their label.
     */
    TextView filterText;
    private LayoutInflater inflater;
    private View contentView;
    /**
     * Each option has a text view, coloured to show whether it is selected, plain or disabled, and
     * a head view that is visible only while that option is selected.
     */
    private TextView unlimitedTypeText;
    private TextView brandText;
    private TextView sameTypeText;
    private TextView customText;
    private View unlimitedHeadView;
    private View brandHeadView;
    private View sameTypeHeadView;
    private View customHeadView;
    /**
     * Clicking this view closes the window without changing filterText.
     */
    private View emptyView;
    private View anchorView;

    public CarFilterPopup(Context context, TextView filterText, View anchorView, String userId,
                          String carType, String carBrand, ImageView imageView) {
        this.context = context;
        this.filterText = filterText;
        this.anchorView = anchorView;
        this.userId = userId;
        this.carType = carType;
        this.carBrand = carBrand;
        this.arrowView = imageView;

        // The order matters: showPopup creates every view that syncSelectedType and
        // bindClickListeners then use, so calling either one first would dereference null fields.
        showPopup();
        syncSelectedType();
        bindClickListeners();
    }

    private void showPopup() {
        // The application context is used here, so the inflater does not hold the Activity passed
        // in.
        inflater = LayoutInflater.from(context.getApplicationContext());
        contentView = inflater.inflate(R.layout.popuwindow_shai_xuan_che_xing, null);

        unlimitedTypeText = (TextView) contentView.findViewById(R.id.popuwindow_bu_xian_che_xing_textView);
        unlimitedHeadView = contentView.findViewById(R.id.popuwindow_bu_xian_che_xing_head_View);
        brandText = (TextView) contentView.findViewById(R.id.popuwindow_shai_xuan_tong_pin_pai_textView);
        brandHeadView = contentView.findViewById(R.id.popuwindow_shai_xuan_tong_pin_pai_head_View);
        sameTypeText = (TextView) contentView.findViewById(R.id.popuwindow_shai_xuan_tong_che_xing_textView);
        sameTypeHeadView = contentView.findViewById(R.id.popuwindow_shai_xuan_tong_che_xing_head_View);
        customText = (TextView) contentView.findViewById(R.id.popuwindow_shai_xuan_zi_ding_yi_textView);
        customHeadView = contentView.findViewById(R.id.popuwindow_shai_xuan_zi_ding_yi_head_View);
        emptyView = contentView.findViewById(R.id.popuwindow_shai_xuan_che_xing_kong_kong_ly);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the inflated layout draws.
        ColorDrawable dwToDraw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dwToDraw);
        // Because the window is not focusable and not outside-touchable, touches outside it do not
        // close it; only a dismiss call does, such as the one each click handler makes.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // Drops down directly below anchorView with no x or y offset.
        popupWindow.showAsDropDown(this.anchorView, 0, 0);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Substrings are checked in this order, so "不限车型" highlights option 0. Text that matches none
     * of the four labels leaves the colours from the layout untouched.
     */
    private void syncSelectedType() {
        String selectedType = filterText.getText().toString();
        if (selectedType.contains("不限"))
            highlightOption(0);
        else if (selectedType.contains("同品牌"))
            highlightOption(1);
        else if (selectedType.contains("同车型"))
            highlightOption(2);
        else if (selectedType.contains("自定义"))
            highlightOption(3);
    }

    /**
     * Colours the requested option with TextHuang and shows its head view, and gives the other
     * options three5 with hidden head views. A mode outside 0–3 changes nothing. These indices are
     * one less than the codes CarFilterListener derives from the same labels, for example 同车型 is
     * option 2 here and "3" there.
     */
    public void highlightOption(int mode) {
        switch (mode) {

            // Mode numbers follow syncSelectedType: 0 for 不限, 1 for 同品牌, 2 for 同车型, 3 for 自定义.
            case 0:
                unlimitedTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                // The same disabled test is repeated in all four cases and in SameBrandClick and
                // SameTypeClick, so a change to it must be made in every copy. While it holds, the
                // brand and model options get C35 and hidden head views even for mode 1 or 2, so
                // neither can look selected.
                if (this.userId.equals("12345") || StringUtils2.isNullOrPlaceholder(this.carType) || StringUtils2.isNullOrPlaceholder(this.carBrand)) {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.brandHeadView.setVisibility(View.INVISIBLE);
                    this.sameTypeHeadView.setVisibility(View.INVISIBLE);
                } else {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                    this.brandHeadView.setVisibility(View.INVISIBLE);
                    this.sameTypeHeadView.setVisibility(View.INVISIBLE);
                }
                this.customText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                this.unlimitedHeadView.setVisibility(View.VISIBLE);
                this.customHeadView.setVisibility(View.INVISIBLE);

                break;
            case 1:
                unlimitedTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                if (this.userId.equals("12345") || StringUtils2.isNullOrPlaceholder(this.carType) || StringUtils2.isNullOrPlaceholder(this.carBrand)) {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.brandHeadView.setVisibility(View.INVISIBLE);
                    this.sameTypeHeadView.setVisibility(View.INVISIBLE);
                } else {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                    this.brandHeadView.setVisibility(View.VISIBLE);
                    this.sameTypeHeadView.setVisibility(View.INVISIBLE);
                }
                this.customText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                this.unlimitedHeadView.setVisibility(View.INVISIBLE);
                this.customHeadView.setVisibility(View.INVISIBLE);

                break;
            case 2:
                unlimitedTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                if (this.userId.equals("12345") || StringUtils2.isNullOrPlaceholder(this.carType) || StringUtils2.isNullOrPlaceholder(this.carBrand)) {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.brandHeadView.setVisibility(View.INVISIBLE);
                    this.sameTypeHeadView.setVisibility(View.INVISIBLE);
                } else {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                    this.brandHeadView.setVisibility(View.INVISIBLE);
                    this.sameTypeHeadView.setVisibility(View.VISIBLE);
                }
                this.customText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                this.unlimitedHeadView.setVisibility(View.INVISIBLE);
                this.customHeadView.setVisibility(View.INVISIBLE);

                break;
            case 3:
                unlimitedTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                if (this.userId.equals("12345") || StringUtils2.isNullOrPlaceholder(this.carType) || StringUtils2.isNullOrPlaceholder(this.carBrand)) {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C35));
                    this.brandHeadView.setVisibility(View.INVISIBLE);
                    this.sameTypeHeadView.setVisibility(View.INVISIBLE);
                } else {
                    this.brandText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                    this.sameTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                    this.brandHeadView.setVisibility(View.INVISIBLE);
                    this.sameTypeHeadView.setVisibility(View.INVISIBLE);
                }
                this.customText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                this.unlimitedHeadView.setVisibility(View.INVISIBLE);
                this.customHeadView.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Each handler keeps a reference to this popup and works directly on its fields.
     */
    private void bindClickListeners() {
        unlimitedTypeText.setOnClickListener(new UnlimitedTypeClick(this));
        brandText.setOnClickListener(new SameBrandClick(this));
        sameTypeText.setOnClickListener(new SameTypeClick(this));
        customText.setOnClickListener(new CustomTypeClick(this));
        emptyView.setOnClickListener(new DismissClick(this));
    }
}
