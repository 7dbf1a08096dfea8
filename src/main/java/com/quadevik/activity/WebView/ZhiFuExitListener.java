package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class ZhiFuExitListener implements DialogInterface.OnClickListener{
	
	final ZhiFuWebViewClient outer;
	
	ZhiFuExitListener(ZhiFuWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
