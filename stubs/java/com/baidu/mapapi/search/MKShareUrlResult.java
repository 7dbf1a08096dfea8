/*
 * Stand-in for the Baidu map SDK's MKShareUrlResult (com.baidu.mapapi.search, v2 generation), which no registry serves.
 * The app only names it in MKSearchListener; the stand-in search never produces one.
 */
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
