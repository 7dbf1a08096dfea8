/*
 * Handles the server reply to a follow or unfollow request for the document shown in
 * DocWebViewActivity. A reply with code 0 flips the document's attention between 1 and 2 and swaps
 * attentionImage to match. Code 888, a reply that isNullOrPlaceholder rejects, or a parse failure
 * shows a failure toast. Any other code, or a reply with no code, changes nothing.
 */
package com.quadevik.activity.WebView;

import org.json.JSONObject;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;
import com.quadevik.ToolUtils.ToastUtils;

class DocFollowCallback implements ResultCallback {
	
	final DocWebViewActivity outer;
	
	DocFollowCallback(DocWebViewActivity outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onResult(String strData) {
		
		if (StringUtils2.isNullOrPlaceholder(strData)) {
			ToastUtils.showToast("操作失败");
			return;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(strData);
				if (jsonObject.has("code")) {
					switch (jsonObject.getInt("code")) {
					case 888:
						ToastUtils.showToast("操作失败");
						break;
					case 0:
						// Attention 1 is treated as followed, since success from 1 reports
						// unfollowing and moves it to 2; any other value becomes 1.
						if (1 == outer.document.getAttention()) {
							outer.document.setAttention(2);
							/**已取消关注*/
							ToastUtils.showToast("已取消关注");
							outer.attentionImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.attend_document));
						} else {
							outer.document.setAttention(1);
							/**已关注*/
							ToastUtils.showToast("已关注");
							outer.attentionImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.attended_document));
						}
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast("操作失败");
			}
		}
		return;
	}
}
