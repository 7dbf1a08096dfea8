/*
 * Stand-in for the afinal library's AjaxCallBack (com.net.tsz.afinal.http), which no registry serves: what a
 * FinalHttp request reports, on the main thread: onStart before it goes, onLoading with the bytes read of the
 * answer, then onSuccess with the body, or onFailure with the error, the HTTP status (0 when there was no answer)
 * and a message.
 */
package com.net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
