/*
 * Binds a list of map-based rows to a post detail screen. Row 0 is drawn as the post itself
 * (author, time, city, badge, car logo, text, pictures, head pictures, like state and count), and
 * later rows as comment records. myInitItem creates or reuses a WeiBoAdpterItem holder and keeps
 * it in a shared field, which mySetView and mySetOnClick then fill and wire for the same position.
 * mySetEditInput and mySetBigImageView must be called before mySetOnClick runs, since click setup
 * uses mBigPhoto and reply writes into mEditInput. A like sends a request for row 0's post,
 * rewrites status and cntZan in row 0, then calls the subclass hook myFreshZan and refreshes the
 * list.
 */
package com.quadevik.activity.DongTaiXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.DianZanDeRen.DianZanDeRenActivity;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.NearbyInfoList.NearInfoUtils;
import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.keyboard.KeyboardUtil;
import com.quadevik.common.MyString.MyString;
import com.quadevik.msgInfo.ZanYiGe;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only myFreshZan, which runs after a successful like toggle has been stored in
 * row 0 and before notifyDataSetChanged.
 */
public abstract class WeiBoAdpter extends MyBaseAdapter {
	private String PAGETAG = "WeiBoAdpter";
	/**下载工具服务  */
	private ImageLoader mImageDownloader = null;
	/**小图片显示控件  */
	private ImageView mSmallPhoto = null; 
	/**大图片显示控件 */
	private ImageView mBigPhoto = null;
	/**listview 的子项  */
	private WeiBoAdpterItem mWeiBoAdpterItem = null;
	/**该人已点赞的图片 */
	private Drawable mDrawableYiZan = null;
	/**该人还未点赞的图片  */
	private Drawable mDrawableWeiZan = null;
	/**
	 * Default picture handed to setHeadView together with the head picture list of row 0.
	 */
	private Drawable mDrawableHeadIcon = null;
	/**发表评论的编辑框 */
	private EditText mEditInput = null;
	/**
	 * Set only through mySetEditInput; sent as user_id when the author's head icon is tapped,
	 * whatever row was tapped.
	 */
	private String mStrWeiboUserId = ""; //这条微博的用户id
	/**
	 * Set only through mySetEditInput; sent as weiboId to the liker list screen.
	 */
	private String mStrWeiboId = "";  //这条微博的微博id
	/**
	 * The three drawables are loaded once here so every row bind reuses the same instances instead
	 * of reading resources again.
	 */
	public WeiBoAdpter(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		mImageDownloader = new ImageLoader(mContext);
		mDrawableYiZan = mActivity.getResources().getDrawable(R.drawable.icon_zan_hong_ai_xin);
		mDrawableWeiZan = mActivity.getResources().getDrawable(R.drawable.icon_zan_bai_ai_xin);
		mDrawableHeadIcon = mActivity.getResources().getDrawable(R.drawable.umeng_socialize_share_pic);
	}
	@Override
	protected View myInitItem(final int position, View convertView) {
		// A new holder finds its views from scratch; a recycled view gets its holder back from the
		// tag and is reset by myFormatView before rebinding. Either way the holder lands in
		// mWeiBoAdpterItem, so mySetView and mySetOnClick must run after this for the same
		// position.
		if (convertView == null) {
			mWeiBoAdpterItem = new WeiBoAdpterItem(mContext);
			convertView = mWeiBoAdpterItem.myFindView(position, convertView);
		}else {
			mWeiBoAdpterItem = (WeiBoAdpterItem)convertView.getTag();
			mWeiBoAdpterItem.myFormatView();
		}
		return convertView;
	}
	
	/**
	 * Returns the holder of the most recently initialised row, which is not tied to any particular
	 * position.
	 */
	public WeiBoAdpterItem myGetAdapterItem(){
		return mWeiBoAdpterItem;
	}
	
	/**
	 * Stores the comment input box used by the reply action and the two ids used by the head icon
	 * and liker list clicks.
	 */
	public void mySetEditInput(EditText editInput,String strWeiboUserId,String strWeiboId) {
		mEditInput = editInput;
		mStrWeiboUserId = strWeiboUserId;
		mStrWeiboId = strWeiboId;
	}
	
	/**
	 * The big view's click listener hides both views and clears the small view's image and
	 * background.
	 */
	public void mySetBigImageView(ImageView smallimageView, ImageView bigImageView) {
		mSmallPhoto = smallimageView;
		mBigPhoto = bigImageView;
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void mySetView(int position) {
		if (mList != null) {
			LogUtils.logDebug(PAGETAG, "mList.get(" + position + ").map = "
					+ mList.get(position).toString() + ";");
			// Position 0 is always the post header; every other position is drawn as a comment
			// record.
			if (position == 0) {
				setListHeadView(position);
			}else {
				mWeiBoAdpterItem.mRlJiLuView.setVisibility(View.VISIBLE);
				mWeiBoAdpterItem.mIvJiLuHeadIcon.setVisibility(View.VISIBLE);
				// The placeholder card is set as background first so the row shows something until
				// the pic1 download, if any, fills the image.
				mWeiBoAdpterItem.mIvJiLuHeadIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.liao_tian_new_ming_pian));
				if (myContainsKeyAndIsNotNull(position, "pic1")) {
					mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, mList.get(position).get("pic1").toString()) , mWeiBoAdpterItem.mIvJiLuHeadIcon, false);
				}
				if (myContainsKeyAndIsNotNull(position, "petName")) {
					mWeiBoAdpterItem.mTvJiLuNiCheng.setVisibility(View.VISIBLE);
					// Nicknames longer than 10 characters are cut, e.g. a 12-character name shows
					// its first 10 characters plus "...".
					if (mList.get(position).get("petName").toString().length() > 10) {
						mWeiBoAdpterItem.mTvJiLuNiCheng.setText(mList.get(position).get("petName").toString().substring(0, 10) + "...");
					}else {
						mWeiBoAdpterItem.mTvJiLuNiCheng.setText(mList.get(position).get("petName").toString());
					}
				}
				if (myContainsKeyAndIsNotNull(position, "createTime")) {
					mWeiBoAdpterItem.mTvJiLuTime.setVisibility(View.VISIBLE);
					NearInfoUtils.setTime(mWeiBoAdpterItem.mTvJiLuTime, mList.get(position).get("createTime").toString());
				}
				// Uses the check that lets the literal text "null" through, so a comment whose
				// text is "null" is still shown.
				if (myContainsKeyAndIsNotNull1(position, "content")) {
					mWeiBoAdpterItem.mTvJiLuContent.setVisibility(View.VISIBLE);
					// The text is split at the first colon only; later colons stay in the second
					// part. Example: "Alice:hi:there" gives index 5, beforeString "Alice:" and
					// afterString "hi:there". A prefix longer than 13 characters keeps its first
					// 13 and ends with "...:".
					if (mList.get(position).get("content").toString().contains(":")) {
						int index = mList.get(position).get("content").toString().indexOf(":");
						String beforeString = "";
						if (mList.get(position).get("content").toString().substring(0, index).length() > 13) {
							beforeString = mList.get(position).get("content").toString().substring(0, index).substring(0, 13) + "...:";
						}else {
							beforeString = mList.get(position).get("content").toString().substring(0, index) + ":";
						}
						String afterString = mList.get(position).get("content").toString().substring(index + 1, mList.get(position).get("content").toString().length());
						SpannableString sb = new SpannableString(beforeString + afterString);  
						// Span ranges use beforeString's length, which includes the colon or
						// "...:", so the marker is styled like the name: dark 0xff414141 at 13dp.
						// The rest of the text is grey 0xff999999 at 12dp, with sizes in dip
						// because the second AbsoluteSizeSpan argument is true.
						sb.setSpan(new ForegroundColorSpan(0xff414141), 0, beforeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sb.setSpan(new AbsoluteSizeSpan(13, true), 0, beforeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sb.setSpan(new ForegroundColorSpan(0xff999999), beforeString.length(), (beforeString + afterString).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sb.setSpan(new AbsoluteSizeSpan(12, true), beforeString.length(), (beforeString + afterString).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						mWeiBoAdpterItem.mTvJiLuContent.setText(sb);
					}else {
						mWeiBoAdpterItem.mTvJiLuContent.setText(mList.get(position).get("content").toString());
					}
				}
			}
		}
	}
	
	/**
	 * Unlike myContainsKeyAndIsNotNull, this keeps the literal text "null" as a value.
	 */
	protected boolean myContainsKeyAndIsNotNull1(int position,String strKey){
		// True only when the key is present and its value's text is neither null nor of length 0.
		return (mList.get(position).containsKey(strKey)
				&& !isEmpty1(mList.get(position).get(strKey).toString()));
	}
	/**
	 * Treats both null and a zero-length string as empty.
	 */
	protected boolean isEmpty1(String str) {
		return ((str == null) || (str.length() == 0)) ? true : false;
	}
	
	@SuppressWarnings("unchecked")
	private void setListHeadView(int position) {
		mWeiBoAdpterItem.mRlHeadView.setVisibility(View.VISIBLE);
		mWeiBoAdpterItem.mLine.setVisibility(View.VISIBLE);
		mWeiBoAdpterItem.mIvHeadIcon.setVisibility(View.VISIBLE);
		mWeiBoAdpterItem.mIvHeadIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.liao_tian_new_ming_pian));
		// The icon download is drawn over the placeholder background set just above, so a missing
		// icon leaves the placeholder.
		if (myContainsKeyAndIsNotNull(position, "icon")) {
			mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, mList.get(position).get("icon").toString()) , mWeiBoAdpterItem.mIvHeadIcon, false);
		}
		if (myContainsKeyAndIsNotNull(position, "petName")) {
			mWeiBoAdpterItem.mTvNiCheng.setVisibility(View.VISIBLE);
			// Uses the same 10-character cut with "..." as the comment rows.
			if (mList.get(position).get("petName").toString().length() > 10) {
				mWeiBoAdpterItem.mTvNiCheng.setText(mList.get(position).get("petName").toString().substring(0, 10) + "...");
			}else {
				mWeiBoAdpterItem.mTvNiCheng.setText(mList.get(position).get("petName").toString());
			}
		}
		if (myContainsKeyAndIsNotNull(position, "createTime")) {
			mWeiBoAdpterItem.mTvTime.setVisibility(View.VISIBLE);
			NearInfoUtils.setTime(mWeiBoAdpterItem.mTvTime, mList.get(position).get("createTime").toString());
		}
		if (myContainsKeyAndIsNotNull(position, "address")) {
			mWeiBoAdpterItem.mTvAddress.setVisibility(View.VISIBLE);
			mWeiBoAdpterItem.mTvAddress.setText(NearInfoUtils.getCityStr(mList.get(position).get("address").toString()));
		}
		if (myContainsKeyAndIsNotNull(position, "certificationStatus")) {
			mWeiBoAdpterItem.mTvRenZheng.setVisibility(View.VISIBLE);
			String certificationStatus = mList.get(position).get("certificationStatus").toString();
			// certificationStatus must parse as an integer. 0 shows the badge; any other value
			// hides it with INVISIBLE, which keeps its layout space.
			if (Integer.valueOf(certificationStatus) == 0) {
				//认证
				mWeiBoAdpterItem.mTvRenZheng.setVisibility(View.VISIBLE);
			}else {
				//未认证
				mWeiBoAdpterItem.mTvRenZheng.setVisibility(View.INVISIBLE);
			}
		}
		if (myContainsKeyAndIsNotNull(position, "carBrandIcon")) {
			mWeiBoAdpterItem.mIvCarLogo.setVisibility(View.VISIBLE);
			CommMethod.readCarLogo(mContext, mList.get(position).get("carBrandIcon").toString(), mWeiBoAdpterItem.mIvCarLogo);
		}
		if (myContainsKeyAndIsNotNull(position, "content")) {
			mWeiBoAdpterItem.mTvNeiRong.setVisibility(View.VISIBLE);
			mWeiBoAdpterItem.mTvNeiRong.setText(mList.get(position).get("content").toString());
		}
		// "pics" must hold an ArrayList of maps. The same list is read again by mysetBigImageshow
		// when a picture is tapped.
		if (myContainsKeyAndIsNotNull(position, "pics")) {
			ArrayList<Map<String, Object>> mListPics = (ArrayList<Map<String, Object>>) mList.get(position).get("pics");
			LogUtils.logDebug(PAGETAG, "mListPics.size() = " + mListPics.size() + "、mListPics = " + mListPics + ";");
			mWeiBoAdpterItem.mySetPics(mListPics);
		}
		LogUtils.logDebug("WeiBoAdpter", "mList.get(position).get('headPics') = " + mList.get(position).get("headPics")+ ";");
		if (myContainsKeyAndIsNotNull(position, "headPics")) {  //头像
			ArrayList<Map<String, Object>> mListHeadPics = (ArrayList<Map<String, Object>>) mList.get(position).get("headPics");
			LogUtils.logDebug(PAGETAG, "mListPics.size() = " + mListHeadPics.size() + "、mListPics = " + mListHeadPics + ";");
			mWeiBoAdpterItem.setHeadView(mListHeadPics, mDrawableHeadIcon);
		}
		
		// The liker list entry is shown unconditionally, even when the count below is 0.
		mWeiBoAdpterItem.mIvZanLiebiao.setVisibility(View.VISIBLE);
		
		if (myContainsKeyAndIsNotNull(position, "status")) {  //点赞与否
			mWeiBoAdpterItem.mRlZanYiGe.setVisibility(View.VISIBLE);
			mWeiBoAdpterItem.mIvZan.setVisibility(View.VISIBLE);
			// status 0 means the viewer has liked the post (red heart); any other number means not
			// liked. The like click handler uses the same meaning.
			if (Integer.valueOf(mList.get(position).get("status").toString()) == 0) {
				mWeiBoAdpterItem.mIvZan.setBackgroundDrawable(mDrawableYiZan);
			}else {
				mWeiBoAdpterItem.mIvZan.setBackgroundDrawable(mDrawableWeiZan);
			}
		}
		
		
		if (myContainsKeyAndIsNotNull(position, "cntZan")) {  //赞多少
			mWeiBoAdpterItem.mTvZan.setVisibility(View.VISIBLE);
			int numbZan = Integer.valueOf(mList.get(position).get("cntZan").toString());
			// Counts of 99 or more are capped in the label, e.g. 150 shows "赞(99+)" and 5 shows
			// "赞(5)".
			if (numbZan >= 99) {
				mWeiBoAdpterItem.mTvZan.setText("赞(99+)");
			}else {
				mWeiBoAdpterItem.mTvZan.setText("赞(" + numbZan + ")");
			}
			// The liker row is hidden only when the stored count text is exactly "0"; the
			// separator line stays visible either way.
			if("0".equals(mList.get(position).get("cntZan").toString())){
				mWeiBoAdpterItem.mRlZanDeRen.setVisibility(View.GONE);
				mWeiBoAdpterItem.mLine.setVisibility(View.VISIBLE);
			} else {
				mWeiBoAdpterItem.mRlZanDeRen.setVisibility(View.VISIBLE);
				mWeiBoAdpterItem.mLine.setVisibility(View.VISIBLE);
			}
		}
		mStrWeiboUserId.equals(QuadevikApplication.loginUserId);
	}
	@Override
	protected void mySetOnClick(final int position) {
		// Tapping a comment record opens a dialog. Copy puts that row's content on the clipboard.
		// Reply fills the input with "回复 " plus the row's nickname and ": ", moves the cursor to
		// the end and shows the keyboard after 600 ms.
		mWeiBoAdpterItem.mRlJiLuView.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				MessageDialog.MessageDialogBuilder myBuilder = new MessageDialog.MessageDialogBuilder(mContext);
				myBuilder.setMessage("请选择");
				myBuilder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 得到剪贴板管理器
						ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(mList.get(position).get("content").toString());
					}
				});
				myBuilder.setNeutralButton("回复", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mEditInput.setText("回复 " + mList.get(position).get("petName").toString() + ": ");
						int index = mEditInput.getText().toString().length();
						mEditInput.setSelection(index);
						KeyboardUtil.showKeyboardDelayed(mEditInput, 600);
					}
				});
				myBuilder.setNegativeButton("取消", null);
				myBuilder.create().show();
			}
		});
		
		// Opens the profile of the post's author from mStrWeiboUserId, not of the user in the
		// tapped row.
		mWeiBoAdpterItem.mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, XiangXiZiLiaoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("user_id", mStrWeiboUserId);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
		// mIvPhoto1 and mIvPic1 both open the first picture; mIvPicN opens picture index N-1 of
		// this row's pics list.
		mWeiBoAdpterItem.mIvPhoto1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 0);
			}
		});
		
		mWeiBoAdpterItem.mIvPic1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 0);
			}
		});
		
		mWeiBoAdpterItem.mIvPic2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 1);
			}
		});
		
		mWeiBoAdpterItem.mIvPic3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 2);
			}
		});
		
		mWeiBoAdpterItem.mIvPic4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 3);
			}
		});
		
		mWeiBoAdpterItem.mIvPic5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 4);
			}
		});
		
		mWeiBoAdpterItem.mIvPic6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 5);
			}
		});
		mWeiBoAdpterItem.mIvPic7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 6);
			}
		});
		
		mWeiBoAdpterItem.mIvPic8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 7);
			}
		});
		
		mWeiBoAdpterItem.mIvPic9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mysetBigImageshow(position, 8);
			}
		});
		
		// Opens the list of users who liked the post identified by mStrWeiboId.
		mWeiBoAdpterItem.mIvZanLiebiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DianZanDeRenActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("weiboId", mStrWeiboId);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
			
		mWeiBoAdpterItem.mRlZanYiGe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The network check runs before anything else, so offline taps send no request.
				if (!NetWorkUtil.isNetworkAvailable(mContext)) {
					ToastUtils.showToast("您的网络连接异常，赞不了！");
					return;
				}
				// The like always targets row 0's weiboId, whichever row was tapped; an empty list
				// shows the same network error toast.
				if (mList.size() > 0) {
					new ZanYiGe(mContext, mList.get(0).get("weiboId").toString(), new MyBaseCallBack() {
						@Override
						public void callBack(String result) {
							LogUtils.logDebug(PAGETAG, "myZanYiGeAT:result = " + result + ";");
							if (MyString.isEmptyServerData(result)) {
								ToastUtils.showToastResId(R.string.NetWorkException);
							}else {
								try {
									JSONObject resultJson = new JSONObject(result);
									int code = resultJson.getInt("code");
									switch (code) {
									case 0:
										JSONObject myJsonData = resultJson.getJSONObject("data");
										// -1 marks that the reply had no cntZan, so the count is
										// then derived locally from row 0.
										int mZanCounts = -1;
										if(myJsonData.has("cntZan")){
											mZanCounts = myJsonData.getInt("cntZan");
										}
										// Example: status "0" (liked) and cntZan 5 with no server
										// count yield 4 and status 1; status 1 and cntZan 5 yield
										// 6 and status 0. Status is stored as an Integer but read
										// through toString, so the "0" comparison works for both
										// forms.
										if ("0".equals(mList.get(0).get("status").toString())) {
											ToastUtils.showToast("您已取消赞！");
											if (mZanCounts == -1)
												mZanCounts = Integer.parseInt(mList.get(0).get("cntZan").toString()) - 1;
											mList.get(0).put("status", 1);
										} else {
											ToastUtils.showToast("恭喜您，你成功的赞了一下！");
											if(mZanCounts == -1)
												mZanCounts = Integer.parseInt(mList.get(0).get("cntZan").toString()) + 1;
											mList.get(0).put("status",0);
										}
										mList.get(0).put("cntZan", mZanCounts);
										// RESULT_OK lets the screen that started this activity
										// know the like state changed.
										mActivity.setResult(Activity.RESULT_OK);
										myFreshZan();
										notifyDataSetChanged();
										break;
									// Any non-zero code shows the network error toast and leaves
									// row 0 unchanged; a JSONException is only printed.
									default:
										ToastUtils.showToastResId(R.string.NetWorkException);
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}else {
					ToastUtils.showToast("您的网络连接异常，赞不了！");
				}
			}
		});
		
		// Tapping the enlarged picture closes the preview by hiding both views and clearing the
		// small view's drawables.
		mBigPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSmallPhoto.setVisibility(View.GONE);
				mSmallPhoto.setImageDrawable(null);
				mSmallPhoto.setBackgroundDrawable(null);
				mBigPhoto.setVisibility(View.GONE);
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private void mysetBigImageshow(int position, int index) {
		ArrayList<Map<String, Object>> tempListPics = (ArrayList<Map<String, Object>>) mList.get(position).get("pics");
		Intent intent = new Intent(mContext, NewTuPianLiuLanActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("PictureCount", tempListPics.size());
		bundle.putInt("selectPosition", index);
		bundle.putBoolean("isUpYun", false);
		bundle.putSerializable("listDate", tempListPics);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}
	
	/**
	 * Called after a successful like with row 0 already updated, so implementations can read the
	 * new status and cntZan there.
	 */
	protected abstract void myFreshZan();
}
