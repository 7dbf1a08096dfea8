/*
 * Stand-in for the Umeng update SDK's UmengUpdateListener (com.umeng.update), which no registry serves:
 * the result of UmengUpdateAgent.update (0: a newer version, 1: none, 3: timeout).
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse response);
}
