/*
 * Handles the picture list response. When result is 0 and the body is non-null, it rebuilds the
 * activity's dataList from at most the first ten pictures, then appends the product's own image
 * and title as the last entry. Each remark, and the title, is cut to 25 characters plus "...". The
 * image browser opens at position 0 with this list only when the list holds more than one entry.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Intent;
import android.os.Bundle;

import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.cache.HttpRequest;
import com.quadevik.dto.newactivity.responseDto.ActivityPicListResponseDto;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取活动图片列表请求回调
 */
class PicListCallback extends HttpRequest<ActivityPicListResponseDto> {
	final ShangPinXiangQingActivity activity;

	PicListCallback(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onResult(int result,
			ActivityPicListResponseDto responseDto) {
		if (result == 0 && responseDto != null) {
			// Clearing first means each reload replaces the list instead of extending it.
			activity.dataList.clear();
			// 最多取前 10 张图片
			int length = responseDto.getList().size();
			if (length > 10) {
				length = 10;
			}
			for (int i = 0; i < length; i++) {
				Map<String, Object> items = new HashMap<String, Object>();
				if (responseDto.getList().get(i).getPic() != null
						&& !""
								.equals(responseDto.getList().get(i).getPic())) {
					// picUrl and picRemark end up holding the last non-empty values in the
					// loop.
					activity.picUrl = responseDto.getList().get(i).getPic();
					items.put("pic", activity.picUrl);
				}
				if (responseDto.getList().get(i).getRemark() != null
						&& !""
								.equals(responseDto.getList().get(i).getRemark())) {
					activity.picRemark = responseDto.getList().get(i).getRemark();
					if (activity.picRemark.length() > 25) {
						activity.picRemark = activity.picRemark.substring(0, 25) + "...";
					}
					items.put("remark", activity.picRemark);
				}

				// An entry with no picture and no remark is still added, as an empty map.
				activity.dataList.add(items);
			}
			// 最后追加商品自身的图片和标题
			Map<String, Object> item = new HashMap<String, Object>();
			activity.picRemark = activity.goodsTitle;
			if (activity.picRemark.length() > 25) {
				activity.picRemark = activity.picRemark.substring(0, 25) + "...";
			}
			item.put("pic", activity.productImageUrl);
			item.put("remark", activity.picRemark);
			activity.dataList.add(item);

			// The product entry is appended on every successful call, so more than one entry means
			// the response had at least one picture.
			if (activity.dataList.size() > 1) {
				Intent intent = new Intent(activity.context,
						NewTuPianLiuLanActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("listDate", activity.dataList);
				bundle.putBoolean("isUpYun", true);
				bundle.putInt("selectPosition", 0);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
	}

}
