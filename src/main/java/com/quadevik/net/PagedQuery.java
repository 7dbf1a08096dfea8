package com.quadevik.net;

import android.content.Context;

/**
 * 分页查询的处理类
 *
 */
public class PagedQuery {
	/**
	 * 获取分页数据
	 *@param 上下文、ID、页数、页大小、回调
	 */
	public PagedQuery(Context context, String id, int page, int pageSize,
			ResultCallback callback) {
		this.context = context;// 上下文
		/** 回调处理 */
		this.callback = callback;
		/** ID */
		this.id = id;
		/** 页数 */
		this.page = page;
		/** 页大小 */
		this.pageSize = pageSize;
		// The query is sent from the constructor. load() stays last so that every field is set
		// first.
		load();// 加载
	}

	/** ID */
	String id;
	/** 页数 */
	int page;
	/** 页大小 */
	int pageSize;

	/** 结果回调 */
	ResultCallback callback = null;

	private Context context = null;
	/**
	 * This is always true, so every paged query shows progress.
	 */
	private boolean autoStart = true;// 是否显示进度

	/** 加载 */
	private void load() {
		new PagedQueryTask(this, context, autoStart).execute("");
	}
}
