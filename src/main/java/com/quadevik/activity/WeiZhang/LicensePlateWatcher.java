/*
 * On each text change, checks whether cityText's trimmed content plus the watched text, after
 * ViolationQuery.sanitizeQueryText, already exists in the local WEIZHANGCAR table for
 * activity.userId. The result goes to activity.isChePaiAvailable and to plateHintView. The hint is
 * hidden and the flag set only when the count is exactly 0.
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
class LicensePlateWatcher implements TextWatcher {

    private final WeiZhangCheLiangTianJiaNewActivity activity;

    LicensePlateWatcher(WeiZhangCheLiangTianJiaNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the watched field's whole current text, not just the changed part. The check runs
        // on every change, with no minimum length.
        String string = activity.cityText.getText().toString().trim() + String.valueOf(s);

        LogUtils.logVerbose("车牌", "string = " + string);
        String daChePai = ViolationQuery.sanitizeQueryText(string);
        LogUtils.logVerbose("大车牌", "daChePai = " + daChePai);

        // num stays -1 if opening or querying throws or no row comes back. The check below treats
        // that like any non-zero count: unavailable, with the hint shown.
        int num = -1;
        DBAdapter dbAdapter = new DBAdapter();
        try {
            dbAdapter.open();

            // An empty userId is replaced by loginUserId, or by "12345" when that is null, and
            // the replacement is stored on the activity.
            if (StringUtils2.isNullOrPlaceholder(activity.userId)) {
                if (QuadevikApplication.loginUserId == null)
                    activity.userId = "12345";
                else
                    activity.userId = QuadevikApplication.loginUserId;
            }

            LogUtils.logDebug("mStrUserId", "mStrUserId = " + activity.userId + "、daChePai = " + daChePai + ";");

            // count(*) yields a single row; e.g. two stored cars with this user and text give num
            // 2.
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
        if (num == 0) {
            activity.isChePaiAvailable = true;
            activity.plateHintView.setVisibility(View.INVISIBLE);
        } else {
            activity.isChePaiAvailable = false;
            activity.plateHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
