/*
 * Serializable holder passed as WithdrawDialogue's arguments. It carries a selected-index value
 * and the confirm callback, which the dialog copies out in onViewCreated.
 */
package com.quadevik.ToolUtils.dialog;

import java.io.Serializable;

/**
 * 对话框Model数据
 *
 */
public class WithdrawDialogModel implements Serializable {

    private static final long serialVersionUID = -1512617330252920090L;

    //默认被点击的项
    private int selectedIndex;

    private WithdrawDialogue.OnWithdrawConfirmListener callBack;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public WithdrawDialogue.OnWithdrawConfirmListener getCallBack() {
        return callBack;
    }

    public void setCallBack(WithdrawDialogue.OnWithdrawConfirmListener callBack) {
        this.callBack = callBack;
    }

}
