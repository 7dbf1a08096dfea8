/*
 * Final registration step: the user enters a password twice and, after local checks, the page
 * sends it through GetUpdatePwdByIdAT. A success reply (code 0) starts GetMyLastUserAllData with
 * the phone number and the new password, and its callbacks only log or do nothing. The user id,
 * phone and uuid come from the launching intent and are kept in fields that the click handler and
 * both network callbacks share. The back key does not close this page.
 */
package com.quadevik.activity.ZhuCeWanCheng;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.activity.DengLu.GetMyLastUserAllData;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:新注册完成页面
 */
public class WanChengZhuCeActivity extends BaseInitActivity {

    /**
     * Log tag for this page's debug messages.
     */
    private final String PAGETAG = "XinWanChengZhuCeActivity";

    private Context mContext = this;
    private Activity mActivity = this;

    private EditText mEtMiMa1 = null;
    private EditText mEtMiMa2 = null;
    private Button mBtnWanChengZhuCe = null;

    private String mStrUserPhone = null;
    private String mStrMiMa1 = null;
    private String mStrMiMa2 = null;
    private String mStrUserId = "";
    private String mStrUserUuId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_xin_wan_cheng_zhu_ce);

        // Views must be found before myOnClick runs, because it sets a listener on the button.
        myFindView();
        myGetIntentData();
        myOnClick();
    }

    private void myFindView() {
        mBtnWanChengZhuCe = (Button) findViewById(R.id.activity_xin_wan_cheng_zhu_ce_btn_wan_cheng_zhu_ce);
        mEtMiMa1 = (EditText) findViewById(R.id.activity_xin_wan_cheng_zhu_ce_et_password_1);
        mEtMiMa2 = (EditText) findViewById(R.id.activity_xin_wan_cheng_zhu_ce_et_password_2);
    }

    private void myGetIntentData() {
        // The launching intent must carry extras. The keys read are "UserId", "Phone" and "UUId".
        Bundle theBundle = this.getIntent().getExtras();
        mStrUserId = theBundle.getString("UserId");
        mStrUserPhone = theBundle.getString("Phone");
        mStrUserUuId = theBundle.getString("UUId");

    }

    private void myOnClick() {
        mBtnWanChengZhuCe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are trimmed, so spaces around the password neither count toward the
                // length nor affect the equality check.
                mStrMiMa1 = mEtMiMa1.getText().toString().trim();
                mStrMiMa2 = mEtMiMa2.getText().toString().trim();

                // Length is checked on the first field only, in the inclusive range 6 to 20. For
                // example, "abc12" (5 characters) is rejected here and nothing else runs.
                if (mStrMiMa1.length() < 6 || mStrMiMa1.length() > 20) {
                    ToastUtils.showToast("密码长度为6 ~ 20位");
                    return;
                }

                if (MyString.isEmptyServerData(mStrMiMa1) || MyString.isEmptyServerData(mStrMiMa2)) {
                    ToastUtils.showToast("密码不能为空！");
                    return;
                }

                // Exact, case-sensitive comparison. Only when it passes is mStrMiMa2, now
                // identical to mStrMiMa1, sent to the server.
                if (!mStrMiMa1.equals(mStrMiMa2)) {
                    ToastUtils.showToast("两次密码不一致!");
                    return;
                }

                // 隐藏软件盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null when no view has focus, so it is checked before its
                // window token is read.
                if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // The user id is passed as str[0] and the password as str[1].
                myGetUpdatePwdBy(mStrUserId, mStrMiMa2);
            }
        });
    }

    // 加载完成注册接口
    private void myGetUpdatePwdBy(String... str) {
        // The same user id fills "userIdBy", "userId" and "openfireId". The uuid comes from the
        // intent.
        Map<String, Object> parasMap = new HashMap<String, Object>();
        parasMap.put("userIdBy", str[0]);
        parasMap.put("password", str[1]);
        parasMap.put("userId", mStrUserId);
        parasMap.put("uuid", mStrUserUuId);
        parasMap.put("openfireId", mStrUserId);

        // Creating the instance is enough, because its constructor starts the request. Only code 0
        // leads anywhere. Code 1001 and other codes do nothing further on this page.
        new GetUpdatePwdByIdAT(mContext, parasMap) {

            @Override
            protected void myDataToDbOK(String... str) {
                // Logs in with the phone number and the password just set, read from the field at
                // the time the reply arrives.
                getLoginUserIdToDB(mStrUserPhone, mStrMiMa2);
            }

            @Override
            protected void myDataToDbException() {
            }

            @Override
            protected void resultCode(int iInt) {
            }

        };

    }

    // 保存数据到数据库
    private void getLoginUserIdToDB(String... str) {

        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            // Without a network the follow-up step is skipped silently.
            return;
        }

        // start receives the phone as str[0] and the password as str[1]. Only the two callbacks
        // below write log lines; the rest are empty.
        new GetMyLastUserAllData(mContext, mActivity) {

            @Override
            protected void myYongHuShuJuIsNull() {
                LogUtils.logDebug(PAGETAG, "用户登录数据不能为空 ");
            }

            @Override
            protected void myShiYongBenDiShuJu() {
                LogUtils.logDebug(PAGETAG, "网络不可用_进入主页面加载本地原数据 ");
            }

            @Override
            protected void myGetUserDataToDbOK() {
            }

            @Override
            protected void myGetUserDataToDbException() {
            }

            @Override
            protected void myGetCarDataToDbOK() {
            }

            @Override
            protected void myGetCarDataToDbException() {
            }

        }.start(str[0], str[1]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the page stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不再响应返回键关闭
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
