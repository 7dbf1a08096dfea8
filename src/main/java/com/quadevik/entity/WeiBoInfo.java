/*
 * Serializable record of one feed item in which every field is a nullable String, with one public
 * static list shared across the process. It has a personal description field but no distance, open
 * status or picture list fields, and its like-state accessor is named differently, so it cannot be
 * used in place of GeRenWeiBoInfo.
 */
package com.quadevik.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  在控制台界面微博实体类，变量对应每条微博中元素
 */
public class WeiBoInfo implements Serializable{
	
	/**
	 * Set to 1L; changing it makes data written under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so it is shared by all callers and skipped by serialization; it starts as an empty
	 * list.
	 */
	public static ArrayList<WeiBoInfo> mWeiBoArrayList = new ArrayList<WeiBoInfo>();
	
	/**
	 * Every field starts null. Counts and coordinates are text, so check for null and parse them
	 * before use.
	 */
	private String mWeiBoId = null;
	private String mPetName = null;
	private String mLat = null;
	private String mLon = null;
	private String mUserId = null;
	private String mCarBrandType = null;
	private String mCarBrandIcon = null;
	private String mZanCnt = null;
	/**
	 * Named mZanState here, while GeRenWeiBoInfo uses mZanStatus, so code copying between the two
	 * must map these accessors by hand.
	 */
	private String mZanState = null;
	/**
	 * Only this feed class has this field; the other has nothing to copy it from or into.
	 */
	private String mPersonalDiscrip = null;
	private String mPic1 = null;
	private String mPic2 = null;
	private String mCreateTime = null;
	private String mContent = null;
	private String mIcon = null;
	private String mAddress = null;
	/**
	 * Kept as a String like the other counts, so it must be parsed before being incremented or
	 * compared.
	 */
	private String mCntComment = null;
	
	public String getmWeiBoId() {
		return mWeiBoId;
	}
	
	public void setmWeiBoId(String mWeiBoId) {
		this.mWeiBoId = mWeiBoId;
	}
	
	public String getmPetName() {
		return mPetName;
	}
	public void setmPetName(String mPetName) {
		this.mPetName = mPetName;
	}
	
	public String getmLat() {
		return mLat;
	}
	public void setmLat(String mLat) {
		this.mLat = mLat;
	}
	
	public String getmLon() {
		return mLon;
	}
	public void setmLon(String mLon) {
		this.mLon = mLon;
	}
	
	public String getmUserId() {
		return mUserId;
	}
	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	
	public String getmCarBrandType() {
		return mCarBrandType;
	}
	public void setmCarBrandType(String mCarBrandType) {
		this.mCarBrandType = mCarBrandType;
	}
	
	public String getmCarBrandIcon() {
		return mCarBrandIcon;
	}
	public void setmCarBrandIcon(String mCarBrandIcon) {
		this.mCarBrandIcon = mCarBrandIcon;
	}
	
	public String getmZanCnt() {
		return mZanCnt;
	}
	public void setmZanCnt(String mZanCnt) {
		this.mZanCnt = mZanCnt;
	}
	
	public String getmZanState() {
		return mZanState;
	}
	public void setmZanState(String mZanState) {
		this.mZanState = mZanState;
	}
	
	public String getmPersonalDiscrip() {
		return mPersonalDiscrip;
	}
	public void setmPersonalDiscrip(String mPersonalDiscrip) {
		this.mPersonalDiscrip = mPersonalDiscrip;
	}
	
	public String getmPic1() {
		return mPic1;
	}
	public void setmPic1(String mPic1) {
		this.mPic1 = mPic1;
	}
	
	public String getmPic2() {
		return mPic2;
	}
	public void setmPic2(String mPic2) {
		this.mPic2 = mPic2;
	}
	
	public String getmCreateTime() {
		return mCreateTime;
	}
	public void setmCreateTime(String mCreateTime) {
		this.mCreateTime = mCreateTime;
	}
	
	public String getmContent() {
		return mContent;
	}
	public void setmContent(String mContent) {
		this.mContent = mContent;
	}
	
	public String getmIcon() {
		return mIcon;
	}
	public void setmIcon(String mIcon) {
		this.mIcon = mIcon;
	}
	
	public String getmAddress() {
		return mAddress;
	}
	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}
	
	public String getmCntComment() {
		return mCntComment;
	}
	public void setmCntComment(String mCntComment) {
		this.mCntComment = mCntComment;
	}	
}
