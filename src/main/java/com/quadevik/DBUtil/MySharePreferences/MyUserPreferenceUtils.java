/*
 * Single shared instance over the userInfo preferences file, holding the user's certification
 * status as an int. getInstance must run before setUserCertification, because each getInstance
 * call opens the editor that the setter then commits.
 */
package com.quadevik.DBUtil.MySharePreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存放一些简单状态的文件操作类
 */
public class MyUserPreferenceUtils {

    public static final String PREFERENCE_NAME = "userInfo";
    private static MyUserPreferenceUtils mPreferenceUtils;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    private String SHARED_KEY_USER_CERTIFICATION = "shared_key_user_certification";


    private MyUserPreferenceUtils(Context cxt) {
       // Only the first context ever given is used; later getInstance calls reuse this
       // SharedPreferences.
       mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static MyUserPreferenceUtils getInstance(Context cxt) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new MyUserPreferenceUtils(cxt);
        }
        editor = mSharedPreferences.edit();
        return mPreferenceUtils;
    }

    /**
     * 用户的认证状态
     * @param certification
     */

    public void setUserCertification(int certification) {

        editor.putInt(SHARED_KEY_USER_CERTIFICATION,certification);
        editor.commit();
    }


    public int gettUserCertification() {

       // Reads as 1 when no status has been saved yet.
       return mSharedPreferences.getInt(SHARED_KEY_USER_CERTIFICATION,1);
    }

}
