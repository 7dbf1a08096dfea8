/*
 * Handles the reply to one review-list request for PingJiaActivity. A failed request, an empty
 * reply or a parse exception each end in a network-error toast, and the first two also hide the
 * list. On code 0, page 1 replaces the stored reviews while later pages append, and each review
 * becomes a map with the keys the adapter reads. The star counts are then updated and the header
 * redrawn. The title is reset on every outcome.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one page of reviews into activity.reviews and the star-level counts into activity.headData,
 * then refreshes the list and the header.
 */
class PingJiaListRequest extends BaseHttpTask {

    final PingJiaActivity activity;
    
    PingJiaListRequest(PingJiaActivity activity,Context context,String url,Map params,boolean loading){
         super(context,url,params,loading);
         this.activity = activity;
    }
    
    @Override
     public void onRequestFailed() {
     
     // The base failure handling runs first, then the list is hidden and the network-error message
     // shown.
     super.onRequestFailed();
         this.activity.titleView.setText("评价");
         activity.listView.setVisibility(View.INVISIBLE);
         ToastUtils.showToastResId(R.string.NetWorkException);
         
     
     }
     
     @Override
     protected void onResult(String result) {
         this.activity.titleView.setText("评价");
         // Starts empty, so the star-count loop is skipped when the reply has no information
         // array.
         JSONArray array = new JSONArray() ;
         
         if(StringUtils2.isNullOrPlaceholder(result)){
             activity.listView.setVisibility(View.INVISIBLE);
             ToastUtils.showToastResId(R.string.NetWorkException);
         } else{
             
             JSONObject jsonObject = null ;
                 try {
                     jsonObject = new JSONObject(result);
                     // A reply without a code key is parsed but changes nothing on screen.
                     if(jsonObject.has("code")){
                         
                         switch (jsonObject.getInt("code")) {
                             case 0:
                             LogUtils.logDebugFor(this,"获取评价页面的评价列表成功");
                             activity.listView.setVisibility(View.VISIBLE);
                                 if(jsonObject.has("data")){
                                     JSONObject dateObject = jsonObject.getJSONObject("data") ;
                                     // Defaults to empty, so a missing list adds no reviews but
                                     // the current list is still passed to the adapter.
                                     JSONArray listArray = new JSONArray() ;
                                     if(dateObject.has("list")){
                                         listArray = dateObject.getJSONArray("list");
                                     }
                                     
                                     // Only the first page clears earlier reviews; any other page
                                     // number appends to what is already loaded.
                                     if(activity.page == 1){
                                         activity.reviews.clear() ;
                                     }
                                     if(dateObject.has("count"))
                                     activity.headData.totalCount = dateObject.getInt("count");
                                     // Each map gets only the keys present in its JSON object, so
                                     // the adapter's hasValue checks decide what is shown.
                                     for (int i = 0; i < listArray.length(); i++) {
                                         Map map = new HashMap() ;
                                         JSONObject keyObject = listArray.getJSONObject(i) ;
                                         if(keyObject.has("starLevel")){
                                             map.put("itemStarLevel", keyObject.getDouble("starLevel")) ;
                                         }
                                         if(keyObject.has("name")){
                                             map.put("name",keyObject.getString("name"));
                                         }
                                         if(keyObject.has("createAt")){
                                             // The timestamp keeps only its date part, reformatted
                                             // from the full date-time pattern.
                                             map.put("createAt",TimeUtils.formatDateString(keyObject.getString("createAt"),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                                         }
                                         if(keyObject.has("content")){
                                             String str = keyObject.getString("content") ;
                                             // Example: 250 characters of content store the first
                                             // 200 plus "..." as subcontent with dayu true, so the
                                             // row opens collapsed; 200 characters or fewer are
                                             // stored unchanged with dayu false.
                                             if(str.length() > 200){
                                                 map.put("subcontent", str.subSequence(0, 200)+ "...");
                                                 map.put("dayu", true);
                                             } else{
                                                 map.put("subcontent", str) ;
                                                 map.put("dayu", false);
                                             }
                                             
                                             map.put("content", str);
                                             
                                         }
                                         
                                         activity.reviews.add(map);
                                     }
                                     // setData runs after the loop, so the adapter gets the whole
                                     // list at once.
                                     activity.adapter.setData(activity.reviews);
                                     
                                     if(dateObject.has("information")){
                                         array = dateObject.getJSONArray("information");
                                     }
                                     for(int i = 0; i < array.length(); i++){
                                         JSONObject keyObject = array.getJSONObject(i) ;
                                         
                                         if(keyObject.has("starLevel")){
                                             if(keyObject.has("countMen")){
                                                 // The level is truncated to an int, so 4.0 and 4.7
                                                 // both count as four stars; levels outside 1 to 5
                                                 // are ignored, and levels missing from the reply
                                                 // keep their earlier counts in headData.
                                                 switch ((int) keyObject.getDouble("starLevel")) {
                                                 case 1:
                                                     activity.headData.oneStarCount = keyObject.getInt("countMen");
                                                     break;
                                                 case 2:
                                                     activity.headData.twoStarCount = keyObject.getInt("countMen");
                                                     break;
                                                 case 3:
                                                     activity.headData.threeStarCount = keyObject.getInt("countMen");
                                                     break;
                                                 case 4:
                                                     activity.headData.fourStarCount = keyObject.getInt("countMen");
                                                     break;
                                                 case 5:
                                                     activity.headData.fiveStarCount = keyObject.getInt("countMen");
                                                     break;

                                                 default:
                                                     break;
                                                 }
                                             }
                                             
                                         }
                                         
                                     }
                                     // The header redraws after totalCount and the star counts are
                                     // updated, so the bars use this reply's numbers.
                                     activity.headerView.bindData(activity.headData);
                                 }
                             break;
                             // Code 888 only logs; it and any other code leave the list and header
                             // as they were.
                             case 888:
                                 LogUtils.logDebugFor(this, "sql error");
                                 break;
                                 
                             default:
                                 break;
                         }
                     }
                    
                    
                 } catch (Exception e) {
                 
                 // Any parse or lookup error ends here with the same toast; reviews added before
                 // the error stay in activity.reviews.
                 ToastUtils.showToastResId(R.string.NetWorkException);
                 e.printStackTrace();
                     
                 }
             
         
         
         
         }
     }
}
