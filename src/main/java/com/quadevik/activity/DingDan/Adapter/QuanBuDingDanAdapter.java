/*
 * Binds each order map in mList to a recycled QuanBuDingDanItem row and wires that row's buttons.
 * myInitItem puts the row holder into mQuanBuDingDanItem. mySetView, myShouZhuangTai and
 * mySetOnClick then all work on that shared field, so they depend on myInitItem running first for
 * the same position. The row's status fields decide which status text and bottom buttons show. The
 * confirm button, the review button, a tap and a long press lead to the consumption step, the
 * review screen, the detail screen or a delete request. After a confirmed consumption or a
 * successful delete, the subclass's myRefreshData is called to reload the list.
 */
package com.quadevik.activity.DingDan.Adapter;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.DingDan.Ui.QuanBuDingDanItem;
import com.quadevik.activity.DingDanPingJia.DingDanPingJiaActivity;
import com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity;
import com.quadevik.activity.DingDanXiangQing.ShiYongYouHuiQuan;
import com.quadevik.common.MyAbsData.MyAbsData;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply myRefreshData, which this adapter calls to reload the list after an order
 * changes.
 */
public abstract class QuanBuDingDanAdapter extends MyBaseAdapter {
	
	/**
	 * Row last long-pressed; the delete dialog reads these when its button is tapped, and a key
	 * missing on a row leaves the default value.
	 */
	private String number = "";
	private long orderId = 0;
	private String orderName = "";
	/**
	 * Holder of the row most recently passed through myInitItem; mySetOnClick reads its views when
	 * the listeners are attached, so each listener stays bound to that row's views.
	 */
	private QuanBuDingDanItem mQuanBuDingDanItem = null;

	public QuanBuDingDanAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	
	@Override
	protected View myInitItem(int position, View convertView) {
		// A new view gets a fresh holder from myFindView, while a recycled view gets its holder
		// back from its tag and has myFormatView called on it before this row's data is applied.
		if(convertView == null){
			mQuanBuDingDanItem = new QuanBuDingDanItem(mContext);
			convertView = mQuanBuDingDanItem.myFindView(position, convertView);
		}else{
			mQuanBuDingDanItem = (QuanBuDingDanItem)convertView.getTag();
			mQuanBuDingDanItem.myFormatView();
		}
		return convertView;
	}
	
	@Override
	protected void mySetView(int position) {
		LogUtils.logDebugFor(this, "mySetView("+position+")、mList.size + "+mList.size()+";");
		// Positions past the end of the list leave the row as myInitItem left it.
		if(mList !=null&&position<mList.size()){ //数据判断
			Map<String, Object> tempMap = new HashMap<String, Object>();
			// 获取传递过来的Map数值
			// 指定某一条设置某一个Map
			tempMap = mList.get(position);
			
			LogUtils.logDebugFor(this, "tempMap = "+tempMap+";");
			setTextViewtext(position, mQuanBuDingDanItem.mTvName, "name");
			
			/**
	    		 * 图片赋值，使用长图
	    		 */
			if(myContainsKeyAndIsNotNull(position, "pic")){
				// The picture is requested only while the network is available; getPicUrlToMap
				// turns the pic value into an index map, and only the entry at 0 is downloaded
				// into mIvPic.
				if(NetWorkUtil.isNetworkAvailable(mContext)){
					//网络判断
					String strPicUrl = mList.get(position).get("pic").toString();
					Map<Integer, String> tempMap1 = MyString.getPicUrlToMap(strPicUrl);
					LogUtils.logDebugFor(this, "position："+position+"、tempMap.get(0):"+tempMap1.get(0)+";");
        			mImageDownloader.download(tempMap1.get(0), mQuanBuDingDanItem.mIvPic, false);
				}
			}
			
			setTextViewtext(position, mQuanBuDingDanItem.mTvTitle, "orderName");
			
			// Prices always show two decimals: if the value reaching parseDouble is 12.5 the row
			// shows ¥12.50, and 3 shows as ¥3.00.
			DecimalFormat df = new DecimalFormat("0.00");
			if(myContainsKeyAndIsNotNull(position, "price")){
				String strPrice = MyAbsData.getAbsData(myGetKeyData(position, "price").toString());
				mQuanBuDingDanItem.mTvZongJia.setText("¥"+df.format(Double.parseDouble(strPrice)));
			}
			
			//订单状态的设定
			myShouZhuangTai(position);
		
		}
	}
	
	/**
	 * Sets the status line and, for two states, unhides the bottom controls. A missing useStatus
	 * or assessStatus stays at -3, which matches no case, so no status text is set. Only useStatus
	 * 0 shows the confirm button, and only useStatus 4 with assessStatus 0 shows the review
	 * button. Other values change no visibility here.
	 */
	private void myShouZhuangTai(int position){
		//状态-3：没有状态
		int useStatus = -3;
		int assessStatus = -3;
		if(myContainsKeyAndIsNotNull(position, "useStatus")){
			useStatus = Integer.valueOf(mList.get(position).get("useStatus").toString());
		}
		if(myContainsKeyAndIsNotNull(position, "assessStatus")){
			assessStatus = Integer.valueOf(mList.get(position).get("assessStatus").toString());
		}
		switch (useStatus) {
		case -2:
			mQuanBuDingDanItem.mTvShiJian.setText("取消付款");
			break;
		case -1:
			mQuanBuDingDanItem.mTvShiJian.setText("等待付款");
			break;//等待付款
		case 0:
			// A createdAt that contains ':' is read as yyyy-MM-dd HH:mm:ss and cut to its date
			// part; a value without ':' is shown as it is.
			String time = myGetKeyData(position, "createdAt").toString();
			if(time.contains(":")){
				time = MyTimeUtil.getFormatTiem(myGetKeyData(position, "createdAt").toString(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
			}
			mQuanBuDingDanItem.mTvShiJian.setText("订单时间："+time);
			
			mQuanBuDingDanItem.mIvPicKeYong.setVisibility(View.VISIBLE);
	   		mQuanBuDingDanItem.mViewLine.setVisibility(View.VISIBLE);
	   		mQuanBuDingDanItem.mLlBottom.setVisibility(View.VISIBLE);
	   		mQuanBuDingDanItem.mTvQueRenXiaoFei.setVisibility(View.VISIBLE);
			break;
		case 2:
			mQuanBuDingDanItem.mTvShiJian.setText("退款中");
			break;
		case 3:
			mQuanBuDingDanItem.mTvShiJian.setText("已退款");
			break;
		case 4://已用时，看评价状态
			switch (assessStatus) {//评价状态 0未评价、1已评价
			case 0:
				mQuanBuDingDanItem.mTvShiJian.setText("已用");
				mQuanBuDingDanItem.mViewLine.setVisibility(View.VISIBLE);
		   		mQuanBuDingDanItem.mLlBottom.setVisibility(View.VISIBLE);
				mQuanBuDingDanItem.mTvPingJia.setVisibility(View.VISIBLE);
				break;//未评价
			case 1:
				mQuanBuDingDanItem.mTvShiJian.setText("已评价");
				break;//已用/已评价
			}
			break;
		case 5:
			mQuanBuDingDanItem.mTvShiJian.setText("已过期");
			break;//已过期
		}
	}

	@Override
	protected void mySetOnClick(final int position) {
		
		mQuanBuDingDanItem.mTvQueRenXiaoFei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mList.size()>position){ //数据判断
					// The row must have both number and shopId; if either is missing, the tap does
					// nothing.
					if(mList.size()>position&&(mList.size()>position&&mList.get(position).containsKey("number"))&&(mList.size()>position&&mList.get(position).containsKey("shopId"))){ 
						String number = mList.get(position).get("number").toString();
						String shopId = mList.get(position).get("shopId").toString();
						// activityId "-1" selects service type 1 and anything else type 0, stored
						// in the static AppConstants.count before the next step runs.
						if("-1".equals(myGetStringOrNull(position, "activityId"))){
							AppConstants.count = 1;
						}else{
							AppConstants.count = 0;
						}
						

						//确认消费逻辑
						new ShiYongYouHuiQuan(mContext,number,shopId){
							@Override
							public void callBack(boolean isOk) {
								if(isOk){
									QuanBuDingDanAdapter.this.myRefreshData();
								}
							}
						};
					}
				}
			}
		});
		
		mQuanBuDingDanItem.mTvPingJia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mList.size()>position){ //数据判断
					//获取所有的图片的地址
					String strPicUrl = myContainsKeyAndIsNotNull(position, "pic") ? mList.get(position).get("pic").toString() : "";
					final Map<Integer, String> tempMap = MyString.getPicUrlToMap(strPicUrl);
					LogUtils.logDebugFor(this, "position："+position+"、tempMap.get(0):"+tempMap.get(0)+";");
					Intent intent = new Intent(mContext, DingDanPingJiaActivity.class);
					intent.putExtra("pic", tempMap.get(0));
					// The row's bid is sent as orderId; missing keys go out as null extras through
					// myGetStringOrNull.
					intent.putExtra("orderId", myGetStringOrNull(position, "bid"));
					intent.putExtra("orderName", myGetStringOrNull(position, "orderName"));
					intent.putExtra("shopId", myGetStringOrNull(position, "shopId"));
					intent.putExtra("activityId", myGetStringOrNull(position, "activityId"));
					intent.putExtra("serviceId", myGetStringOrNull(position, "serviceId"));
					if("-1".equals(myGetStringOrNull(position, "activityId"))){
						AppConstants.count = 1;
					}else{
						AppConstants.count = 0;
					}
					// Request code 1; the activity's onActivityResult reloads page 1 whatever
					// result comes back.
					mActivity.startActivityForResult(intent, 1);
				}
			}
			
		});
		
		//点击任意空白处，跳转到详情页
		mQuanBuDingDanItem.mLlView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mList.size()>position){ //数据判断

					// Unlike the review button, only keys present in the map become extras here,
					// and a row with no activityId sets AppConstants.count to 0.
					Map<String, Object> tempMap = mList.get(position);
					String strPicUrl = "";
					if(tempMap .containsKey("pic")){
						strPicUrl = tempMap .get("pic").toString();
					}

					Map<Integer, String> tempMap1 = MyString.getPicUrlToMap(strPicUrl);
					LogUtils.logDebugFor(this, "position："+position+"、tempMap.get(0):"+tempMap1.get(0)+";");
					Intent intent = new Intent(mContext, DingDanXiangQingItemActivity.class);
					intent.putExtra("pic", tempMap1.get(0));
					if(tempMap .containsKey("runningId")){
						intent.putExtra("runningId", tempMap .get("runningId").toString());
					}
					if(tempMap .containsKey("bid")){
						intent.putExtra("orderId", tempMap.get("bid").toString());
					}
					if(tempMap .containsKey("orderName")){
						intent.putExtra("orderName", tempMap .get("orderName").toString());
					}
					if(tempMap .containsKey("shopId")){
						intent.putExtra("shopId", tempMap .get("shopId").toString());
					}
					if(tempMap .containsKey("activityId")){
						intent.putExtra("activityId", tempMap .get("activityId").toString());
					}
					if(tempMap .containsKey("serviceId")){
						intent.putExtra("serviceId", tempMap .get("serviceId").toString());
					}
					if(tempMap .containsKey("activityId")){
						if("-1".equals(tempMap.get("activityId").toString())){
							AppConstants.count = 1;
						}else{
							AppConstants.count = 0;
						}
					}else{
						AppConstants.count = 0;
					}
					
					mActivity.startActivityForResult(intent, 1);
				}
			}
	});
		
		//长按 删除订单记录
		mQuanBuDingDanItem.mLlView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				//状态-3：没有状态
				int useStatus = -3;
				// A useStatus that is missing or null stays -3, which later allows the delete
				// dialog.
				if(myContainsKeyAndIsNotNull(position, "useStatus")){
					useStatus = Integer.valueOf(mList.get(position).get("useStatus").toString());
				}
				number = "";
				orderId = 0;
				orderName = "";
				if(myContainsKeyAndIsNotNull(position, "number")){
					number = mList.get(position).get("number").toString();
				}
				if(myContainsKeyAndIsNotNull(position, "bid")){
					orderId = Long.parseLong(mList.get(position).get("bid").toString());
				}
				if(myContainsKeyAndIsNotNull(position, "orderName")){
					orderName = mList.get(position).get("orderName").toString();
				}
				
				// Rows with useStatus 0, the state that shows the confirm button, get no dialog
				// and cannot be deleted by a long press.
				if(useStatus != 0){
					ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(mContext); //提示
					builder.setTitle("");
					builder.setMessage("服务名称："+orderName); // 服务名称
					// 添加多个按钮组件
					builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Reads the adapter fields when the button is tapped, so it sends the
							// number and orderId of the row last long-pressed.
							deleteDingDanRecord(number, orderId);
						}
					});
					builder.setNegativeButton("取消", null);
					builder.create().show();//显示删除提示
				}
				
				// The long press is consumed only when the delete dialog opens; otherwise on
				// release the click listener also runs and opens the detail page.
				return useStatus != 0;
			}
		});
		
	}
	
	
	/**
	 * Called after a confirmed consumption and after a successful delete.
	 */
	protected abstract void myRefreshData() ;
	
	/**
	 * Returns null for a missing key or a null value instead of throwing, which is why callers
	 * compare with "-1".equals(...) rather than calling equals on the result.
	 */
	private String myGetStringOrNull(int position, String key){
		Object value = mList.get(position).get(key);
		return value == null ? null : value.toString();
	}
	
	//删除订单记录
	private void deleteDingDanRecord(String number,long orderId){
		
		Map<String, Object> tempMap = new HashMap<String, Object>(); 
		tempMap.put("number", number);
		tempMap.put("orderId", orderId);
	
		String myStrUrl =MyNewServletUtils.XianShiTeHuiAddress+MyNewServletUtils.Newactivity_Delete_Order; 
		new MyBaseNewJieKouAsyncTask(mContext, myStrUrl,tempMap, false) { 
			@Override
			protected void result(String result) {
				if(MyString.isEmptyServerData(result)){
					ToastUtils.showToastResId(R.string.NetWorkException);
				}else{	
					try {
						JSONObject resultJson = new JSONObject(result);  
						if(resultJson.has("code")){
							switch (resultJson.getInt("code")) {
							case 0:
								LogUtils.logDebugFor(this, "number== "+number);
								LogUtils.logDebugFor(this, "orderId== "+orderId);
								LogUtils.logDebugFor(this, "删除订单成功");
								ToastUtils.showToast("删除成功！");
								QuanBuDingDanAdapter.this.myRefreshData();
								break;
							default:
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.execute(""); 
	}
}
