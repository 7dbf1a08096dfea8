/*
 * As plate text changes, counts the current user's WEIZHANGCAR rows that have the same sanitized
 * plate, then sets isFromCity and shows or hides chePaiTipImage on the edit activity. The changed
 * text is appended after the cityText prefix, so the watched field holds the part of the plate
 * after that prefix. Only onTextChanged does any work.
 */
package com.quadevik.activity.WeiZhang;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

class PlateHeadDuplicateWatcher implements TextWatcher {
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String tempStr = activity.cityText.getText().toString().trim() + String.valueOf(s);
		LogUtils.logVerbose(WeiZhangCheLiangXiuGaiNewActivity.class.getSimpleName(), "string = " + tempStr);
		String daChePai = com.quadevik.weizhang.ViolationQuery.sanitizeQueryText(tempStr);
		LogUtils.logVerbose(WeiZhangCheLiangXiuGaiNewActivity.class.getSimpleName(), "daChePai = " + daChePai);
		// When the sanitized plate has 5 or fewer characters, the lookup is skipped and the flag
		// and tip stay as they were.
		if (daChePai.length() > 5) {
			// num stays -1 if the query throws or returns no row, and -1 takes the duplicate
			// branch below.
			int num = -1;
			DBAdapter dbAdapter = new DBAdapter();
			try {
				dbAdapter.open();
				Cursor cAllDBData = dbAdapter.rawQuery("select count(*) from WEIZHANGCAR where user=" + activity.loginUserId+ " AND weizhangcar_chePaiHao=?", new String[] { daChePai });
				if (cAllDBData.getCount() > 0) {
					cAllDBData.moveToFirst();
					while (!cAllDBData.isAfterLast()) {
						num = cAllDBData.getInt(0);
						cAllDBData.moveToNext();
					}
				}
				cAllDBData.close();
				dbAdapter.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != dbAdapter) {
					dbAdapter.close();
				}
			}
			LogUtils.logVerbose(WeiZhangCheLiangXiuGaiNewActivity.class.getSimpleName(), "num = " + num);
			// A count other than 0 is flagged only when the plate differs from oldChePaiHao, so
			// keeping the vehicle's own plate is not treated as a duplicate.
			if (num == 0) {
				activity.isFromCity = true;
				activity.chePaiTipImage.setVisibility(View.INVISIBLE);
			} else {
				if (!activity.oldChePaiHao.equals(daChePai)) {
					activity.isFromCity = false;
					activity.chePaiTipImage.setVisibility(View.VISIBLE);
				} else {
					activity.isFromCity = true;
					activity.chePaiTipImage.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	final WeiZhangCheLiangXiuGaiNewActivity activity;

	PlateHeadDuplicateWatcher(WeiZhangCheLiangXiuGaiNewActivity activity) {
		this.activity = activity;
	}
}
