/*
 * Shows a drop-down sex filter under an anchor view as soon as it is constructed, and highlights
 * the option that matches the text already in the caller's text view. It also wires four click
 * handlers. Those handlers, in the same package, reach into the package-private fields
 * popupWindow, maskView, listener and sexTextView to update the text, close the window, hide the
 * mask and report the choice. They call listener without a null check, so setSelectListener has to
 * be called before the user can tap an option.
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

/**
 * 附近车友的性別篩選類
 */
public class SexFilterPopup
{
    /**
     * Public so callers can test isShowing or dismiss it themselves.
     */
    public PopupWindow popupWindow = null;
    
    /**
     * Supplied by the caller and hidden (INVISIBLE) by every handler. Nothing here ever makes it
     * visible.
     */
    ImageView maskView = null;
    /**
     * Receives the chosen text, or an empty string from the blank area. It is assigned only
     * through setSelectListener.
     */
    ResultCallback listener;
    /**
     * Read once by initSelection. It is overwritten by the male, female and unlimited handlers,
     * but not by the blank-area handler.
     */
    TextView sexTextView = null;
    private View anchor = null;
    private Context context;
    private LayoutInflater inflater;
    private View popupView = null;
    private TextView unlimitedText = null;
    private View unlimitedHead = null;
    private TextView maleText = null;
    private View maleHead = null;
    private TextView femaleText = null;
    private View femaleHead = null;
    private View blankArea = null;

    /**
     * showPopup runs first because it inflates and assigns every view that initSelection and
     * bindClicks dereference.
     */
    public SexFilterPopup(Context context, TextView sexTextView, View anchor, ImageView maskView)
    {
        this.context = context;
        this.sexTextView = sexTextView;
        this.anchor = anchor;
        this.maskView = maskView;
        showPopup();
        initSelection();
        bindClicks();
    }

    /**
     * 顯示popupWindow
     */
    private void showPopup()
    {
        inflater = LayoutInflater.from(context.getApplicationContext());
        popupView = inflater.inflate(R.layout.popuwindow_shai_xuan_xing_bie, null);
        unlimitedText = (TextView) popupView.findViewById(R.id.popuwindow_bu_xian_xing_bie_textView);
        unlimitedHead = popupView.findViewById(R.id.popuwindow_bu_xian_xing_bie_head_View);
        maleText = (TextView) popupView.findViewById(R.id.popuwindow_xing_bie_nan_textView);
        maleHead = popupView.findViewById(R.id.popuwindow_xing_bie_nan_head_View);
        femaleText = (TextView) popupView.findViewById(R.id.popuwindow_xing_bie_nv_textView);
        femaleHead = popupView.findViewById(R.id.popuwindow_xing_bie_nv_head_View);
        blankArea = popupView.findViewById(R.id.popuwindow_shai_xuan_xing_bie_kong_kong_ly);
        // FILL_PARENT is the older name for MATCH_PARENT, so the window spans the full width and
        // its height wraps the content.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(cd);
        // Not focusable, so key events such as back stay with the activity window. Outside touches
        // don't dismiss it either, so it closes only through the four handlers or through a
        // caller's dismiss().
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // Placed directly below the anchor with no x or y offset.
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public void setSelectListener(ResultCallback selectListener)
    {
        this.listener = selectListener;
    }

    /**
     * 根據原始的性別進行選中項的判斷
     */
    private void initSelection()
    {
        // Matches by substring, checking 不限 first. For example, 不限性别 selects 0 and 男 selects 1.
        // Text that matches none of the three, such as an empty string, highlights nothing and
        // leaves the layout's default colours and head visibility.
        String sex = sexTextView.getText().toString();
        if (sex.contains("不限"))
        {
            highlightSex(0);
        }
        else if (sex.contains("男"))
        {
            highlightSex(1);
        }
        else if (sex.contains("女"))
        {
            highlightSex(2);
        }
    }

    /**
     * 高亮選中的性別
     * 
     * @param sex
     *            0=不限，1=男，2=女
     */
    void highlightSex(int sex)
    {
        // Each case gives the chosen label the TextHuang colour and the other two three5, and
        // shows only the chosen head marker. Any value other than 0, 1 or 2 changes nothing.
        switch (sex)
        {
            case 0:
                unlimitedText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                maleText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                femaleText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                unlimitedHead.setVisibility(View.VISIBLE);
                maleHead.setVisibility(View.INVISIBLE);
                femaleHead.setVisibility(View.INVISIBLE);
                break;
            case 1:
                unlimitedText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                maleText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                femaleText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                unlimitedHead.setVisibility(View.INVISIBLE);
                maleHead.setVisibility(View.VISIBLE);
                femaleHead.setVisibility(View.INVISIBLE);
                break;
            case 2:
                unlimitedText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                maleText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
                femaleText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
                unlimitedHead.setVisibility(View.INVISIBLE);
                maleHead.setVisibility(View.INVISIBLE);
                femaleHead.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The blank area gets the clear handler, which reports an empty string without touching the
     * text view or the highlight.
     */
    private void bindClicks()
    {
        unlimitedText.setOnClickListener(new UnlimitedSexClickListener(this));
        maleText.setOnClickListener(new MaleSexClickListener(this));
        femaleText.setOnClickListener(new FemaleSexClickListener(this));
        blankArea.setOnClickListener(new ClearSexClickListener(this));
    }


}
