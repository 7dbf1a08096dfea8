/*
 * Abstract row adapter for the post list: it turns each map in dataList into a WeiBoItemView row
 * and sends taps on that row to actions. createItemView builds or recycles a row and stores its
 * holder in the single viewHolder field; bindItemInfo and bindItemDetail read that field, so for
 * each position they must run after createItemView. Praise and comment taps go through
 * loadMoreIfNeeded and onCommentClick, which send a guest user to login instead. Picture taps
 * reach previewPictures, and GeRenWeiBoPagingAdapter adds the page-loading hook.
 */
package com.quadevik.activity.GeRenWeiBo;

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
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.NearbyInfoList.NearbyInfoUtil;
import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net2.WeiboBinder;
import com.quadevik.p.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 微博或评论
 * 
 * 
 */
public abstract class GeRenWeiBoAdapter extends MapListAdapter {
	/**
	 * Overlay image views that belong to the activity layout and are handed in through
	 * setPhotoViews. GeRenWeiBoHideImageListener clears and hides them.
	 */
	ImageView smallPhotoView = null;
	ImageView bigImageView = null;
	private static final String TAG = "GeRenWeiBoAdapter";
	/**
	 * Holder of the row most recently created or recycled. One field serves every row, so it is
	 * valid only between createItemView and the binds that follow it.
	 */
	private WeiBoItemView viewHolder = null;
	/**
	 * Both drawables are loaded once in the constructor and shared by every row. zanDrawable is
	 * used for status "0" and unzanDrawable for any other status.
	 */
	private Drawable zanDrawable = null;
	private Drawable unzanDrawable = null;
	
	public GeRenWeiBoAdapter(Context context, Activity activity) {
		super(context, activity);
		this.zanDrawable = QuadevikApplication.getInstance()
				.getResources().getDrawable(R.drawable.icon_zan_hong_ai_xin);
		this.unzanDrawable = QuadevikApplication.getInstance()
				.getResources().getDrawable(R.drawable.icon_zan_bai_ai_xin);
	}

	public void setPhotoViews(ImageView smallPhoto, ImageView bigImage) {
		this.smallPhotoView = smallPhoto;
		this.bigImageView = bigImage;
	}

	@Override
	protected View createItemView(int position, View convertView) {
		// A new row gets a fresh WeiBoItemView. For a recycled row, the view's tag must hold its
		// WeiBoItemView, or the cast fails.
		if (convertView == null) {
			viewHolder = new WeiBoItemView(context);
			convertView = viewHolder.getView(position, convertView);
		} else {
			viewHolder = (WeiBoItemView) convertView.getTag();
			viewHolder.bindData();
		}
		return convertView;
	}

	@Override
	protected void bindItemInfo(int position) {
		if (dataList != null) {
			LogUtils.logDebug(TAG, "mList.size() = " + dataList.size() + ";");
			LogUtils.logDebug(TAG, "mList = " + dataList + ";");
			LogUtils.logDebug(TAG, "mList.get("
					+ position + ") = "
					+ dataList.get(position) + ";");
			viewHolder.secretOrOpenText.setVisibility(View.VISIBLE);
			viewHolder.fullTextHint.setVisibility(View.VISIBLE);
			viewHolder.secretOrOpenText.setVisibility(View.VISIBLE);
			// Each view below is updated only when hasValue reports its key for this item.
			if (hasValue(position, "createTime")) {
				viewHolder.timeText.setVisibility(View.VISIBLE);
				NearbyInfoUtil.showTimeAgo(viewHolder.timeText, dataList.get(position).get("createTime").toString());
			}
			if (hasValue(position, "address")) {
				viewHolder.addressText.setVisibility(View.VISIBLE);
				viewHolder.addressText.setText(NearbyInfoUtil.formatCity(dataList.get(position).get("address").toString()));
			}
			if (hasValue(position, "content")) {
				viewHolder.bottomText.setVisibility(View.VISIBLE);
				viewHolder.bottomText.setText(dataList.get(position)
						.get("content").toString());

			}
			// The load task stores 0 by default and 6 for long content. Value 6 collapses the text
			// to 6 lines with "显示全文", 7 expands it to 1000 lines with "收起", and any other value
			// hides the hint.
			if (hasValue(position, "rows")) {
				switch (Integer.valueOf(dataList.get(position).get("rows").toString())) {
				case 6:
					viewHolder.fullTextHint.setVisibility(View.VISIBLE);
					viewHolder.bottomText.setMaxLines(6);
					viewHolder.fullTextHint.setText("显示全文");
					break;
				case 7:
					viewHolder.fullTextHint.setVisibility(View.VISIBLE);
					viewHolder.bottomText.setMaxLines(1000);
					viewHolder.fullTextHint.setText("收起");
					break;
				default:
					viewHolder.fullTextHint.setVisibility(View.GONE);
					break;
				}
				
			}
			viewHolder.zanLayout.setVisibility(View.VISIBLE);
			if (hasValue(position, "cntZan")) {
				viewHolder.zanText.setVisibility(View.VISIBLE);
				viewHolder.zanText.setText("赞("
						+ dataList.get(position).get("cntZan") .toString()
						+ ")");

			}
			if (hasValue(position, "status")) {
				viewHolder.praiseIcon.setVisibility(View.VISIBLE);
				// Compared as a string, so only the exact text "0" selects zanDrawable.
				if ("0".equals(dataList.get(position).get("status").toString())) {
					viewHolder.praiseIcon.setBackgroundDrawable(zanDrawable);
				} else {
					viewHolder.praiseIcon.setBackgroundDrawable(unzanDrawable);
				}

			}
			viewHolder.commentText.setVisibility(View.VISIBLE);
			viewHolder.commentIcon.setVisibility(View.VISIBLE);
			if (hasValue(position, "cntComment")) {
				viewHolder.commentText.setText("评论("
						+ dataList.get(position).get("cntComment").toString()
						+ ")");

			}
			// The list the load task parsed from "weiboPics". It is a list of maps, one per
			// picture.
			if (hasValue(position, "pics")) {
				@SuppressWarnings("unchecked")
				ArrayList<Map<String, Object>> listPics = (ArrayList<Map<String, Object>>) dataList
						.get(position).get("pics");
				LogUtils.logDebug(TAG, "mListPics.size() = "
						+ listPics.size() + "、" + "mListPics = " + listPics + ";");
				viewHolder.bindPics(listPics);
			}
		}
	}

	@Override
	protected void bindItemDetail(final int position) {
		// New listeners are made on every bind, each capturing this row's position. Slots
		// pic1–pic8 use WeiBoActionClickListener0–7, and pic9 uses GeRenWeiBoPictureListener with
		// index 8.
		viewHolder.middleImage1.setOnClickListener(new GeRenWeiBoMiddleImageListener(this, position));
		viewHolder.pic1Image.setOnClickListener(new WeiBoActionClickListener0(this, position));
		viewHolder.pic2Image.setOnClickListener(new WeiBoActionClickListener1(this, position));
		viewHolder.pic3Image.setOnClickListener(new WeiBoActionClickListener2(this, position));
		viewHolder.pic4Image.setOnClickListener(new WeiBoActionClickListener3(this, position));
		viewHolder.pic5Image.setOnClickListener(new WeiBoActionClickListener4(this, position));
		viewHolder.pic6Image.setOnClickListener(new WeiBoActionClickListener5(this, position));
		viewHolder.pic7Image.setOnClickListener(new WeiBoActionClickListener6(this, position));
		viewHolder.pic8Image.setOnClickListener(new WeiBoActionClickListener7(this, position));
		viewHolder.pic9Image.setOnClickListener(new GeRenWeiBoPictureListener(this, position));
		viewHolder.bottomText.setOnClickListener(new GeRenWeiBoContentListener(this, position));
		viewHolder.praiseIcon.setOnClickListener(new GeRenWeiBoZanIconListener(this, position));
		viewHolder.zanText.setOnClickListener(new GeRenWeiBoZanTextListener(this, position));
		viewHolder.commentText.setOnClickListener(new GeRenWeiBoCommentTextListener(this, position));
		viewHolder.commentIcon.setOnClickListener(new GeRenWeiBoCommentIconListener(this, position));
		// bigImageView is shared by all rows, so each bind replaces its listener with an
		// equivalent one.
		this.bigImageView.setOnClickListener(new GeRenWeiBoHideImageListener(this));
	}

	/**
	 * If AppState.guestUserId equals QuadevikApplication.loginUserId, this opens login
	 * and sets needsRefresh. Otherwise it sends a WeiboBinder request for the item's weiboId, but
	 * only when the network is available.
	 */
	final void loadMoreIfNeeded(int position) {
		if (AppState.guestUserId
				.equals(QuadevikApplication.loginUserId)) {
			// Before login opens, the current context and activity are stored in AppState and
			// NearbyInfoUtil.needsRefresh is set.
			AppState.appContext = context;
			AppState.currentActivity = activity;
			Intent it = new Intent(context, UserLoginActivity.class);
			NearbyInfoUtil.needsRefresh = true;
			this.activity.startActivity(it);
		} else {
			if (NetWorkUtil.isNetworkAvailable()) {
				// Only a position inside dataList sends a request, and the item must hold
				// "weiboId". ZanResponseCallback receives this adapter and the position. Otherwise
				// a toast is shown. With no network nothing happens.
				if (dataList.size() > position) {
					new WeiboBinder(context, dataList.get(position).get("weiboId").toString(), new ZanResponseCallback(this, position));
				} else {
					ToastUtils.showToast("您的网络连接异常，赞不了！");
				}
			}
		}
	}

	final void onCommentClick(int position) {
		if (AppState.guestUserId
				.equals(QuadevikApplication.loginUserId)) {
			AppState.appContext = context;
			AppState.currentActivity = activity;
			Intent it = new Intent(context, UserLoginActivity.class);
			NearbyInfoUtil.needsRefresh = true;
			this.activity.startActivity(it);
		} else {
			// An out-of-range position does nothing. In range, the item must hold weiboId, userId
			// and cntComment, or toString throws.
			if (dataList.size() > position) {
				openComments(dataList.get(position).get("weiboId")
						.toString(), dataList.get(position).get("userId")
						.toString(), dataList.get(position).get("cntComment")
						.toString(), position);
			}
		}
	}
	
	/**
	 * Silent when the network is down. Otherwise WeiBoDetailTask gets a params map containing only
	 * weiboId, plus the row data to carry along.
	 */
	private void openComments(String weiboId, String userId, String cntComment, int position) {
		if (NetWorkUtil.isNetworkAvailable()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("weiboId", weiboId);
			new WeiBoDetailTask(this, context, params, weiboId, userId, cntComment, position);
		}
	}
	
	/**
	 * 预览图片
	 * 
	 * @param position
	 * @param selectPosition 
	 */
	void previewPictures(int position, int selectPosition) {
		// The row must have a "pics" list, because its size is read. The viewer receives the whole
		// list, its count, the tapped index and isUpYun=false.
		@SuppressWarnings("unchecked")
		ArrayList<Map<String, Object>> listPics = (ArrayList<Map<String, Object>>) dataList.get(position).get("pics");
		Intent intent = new Intent(context, NewTuPianLiuLanActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("PictureCount", listPics.size());
		bundle.putInt("selectPosition", selectPosition);
		bundle.putSerializable("listDate", listPics);
		bundle.putBoolean("isUpYun", false);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
}
