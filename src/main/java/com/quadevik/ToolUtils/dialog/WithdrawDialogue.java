/*
 * Dialog for choosing one of three withdrawal reasons and then submitting or cancelling.
 * newInstance stores the model in the arguments, onCreate restores it, and onViewCreated binds the
 * buttons and copies the model's callback. On submit, onClick gathers the choice through
 * collectSelection, passes its text and index to the callback, and dismisses the dialog. onResume
 * sizes the window to 80% of the screen width and 258dp tall.
 */
package com.quadevik.ToolUtils.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 撤单对话框
 *
 */
public class WithdrawDialogue extends DialogFragment implements
        View.OnClickListener {

    private static final String DIALOG_PARAMS_KEY = "dialogParams";

    private WithdrawDialogModel model;

    private RadioButton reason1Button;
    private RadioButton reason2Button;
    private RadioButton reason3Button;

    private Button submitButton;
    private Button cancelButton;

    private RadioGroup reasonGroup;

    private OnWithdrawConfirmListener callBack;

    public static WithdrawDialogue newInstance(WithdrawDialogModel model) {
        WithdrawDialogue dialog = new WithdrawDialogue();

        Bundle bundle = new Bundle();
        bundle.putSerializable(DIALOG_PARAMS_KEY, model);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mydialog);

        if (this.getArguments() != null) {
            this.model = (WithdrawDialogModel) this.getArguments().getSerializable(
                    DIALOG_PARAMS_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 为方便对话框内容展示，需要调整对话框的宽度和高度
        Window window = this.getDialog().getWindow();

        ScreenUtils.ScreenSize screenSize = ScreenUtils
                .getScreenSize(QuadevikApplication.getInstance());
        // The width multiplies before dividing, e.g. a 1080px screen gives 864px and a 1079px one
        // gives 863px; the 258dp height is converted to pixels for the device density.
        window.setLayout(
                screenSize.width * 8 / 10,
                DensityUtils.dpToPx(QuadevikApplication.getInstance(), 258.0F));
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.withdraw_dialogue_layout,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.submitButton = (Button) view.findViewById(R.id.withdraw_dl_submit_btn);
        this.submitButton.setOnClickListener(this);

        this.cancelButton = (Button) view.findViewById(R.id.withdraw_dl_cancel_btn);
        this.cancelButton.setOnClickListener(this);

        this.reasonGroup = (RadioGroup) view.findViewById(R.id.withdraw_dl_reasons);

        this.reason1Button = (RadioButton) view
                .findViewById(R.id.withdraw_dl_reason_1_rd);
        this.reason2Button = (RadioButton) view
                .findViewById(R.id.withdraw_dl_reason_2_rd);
        this.reason3Button = (RadioButton) view
                .findViewById(R.id.withdraw_dl_reason_3_rd);

        // onViewCreated runs after onCreate, so the model from the arguments is already set when
        // its callback is copied.
        this.callBack = this.model.getCallBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_dl_submit_btn:
                // 将选择的信息回传
                if (callBack != null) {
                    // The index comes back as a string and is parsed to an int: 1 to 3 for a
                    // checked reason, 0 with empty text when none is checked.
                    Map<String, String> selection = this.collectSelection();
                    String content = selection.get("value");
                    String index = selection.get("index");
                    this.callBack.onConfirm(content, Integer.parseInt(index));
                }
                // Submit dismisses the dialog even when no callback was supplied.
                this.dismiss();

                break;
            case R.id.withdraw_dl_cancel_btn:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 收集用户的选择信息
     */
    private Map<String, String> collectSelection() {
        RadioButton selectButton = null;
        int returnIndex = 0;

        // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the default
        // branch and leaves index 0 and no button.
        int checkedId = this.reasonGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.withdraw_dl_reason_1_rd:
                selectButton = this.reason1Button;
                returnIndex = 1;
                break;
            case R.id.withdraw_dl_reason_2_rd:
                selectButton = this.reason2Button;
                returnIndex = 2;
                break;
            case R.id.withdraw_dl_reason_3_rd:
                selectButton = this.reason3Button;
                returnIndex = 3;
                break;
            default:
                break;
        }
        Map<String, String> returnMap = new HashMap<String, String>();

        // 选择项对应的索引值,1,开始,0,不选择
        returnMap.put("index", String.valueOf(returnIndex));
        returnMap.put("value",
                selectButton == null ? "" : selectButton.getText().toString());
        return returnMap;
    }

    /**
     * 确认回调接口
     *
     */
    public interface OnWithdrawConfirmListener {
        public void onConfirm(String selectContent, int selectIndex);
    }
}
