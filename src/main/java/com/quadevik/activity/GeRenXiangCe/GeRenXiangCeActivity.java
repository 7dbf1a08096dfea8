/*
 * Shows a user's photo album: it fetches that user's friend-detail record from the server and
 * lists each entry of data.pics as a full-width, 300-pixel-high cropped image. The user id comes
 * from the "UserId" extra. The request is sent only when the network is available. PicsTask passes
 * the raw reply to showPics on completion, and showPics rebuilds the list and shows the empty text
 * when no image was added.
 */
package com.quadevik.activity.GeRenXiangCe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人相册: the photos of a user (extra "UserId"), as the profile keeps them (/user/frienddetail/get, "pics").
 */
public class GeRenXiangCeActivity extends BaseActivity {
	private static final String TAG = "GeRenXiangCeActivity";
	private Context mContext = this;
	/**
	 * Stays "" when the "UserId" extra is absent, and is then sent as an empty friendId.
	 */
	private String mStrUserId = "";
	private LinearLayout mLlPics = null;
	private TextView mTvEmpty = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ge_ren_xiang_ce);
		if (getIntent().hasExtra("UserId")) {
			mStrUserId = getIntent().getStringExtra("UserId");
		}
		mLlPics = (LinearLayout) findViewById(R.id.activity_ge_ren_xiang_ce_ll_pics);
		mTvEmpty = (TextView) findViewById(R.id.activity_ge_ren_xiang_ce_tv_empty);
		((Button) findViewById(R.id.activity_ge_ren_xiang_ce_btn_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Without a network no request is made, so showPics never runs and the empty text keeps
		// its layout visibility.
		if (NetWorkUtil.isNetworkAvailable()) {
			new PicsTask(mContext).execute("");
		}
	}

	private void showPics(String result) {
		LogUtils.logDebug(TAG, "相册：result = " + result);
		// Old images are cleared first, so a second result replaces the list instead of adding to
		// it.
		mLlPics.removeAllViews();
		try {
			JSONObject json = new JSONObject(result);
			// A non-zero code or a missing "pics" key adds no images, and the empty text is shown.
			if (json.getInt("code") == 0 && json.getJSONObject("data").has("pics")) {
				JSONArray pics = json.getJSONObject("data").getJSONArray("pics");
				for (int i = 0; i < pics.length(); i++) {
					ImageView iv = new ImageView(mContext);
					iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					mLlPics.addView(iv);
					// The image view is added before its picture loads; a bad entry throws into
					// the catch and stops the loop, but the views already added stay.
					session.loadImage(NetWorkUtil.getPhotoUrl(pics.getJSONObject(i).getString("pic")), iv, null, false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Decided by child count, so any picture added before an error hides the empty text: three
		// pics give three children and the text is GONE.
		mTvEmpty.setVisibility(mLlPics.getChildCount() == 0 ? View.VISIBLE : View.GONE);
	}

	private class PicsTask extends BaseHttpTask {
		PicsTask(Context context) {
			super(context, true);
		}

		@Override
		protected void setRequest(String url, Map<String, Object> params) {
			// The url and params handed in are replaced: the friend-detail URL is always used,
			// with only friendId.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("friendId", mStrUserId);
			super.setRequest(UrlConfig.mobileUrl + UrlConfig.friendDetailPath, map);
		}

		@Override
		protected void onResult(String result) {
			// A null reply becomes "", which fails to parse in showPics and ends in the empty
			// state.
			showPics(result == null ? "" : result);
		}
	}
}
