/*
 * Stand-in for the Baidu map SDK's WalkingRouteResult (com.baidu.mapapi.search.route, v3 generation), which no registry serves.
 * The app only names it in OnGetRoutePlanResultListener; the stand-in search never produces one.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
