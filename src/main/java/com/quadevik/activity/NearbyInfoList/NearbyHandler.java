/*
 * Applies messages to NearbyInfoListActivity on the handler's thread by writing the activity's
 * package-private fields directly, such as loadEnabled, progressBar, adapter and dataList.
 */
package com.quadevik.activity.NearbyInfoList;

import android.os.Message;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.handler.BaseHandler;

class NearbyHandler
        extends BaseHandler
{
    final NearbyInfoListActivity activity;

    NearbyHandler(NearbyInfoListActivity nearbyInfoListActivity)
    {
        super();
        activity = nearbyInfoListActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The base handling runs first for every message, including codes that no case below
        // lists.
        super.handleMessage(msg);
        // MSG_ENABLE_LOAD re-enables loading, MSG_RELOAD reloads the list, MSG_LOCATION_FAILED
        // reports a failed location lookup, and MSG_REFRESH_DONE pushes dataList to the adapter
        // after a refresh. 2000–2004 only toggle the progress bar.
        switch (msg.what)
        {
            case NearbyInfoListActivity.MSG_ENABLE_LOAD:
                activity.loadEnabled = true;
                break;
            case NearbyInfoListActivity.MSG_RELOAD:
                activity.progressBar.setVisibility(View.VISIBLE);
                // refreshNearbyList empties dataList before it starts the asynchronous request, so
                // the adapter is handed an empty list here. Without network, checkNetwork has
                // already shown the empty state. The adapter exists because initList runs in
                // onCreate before this queued message is dispatched.
                activity.refreshNearbyList();
                activity.adapter.setData(activity.dataList);
                break;
            case NearbyInfoListActivity.MSG_LOCATION_FAILED:
                activity.progressBar.setVisibility(View.INVISIBLE);
                ToastUtils.showToast("地理位置获取失败，无法获取周边信息！");
                break;
            case NearbyInfoListActivity.MSG_REFRESH_DONE:
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.adapter.setData(activity.dataList);
                break;
            case 2000:
                activity.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2001:
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            case 2002:
                activity.progressBar.setVisibility(View.INVISIBLE);
                break;
            // Code 2003, and any other unlisted code, falls through the switch and leaves the
            // views untouched.
            case 2004:
                activity.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
