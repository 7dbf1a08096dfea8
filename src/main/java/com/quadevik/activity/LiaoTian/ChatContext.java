/*
 * Mutable holder for one chat screen's state, handed to FunctionGridAdapter and read by
 * FunctionClickListener. Strings start empty, while the views, activity and photo directory start
 * null. The activity and grid view must therefore be set before FunctionGridAdapter is built, and
 * the photo directory before the camera item is used. msgUserId, userName and deviceId are
 * forwarded to the location and friend pickers. Setters only assign and check nothing.
 */
package com.quadevik.activity.LiaoTian;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * 聊天对话上下文
 */
public class ChatContext {
	/** 消息头 */
	private String title = "";
	/** 所有者名字 */
	private String ownerName = "";
	/** 用户名字 */
	private String userName = "";
	/** 消息用户ID */
	private String msgUserId = "";
	/** 设备ID */
	private String deviceId = "";
	/** 表情 */
	private GridView gridView = null;
	/** 表情视图组 */
	private RelativeLayout relativeLayout = null;
	/** 表情集合 */
	private ViewPager viewPager = null;
	/** 点击指示器 */
	private ImageView imageView = null;
	/** 活动 */
	private Activity activity = null;
	/** 照片文件夹 */
	private File photoDir = null;
	/** 照片文件名字 */
	private String photoFileName = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMsgUserId() {
		return msgUserId;
	}

	public void setMsgUserId(String msgUserId) {
		this.msgUserId = msgUserId;
	}

	public GridView getGridView() {
		return gridView;
	}

	/**
	 * FunctionGridAdapter copies this reference once in its constructor and hides the grid after
	 * each function click, so setting a new grid later does not reach an adapter that already
	 * exists.
	 */
	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public RelativeLayout getRelativeLayout() {
		return relativeLayout;
	}

	public void setRelativeLayout(RelativeLayout relativeLayout) {
		this.relativeLayout = relativeLayout;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * FunctionGridAdapter also reads the activity only once, when it is constructed; all picker
	 * and camera launches go through startActivityForResult on this activity.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public File getPhotoDir() {
		return photoDir;
	}

	/**
	 * The camera action calls exists() on this directory and creates it with mkdirs when missing,
	 * so it must be non-null before that item is tapped.
	 */
	public void setPhotoDir(File photoDir) {
		this.photoDir = photoDir;
	}

	public String getPhotoFileName() {
		return photoFileName;
	}

	/**
	 * The camera action sets this to the capture time in milliseconds plus ".jpg" before
	 * launching, so after the camera returns the photo's file is this name inside getPhotoDir().
	 */
	public void setPhotoFileName(String photoFileName) {
		this.photoFileName = photoFileName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
