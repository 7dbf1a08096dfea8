package com.quadevik.adapter;

import android.view.View;

import com.quadevik.model.DocumentModel;
import com.quadevik.popupwindow.WeixinShareHelper;

class ShopShareClickListener2 implements View.OnClickListener{ 
	final ShopAttentionAdapter2 adapter;
	private final  DocumentModel document;

	ShopShareClickListener2(ShopAttentionAdapter2 adapter, DocumentModel document) {
		this.adapter = adapter;
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		String content = document.getUrl();
		String shareUrl;
		// openType=1 goes after "&" when the link already has a query, else after "?". E.g.
		// "a?id=3" gives "a?id=3&openType=1" and "a" gives "a?openType=1".
		if(document.getUrl().indexOf("?") != -1){
			shareUrl = document.getUrl() + "&openType="+ "1";
		}else{
			shareUrl = document.getUrl()+ "?openType="+ "1";
		}
		
		// The title is passed as both title and text, and the image URL comes from
		// getPicture. The helper object is not kept.
		new WeixinShareHelper(adapter.context, adapter.activity, adapter.shareService,document.getTitle(), document.getTitle(), document.getPicture(), shareUrl, "1",document.getId(),adapter.showShare);
	}
	
}
