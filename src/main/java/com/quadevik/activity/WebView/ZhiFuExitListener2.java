package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class ZhiFuExitListener2 implements DialogInterface.OnClickListener{
	
	final ZhiFuWebViewClient outer;
	
	ZhiFuExitListener2(ZhiFuWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
