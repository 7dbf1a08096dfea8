package com.quadevik.activity.XianShiTeHui.LieBiao.model;

/**
 * Plain holder that pairs a label with an amount. Both fields are public and mutable.
 */
public class LabelItem {
	public String label = null;
	public double amount =  0.0;
}
