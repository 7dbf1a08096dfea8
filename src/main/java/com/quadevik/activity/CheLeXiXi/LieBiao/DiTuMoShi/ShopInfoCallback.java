/*
 * Fills a MapMarkerPopup's views from a shop-detail response and then shows the popup on the map.
 * It writes the owner's package-private fields directly, so it relies on attachContext and
 * showItem having set the views and selectedItem first.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.graphics.Paint;

import com.quadevik.activity.CheLeXiXi.DistanceLevelUtil;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShopInfoCallback implements ResultCallback {
    final MapMarkerPopup owner;

    ShopInfoCallback(MapMarkerPopup popup) {
        owner = popup;
    }

    @Override
    public void onResult(String result) {
        // When StringUtils2 rejects the result, nothing is parsed or drawn.
        if (!StringUtils2.isNullOrPlaceholder(result)) {
            try {
                owner.responseJson = new JSONObject(result);
                owner.dataJson = owner.responseJson.getJSONObject("data");
                owner.selectedItem.setName(owner.dataJson.get("shopName").toString());
                // Ratings below 1 are raised to 1: a shopPoint of 0 gives 1, and a shopPoint of 4
                // stays 4.
                owner.selectedItem.setXingji(owner.dataJson.getInt("shopPoint") >= 1 ? owner.dataJson.getInt("shopPoint") : 1);
                owner.selectedItem.setYuanJia(owner.dataJson.get("origPrice").toString());
                owner.selectedItem.setXianJia(owner.dataJson.get("price").toString());
                owner.selectedItem.setType(owner.dataJson.getInt("type"));
                owner.nameView.setText(owner.selectedItem.getName());
                DistanceLevelUtil.setLevelStarIcon(DistanceLevelUtil.getDistanceLevel(owner.selectedItem.getXingji()), owner.ratingImage);
                owner.originalPriceView.setText(" ￥" + owner.selectedItem.getYuanJia());
                owner.originalPriceView.getPaint().setAntiAlias(true);
                owner.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                owner.currentPriceView.setText(" ￥" + owner.selectedItem.getXianJia());
                owner.showLocation(owner.selectedItem.getLatitude(), owner.selectedItem.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
