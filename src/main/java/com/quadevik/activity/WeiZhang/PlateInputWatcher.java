/*
 * Checks, on each change of the watched field, whether the combined text already exists in the
 * local WEIZHANGCAR table for activity.userId, and reflects the answer in
 * activity.isChePaiAvailable and plateHintView. The watched text s comes first, chePaiEdit's
 * trimmed text follows, and ViolationQuery.sanitizeQueryText normalises the result. The database
 * is consulted only when that result is longer than six characters.
 */
package com.quadevik.activity.WeiZhang;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.weizhang.ViolationQuery;

/**
 * Watcher that validates plate input against the local DB
 */
class PlateInputWatcher implements TextWatcher {

    private final WeiZhangCheLiangTianJiaNewActivity activity;

    PlateInputWatcher(WeiZhangCheLiangTianJiaNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the watched field's whole current text; e.g. s "A" with chePaiEdit " 12345 " gives
        // "A12345" before sanitising.
        String string = String.valueOf(s) + activity.chePaiEdit.getText().toString().trim();

        LogUtils.logVerbose("aaa", "string = " + string);
        String daChePai = ViolationQuery.sanitizeQueryText(string);
        LogUtils.logVerbose("aaa", "daChePai = " + daChePai);

        // At six characters or fewer nothing runs, so isChePaiAvailable and plateHintView keep the
        // state left by the last longer input. For example, deleting back to six characters leaves
        // a shown hint shown.
        if (daChePai.length() > 6) {
            // num stays -1 when the open or query throws or no row returns, and -1 is handled like
            // a positive count: not available, hint shown.
            int num = -1;
            DBAdapter dbAdapter = new DBAdapter();
            try {
                dbAdapter.open();

                // An empty userId is replaced by loginUserId, or by "12345" when that is null.
                // The replacement is written back to the activity, so later lookups use it too.
                if (StringUtils2.isNullOrPlaceholder(activity.userId)) {
                    if (QuadevikApplication.loginUserId == null)
                        activity.userId = "12345";
                    else
                        activity.userId = QuadevikApplication.loginUserId;
                }

                String mStrUserId = activity.userId;
                LogUtils.logDebug("aaa", "mStrUserId = " + activity.userId + "、daChePai = " + daChePai + ";");

                Cursor cursor = dbAdapter.rawQuery("select count(*) from WEIZHANGCAR where user=? AND weizhangcar_chePaiHao=?",
                        new String[]{activity.userId, daChePai});

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        num = cursor.getInt(0);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
                dbAdapter.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dbAdapter != null) {
                    dbAdapter.close();
                }
            }

            LogUtils.logVerbose("aaa", "num = " + num);
            // Only an exact count of 0 marks the text available and hides the hint.
            if (num == 0) {
                activity.isChePaiAvailable = true;
                activity.plateHintView.setVisibility(View.INVISIBLE);
            } else {
                activity.isChePaiAvailable = false;
                activity.plateHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
