/*
 * Binds a moment's detail list. Row 0 holds the weibo itself, with author, time, city, text,
 * pictures, liker avatars, like state and count; every other row is a reply record with avatar,
 * name, time and two-colour text. createItemView creates or reuses a MomentDetailItem holder and
 * stores it in viewHolder, which bindItemInfo and bindItemDetail then read to fill the view and
 * attach click listeners. Those package-private listeners read the adapter's fields directly:
 * replyInput, userId and weiboId from setReplyInfo, and adImage and adCloseView from setAdImages.
 * Subclasses supply refresh, which the like callback runs before notifyDataSetChanged.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.NearbyInfoList.NearbyInfoUtil;
import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.DateUtils;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;

/**
 *  List adapter to show Moment or Weibo
 */
public abstract class WeiBoAdapter extends  MapListAdapter{
	/**
	 * Log tag for this adapter; ZanResultListener also logs under it.
	 */
	String logTag = "WeiBoAdpter";
	/**
	 * Ad banner and its close icon, set through setAdImages and cleared by
	 * CloseAdImageClickListener. Both stay null until setAdImages runs.
	 */
	ImageView adImage = null;
	ImageView adCloseView = null;
	/**
	 * Holder set by createItemView. The bind methods read this field, so they act on the holder
	 * that was created or reused most recently.
	 */
	private MomentDetailItem viewHolder = null;
	/**
	 * The liked and unliked heart icons and the fallback drawable for liker avatars are loaded
	 * once in the constructor and shared by all rows.
	 */
	private Drawable likedIcon = null;
	private Drawable unlikedIcon = null;
	private Drawable defaultIcon = null;
	/**
	 * Reply input that ReplyClickListener writes into; it is null until setReplyInfo runs.
	 */
	EditText replyInput = null;
	/**
	 * userId and weiboId start empty until setReplyInfo runs. They are read at click time, so one
	 * value serves every row.
	 */
	String userId = "";
	String weiboId = "";
	
	public WeiBoAdapter(Context context,Activity ac){
		super(context, ac);
		// Drawables resolve through the application's resources rather than the given context.
		likedIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.icon_zan_hong_ai_xin);
		unlikedIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.icon_zan_bai_ai_xin);
		defaultIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.umeng_socialize_share_pic);
	}
	
	/**
	 * A null view gets a new MomentDetailItem that builds it. A recycled view carries its holder
	 * as its tag, and that holder is rebound with bindData instead.
	 */
	@Override
	protected View createItemView(int position, View v) {
		if(v==null)
		{
			viewHolder = new MomentDetailItem(context);
			v = viewHolder.getView(position, v);
		}
		else 
		{
			viewHolder = (MomentDetailItem)v.getTag();
			viewHolder.bindData();
		}
		return v;
	}
	
	/**
	 * Holder of the item view that was created or reused last
	 */
	public MomentDetailItem getViewHolder(){
		return viewHolder;
	}
	
	/**
	 * Set callback information
	 *
	 * @param replyInput input field to reply
	 * @param userId user whose profile the head icon opens
	 * @param weiboId id of the weibo whose likers are shown
	 */
	public void setReplyInfo(EditText replyInput, String userId, String weiboId){
		// ReplyClickListener writes into this field, so this call must come before a reply can be
		// chosen.
		this.replyInput = replyInput;
		this.userId = userId;
		this.weiboId = weiboId;
	}
	
	/**
	 * The AD Image and its close icon
	 *
	 * @param image AD Image
	 * @param closeView Icon to close AD Image
	 */
	public void setAdImages(ImageView image, ImageView closeView){
		this.adImage = image;
		this.adCloseView = closeView;
	}
	/**
	 * Row 0 is drawn by loadMoreIfNeeded as the moment header, and any other position is drawn as
	 * a reply record. Nothing is bound while dataList is null.
	 */
	@Override
	protected void bindItemInfo(int position) {
		if(dataList != null){
			LogUtils.logDebug(logTag, "mList.get(" + position + ").map = " + dataList.get(position).toString() + ";");
			if(position == 0){
				loadMoreIfNeeded(position);
			}else{
				viewHolder.recordLayout.setVisibility(View.VISIBLE);
				viewHolder.recordHeadIcon.setVisibility(View.VISIBLE);
				// The avatar is reset to the default card drawable before any pic1 image is
				// requested for this row.
				viewHolder.recordHeadIcon.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_ming_pian));
				if(hasValue(position,"pic1")){
					imageLoader.loadImage(NetWorkUtil.getPicUrl(dataList.get(position).get("pic1").toString()), viewHolder.recordHeadIcon, 
							QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_ming_pian), false);
				}
				if(hasValue(position, "petName")){
					viewHolder.recordNickName.setVisibility(View.VISIBLE);
					// Names over 10 characters are cut to 10 plus "...", so a 12-character name
					// shows its first 10 and then the ellipsis.
					if (dataList.get(position).get("petName").toString().length() > 10) {
						viewHolder.recordNickName.setText(dataList.get(position).get("petName").toString().substring(0, 10) + "...");
					} else{
						viewHolder.recordNickName.setText(dataList.get(position).get("petName").toString());
					}
				}
				if(hasValue(position, "createTime")){
					viewHolder.recordTimeText.setVisibility(View.VISIBLE);
					NearbyInfoUtil.showTimeAgo(viewHolder.recordTimeText, dataList.get(position).get("createTime").toString());
				}
				// hasValue2 accepts the key only when it is present and its text is non-empty.
				if(hasValue2(position, "content")){
					viewHolder.moodText.setVisibility(View.VISIBLE);
					// Text of the form name:body is split at the first colon. The name part is cut
					// to 13 characters plus "..." when longer, and the colon is kept after it.
					if(dataList.get(position).get("content").toString().contains(":")){
						String namePart = "";
						int colonIndex = dataList.get(position).get("content").toString().indexOf(":");
						String nickInfo = dataList.get(position).get("content").toString().substring(0, colonIndex);
						if(nickInfo.length() > 13){
							nickInfo = dataList.get(position).get("content").toString().substring(0, colonIndex).substring(0,13);
							namePart = nickInfo + "...:";
						}else{
							namePart = dataList.get(position).get("content").toString().substring(0, colonIndex) + ":";
						}
						String bodyPart = dataList.get(position).get("content").toString().substring(colonIndex+1, dataList.get(position).get("content").toString().length());
						// The name part, with its colon, is coloured C7 at 13dp and the body C8 at
						// 12dp. For example, "Tom:hi" gives spans 0 to 4 and 4 to 6.
						SpannableString ss = new SpannableString(namePart + bodyPart);
						ss.setSpan(new ForegroundColorSpan(QuadevikApplication.getInstance().getResources().getColor(R.color.C7)), 0, namePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new AbsoluteSizeSpan(13, true), 0, namePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						ss.setSpan(new ForegroundColorSpan(QuadevikApplication.getInstance().getResources().getColor(R.color.C8)), 
								namePart.length(), (namePart + bodyPart).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new AbsoluteSizeSpan(12, true), namePart.length(), (namePart + bodyPart).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						viewHolder.moodText.setText(ss);
					}else{
						// Text without a colon is shown plainly with no spans.
						viewHolder.moodText.setText(dataList.get(position).get("content").toString());
					}
				}
			}
		}
	}
	
	
	/**
	 * True only when the row has the key and the text of its value is neither null nor
	 * zero-length.
	 */
	protected boolean hasValue2(int position,String key){
		if(dataList.get(position).containsKey(key) && !isEmpty(dataList.get(position).get(key).toString())){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Null counts as empty along with the zero-length string.
	 */
	protected boolean isEmpty(String value){
		if(value == null || value.length() == 0){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Fills the header row at position 0. Root layout, top line, avatar and likers icon are always
	 * shown; name, time, city, certification mark, car logo, text, pictures, liker avatars, like
	 * state and count appear only when their keys have values.
	 */
	private void loadMoreIfNeeded(int position) {
		viewHolder.rootLayout.setVisibility(View.VISIBLE);
		viewHolder.topLine.setVisibility(View.VISIBLE);
		
		viewHolder.headIcon.setVisibility(View.VISIBLE);
		// The avatar is reset to the default card drawable before any icon image is requested.
		viewHolder.headIcon.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_ming_pian));
		if(hasValue(position, "icon")){
			imageLoader.loadImage(NetWorkUtil.getPicUrl(dataList.get(position).get("icon").toString()), 
					viewHolder.headIcon, 
					QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_ming_pian), false);
		}
		if(hasValue(position, "petName")){
			viewHolder.nickName.setVisibility(View.VISIBLE);
			if (dataList.get(position).get("petName").toString().length() > 10) {
				viewHolder.nickName.setText(dataList.get(position).get("petName").toString().substring(0, 10) + "...");
			} else{
				viewHolder.nickName.setText(dataList.get(position).get("petName").toString());
			}
		}
		if(hasValue(position, "createTime")){
			viewHolder.timeText.setVisibility(View.VISIBLE);
			NearbyInfoUtil.showTimeAgo(viewHolder.timeText, dataList.get(position).get("createTime").toString());
		}
		if(hasValue(position, "address")){
			viewHolder.addressText.setVisibility(View.VISIBLE);
			viewHolder.addressText.setText(NearbyInfoUtil.formatCity(dataList.get(position).get("address").toString()));
		}
		// A certificationStatus of 0 shows carBrandText; any other number hides it but keeps its
		// space.
		if(hasValue(position, "certificationStatus")){
			viewHolder.carBrandText.setVisibility(View.VISIBLE);
			if(Integer.valueOf(dataList.get(position).get("certificationStatus").toString()) == 0){
				viewHolder.carBrandText.setVisibility(View.VISIBLE);
			}else{
				viewHolder.carBrandText.setVisibility(View.INVISIBLE);
			}
		}
		if(hasValue(position, "carBrandIcon")){
			viewHolder.carLogoView.setVisibility(View.VISIBLE);
			DateUtils.loadCarImage(context, dataList.get(position).get("carBrandIcon").toString(), viewHolder.carLogoView);
		}
		if(hasValue(position, "content")){
			viewHolder.moodText.setVisibility(View.VISIBLE);
			viewHolder.moodText.setText(dataList.get(position).get("content").toString());
		}
		if(hasValue(position, "pics")){
			// The pics and headPics values are cast to ArrayList, so these keys must hold lists.
			ArrayList mListPics = (ArrayList) dataList.get(position).get("pics");
			LogUtils.logDebug(logTag, "mListPics.size() = "+ mListPics.size() + "、mListPics = " + mListPics + ";" );
			viewHolder.setPicList(mListPics);
		}
		LogUtils.logDebug("WeiBoAdpter", "mList.get(position).get('headPics') = " + dataList.get(position).get("headPics") + ";");

		if(hasValue(position,"headPics")){
			ArrayList mListPics = (ArrayList) dataList.get(position).get("headPics");
			LogUtils.logDebug(logTag, "mListPics.size() = "+ mListPics.size() + "、mListPics = " + mListPics + ";" );
			viewHolder.loadLikeAvatars(mListPics, defaultIcon);
		}
		viewHolder.likeListIcon.setVisibility(View.VISIBLE);
		if(hasValue(position, "status")){
			viewHolder.likeLayout.setVisibility(View.VISIBLE);
			viewHolder.likeIcon.setVisibility(View.VISIBLE);
			// ZanResultListener flips status between 0 and 1 after each like toggle, and this
			// check picks the matching heart.
			if(Integer.valueOf(dataList.get(position).get("status").toString()) == 0){
				// Like it 
				viewHolder.likeIcon.setBackgroundDrawable(likedIcon);
			}else{
				// Unlike it
				viewHolder.likeIcon.setBackgroundDrawable(unlikedIcon);
			}
		}
		if(hasValue(position, "cntZan")){
			viewHolder.likeCountText.setVisibility(View.VISIBLE);
			// Counts of 99 or more show as 99+. For example, 120 gives "赞(99+)" and 7 gives
			// "赞(7)".
			int cntZan = Integer.valueOf(dataList.get(position).get("cntZan").toString());
			if(cntZan >= 99){
				viewHolder.likeCountText.setText("赞(99+)");
			}else{
				viewHolder.likeCountText.setText("赞(" + cntZan + ")");
			}
			// The liker row is hidden only when the stored text is exactly "0"; topLine stays
			// visible either way.
			if("0".equals(dataList.get(position).get("cntZan").toString())){
				viewHolder.likeLayoutRow.setVisibility(View.GONE);
				viewHolder.topLine.setVisibility(View.VISIBLE);
			}else{
				viewHolder.likeLayoutRow.setVisibility(View.VISIBLE);
				viewHolder.topLine.setVisibility(View.VISIBLE);
			}
		}
		userId.equals(QuadevikApplication.loginUserId);
	}

	/**
	 * Attaches all click handlers to the current viewHolder. The position is captured so the
	 * dialog and picture viewer act on that row.
	 */
	@Override
	protected void bindItemDetail(int position) {
		viewHolder.recordLayout.setOnClickListener(new MoreOptionsClickListener(this, position));
		
		// The head icon opens userId's profile rather than a per-row user.
		viewHolder.headIcon.setOnClickListener(new ProfileClickListener(this));
		
		// firstPicView and pic1View both open index 0, and pic2View to pic9View open indexes 1 to
		// 8.
		viewHolder.firstPicView.setOnClickListener(new PictureAtZeroClickListener(this, position));
		viewHolder.pic1View.setOnClickListener(new PictureAtZeroAltClickListener(this, position));
		viewHolder.pic2View.setOnClickListener(new PictureAtOneClickListener(this, position));
		viewHolder.pic3View.setOnClickListener(new PictureAtTwoClickListener(this, position));
		viewHolder.pic4View.setOnClickListener(new PictureAtThreeClickListener(this, position));
		viewHolder.pic5View.setOnClickListener(new PictureAtFourClickListener(this, position));
		viewHolder.pic6View.setOnClickListener(new PictureAtFiveClickListener(this, position));
		viewHolder.pic7View.setOnClickListener(new PictureAtSixClickListener(this, position));
		viewHolder.pic8View.setOnClickListener(new PictureAtSevenClickListener(this, position));
		viewHolder.pic9View.setOnClickListener(new PictureAtEightClickListener(this, position));

		viewHolder.likeListIcon.setOnClickListener(new LikersClickListener(this));
		
		// The like toggle acts on row 0, as ZanClickListener reads, whichever row was bound.
		viewHolder.likeLayout.setOnClickListener(new ZanClickListener(this));
		
		// adCloseView is null until setAdImages runs, so that call must come before any item is
		// bound.
		adCloseView.setOnClickListener(new CloseAdImageClickListener(this));
	}

	/**
	 * Starts the picture viewer with the row's "pics" list, its size as PictureCount, the chosen
	 * index as selectPosition and isUpYun false. The row must hold a pics list.
	 */
	void openPictureViewer(int position, int selectPosition){
		ArrayList mPicList = (ArrayList) dataList.get(position).get("pics");
		Intent images = new Intent(context, NewTuPianLiuLanActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("PictureCount", mPicList.size());
		bundle.putInt("selectPosition",selectPosition);
		bundle.putBoolean("isUpYun", false);
		bundle.putSerializable("listDate", mPicList);
		images.putExtras(bundle);
		activity.startActivity(images);
	}
	/**
	 * Subclass hook that ZanResultListener runs after a like toggle, just before
	 * notifyDataSetChanged.
	 */
	protected abstract void refresh();

}
