package com.quadevik.activity.Base;

import com.quadevik.handler.BaseHandler;

/**
 * The lighter base screen's handler; the screens that extend BaseInitActivity send it their
 * messages and handle them in their own handlers.
 */
class BaseInitActivityHandler extends BaseHandler {

	final BaseInitActivity activity;

	BaseInitActivityHandler(BaseInitActivity activity) {
		this.activity = activity;
	}
}
