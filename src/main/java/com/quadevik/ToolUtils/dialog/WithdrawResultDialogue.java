/*
 * Dialog fragment showing a fixed withdrawal-result layout, created without arguments and styled
 * without a title. onResume sizes its window to 80% of the screen width and 120dp tall, centered.
 * onViewCreated turns off back-key and outside-touch cancelling on the dialog.
 */
package com.quadevik.ToolUtils.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ScreenUtils;

/**
 * 撤单结果展示对话框
 *
 */
public class WithdrawResultDialogue extends DialogFragment {

    public static WithdrawResultDialogue newInstance() {
        WithdrawResultDialogue dialogue = new WithdrawResultDialogue();
        return dialogue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title area, and the mydialog theme styles the window.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mydialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 为方便对话框内容展示，需要调整对话框的宽度和高度
        Window window = this.getDialog().getWindow();

        ScreenUtils.ScreenSize screenSize = ScreenUtils
                .getScreenSize(QuadevikApplication.getInstance());
        // Integer math on the width, e.g. a 720px-wide screen gives a 576px dialog; the 120dp
        // height becomes pixels for the device density.
        window.setLayout(screenSize.width * 8 / 10, DensityUtils.dpToPx(
                QuadevikApplication.getInstance(), 120.0F));
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.withdraw_rs_dialogue_layout,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the back key and taps outside the window are set not to cancel the dialog.
        this.getDialog().setCancelable(false);// 点击返回按钮
        this.getDialog().setCanceledOnTouchOutside(false);// 点击外部
    }
}
