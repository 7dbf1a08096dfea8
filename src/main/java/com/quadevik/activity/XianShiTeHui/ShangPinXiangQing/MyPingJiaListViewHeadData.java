/*
 * Plain holder for a product's rating summary: its image, a count for each star level, the average
 * score and the total. The fields are protected so the same-package header view reads them
 * directly, and toString feeds its debug log.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

public class MyPingJiaListViewHeadData {
	protected String mStrPic = "";// 商品图片地址(可能为空字符串)
	protected int mIntWuXingRenShu = 0;// 5星好评人数
	protected int mIntSiXingRenShu = 0;// 4星好评人数
	protected int mIntSanXingRenShu = 0;// 3星好评人数
	protected int mIntErXingRenShu = 0;// 2星好评人数
	protected int mIntYiXingRenShu = 0;// 1星好评人数
	protected double mDouFenShu = 0.0f;// 平均分
	/**
	 * The header view divides by this total to size the star bars, so 0 makes it skip resizing
	 * them.
	 */
	protected int mIntRenShu = 0;// 总人数(5+4+3+2+1)

	
	@Override
	public String toString() {
		return "MyPingJiaListViewHeadData [mStrPic=" + mStrPic
				+ ", mIntWuXingRenShu=" + mIntWuXingRenShu
				+ ", mIntSiXingRenShu=" + mIntSiXingRenShu
				+ ", mIntSanXingRenShu=" + mIntSanXingRenShu
				+ ", mIntErXingRenShu=" + mIntErXingRenShu
				+ ", mIntYiXingRenShu=" + mIntYiXingRenShu + ", mDouFenShu="
				+ mDouFenShu + ", mIntRenShu=" + mIntRenShu + "]";
	}

}
