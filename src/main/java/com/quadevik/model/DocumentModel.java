/*
 * Article record that can be passed between Activities as a Parcelable. writeToParcel writes seven
 * strings and then four ints in one fixed order, and CREATOR reads them back in that same order.
 * The two lists must therefore change together whenever a field is added, removed or reordered.
 * type and realType have setters but no getters here, yet both still travel through the parcel.
 */
package com.quadevik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页文章/收藏的文章(/api/document/list),随Intent以Parcelable传给DocWebViewActivity
 */
public class DocumentModel implements Parcelable {

	private String id;
	private String title;
	private String url;
	private String picture;
	private String effectTime;
	private String shopId;
	private String turnMode;
	private int type;
	private int realType;
	/** 1:已关注 */
	private int attention;
	private int commentNum;

	/**
	 * createFromParcel uses this no-argument constructor and then assigns the fields directly.
	 */
	public DocumentModel() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 标题 */
	public String getTitle() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** 文章地址(分享链接) */
	public String getUrl() {
		return url;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/** 图片地址 */
	public String getPicture() {
		return picture;
	}

	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}

	/** 发布时间 */
	public String getEffectTime() {
		return effectTime;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	/** 所属商家id */
	public String getShopId() {
		return shopId;
	}

	public void setTurnMode(String turnMode) {
		this.turnMode = turnMode;
	}

	/** 打开方式 */
	public String getTurnMode() {
		return turnMode;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setRealType(int realType) {
		this.realType = realType;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	/** 是否已关注(1为已关注) */
	public int getAttention() {
		return attention;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	/** 评论数 */
	public int getCommentNum() {
		return commentNum;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: id, title, url, picture, effectTime, shopId, turnMode,
		// then type, realType, attention and commentNum. createFromParcel must read in exactly
		// this order, or values end up in the wrong fields.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(picture);
		dest.writeString(effectTime);
		dest.writeString(shopId);
		dest.writeString(turnMode);
		dest.writeInt(type);
		dest.writeInt(realType);
		dest.writeInt(attention);
		dest.writeInt(commentNum);
	}

	/**
	 * Android finds this public static final field by the name CREATOR when rebuilding instances;
	 * renaming or removing it makes unparceling fail.
	 */
	public static final Parcelable.Creator<DocumentModel> CREATOR = new Parcelable.Creator<DocumentModel>() {
		@Override
		public DocumentModel createFromParcel(Parcel source) {
			DocumentModel model = new DocumentModel();
			model.id = source.readString();
			model.title = source.readString();
			model.url = source.readString();
			model.picture = source.readString();
			model.effectTime = source.readString();
			model.shopId = source.readString();
			model.turnMode = source.readString();
			model.type = source.readInt();
			model.realType = source.readInt();
			model.attention = source.readInt();
			model.commentNum = source.readInt();
			return model;
		}

		@Override
		public DocumentModel[] newArray(int size) {
			// The framework uses this to allocate a typed array, and every element starts as null.
			return new DocumentModel[size];
		}
	};
}
