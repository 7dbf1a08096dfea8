/*
 * Searches for car-wash points of interest around the stored device coordinates with the Baidu map
 * POI search, and gathers every page into one static list of maps. startSearch shows the dialog
 * through the handler, builds a fresh PoiSearch and asks for a page. Each result callback appends
 * that page, then requests the next page until the list size reaches the reported total. When it
 * does, the handler closes the dialog and the callback receives the list. The context,
 * progressDialog and handler fields are package-visible so CarWashHandler can drive the dialog.
 */
package com.quadevik.activity.CheLeXiXi.carwash;

import android.app.ProgressDialog;
import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取附近洗车店信息
 */
public class CarWashSearch {
    
    /**
     * Static, so every CarWashSearch instance and every callback see the same list. It is cleared
     * when startSearch gets offset 0 and when a result page numbered 0 arrives.
     */
    public static List<Map<String, Object>> searchResults = new ArrayList<Map<String, Object>>();
    
    Context context = null;
    ProgressDialog progressDialog = null;
    private PoiSearch poiSearch = null; //Poi查询模块
    private CarWashPoiListener listener = null;
    private final int firstPage = 1;
    private final int pageOffset = 0;
    
    /**
     * Page index and total count from the latest result. handleResults reads both to decide
     * whether to request another page.
     */
    private int currentPage = 0;
    private int totalCount = 0;
    private CarWashCallback callback = null;
    /**
     * Created per instance with this search as owner, so messages 0 and 1 act on this object's
     * dialog field.
     */
    BaseHandler handler = new CarWashHandler(this);
    
    public CarWashSearch(Context contexNew) {
        super();
        context = contexNew;
    }
    
    /**
     * offset is the zero-based page number sent to the service; 0 starts over with an empty list.
     * The callback is kept for the final delivery, and message 1 puts the dialog up before any
     * request goes out.
     */
    public void startSearch(int offset, CarWashCallback callback) {
        this.callback = callback;
        handler.sendEmptyMessage(1);
        if (offset == 0) {
            searchResults.clear();
        }
        
        // A previous PoiSearch is destroyed before a new one is created and given the listener.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        poiSearch = PoiSearch.newInstance();//初始化Poi查询模块
        // The listener is created once and reused by every later search on this instance.
        if (listener == null) {
            listener = new CarWashPoiListener();//初始化事件监听器
        }
        poiSearch.setOnGetPoiSearchResultListener(listener);//设置Poi查询结果监听者
        requestPage(offset);
    }
    
    /**
     * 描述：对指定页面进行查询
     */
    private void requestPage(int offset) {
        //POI附近搜索配置类
        PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption();
        // The centre comes from the static LocationInfo coordinates. The radius of 5000 and the
        // page size of 20 fix how many pages one search takes; for example, 45 results arrive as
        // pages 0, 1 and 2.
        nearbyOption.location(new LatLng(Double.valueOf(LocationInfo.latitude), Double.valueOf(LocationInfo.longitude)));//设置以坐标点为中心 搜索周边的Poi检索坐标点
        nearbyOption.radius(5000);//设置查询poi的范围
        nearbyOption.pageCapacity(20);//设置每页容量
        nearbyOption.keyword("洗车");//设置查询Poi的关键字
        nearbyOption.pageNum(offset);//设置查询结果的页码
        
        //发起 POI 附近搜索请求
        poiSearch.searchNearby(nearbyOption);//发送附近检索请求
    }
    
    private class CarWashPoiListener implements OnGetPoiSearchResultListener {
        
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索的结果
            LogUtils.logDebug("onGetPoiResult", "on_GetPoiResult" + com.quadevik.common.text.StringUtils2.substringAfterLast(this.getClass().getName(), ".")
                    + ";");
            // A null result is ignored, so the dialog is left for the delayed close message.
            if (result != null) {//获取POI检索结果
                LogUtils.logDebugFor(this,
                                "\n \u83b7\u53d6\u5f53\u524d\u9875\u7684poi\u7ed3\u679c\u6570 result.getCurrentNumPois() = " +
                                        result.getCurrentPageCapacity() +
                                        "\n \u83b7\u53d6\u672c\u6b21poi\u641c\u7d22\u7684\u603b\u9875\u6570 result.getNumPages() = " +
                                        result.getTotalPageNum() +
                                        "\n \u83b7\u53d6\u672c\u6b21poi\u641c\u7d22\u7684\u603b\u7ed3\u679c\u6570 result.getNumPois() = " +
                                        result.getTotalPoiNum() +
                                        "\n \u8fd4\u56de\u5f53\u524d\u9875\u7684\u7d22\u5f15 result.getPageIndex() = " +
                                        result.getCurrentPageNum() + ";");
                // Stored before the error check, so they are updated even for a failed page.
                currentPage = result.getCurrentPageNum();
                totalCount = result.getTotalPoiNum();
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    handleResults(result);
                } else { // 错误号可参考SearchResult.ERRORNO
                    showError(result);
                }
            }
        }
        
        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {//回调参数为一个Poi检索的详细信息结果
        }
        
        /** 
         * 描述：错误处理
         * @param result
         */
        private void showError(PoiResult result) {
            // Closes the dialog and shows a network-error toast. No callback is made and no
            // further page is requested.
            handler.sendEmptyMessage(0);
            ToastUtils.showToastResId(R.string.NetWorkException);
        }
        
        /** 
         * 描述：正常结果处理
         * @param result
         */
        private void handleResults(PoiResult result) {
            List<PoiInfo> lstFromRes = result.getAllPoi();//取出所有Poi信息
            // A page index of 0 means a fresh result set, so earlier rows are dropped before this
            // page is appended.
            if (currentPage == 0) {
                searchResults.clear();
            }
            
            for (int i = 0; i < lstFromRes.size(); i++) {
                Map<String, Object> mapPOIDetails = buildPoiMap(lstFromRes, i);
                
                searchResults.add(mapPOIDetails);
            }
            
            // Example with totalCount 45 and 20 per page: after page 0 the list holds 20, so page
            // 1 is requested; after page 2 it holds 45 and loading stops.
            if (searchResults.size() >= totalCount) {//如果总数据size >= 总条数  停止加载
                LogUtils.logDebugFor(this, "停止加载_mIntDangQianPages = " + currentPage + "、mList.size()" + searchResults.size() + ";");
                //释放检索实例
                if (poiSearch != null) {
                    poiSearch.destroy();
                    poiSearch = null;
                }
                try {
                    listener.finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // The next page is requested only while the search instance still exists.
                if (poiSearch != null) {
                    requestPage(currentPage + 1);//加载下一页
                }
                LogUtils.logDebugFor(this, "继续加载_mIntDangQianPages = " + currentPage + "、mList.size()" + searchResults.size() + ";");
            }
            
            LogUtils.logDebugFor(this, "mList.size() = " + searchResults.size() + "、mList = " + searchResults + ";");
            
            // Runs once, when the size reaches the total. The callback gets the shared static list
            // itself.
            if (searchResults.size() >= totalCount) {
                handler.sendEmptyMessage(0);
                callback.onSearchResults(searchResults);
            }
        }
        
        /** 
         * 描述：数据转拼
         * @param lstFromRes
         * @param i
         */
        private Map<String, Object> buildPoiMap(List<PoiInfo> lstFromRes, int i) {
            // Keys without data from the service get placeholder values. shopId is the row's index
            // within its own page, so rows from different pages can share an id.
            Map<String, Object> mapPOIDetails = new HashMap<String, Object>();
            mapPOIDetails.put("image", "");
            mapPOIDetails.put("shopPoint", 0);
            mapPOIDetails.put("origPrice", "");
            mapPOIDetails.put("price", "");
            mapPOIDetails.put("distance", 0);
            mapPOIDetails.put("carWashId", 0);
            
            mapPOIDetails.put("shopId", 0 + i);
            mapPOIDetails.put("city", lstFromRes.get(i).city);
            mapPOIDetails.put("shopName", lstFromRes.get(i).name);
            mapPOIDetails.put("address", lstFromRes.get(i).address);
            mapPOIDetails.put("phoneNum", lstFromRes.get(i).phoneNum);
            mapPOIDetails.put("latitude", lstFromRes.get(i).location.latitude);
            mapPOIDetails.put("longitude", lstFromRes.get(i).location.longitude);
            return mapPOIDetails;
        }
        
    }
    
}
