/*
 * Serializable record of one feed item in which every scalar field is a nullable String, plus a
 * list of picture maps. Beside the instance data sit three public static fields shared across the
 * whole process: a list of instances, a boolean flag and one post ID. These statics are plain
 * fields with no synchronization and are not written out when an instance is serialized, so all
 * code touching them must agree on when they change.
 */
package com.quadevik.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 类描述：在个人微博界面微博实体类，变量对应每条微博中元素
 */

public class GeRenWeiBoInfo implements Serializable{
	
	/**
	 * Fixed value; changing it makes data serialized under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = -860904816677405196L;
	
	/**
	 * Static, so it is shared by all code and left out of serialization; it starts as an empty
	 * list, not null.
	 */
	public static ArrayList<GeRenWeiBoInfo> mGeRenWeiBoArrayList = new ArrayList<GeRenWeiBoInfo>();//保存个人微博数据
	/**
	 * Starts false; any code may set or read it, and nothing in this class resets it.
	 */
	public static boolean flag = false;//标记赞，评论是否成功
	/**
	 * One static value for the whole process, separate from each instance's mWeiBoId; it starts
	 * null.
	 */
	public static String mGeRenWeiBoYiZanID = null;//每条微博Id
	
	/**
	 * All instance fields start null. Counts and coordinates are Strings too, so callers must
	 * check for null and parse them before doing arithmetic or comparisons.
	 */
	private String mWeiBoId = null;//每条微博Id	
	private String mDistance = null;//个人微博距离
	private String mUserId = null;//个人微博用户Id	
	private String mPetName = null;//个人微博宠物名	
	private String mCarBrandType = null;//个人微博汽车品牌	
	private String mCarBrandIcon = null;//个人微博汽牌图标	
	private String mZanStatus = null;//个人微博赞状态	
	private String mZanCnt = null;//个人微博赞个数	
	private String mPic1 = null;//个人微博车主照片	
	private String mPic2 = null;//个人微博微博配图	
	private String mCreateTime = null;//个人微博发布时间	
	private String mIsOpen = null;//个人微博公开状态	
	private String mAddress = null;//个人微博地址	
	private String mContent = null;//个人微博心情内容	
	private String mIcon = null;//个人微博汽车头像	
	private String mCntComment = null;//个人微博评论个数
	/**
	 * Latitude and longitude are kept as text exactly as supplied; no numeric conversion happens
	 * here.
	 */
	private String mLat = null;//个人纬度
	private String mLon = null;//个人经度
	
	/**
	 * Has no initializer but still defaults to null; each element is a map whose keys are chosen
	 * by whoever fills it.
	 */
	private ArrayList<Map<String, Object>> tempListPics;//微博每一条动态配图
	
	public String getmWeiBoId() {
		return mWeiBoId;
	}
	public void setmWeiBoId(String mWeiBoId) {
		this.mWeiBoId = mWeiBoId;
	}
	
	
	public String getmDistance() {
		return mDistance;
	}
	public void setmDistance(String mDistance) {
		this.mDistance = mDistance;
	}
	
	
	public String getmUserId() {
		return mUserId;
	}
	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	
	
	public String getmPetName() {
		return mPetName;
	}
	public void setmPetName(String mPetName) {
		this.mPetName = mPetName;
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
	
	
	public String getmZanStatus() {
		return mZanStatus;
	}
	public void setmZanStatus(String mZanStatus) {
		this.mZanStatus = mZanStatus;
	}
	
	
	public String getmZanCnt() {
		return mZanCnt;
	}
	public void setmZanCnt(String mZanCnt) {
		this.mZanCnt = mZanCnt;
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
	
	
	public String getmIsOpen() {
		return mIsOpen;
	}
	public void setmIsOpen(String mIsOpen) {
		this.mIsOpen = mIsOpen;
	}
	
	
	public String getmAddress() {
		return mAddress;
	}
	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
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
	
	
	public String getmCntComment() {
		return mCntComment;
	}
	public void setmCntComment(String mCntComment) {
		this.mCntComment = mCntComment;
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
	
	
	/**
	 * Returns the stored list itself, so edits made through the result change this object.
	 */
	public ArrayList<Map<String, Object>> getTempListPics() {
		return tempListPics;
	}
	
	/**
	 * Stores the reference as given, so later changes to the caller's list show through this
	 * object.
	 */
	public void setTempListPics(ArrayList<Map<String, Object>> tempListPics) {
		this.tempListPics = tempListPics;
	}
	
}
