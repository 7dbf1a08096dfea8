package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

/**
 * The task classes in this package import com.quadevik.net.ResultCallback by name, which takes
 * precedence over this same-package interface, so their setCallback expects that type, not this
 * one.
 */
public interface ResultCallback {
	void onResult(String result);
}
