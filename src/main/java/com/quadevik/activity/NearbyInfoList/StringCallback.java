/*
 * Single-method callback that delivers a result string.
 */
package com.quadevik.activity.NearbyInfoList;

public interface StringCallback
{
    void onResult(String result);
}
