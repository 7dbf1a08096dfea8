/*
 * Shows a title-less dialog built from delete_self_info_item_dialog with two clickable text views.
 * Tapping either view logs a message, reports a fixed code to the listener set through
 * setOnButtonClickListener, and then cancels the dialog. The listener type is borrowed from
 * SetEditMyFriendPageDialog, and it must be set before a tap for any code to be delivered.
 */
package com.quadevik.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/**
 * 类说明：删除自己信息条目的对话框
 */
public class DeleteSelfInfoItemDialog extends Dialog implements View.OnClickListener {

    private TextView mDeleteItem;
    private TextView mSave;

    /**
     * Optional; while it is null, taps still log and cancel the dialog but report nothing to the
     * caller.
     */
    private SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public DeleteSelfInfoItemDialog(Context context) {
        super(context);
    }

    protected DeleteSelfInfoItemDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.delete_self_info_item_dialog);
        findView();
    }

    private void findView() {
        mDeleteItem = (TextView) findViewById(R.id.delete_self_info_item_dialog_topTv1);
        mDeleteItem.setOnClickListener(this);
        mSave = (TextView) findViewById(R.id.delete_self_info_item_dialog_topTv2);
        mSave.setOnClickListener(this);
    }

    /**
     * event define
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The first view reports 32 and the second reports 33. Both branches cancel the dialog
        // whether or not a listener is set, and any other view id falls through without effect.
        switch (v.getId()) {
            case R.id.delete_self_info_item_dialog_topTv1:
                LogUtils.logVerbose("", "删除");
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(32);
                }

                cancel();
                break;
            case R.id.delete_self_info_item_dialog_topTv2:
                LogUtils.logVerbose("", "误会，误会......");
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(33);
                }
                cancel();
                break;
        }
    }
}
