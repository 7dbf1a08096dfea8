/*
 * Opens GeRenWeiBoActivity for the viewed user, passing the id as "position", the activity's
 * petName and the icon, car and sign extras from userInfoMap. Each optional extra falls back to ""
 * when its key is missing or its trimmed value is null or a placeholder, and certificationStatus
 * is always "".
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.GeRenWeiBo.GeRenWeiBoActivity;
import com.quadevik.common.text.StringUtils2;

class WeiboClickListener implements View.OnClickListener {
	final XiangXiZiLiaoActivity activity;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				GeRenWeiBoActivity.class);
		
		intent.putExtra("position", activity.otherUserId);
		
		if (activity.userInfoMap.containsKey("HeadPhoto")
				&& !StringUtils2.isNullOrPlaceholder(
						activity.userInfoMap.get("HeadPhoto").toString().trim())) {
			intent.putExtra("icon", activity.userInfoMap.get("HeadPhoto").toString().trim());
		} else {
			intent.putExtra("icon", "");
		}
		intent.putExtra("petName", activity.petName);
		if (activity.userInfoMap.containsKey("CarLogo")
				&& !StringUtils2.isNullOrPlaceholder(activity.userInfoMap.get("CarLogo")
						.toString().trim())) {
			// Besides filling the extra, this sets the logo image on the activity's own
			// carLogoView; carBrandIcon is passed untrimmed, unlike the other extras.
			activity.setAssetImage(activity.userInfoMap.get("CarLogo").toString(), activity.carLogoView);
			intent.putExtra("carBrandIcon",
					activity.userInfoMap.get("CarLogo").toString());
		} else {
			intent.putExtra("carBrandIcon", "");
		}
		if (activity.userInfoMap.containsKey("CheXing")
				&& !StringUtils2.isNullOrPlaceholder(activity.userInfoMap.get("CheXing")
						.toString().trim())) {
			intent.putExtra("carBrand",
					activity.userInfoMap.get("CheXing").toString().trim());
		} else {
			intent.putExtra("carBrand", "");
		}
		if (activity.userInfoMap.containsKey("Sign")
				&& !StringUtils2.isNullOrPlaceholder(activity.userInfoMap.get("Sign")
						.toString().trim())) {
			intent.putExtra("personalDiscrip",
					activity.userInfoMap.get("Sign").toString().trim());
		} else {
			intent.putExtra("personalDiscrip", "");
		}
		
		intent.putExtra("certificationStatus",
				 "");
		
		
		activity.startActivity(intent);	
	}
	
	WeiboClickListener(XiangXiZiLiaoActivity activity) {
		this.activity = activity;
	}
}
