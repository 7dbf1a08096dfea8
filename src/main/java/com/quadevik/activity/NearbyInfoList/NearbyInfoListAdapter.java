/*
 * Binds rows of nearby posts, each a map in dataList, into NearbyInfoAdapter view holders and
 * routes taps on each row. createItemView creates or recycles a holder and stores it in the shared
 * holder field. bindItemInfo fills that holder's views from the row map. bindItemDetail attaches
 * fresh listener objects that each capture the row position. Actions that need a login, such as
 * opening the detail screen or liking a post, send guests to UserLoginActivity and set
 * NearbyInfoUtil.needsRefresh. Logged-in users instead start WeiboDetailTask or ZanRequestTask,
 * and those tasks update dataList and redraw the list.
 */
package com.quadevik.activity.NearbyInfoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.DateUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;
import com.quadevik.p.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class NearbyInfoListAdapter extends MapListAdapter {

	private static final String TAG = "NearByInfoListAdapter";

	/**
	 * Package-private so HidePopupClickListener can reach both views; both stay null until
	 * setPopupViews is called.
	 */
	ImageView popupImage = null;
	ImageView popupLayer = null;
    /**
     * The holder last created or recycled; both bind methods act on it, so they depend on
     * createItemView having just run for the same row.
     */
    private NearbyInfoAdapter holder = null;

	private Drawable likedDrawable = null;
	private Drawable unlikedDrawable = null;
	private UserInfo loginUser = null;
	private Drawable placeholderDrawable = null;

	/**
	 * The three drawables are loaded once here and shared by every row this adapter binds.
	 */
	public NearbyInfoListAdapter(Context context, Activity activity) {
		super(context, activity);
		this.likedDrawable = QuadevikApplication.getInstance().getResources()
				.getDrawable(R.drawable.icon_zan_hong_ai_xin);
		this.unlikedDrawable = QuadevikApplication.getInstance().getResources()
				.getDrawable(R.drawable.icon_zan_bai_ai_xin);
		this.placeholderDrawable = QuadevikApplication.getInstance()
				.getResources().getDrawable(R.drawable.liao_tian_new_ming_pian);
		this.initLoader();
	}

	/**
	 * Replaces loginUser with a new UserInfo loaded with the last logged-in user.
	 */
	private void initLoader() {
		loginUser = new UserInfo();
		loginUser.loadLastLoginUser();
	}

	public void refresh() {
		this.initLoader();
		// A holder exists only after at least one row view has been created, so a refresh before
		// that just reloads the user without redrawing.
		if (holder != null) {
			this.notifyDataSetChanged();
		}
	}

	@Override
	protected View createItemView(int position, View convertView) {
        // A new view gets a new holder that builds it; a recycled view must carry its
        // NearbyInfoAdapter as its tag, or the cast below throws.
        if (convertView == null) {
            holder = new NearbyInfoAdapter(this.context, imageLoader);
            convertView = holder.getView(position, convertView);
        } else {
            holder = (NearbyInfoAdapter) convertView.getTag();
            holder.bindData();
        }
        return convertView;
	}
	
	public NearbyInfoAdapter getHolder(){
		return holder;
	}

	public void setPopupViews(ImageView popupImage, ImageView popupLayer) {
		this.popupImage = popupImage;
		this.popupLayer = popupLayer;
	}

	@Override
	protected void bindItemInfo(final int position) {
		// 先加载基本信息
		if (dataList != null) {
			LogUtils.logDebug(TAG, "mList.get(" + position + ").map = "
					+ dataList.get(position).toString() + ";");
			holder.headIcon.setVisibility(View.VISIBLE);
			// The placeholder stays in place when the row has no icon, and it shows until the
			// loader delivers the image.
			holder.headIcon.setImageDrawable(placeholderDrawable);
			holder.nickNameText.setVisibility(View.VISIBLE);
			holder.timeText.setVisibility(View.VISIBLE);
			holder.addressText.setVisibility(View.VISIBLE);
			holder.carLogo.setVisibility(View.VISIBLE);
			holder.carBrandTypeText.setVisibility(View.VISIBLE);
			holder.nickNameSignatureLayout.setVisibility(View.VISIBLE);
			holder.moodText.setVisibility(View.VISIBLE);
			holder.praiseIcon.setVisibility(View.VISIBLE);
			holder.praiseStatusText.setVisibility(View.VISIBLE);
			holder.praiseStatusLayout.setVisibility(View.VISIBLE);
			holder.commentLayout.setVisibility(View.VISIBLE);
			holder.commentsCountText.setVisibility(View.VISIBLE);
			int cntZan = 0;
			int cntComment = 0;
			// 用户头像
			if (hasValue(position, "icon")) {
				imageLoader.loadImage(
						NetWorkUtil.getPicUrl(dataList.get(position).get(
								"icon").toString()), holder.headIcon,
						placeholderDrawable, false);
			}
			// 用户昵称
			if (hasValue(position, "petName")) {
				// A 12-character nickname shows as its first 10 characters followed by "..."; a
				// name of 10 characters or fewer shows unchanged.
				if (dataList.get(position).get("petName").toString().length() > 10) {
					holder.nickNameText.setText(dataList.get(position)
							.get("petName").toString().substring(0, 10)
							+ "...");
				} else {
					holder.nickNameText.setText(dataList.get(position)
							.get("petName").toString());
				}
			}
			// 设置发布动态或微博的时间
			if (hasValue(position, "createTime")) {
				NearbyInfoUtil.showTimeAgo(holder.timeText, dataList
						.get(position).get("createTime").toString());
			}
			// 设置发布动态或微博的地点
			if (hasValue(position, "address")) {
				String formatedText = NearbyInfoUtil.formatCity(dataList
						.get(position).get("address").toString());
				holder.addressText.setText(formatedText);
			}
			// 设置车标
			if (hasValue(position, "carBrandIcon")) {
				DateUtils.loadCarImage(this.context,
						dataList.get(position).get("carBrandIcon").toString(),
						holder.carLogo);
			} else {
				holder.carLogo.setImageDrawable(null);
			}
			// 车认证状态
			if (hasValue(position, "certificationStatus")
					&& Integer.valueOf(dataList.get(position).get(
							"certificationStatus").toString()) == 0) {
				holder.carBrandTypeText.setVisibility(View.VISIBLE);
			} else {
				holder.carBrandTypeText.setVisibility(View.INVISIBLE);
			}
			// 发布心情、说说内容
			if (hasValue(position, "content")) {
				LogUtils.logDebug(TAG, "content = "
						+ dataList.get(position).get("content").toString()
						+ ";");
				holder.moodText.setText(dataList.get(position).get("content")
						.toString());
			} else {
				holder.moodText.setText("");
				holder.moodText.setVisibility(View.GONE);
			}// rows
			// With rows 6 the text is capped at 6 lines and the toggle offers the full text; with
			// rows 7 it allows 1000 lines and offers to collapse; any other value hides the
			// toggle. A missing key leaves the toggle as the previous binding set it.
			if (hasValue(position, "rows")) {
				switch (Integer.valueOf(dataList.get(position).get("rows")
						.toString())) {
				case 6://显示全文
					holder.fullTextViewText.setVisibility(View.VISIBLE);
					holder.moodText.setMaxLines(6);
					holder.fullTextViewText.setText("显示全文");// 显示全文
					break;
				case 7://收起
					holder.fullTextViewText.setVisibility(View.VISIBLE);
					holder.moodText.setMaxLines(1000);
					holder.fullTextViewText.setText("收起");
					break;
				default:
					holder.fullTextViewText.setVisibility(View.GONE);
					break;
				}
			}
			//点赞数量
			if (hasValue(position, "cntZan")) {
				cntZan = Integer.valueOf(dataList.get(position).get("cntZan")
						.toString());
			}
			// A missing count stays 0. A count of 150 shows as 99+, while 42 shows as 42.
			if (cntZan >= 99) {
				holder.praiseStatusText.setText("赞(99+)");
			} else {
				holder.praiseStatusText.setText("赞(" + cntZan + ")");
			}
			//点赞状态
			if (hasValue(position, "status")) {
				if (Integer.valueOf(dataList.get(position).get("status")
						.toString()) == 0) {
					holder.praiseIcon.setImageDrawable(likedDrawable);
				} else {
					holder.praiseIcon.setImageDrawable(unlikedDrawable);
				}
			} else {
				holder.praiseIcon.setImageDrawable(unlikedDrawable);
			}
			//评论数量
			if (hasValue(position, "cntComment")) {
				cntComment = Integer.valueOf(dataList.get(position)
						.get("cntComment").toString());
			}
			if (cntComment >= 99) {
				holder.commentsCountText.setText("评论(99+)");
			} else {
				holder.commentsCountText.setText("评论(" + cntComment + ")");
			}
			if (hasValue(position, "pics")) {
				// "pics" must hold the list of {pic} maps parsed from the weibo's pictures. Any other
				// type throws ClassCastException here.
				ArrayList<Map<String, Object>> mListPics = (ArrayList<Map<String, Object>>) dataList
						.get(position).get("pics");
				LogUtils.logDebug(TAG, "mListPics.size() = "
						+ mListPics.size() + "、mListPics = " + mListPics + ";");
				holder.setPics(mListPics);
			}
		}
	}

	@Override
	protected void bindItemDetail(final int position) {
		holder.headIcon.setOnClickListener(new PersonalWeiboClickListener(
				this, position));
		holder.firstPic.setOnClickListener(new Picture0ClickListener(this,
				position));
		holder.pic1.setOnClickListener(new Picture0AltClickListener(this,
				position));
		holder.pic2.setOnClickListener(new Picture1ClickListener(this, position));
		holder.pic3.setOnClickListener(new Picture2ClickListener(this, position));
		holder.pic4.setOnClickListener(new Picture3ClickListener(this, position));
		holder.pic5.setOnClickListener(new Picture4ClickListener(this, position));
		holder.pic6.setOnClickListener(new Picture5ClickListener(this, position));
		holder.pic7.setOnClickListener(new Picture6ClickListener(this, position));
		holder.pic8.setOnClickListener(new Picture7ClickListener(this, position));
		holder.pic9.setOnClickListener(new Picture8ClickListener(this, position));
		holder.praiseStatusLayout.setOnClickListener(new ZanClickListener(this,
				position));
		holder.commentLayout.setOnClickListener(new CommentClickListener(this,
				position));
		holder.nickNameSignatureLayout.setOnClickListener(new CommentIconClickListener(this,
				position));
		holder.fullTextViewText.setOnClickListener(new CommentTextClickListener(this,
				position));
		popupLayer.setOnClickListener(new HidePopupClickListener(this));

	}

	/**
	 * Starts NewTuPianLiuLanActivity with the row's "pics" list, its size as PictureCount and i as
	 * the selected index.
	 */
	void openPictureViewer(final int position, int i) {
		ArrayList<String> tempList = (ArrayList<String>) dataList.get(position)
				.get("pics");
		Intent mIntent = new Intent(context, NewTuPianLiuLanActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("PictureCount", tempList.size());
		mBundle.putInt("selectPosition", i);
		mBundle.putSerializable("listDate", tempList);
		mIntent.putExtras(mBundle);
		activity.startActivity(mIntent);
	}
	
	//加载微博详情
	final void loadMoreIfNeeded(int position) {
		// For the guest user id, the context and activity are stored in AppState and needsRefresh
		// is set before login starts.
		if (AppState.guestUserId
				.equals(QuadevikApplication.loginUserId)) {
			AppState.appContext = context;
			AppState.currentActivity = activity;
			Intent loginIntent = new Intent(context, UserLoginActivity.class);
			NearbyInfoUtil.needsRefresh = true;
			activity.startActivity(loginIntent);
		} else {
			// A position past the end, such as a row removed after binding, is ignored; the row
			// must hold weiboId, userId and cntComment, or toString throws.
			if (dataList.size() > position) {
				loadWeiboDetail(dataList.get(position)
						.get("weiboId").toString(), dataList.get(position)
						.get("userId").toString(), dataList.get(position)
						.get("cntComment").toString(), position);
			}
		}
	}
	
	//加载位置为position的微博的详情
	private void loadWeiboDetail(final String weiboId, final String userId, final String cntComment, final int position) {
		// When offline the method returns silently, with no toast.
		if (!NetWorkUtil.isNetworkAvailable()) {
			return;
		}
		// 参数列表
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("weiboId", weiboId);
		new WeiboDetailTask(this, context, params, weiboId, userId, cntComment, position);
	}

	/*
	 * 点赞
	 */
	final void onZanClick(int position) {
		LogUtils.logDebug(TAG, "mTvZan");
		if (AppState.guestUserId
				.equals(QuadevikApplication.loginUserId)) {
			AppState.appContext = this.context;
			AppState.currentActivity = this.activity;
			Intent loginIntent = new Intent(this.context,
					UserLoginActivity.class);
			NearbyInfoUtil.needsRefresh = true;
			activity.startActivity(loginIntent);
		} else {
			requestZan(position);
		}
	}
	
	private void requestZan(int position) {
		// Returns silently when offline or when the row has gone from the list since it was bound.
		if (!NetWorkUtil.isNetworkAvailable() || this.dataList.size() <= position) {
			return;
		}
		// 参数列表
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("weiboId", this.dataList.get(position).get("weiboId")
				.toString());
		new ZanRequestTask(this, context, params, position);
	}

}
