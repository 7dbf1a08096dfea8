/*
 * Builds and shows a drop-down popup under an anchor for choosing between the current located city
 * and two fixed cities. The constructor inflates the views, copies the caller's city text into the
 * located-city row, shows the popup, highlights that row with updateTabs(0) and attaches the row
 * listeners. Each listener is a separate class that writes selectedCity and the shared
 * cityLocation object, restores the title image, dismisses the popup and reports cityLocation to
 * the CityChangeListener. Picking the located city sets only the city name on cityLocation, while
 * the two fixed cities also set coordinates.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

public class CityPickerPopup {
    private Context context;
    TextView cityText;
    TextView gpsText;
    /**
     * City chosen in this popup. It starts as the caller's text and is replaced by whichever row
     * is tapped.
     */
    String selectedCity = "";
    public PopupWindow popupWindow;
    private View anchor;
    private LayoutInflater layoutInflater;
    private View popupView;
    private LinearLayout gpsLayout;
    private TextView gpsLocateText;//GPS定位
    private View gpsHeadView;//GPS定位
    private TextView hangzhouText;
    private View hangzhouHeadView;
    private TextView quzhouText;
    private View quzhouHeadView;
    private View emptyLayout;

    /**
     * Fixed address and coordinates for the two preset cities. The select listeners copy the
     * latitude into the ItemInfo desc and the longitude into its label, both as strings.
     */
    public String quzhouAddress = "示例市样板路1号";
    public String quzhouLongitude = "118.877765";
    public String quzhouLatitude = "28.941204";
    public String hangzhouAddress = "示例市样板路2号";
    public String hangzhouLongitude = "120.161643";
    public String hangzhouLatitude = "30.279697";

    /**
     * titleImage must not be null, because showPopup and every row and dismiss listener set its
     * background without a check.
     */
    public CityPickerPopup(Context context, TextView cityText, View anchor, ImageView titleImage) {
        this.context = context;
        this.cityText = cityText;
        this.anchor = anchor;
        this.titleImage = titleImage;
        initViews();
        showPopup();
        // Runs after showPopup, so each new popup opens with the located-city row highlighted,
        // whatever city the caller's text holds.
        updateTabs(0);
        onClick();
    }

    ImageView titleImage = null;

    /**
     * Called by the three row listeners without a null check, so it must be set before the user
     * picks a row.
     */
    CityChangeListener listener;

    public void setListener(CityChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Single result object created in initViews. The listeners pass this same instance to the
     * callback rather than building a new one per pick.
     */
    ItemInfo cityLocation;

    private void initViews() {
        layoutInflater = LayoutInflater.from(context.getApplicationContext());
        popupView = layoutInflater.inflate(R.layout.popuwindow_city, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gpsLayout = (LinearLayout) popupView.findViewById(R.id.popuwindow_city_gps_ding_wei_ly);
        gpsLocateText = (TextView) popupView.findViewById(R.id.popuwindow_city_gps_ding_wei);

        gpsText = (TextView) popupView.findViewById(R.id.popuwindow_city_gps_textView);
        gpsHeadView = popupView.findViewById(R.id.popuwindow_city_gps_head_View);
        hangzhouText = (TextView) popupView.findViewById(R.id.popuwindow_city_hang_zhou_textView);
        hangzhouHeadView = popupView.findViewById(R.id.popuwindow_city_hang_zhou_head_View);
        quzhouText = (TextView) popupView.findViewById(R.id.popuwindow_city_qu_zhou_textView);
        quzhouHeadView = popupView.findViewById(R.id.popuwindow_city_qu_zhou_head_View);
        emptyLayout = popupView.findViewById(R.id.popuwindow_city_kong_kong_ly);
        cityLocation = new ItemInfo();

    }

    private void showPopup() {
        selectedCity = cityText.getText().toString();
        // The located-city row shows whatever the caller's city text held, so confirming that row
        // re-selects the current city.
        gpsText.setText(selectedCity);
        // Sets title_shang while the popup is shown; each listener sets title_xiang again when it
        // closes the popup.
        titleImage.setBackgroundResource(R.drawable.title_shang);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        // Taps outside do not close the popup; only the row listeners and the empty-area listener
        // dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Highlights one row and greys the other two: 0 is the located city, 1 is Hangzhou and 2 is
     * Quzhou. Any other value matches no case and leaves the colours unchanged.
     */
    public void updateTabs(int tab) {
        switch (tab) {
            case 0:
                gpsText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                gpsHeadView.setVisibility(View.VISIBLE);
                gpsLocateText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                hangzhouText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                hangzhouHeadView.setVisibility(View.INVISIBLE);
                quzhouText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                quzhouHeadView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                gpsText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                gpsHeadView.setVisibility(View.INVISIBLE);
                gpsLocateText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                hangzhouText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                hangzhouHeadView.setVisibility(View.VISIBLE);
                quzhouText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                quzhouHeadView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                gpsText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                gpsHeadView.setVisibility(View.INVISIBLE);
                gpsLocateText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                hangzhouText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                hangzhouHeadView.setVisibility(View.INVISIBLE);
                quzhouText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                quzhouHeadView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onClick() {
        gpsLayout.setOnClickListener(new CityPopupConfirmListener(this));
        hangzhouText.setOnClickListener(new HangzhouSelectListener(this));
        quzhouText.setOnClickListener(new QuzhouSelectListener(this));
        emptyLayout.setOnClickListener(new CityPopupDismissListener(this));
    }
}
