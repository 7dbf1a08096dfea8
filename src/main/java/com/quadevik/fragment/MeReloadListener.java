/*
 * Whatever the reply, re-requests the fragment's car list; the result string is ignored.
 */
package com.quadevik.fragment;

import com.quadevik.net.ResultCallback;

class MeReloadListener implements ResultCallback{
	
	final MeFragment fragment;
	MeReloadListener(MeFragment fragment ){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(String result) {
		fragment.requestCarList();
	}
};
