/*
 * Blocks emoji typed into the colour field of CarBrandAddActivity. It snapshots the text before
 * each change and restores that snapshot when the inserted run contains an invalid character. The
 * activity's flag marks a restore in progress, so the watcher's own setText is not treated as user
 * input.
 */
package com.quadevik.activity.userCar;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Emoji输入过滤监听器
 *
 */
class EmojiFilterTextWatcher implements TextWatcher {
    final CarBrandAddActivity activity;

    EmojiFilterTextWatcher(CarBrandAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText below re-enters this watcher. The nested beforeTextChanged sees flag true and
        // keeps the snapshot, and the nested onTextChanged lands in the else branch and clears
        // flag. Control then returns here to move the cursor.
        if (!activity.flag) {
            if (count >= 2) {// 表情符号的字符长度最小为2
                // The inserted text starts at the start of the replaced range. Example: start 3,
                // count 2 checks characters 3 and 4.
                CharSequence input = s.subSequence(start, start + count);
                if (CarBrandAddActivity.hasInvalidChar(input.toString())) {
                    activity.flag = true;
                    Toast.makeText(activity.context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                    activity.colorEdit.setText(activity.tempText);
                    CharSequence text = activity.colorEdit.getText();
                    if (text instanceof Spannable)
                    // 将光标移至文字末尾
                    {
                        Spannable sp = (Spannable) text;
                        Selection.setSelection(sp, text.length());
                    }
                }
            }
        } else {
            activity.flag = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!activity.flag) {
            activity.selectedIndex = activity.colorEdit.getSelectionEnd();
            activity.tempText = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
