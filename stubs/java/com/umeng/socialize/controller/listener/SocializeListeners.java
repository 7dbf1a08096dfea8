/*
 * Stand-in for the Umeng social SDK's SocializeListeners (com.umeng.socialize.controller.listener), which no
 * registry serves.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	/** A share's progress: onStart, then onComplete with status 200 when done. */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}
}
