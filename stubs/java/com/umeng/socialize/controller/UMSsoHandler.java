/*
 * Stand-in for the Umeng social SDK's UMSsoHandler under its old package (com.umeng.socialize.controller), which
 * no registry serves: a platform sign-in that an activity result completes. The newer
 * com.umeng.socialize.sso.UMSsoHandler extends it, so the one getSsoHandler serves both names.
 */
package com.umeng.socialize.controller;

import android.content.Intent;

public abstract class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
