/*
 * Callback through which CarWashTypePopup reports the chosen wash-and-car code as a string.
 */
package com.quadevik.activity.CheLeXiXi;

/**
 * 车型选择回调接口
 */
public interface CarTypeSelectListener {
    void onCodeSelected(String code);
}
