/*
 * Stand-in for the Umeng update SDK's UmengDownloadListener (com.umeng.update), which no registry serves:
 * progress of an update download.
 */
package com.umeng.update;

public interface UmengDownloadListener {

	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
