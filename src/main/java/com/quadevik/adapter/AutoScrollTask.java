/*
 * Runnable that reposts itself on the adapter's handler every 1000 ms. On each tick, once the
 * timer is started and at least one timer holder exists, it resizes the activity list and redraws
 * every row.
 */
package com.quadevik.adapter;

// 每秒刷新一次列表，直到被暂停
class AutoScrollTask implements Runnable {
    final ShopActivityAdapter adapter;

    AutoScrollTask(ShopActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run(){
        if (adapter.timerStarted && adapter.timerHolders != null
                && adapter.timerHolders.size() > 0){
            adapter.detailActivity.setActivityListHeight(adapter.activities.size(), adapter.timerHolders.size());
            adapter.notifyDataSetChanged();
        }
        if (!adapter.paused) {
            adapter.timerStarted = true;
            adapter.handler.postDelayed(this, 1000);
        } else if (adapter.paused) {
            // A pause request ends the loop once: both flags are reset, so a later post starts
            // fresh.
            adapter.timerStarted = false;
            adapter.paused = false;
        }
    }
}
