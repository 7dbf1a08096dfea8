/*
 * A mutable holder that the chat screen fills and hands to DuoGongNengAdapter, bundling user and
 * device ids, the panel views, the parent Activity and the photo cache folder. String fields start
 * as "" and object fields as null; the accessors store and return values without checks. The same
 * instance is shared by reference, so the adapter's write of the photo name is visible to whoever
 * reads it afterwards.
 */
package com.quadevik.activity.LiaoTian;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * 多功能适配器类 用来保存数据
 * 
 * 
 */
public class DuoGongNengAdapterInfo {
	/**
	 * Id of the logged-in user.
	 */
	private String mStrUserId = ""; // 当前登录的用户Id
	/**
	 * Nickname of the logged-in user; the adapter sends it as "userName" to the location and
	 * contact pickers.
	 */
	private String mStrUserNickName = "";// 当前登录的用户昵称
	/**
	 * Id of the chat partner, sent as "msgUserId" to the pickers.
	 */
	private String mStrMsgUserId = "";// 消息用户Id
	private String mStrMsgUserName = "";//消息用户名称
	/**
	 * Device id sent as "deviceId" to the pickers.
	 */
	private String mStrDeviceId = "";// 消息设备Id
	/**
	 * The adapter hides this grid after launching any function.
	 */
	private GridView gongNeng = null;// 多功能表情
	private RelativeLayout mRlBiaoQing = null; // 表情的集合布局
	private ViewPager mVpBiaoQing = null; // 显示的表情内容
	private ImageView mIVHeight = null; // 我们用来计算的高度
	/**
	 * The adapter reads this Activity once, in its constructor, to start each function for result.
	 */
	private Activity mActivity = null;// 所属父Activity
	/**
	 * Folder for camera photos; the adapter creates it if it is missing and needs it non-null when
	 * the camera is used.
	 */
	private File caheAddress = null; // 缓存地址
	/**
	 * Overwritten on each camera launch with the timestamp name of the expected photo file.
	 */
	private String mStrImageName = "";// 图片名字
	
	


	public String getmStrMsgUserName() {
		return mStrMsgUserName;
	}

	public void setmStrMsgUserName(String mStrMsgUserName) {
		this.mStrMsgUserName = mStrMsgUserName;
	}

	public String getmStrUserId() {
		return mStrUserId;
	}

	public void setmStrUserId(String mStrUserId) {
		this.mStrUserId = mStrUserId;
	}

	public String getmStrUserNickName() {
		return mStrUserNickName;
	}

	public void setmStrUserNickName(String mStrUserNickName) {
		this.mStrUserNickName = mStrUserNickName;
	}

	public String getmStrMsgUserId() {
		return mStrMsgUserId;
	}

	public void setmStrMsgUserId(String mStrMsgUserId) {
		this.mStrMsgUserId = mStrMsgUserId;
	}

	public GridView getGongNengGridView() {
		return gongNeng;
	}

	public void setGongNengGridView(GridView gongNeng) {
		this.gongNeng = gongNeng;
	}

	public RelativeLayout getmRlBiaoQing() {
		return mRlBiaoQing;
	}

	public void setmRlBiaoQing(RelativeLayout mRlBiaoQing) {
		this.mRlBiaoQing = mRlBiaoQing;
	}

	public ViewPager getmVpBiaoQing() {
		return mVpBiaoQing;
	}

	public void setmVpBiaoQing(ViewPager mVpBiaoQing) {
		this.mVpBiaoQing = mVpBiaoQing;
	}

	public ImageView getmIVHeight() {
		return mIVHeight;
	}

	public void setmIVHeight(ImageView mIVHeight) {
		this.mIVHeight = mIVHeight;
	}

	public Activity getmActivity() {
		return mActivity;
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public File getCaheAddress() {
		return caheAddress;
	}

	public void setCaheAddress(File caheAddress) {
		this.caheAddress = caheAddress;
	}

	public String getmStrImageName() {
		return mStrImageName;
	}

	public void setmStrImageName(String mStrImageName) {
		this.mStrImageName = mStrImageName;
	}

	public String getmStrDeviceId() {
		return mStrDeviceId;
	}

	public void setmStrDeviceId(String mStrDeviceId) {
		this.mStrDeviceId = mStrDeviceId;
	}

}
