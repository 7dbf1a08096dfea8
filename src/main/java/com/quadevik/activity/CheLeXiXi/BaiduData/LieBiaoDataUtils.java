/*
 * Remembers the last accepted map point and reports whether a new point is far enough away, and
 * keeps a list of map rows that callers swap out wholesale. The first point is always accepted.
 * After that a point is accepted, and replaces the reference, only if latitude or longitude
 * changes by more than 500 millionths of a degree. The list is created on first use, and setList
 * fills this object's own list from the rows it is given.
 */
package com.quadevik.activity.CheLeXiXi.BaiduData;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LieBiaoDataUtils {

	private GeoPoint geoPoint = null;
	private List<Map<String, Object>> listData = null;

	public boolean isPointYiDong50m(GeoPoint geoPoint) {
		boolean boolReturn = false;

		GeoPoint LastgeoPoint = getGeoPoint();

		// 第一次调用时还没有上一个点
		if (null == LastgeoPoint) {
			setGeoPoint(geoPoint);
			return true;
		}

		// Axes are compared separately, so a move of 400 on each axis is rejected, while 501 on
		// one axis is accepted.
		boolean boolShiFuDaYuLatitudeE6_50m = isDaYu50m(LastgeoPoint.getLatitudeE6(), geoPoint.getLatitudeE6());
		boolean boolShiFuDaYuLongitudeE6_50m = isDaYu50m(LastgeoPoint.getLongitudeE6(), geoPoint.getLongitudeE6());

		if (boolShiFuDaYuLatitudeE6_50m || boolShiFuDaYuLongitudeE6_50m) {

			setGeoPoint(geoPoint);

			boolReturn = true;
		}
		return boolReturn;
	}

	public List<Map<String, Object>> getList() {
		if (null == listData) {
			listData = new ArrayList<Map<String, Object>>();
		}
		return listData;
	}

	public void setList(List<Map<String, Object>> listData) {
		if (null == this.listData) {
			this.listData = new ArrayList<Map<String, Object>>();
		}

		// Cleared before copying, so passing null empties the list.
		this.listData.clear();

		if (null != listData) {
			for (Map<String, Object> listData_Unit : listData) {
				this.listData.add(listData_Unit);
			}
		}
	}

	private GeoPoint getGeoPoint() {
		return geoPoint;
	}

	private void setGeoPoint(GeoPoint geoPoint) {
		this.geoPoint = geoPoint;
	}

	private boolean isDaYu50m(int jianXianDianLatitudeE6, int queRenDianLatitudeE6) {
		boolean boolReturn = false;

		int intCha = jianXianDianLatitudeE6 - queRenDianLatitudeE6;

		if (intCha < 0) {
			intCha = intCha * -1;
		}

		if (intCha > 500) {
			boolReturn = true;
		}

		return boolReturn;
	}
}
