/*
 * Polls the scroll view's offset every 5 ms until two readings match. Each reading goes to the
 * view's listener, including the final unchanged one that marks the scroll stopping.
 */
package com.quadevik.views;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{

	final MyScrollView scrollView;

	ScrollHandler(MyScrollView scrollView)
	{
		super();
		this.scrollView = scrollView;
	}

	public void handleMessage(Message msg)
	{
		int scrollY = scrollView.getScrollY();
		// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
		if (scrollView.lastScrollY != scrollY)
		{
			scrollView.lastScrollY = scrollY;
			scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 5);
		}
		if (scrollView.onScrollListener != null)
		{
			scrollView.onScrollListener.onScrolled(scrollY);
		}
	}
}
