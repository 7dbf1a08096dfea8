/*
 * Binds each order map to a LiShiDingDanItem row and turns row events into server calls, new
 * screens and callbacks to the owning activity. myInitItem stores the row's holder in
 * liShiDingDanItem, and mySetView and mySetOnClick then read that field, so they assume myInitItem
 * ran first for the same position. mySetView asks for the next page through LoadMore when the row
 * eight from the end binds. The delete button removes the order on the server and reports back
 * through DeleteOrder. Both callbacks must be set before rows bind, because they are called
 * without null checks.
 */
package com.quadevik.activity.daijia.lishidingdan;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：代驾历史订单LiShiDingDanAdapter
 */

public class LiShiDingDanAdapter extends MyBaseAdapter {

    /**
     * Holder of the row being bound; each myInitItem call overwrites it.
     */
    private LiShiDingDanItem liShiDingDanItem = null;
    private LoadMore loadMore = null;
    private DeleteOrder deleteOrder = null;
    /**
     * List size at which the next page was last asked for, or -1 after the data changed.
     */
    private int loadMoreSize = -1;

    public LiShiDingDanAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    public void setLoadMore(LoadMore loadMore) {
        this.loadMore = loadMore;
    }

    public void setDeleteOrder(DeleteOrder deleteOrder) {
        this.deleteOrder = deleteOrder;
    }

    @Override
    public void mySetList(List<Map<String, Object>> list) {
        // Resetting the guard lets the load-more trigger fire again even if the size is unchanged.
        // For example, after an empty last page the size stays 20, and binding position 12 calls
        // LoadMore again, which the activity ignores once its hasMoreData is false.
        loadMoreSize = -1;
        super.mySetList(list);
    }

    @Override
    protected View myInitItem(int position, View convertView) {
        // A fresh view gets a new holder that tags itself onto the view. A recycled view yields
        // its holder through getTag and has its four text fields blanked, so old text cannot show
        // through.
        if (null == convertView) {
            liShiDingDanItem = new LiShiDingDanItem(mContext);
            convertView = liShiDingDanItem.myFindView(position, convertView);
        } else {
            liShiDingDanItem = (LiShiDingDanItem) convertView.getTag();
            liShiDingDanItem.myFormatView();
        }

        return convertView;
    }

    @Override
    protected void mySetView(int position) {
        if (mList != null) {
            if (mList.get(position).containsKey("runningNum")) {
                // Status values 0 to 4 each add a suffix, with 2 and 3 sharing one; any other
                // value leaves the bare number, and a non-integer status makes parseInt throw.
                // Without runningNum, the text view keeps the blank left by a new inflate or by
                // myFormatView.
                String str = "订单编号：" + mList.get(position).get("runningNum").toString();
                if (mList.get(position).containsKey("status")) {
                    switch (Integer.parseInt(mList.get(position).get("status").toString())) {
                        case 0:
                            str += "（进行中）";
                            break;
                        case 1:
                            str += "（已结束）";
                            break;
                        case 2:
                        case 3:
                            str += "（已消单）";
                            break;
                        case 4:
                            str += "（已退单）";
                            break;
                    }
                }
                liShiDingDanItem.mTvOrderNum.setText(str);
            }
            // beginTime is read as epoch milliseconds and formatted to the second; an absent or
            // empty value hides the line instead of leaving it blank. Location and driver follow
            // the same show-or-hide pattern, which also undoes a GONE left on a recycled row.
            if (mList.get(position).containsKey("beginTime") && !MyString.isEmptyServerData(mList.get(position).get("beginTime").toString())) {
                long l = Long.parseLong(mList.get(position).get("beginTime").toString());
                liShiDingDanItem.mTvOrderTime.setText("订单时间：" + MyTimeUtil.getCalendarFromMillis(l, "yyyy-MM-dd HH:mm:ss"));
                liShiDingDanItem.mTvOrderTime.setVisibility(View.VISIBLE);
            } else {
                liShiDingDanItem.mTvOrderTime.setVisibility(View.GONE);
            }
            if (mList.get(position).containsKey("driverLocation") && !MyString.isEmptyServerData(mList.get(position).get("driverLocation").toString())) {
                liShiDingDanItem.mTvOrderAddress.setText("代驾地点：" + mList.get(position).get("driverLocation").toString());
                liShiDingDanItem.mTvOrderAddress.setVisibility(View.VISIBLE);
            } else {
                liShiDingDanItem.mTvOrderAddress.setVisibility(View.GONE);
            }
            if (mList.get(position).containsKey("driverName") && !MyString.isEmptyServerData(mList.get(position).get("driverName").toString())) {
                liShiDingDanItem.mTvOrderDriver.setText("代驾司机：" + mList.get(position).get("driverName").toString());
                liShiDingDanItem.mTvOrderDriver.setVisibility(View.VISIBLE);
            } else {
                liShiDingDanItem.mTvOrderDriver.setVisibility(View.GONE);
            }
            // Any nonzero assessStatus disables the rating button. Status 4 keeps the plain rating
            // label on the disabled button, while other statuses get the already-rated label. This
            // branch reads status without a containsKey check, so a rated order must carry status.
            if (mList.get(position).containsKey("assessStatus")) {
                int assess = Integer.parseInt(mList.get(position).get("assessStatus").toString());
                if (assess != 0) {
                    liShiDingDanItem.mBtnPingJia.setEnabled(false);
                    liShiDingDanItem.mBtnPingJia.setBackgroundColor(Color.TRANSPARENT);
                    if (Integer.parseInt(mList.get(position).get("status").toString()) == 4) {
                        liShiDingDanItem.mBtnPingJia.setBackgroundResource(R.drawable.bg_shape_yipingjia_c8);
                        liShiDingDanItem.mBtnPingJia.setText("评价");
                    } else {
                        liShiDingDanItem.mBtnPingJia.setBackgroundResource(R.drawable.bg_shape_yipingjia_c8);
                        liShiDingDanItem.mBtnPingJia.setText("已评价");
                    }
                } else {
                    // Only unrated orders get an enabled button with the active background. The
                    // same condition, plus status not being 4, gates the click handler below.
                    liShiDingDanItem.mBtnPingJia.setEnabled(true);
                    liShiDingDanItem.mBtnPingJia.setBackgroundColor(Color.TRANSPARENT);
                    liShiDingDanItem.mBtnPingJia.setBackgroundResource(R.drawable.bg_shape_rectangle_c1);
                    liShiDingDanItem.mBtnPingJia.setText("评价");
                }
            }
            // Fires once per list size, when the row eight from the end binds. With 20 rows,
            // position 12 triggers and records 20, so scrolling back over row 12 does nothing
            // until new rows arrive; with 30 rows the next trigger is position 22. Lists shorter
            // than eight rows never trigger, because the target position is negative.
            if (position == mList.size() - 8 && mList.size() != loadMoreSize) {
                loadMoreSize = mList.size();
                loadMore.loadMore();
            }
        }
    }

    @Override
    protected void mySetOnClick(final int position) {
        //删除
        liShiDingDanItem.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog.ConfirmDialogBuilder(mContext)
                        .setTitle("消息提醒").setMessage("是否删除该订单？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen row's oid is sent; without network, confirming does
                                // nothing.
                                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                                    String url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_ORDER_REMOVE;
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("oid", mList.get(position).get("oid").toString());

                                    new MyBaseNewJieKouAsyncTask(mContext, url, map, false) {
                                        @SuppressWarnings("unused")
                                        @Override
                                        protected void result(String result) {
                                            if (MyString.isEmptyServerData(result)) {
                                                ToastUtils.showToastResId(R.string.NetWorkException);
                                            } else {
                                                try {
                                                    JSONObject resultJson = new JSONObject(result);
                                                    if (resultJson.has("code")) {
                                                        switch (resultJson.getInt("code")) {
                                                            case 0:
                                                                // On success the activity rebuilds the list from
                                                                // page 1, and then the confirmation toast is shown.
                                                                // Any nonzero code is silently ignored.
                                                                deleteOrder.deleteOrder();
                                                                ToastUtils.showToast("订单删除成功！");
                                                                break;
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    ToastUtils.showToastResId(R.string.NetWorkException);
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }.execute("");
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
            }
        });
        //评价
        liShiDingDanItem.mBtnPingJia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the enabled state set in mySetView: only unrated orders whose status is
                // not 4 open the rating screen, carrying this row's oid and did.
                if (Integer.parseInt(mList.get(position).get("assessStatus").toString()) == 0) {
                    if (Integer.parseInt(mList.get(position).get("status").toString()) != 4) {
                        Intent intent = new Intent(mContext, CheZhuPingJiaActivity.class);
                        intent.putExtra("oid", mList.get(position).get("oid").toString());
                        intent.putExtra("did", mList.get(position).get("did").toString());
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
        //布局
        liShiDingDanItem.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body opens the detail screen for this order, passing its oid and
                // did.
                Intent intent = new Intent(mContext, DingDanXiangQingActivity.class);
                intent.putExtra("oid", mList.get(position).get("oid").toString());
                intent.putExtra("did", mList.get(position).get("did").toString());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void myAddListData(int pages) {
    }

    /**
     * Called by mySetView when the list nears its end; the activity decides whether a further page
     * exists.
     */
    public interface LoadMore {
        void loadMore();
    }

    /**
     * Called only after the server answers code 0 to a removal.
     */
    public interface DeleteOrder {
        void deleteOrder();
    }
}
