/*
 * Refresh listener for QiCheGaiZhuangShangJiaLieBiaoActivity. Its pull-down and pull-up callbacks
 * both have empty bodies, so neither gesture starts any work here.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.quadevik.pulltorefresh.library.PullToRefreshBase;

//下拉刷新监听
class PullListener implements PullToRefreshBase.OnRefreshListener2 {
	final QiCheGaiZhuangShangJiaLieBiaoActivity activity;
	PullListener(QiCheGaiZhuangShangJiaLieBiaoActivity activity){this.activity = activity;}
	@Override
	public void onPullDownToRefresh() {
	}

	@Override
	public void onPullUpToRefresh() {}
			
}
