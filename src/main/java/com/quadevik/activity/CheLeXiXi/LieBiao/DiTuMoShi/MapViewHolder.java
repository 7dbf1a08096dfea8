/*
 * Holds the views and two strings of a map-mode screen so they can be set once and read back
 * later. It has no logic beyond plain getters and setters.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MapViewHolder {
	//list显示
	private ListView listView = null;

	private RelativeLayout topLayout = null;
	private LinearLayout bottomLayout = null;
	
	private ImageView leftImage = null;
	private ImageView rightImage = null;
	//标题
	private TextView titleView = null;
	
	/**
	 * Default to an empty string rather than null until their setters run.
	 */
	private String firstText = "";
	private String secondText = "";
	
	/**
	 * Leaves every view null. Callers must set the ones they later read, since each getter returns
	 * whatever was stored, null included.
	 */
	public MapViewHolder(){
		
	}
	
	public RelativeLayout getTopLayout() {
		return topLayout;
	}

	public void setTopLayout(RelativeLayout topLayout) {
		this.topLayout = topLayout;
	}

	public LinearLayout getBottomLayout() {
		return bottomLayout;
	}

	public void setBottomLayout(LinearLayout bottomLayout) {
		this.bottomLayout = bottomLayout;
	}

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	public void setLeftImage(ImageView leftImage) {
		this.leftImage = leftImage;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public void setRightImage(ImageView rightImage) {
		this.rightImage = rightImage;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}
	
	public String getFirstText() {
		return firstText;
	}

	public void setFirstText(String firstText) {
		this.firstText = firstText;
	}

	public String getSecondText() {
		return secondText;
	}

	public void setSecondText(String secondText) {
		this.secondText = secondText;
	}

}
