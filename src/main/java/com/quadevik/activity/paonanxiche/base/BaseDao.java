/*
 * Base DAO that writes models to the shared DbHelper database through the context it was built
 * with.
 */
package com.quadevik.activity.paonanxiche.base;

import android.content.Context;

public class BaseDao<T extends BaseDaoModel> {

	protected Context context;

	protected BaseDao(Context context) {
		this.context = context;
	}

	public void save(T data) {
		DbHelper.getInstance(context).getDb().save(data);
	}

	/**
	 * Same as save, but passes an extra suffix to the database's save call.
	 */
	public void saveWithSuffix(T data, String suffix) {
		DbHelper.getInstance(context).getDb().save(data, suffix);
	}

}
