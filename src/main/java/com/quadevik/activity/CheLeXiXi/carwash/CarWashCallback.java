/*
 * Receives the accumulated list of result maps once a paged nearby search has collected enough
 * rows.
 */
package com.quadevik.activity.CheLeXiXi.carwash;

import java.util.List;
import java.util.Map;

/**
 * 洗车店搜索结果回调
 */
public interface CarWashCallback {
    
    public void onSearchResults(List<Map<String, Object>> mListCar);
}
