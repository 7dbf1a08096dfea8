/*
 * Builds one row of a moment detail list: a poster header, mood text, up to nine pictures, up to
 * six liker avatars, a like counter and a record line with a comment. getView inflates a fresh
 * view on each call, looks up every child, refills the ordered picViews and likeHeadViews lists,
 * and then calls bindData, which hides everything. Content appears only through later calls such
 * as setPicList and loadLikeAvatars, which switch the needed views back to visible. The item tags
 * the view with itself, so the row view carries a reference to this item and its view fields.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.callback.BaseItemAdapter;
import com.quadevik.views.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentDetailItem extends BaseItemAdapter {
	protected ImageLoader imageLoader = null;
	protected Map<String, Object> extras = new HashMap<String, Object>();
	protected Map<String, Object> valueMap = new HashMap<String, Object>();
	protected RelativeLayout rootLayout = null;
	protected RoundAngleImageView headIcon = null;
	protected TextView nickName = null;
	protected TextView timeText = null;
	protected TextView addressText = null;
	protected TextView carBrandText = null;
	protected ImageView carLogoView = null;
	protected TextView moodText = null;
	protected ImageView firstPicView = null;
	/**
	 * The nine grid picture views in slot order, pic1 through pic9, so index i holds the i-th
	 * picture; refilled by getView.
	 */
	protected ArrayList<ImageView> picViews = new ArrayList<ImageView>();
	protected RelativeLayout picsLayout = null;
	protected LinearLayout picRow1 = null;
	protected ImageView pic1View = null;
	protected ImageView pic2View = null;
	protected ImageView pic3View = null;
	protected LinearLayout picRow2 = null;
	protected ImageView pic4View = null;
	protected ImageView pic5View = null;
	protected ImageView pic6View = null;
	protected LinearLayout picRow3 = null;
	protected ImageView pic7View = null;
	protected ImageView pic8View = null;
	protected ImageView pic9View = null;
	/**
	 * The six liker avatar slots in order; loadLikeAvatars indexes it by liker position.
	 */
	protected ArrayList<ImageView> likeHeadViews = new ArrayList<ImageView>();
	protected RelativeLayout likeLayoutRow = null;
	protected ImageView likeHead1 = null;
	protected ImageView likeHead2 = null;
	protected ImageView likeHead3 = null;
	protected ImageView likeHead4 = null;
	protected ImageView likeHead5 = null;
	protected ImageView likeHead6 = null;
	protected ImageView likeListIcon = null;
	protected RelativeLayout likeLayout = null;
	protected ImageView likeIcon = null;
	protected TextView likeCountText = null;
	protected View topLine = null;
	protected RelativeLayout recordLayout = null;
	protected RoundAngleImageView recordHeadIcon = null;
	protected TextView recordNickName = null;
	protected TextView recordTimeText = null;
	protected TextView recordCommentText = null;

	/**
	 * Takes the shared ImageLoader instance once at construction; both picture methods and the
	 * avatar loader go through it.
	 */
	public MomentDetailItem(Context context) {
		super(context);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView) {
		// position and convertView are not used; each call inflates and binds a brand-new view.
		View view = inflateView(R.layout.item_dong_tai_xiang_qing);
		//--拿到各个需要使用的控件
		rootLayout = (RelativeLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_rl_layout);
		headIcon = (RoundAngleImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_head_icon);
		nickName = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_nick_name);
		timeText = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_time);
		addressText = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_address);
		carBrandText = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_carBrandType);
		carLogoView = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_car_logo);
		moodText = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_mood);
		firstPicView = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_tupian_1);
		picsLayout = (RelativeLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_rl_pics);
		picRow1 = (LinearLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_ll_row1);
		pic1View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_1);
		pic2View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_2);
		pic3View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_3);
		picRow2 = (LinearLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_ll_row2);
		pic4View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_4);
		pic5View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_5);
		pic6View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_6);
		picRow3 = (LinearLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_ll_row3);
		pic7View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_7);
		pic8View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_8);
		pic9View = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_9);
		
		// These lists are fields reused by every getView call, so clearing first keeps exactly
		// nine entries pointing at the newest views; without it, index 0 would still refer to a
		// view from an earlier inflation.
		picViews.clear();
		picViews.add(pic1View);
		picViews.add(pic2View);
		picViews.add(pic3View);
		picViews.add(pic4View);
		picViews.add(pic5View);
		picViews.add(pic6View);
		picViews.add(pic7View);
		picViews.add(pic8View);
		picViews.add(pic9View);
		
		likeLayoutRow = (RelativeLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_rl_dian_zan_de_ren);
		likeHead1 = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_1);
		likeHead2 = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_2);
		likeHead3 = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_3);
		likeHead4 = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_4);
		likeHead5 = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_5);
		likeHead6 = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_6);
		// Same reset as picViews, keeping the six avatar slots tied to this inflation.
		likeHeadViews.clear();
		likeHeadViews.add(likeHead1);
		likeHeadViews.add(likeHead2);
		likeHeadViews.add(likeHead3);
		likeHeadViews.add(likeHead4);
		likeHeadViews.add(likeHead5);
		likeHeadViews.add(likeHead6);
		
		likeListIcon = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_zan_lie_biao);
		likeLayout = (RelativeLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_rl_zan_layout);
		likeIcon = (ImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_zan);
		likeCountText = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_Zan);
		topLine = (View) view.findViewById(R.id.item_dong_tai_xiang_qing_line_top);
		recordLayout = (RelativeLayout) view.findViewById(R.id.item_dong_tai_xiang_qing_rl_jilu);
		recordHeadIcon = (RoundAngleImageView) view.findViewById(R.id.item_dong_tai_xiang_qing_iv_jilu_head_icon);
		recordNickName = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_jilu_nick_name);
		recordTimeText = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_jilu_time);
		recordCommentText = (TextView) view.findViewById(R.id.item_dong_tai_xiang_qing_tv_jilu_pinglun);
		bindData();
		view.setTag(this);
		return view;
	}
	
	@Override
	public void bindData() {
		rootLayout.setVisibility(View.GONE);
		likeLayoutRow.setVisibility(View.GONE);
		hideImage(headIcon);
		hideText(nickName);
		hideText(timeText);
		hideText(addressText);
		carBrandText.setVisibility(View.GONE);
		hideImage(carLogoView);
		hideText(moodText);
		hideImage(firstPicView);
		picsLayout.setVisibility(View.GONE);
		picRow1.setVisibility(View.GONE);
		hideImage(pic1View);
		hideImage(pic2View);
		hideImage(pic3View);
		picRow2.setVisibility(View.GONE);
		hideImage(pic4View);
		hideImage(pic5View);
		hideImage(pic6View);
		picRow3.setVisibility(View.GONE);
		hideImage(pic7View);
		hideImage(pic8View);
		hideImage(pic9View);
		hideImage(likeHead1);
		hideImage(likeHead2);
		hideImage(likeHead3);
		hideImage(likeHead4);
		hideImage(likeHead5);
		hideImage(likeHead6);
		likeListIcon.setVisibility(View.GONE);
		likeLayout.setVisibility(View.GONE);
		likeIcon.setVisibility(View.GONE);
		topLine.setVisibility(View.GONE);
		hideText(likeCountText);
		hideText(moodText);
		hideImage(recordHeadIcon);
		recordLayout.setVisibility(View.GONE);
		hideText(recordNickName);
		hideText(recordTimeText);
		hideText(recordCommentText);
	}

	/**
	 * Picks the layout by picture count: one picture goes alone to the large firstPicView; 2–3
	 * show grid row 1, 4–6 rows 1–2, and 7–9 rows 1–3. An empty list or more than nine falls to
	 * default and shows nothing, which also keeps showPicRows from indexing past the nine slots.
	 * Every map needs a non-null "pic" value, which NetWorkUtil.getPicUrl turns into a URL.
	 */
	public void setPicList(ArrayList<Map<String, Object>> myListPics) {
		//通过List的个数来改变pics里面View的显示
				switch (myListPics.size()) {
				case 1:
					firstPicView.setVisibility(View.VISIBLE);
					imageLoader.display(NetWorkUtil.getPicUrl(myListPics.get(0).get("pic").toString()), firstPicView, null, true);
					break;
				case 2:
				case 3:
					showPicRows(myListPics, 1);
					break;
				case 4:
				case 5:
				case 6:
					showPicRows(myListPics, 2);
					break;
				case 7:
				case 8:
				case 9:
					showPicRows(myListPics, 3);
					break;
				default:
					break;
				}
			}
	
	/**
	 * 设置点赞人头像
	 * @param likers 点赞人头像List
	 */
	public void loadLikeAvatars(ArrayList<Map<String, Object>> likers, Drawable defaultHead) {
		// Liker i goes to avatar slot i, so at most six likers may be passed; a seventh would
		// index past likeHeadViews. Each slot first gets defaultHead as its background, and a
		// picture is loaded only when "pic1" is non-null and not a placeholder, so a liker without
		// one keeps the default.
		for (int i = 0; i < likers.size(); i++) {
			likeHeadViews.get(i).setVisibility(View.VISIBLE);
			likeHeadViews.get(i).setBackgroundDrawable(defaultHead);
			if(likers.get(i).get("pic1") != null && !StringUtils2.isNullOrPlaceholder(likers.get(i).get("pic1").toString())) {
				imageLoader.display(NetWorkUtil.getPicUrl(likers.get(i).get("pic1").toString()), likeHeadViews.get(i), null, false);
			}
		}
	}
	
	/**
	 * rowNum only turns rows on; rows not named here keep the state bindData left them in. With
	 * five pictures, rows 1 and 2 become visible and slots 0–4 load, while the sixth slot is not
	 * touched here.
	 */
	private void showPicRows(ArrayList<Map<String, Object>> myListPics, int rowNum) {
		switch (rowNum) {
		case 1:
			picsLayout.setVisibility(View.VISIBLE);
			picRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			picsLayout.setVisibility(View.VISIBLE);
			picRow1.setVisibility(View.VISIBLE);
			picRow2.setVisibility(View.VISIBLE);
			break;
		case 3:
			picsLayout.setVisibility(View.VISIBLE);
			picRow1.setVisibility(View.VISIBLE);
			picRow2.setVisibility(View.VISIBLE);
			picRow3.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		// Slot i shows picture i; the list never has more than nine entries here, because
		// setPicList calls this only for 2 to 9 pictures.
		for(int i = 0;i < myListPics.size();i++){
			picViews.get(i).setVisibility(View.VISIBLE);
			LogUtils.logDebug("WeiBoAdpterItem", "myListPics[" + i + "] ===== " + NetWorkUtil.getPicUrl(myListPics.get(i).get("pic").toString()) + ";");
			imageLoader.display(NetWorkUtil.getPicUrl(myListPics.get(i).get("pic").toString()),picViews.get(i), null, true);
		}
	}
}
