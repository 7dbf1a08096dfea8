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
        super.handleMessage(msg);
        // Codes match the activity's constants. 2 re-enables loading, 3 reloads the list, 500
        // reports a failed location lookup, and 501 pushes dataList to the adapter after a
        // refresh. 2000–2004 only toggle the progress bar.
        switch (msg.what)
        {
            case 2:
                activity.loadEnabled = true;
                break;
            case 3:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.refreshNearbyList();
                activity.adapter.setData(activity.dataList);
                break;
            case 500:
                activity.progressBar.setVisibility(View.INVISIBLE);
                ToastUtils.showToast("地理位置获取失败，无法获取周边信息！");
                break;
            case 501:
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
            case 2004:
                activity.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
