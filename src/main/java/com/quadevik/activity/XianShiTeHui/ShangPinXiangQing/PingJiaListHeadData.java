/*
 * Holds the header figures for a rating list: a picture URL, the counts of one- to five-star
 * ratings, an overall score and a total count. Every field starts empty or zero, and toString
 * prints each value under its own label.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

/**评论集合的头部数据*/
public class PingJiaListHeadData {

	protected String picUrl="";//图片
	protected int fiveStarCount = 0;//五星数量
	protected int fourStarCount = 0;//四星数量
	protected int threeStarCount = 0;//三星数量
	protected int twoStarCount = 0;//二星数量
	protected int oneStarCount = 0;//一星数量
	protected double score=0;//总分数
	protected int totalCount=0;//总人数
	
	@Override
	public String toString() {
		return "MyPingJiaListViewHeadData [mStrPic=" + picUrl
				+ ", mIntWuXingRenShu=" + fiveStarCount + ", mIntSiXingRenShu="
				+ fourStarCount + ", mIntSanXingRenShu=" + threeStarCount
				+ ", mIntErXingRenShu=" + twoStarCount + ", mIntYiXingRenShu="
				+ oneStarCount + ", mDouFenShu=" + score + ", mIntRenShu="
				+ totalCount + "]";
	}

	
	
}
