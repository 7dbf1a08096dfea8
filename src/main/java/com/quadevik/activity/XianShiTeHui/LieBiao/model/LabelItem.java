package com.quadevik.activity.XianShiTeHui.LieBiao.model;

/**
 * Plain holder that pairs a label with a distance in km. Both fields are public and mutable.
 */
public class LabelItem {
	public String label = null;
	public double distance =  0.0;
}
