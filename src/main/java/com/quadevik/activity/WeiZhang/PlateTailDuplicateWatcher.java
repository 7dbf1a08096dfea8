/*
 * As the prefix text changes, rebuilds the plate by placing it before the chePaiEdit text and
 * counts the current user's WEIZHANGCAR rows with that sanitized plate. The count decides
 * isFromCity and the visibility of chePaiTipImage on the edit activity.
 */
package com.quadevik.activity.WeiZhang;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

class PlateTailDuplicateWatcher implements TextWatcher {
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String tempStr = String.valueOf(s) + activity.chePaiEdit.getText().toString().trim();
		LogUtils.logVerbose("aaa", "string = " + tempStr);
		String daChePai = com.quadevik.weizhang.ViolationQuery.sanitizeQueryText(tempStr);
		LogUtils.logVerbose("aaa", "daChePai = " + daChePai);
		// The database lookup runs only once the sanitized plate has more than 5 characters.
		if (daChePai.length() > 5) {
			// A failed query or an empty cursor leaves num at -1, which is handled like a nonzero
			// count.
			int num = -1;
			DBAdapter dbAdapter = new DBAdapter();
			try {
				dbAdapter.open();
				Cursor cAllDBData = dbAdapter.rawQuery("select count(*) from WEIZHANGCAR where user=" + activity.loginUserId
						+ " AND weizhangcar_chePaiHao=?",
						new String[] { daChePai });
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
			LogUtils.logVerbose("aaa", "num = " + num);
			// A zero count clears the flag; any other count shows the tip unless the plate equals
			// oldChePaiHao, the plate the vehicle already had.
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

	PlateTailDuplicateWatcher(WeiZhangCheLiangXiuGaiNewActivity activity) {
		this.activity = activity;
	}
}
