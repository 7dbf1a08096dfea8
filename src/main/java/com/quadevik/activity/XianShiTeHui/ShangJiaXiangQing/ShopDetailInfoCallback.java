/*
 * Handles the shop-info response for the shop detail screen. On a failure or a bad result it shows
 * an error toast and the refresh view. On success it copies the response fields into the
 * activity's shared fields and views, then calls the activity's display helpers and finally
 * onShopInfoLoaded. It reaches straight into the activity's fields rather than returning data.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.cache.HttpRequest;

import org.apache.http.Header;

class ShopDetailInfoCallback extends HttpRequest<ActivityShopInfoNewResponseDto> {
    final ShopDetailActivity activity;

    ShopDetailInfoCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(int statusCode) {
        super.onFailure(statusCode);
        ToastUtils.showToast("数据访问错误！");
        // The failure path ends the same way as the error branches in onResult: the dialog is
        // dismissed and the refresh view is shown.
        this.activity.dismissProgressDialog();
        this.activity.showRefreshView();
    }

    @Override
    protected void handleResponse(int statusCode, Header[] headers, byte[] bytes, Object cacheData, String responseJson, boolean isJson) {
        super.handleResponse(statusCode, headers, bytes, cacheData, responseJson, isJson);
    }

    @Override
    protected void onResult(int resultCode, ActivityShopInfoNewResponseDto response) {
        // Dismissed before any branch, so every outcome closes the progress dialog.
        this.activity.dismissProgressDialog();
        // Code 10020 is tested before the null check, so a missing shop gets its own message even
        // when response is null. A null response with code 0, or any other nonzero code, falls to
        // the generic error.
        if (resultCode == 10020) {
            ToastUtils.showToast("店铺未找到");
            this.activity.showRefreshView();
        } else if (response == null) {
            ToastUtils.showToast("数据访问错误！");
            this.activity.showRefreshView();
        } else if (resultCode != 0) {
            ToastUtils.showToast("数据访问错误！");
            this.activity.showRefreshView();
        } else {
            this.activity.refreshRl.setVisibility(View.GONE);
            this.activity.scrollView.setVisibility(View.VISIBLE);
            // The tip overlay appears only while getFirstShopDetailFlag returns 0.
            if (DensityUtils.getFirstShopDetailFlag(this.activity.context) == 0) {
                this.activity.tipRl.setVisibility(View.VISIBLE);
                this.activity.attentionTipImg.setVisibility(View.VISIBLE);
            }
            this.activity.shopPhone = response.getPhone();
            this.activity.companyName = response.getName();
            this.activity.companyLat = response.getLatitude();
            this.activity.companyLon = response.getLongitude();
            this.activity.shopAddress = response.getAddress();
            // The rank stored here decides which extra sections appear below: 7 shows owner info
            // and brands, and 0 shows the map.
            this.activity.selectedServiceIndex = response.getRank();
            this.activity.shopNameTv.setText(this.activity.companyName);
            this.activity.shopAddressTv.setText(response.getArea());
            // showType 0 shows a fixed label where other values show the distance.
            if (this.activity.showType == 0) {
                this.activity.shopDistanceTv.setText("地址");
            } else {
                // Example: a distance of "1,234.5" has its commas removed, parses to 1234.5 and
                // formats as "1234.50". That string passes through stripTrailingZeros before "km"
                // is appended. parseDouble throws NumberFormatException if the cleaned text is not
                // a number.
                this.activity.shopDistanceTv.setText(new StringBuilder(String.valueOf(StringUtils2.stripTrailingZeros(String.format("%.2f", Double.valueOf(Double.parseDouble(StringUtils2.removeCommas(response.getDistance()))))))).append("km").toString());
            }
            this.activity.shopPics = response.getShopPics();
            this.activity.shareTitle = "电话： " + response.getPhone() + "\n地址： " + response.getAddress();
            this.activity.shareRl.setVisibility(View.VISIBLE);
            // followed is set only when attention is 1 and is never cleared here.
            if (response.getAttention() == 1) {
                this.activity.followed = true;
                this.activity.attentionImg.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.attended_shop));
            } else {
                this.activity.attentionImg.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.attend_shop));
            }
            // The attention count is shown in attentionCountTv.
            this.activity.attentionCount = response.getAttentionCnt();
            // The count is shown as its plain decimal string.
            this.activity.attentionCountTv.setText(new StringBuilder(String.valueOf(this.activity.attentionCount)).toString());
            // Runs after shopPics is assigned above, so the helper sees this response's pictures.
            this.activity.showShopPics();
            if (this.activity.selectedServiceIndex == 7) {
                // Owner info is shown only when the high-level data is present. Brands are
                // assigned and shown for every rank-7 shop.
                if (response.getShopHighLevel() != null) {
                    this.activity.shopHighLevelModel = response.getShopHighLevel();
                    this.activity.showShopOwnerInfo();
                }
                this.activity.shopBrands = response.getShopBrands();
                this.activity.showShopBrands();
            }
            // The map is shown only for rank 0 and only when both coordinates are non-empty.
            if (this.activity.selectedServiceIndex == 0 && !StringUtils2.isEmpty(this.activity.companyLat) && !StringUtils2.isEmpty(this.activity.companyLon)) {
                this.activity.mapView.setVisibility(View.VISIBLE);
                this.activity.showShopOnMap();
            }
            // Called last, after all fields and views are set, so the callee sees the fully
            // populated activity.
            this.activity.onShopInfoLoaded(response);
        }
    }
}
