/*
 * Callback interface that passes a single result string to onResult.
 */
package com.quadevik.activity.NearFriend;

/**
 * 返回结果回调接口
 *
 */
public interface ResultCallback {
    public void onResult(String result);
}
