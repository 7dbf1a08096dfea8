/*
 * Single DAO for location-history rows that reads pages from the shared database, ordered by
 * createTime.
 */
package com.quadevik.activity.paonanxiche.location;

import android.content.Context;

import com.quadevik.activity.paonanxiche.base.BaseDao;
import com.quadevik.activity.paonanxiche.base.DbHelper;

import java.util.List;

public class HisLocDao extends BaseDao<HisLocDaoModel> {

	private static HisLocDao dao;

	private HisLocDao(Context context) {
		super(context);
	}

	public static HisLocDao getInstance(Context context) {
		// Only the first call builds the instance, so the context from that call is kept for every
		// later call.
		if (dao == null) {
			dao = new HisLocDao(context);
		}
		return dao;
	}

	public List<HisLocDaoModel> findByPage(int page, int pageSize) {
		// The empty where string passes no filter, so every row is a candidate for the requested
		// page.
		return DbHelper
				.getInstance(context)
				.getDb()
				.findAllByWhere(HisLocDaoModel.class, "", "createTime",
						1, page, pageSize);
	}

}
