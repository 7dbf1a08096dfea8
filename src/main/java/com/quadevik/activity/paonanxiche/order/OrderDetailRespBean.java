/*
 * Response bean for order details. On top of BaseRespBean it holds the order, its progress steps,
 * its photo and the comment fields. RequestCallback parses a code-0 reply into this class when it
 * is the requested type.
 */
package com.quadevik.activity.paonanxiche.order;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

import java.util.List;

/**
 * 订单详情（order_detail_url）的返回：订单、进度、照片，orderCommentFlag 为 "Yes" 时带评价
 */
public class OrderDetailRespBean extends BaseRespBean {

	private OrderDetailModel orderInfo;
	private List<OrderProcessModel> orderProcessList;
	private PhotoModel orderPhoto;
	/**
	 * This is a string flag, not a boolean, and nothing here ties it to orderComment, so check
	 * both the flag and null before reading the comment.
	 */
	private String orderCommentFlag;
	private OrderCommentModel orderComment;

	public OrderDetailModel getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderDetailModel orderInfo) {
		this.orderInfo = orderInfo;
	}

	public List<OrderProcessModel> getOrderProcessList() {
		return orderProcessList;
	}

	public void setOrderProcessList(List<OrderProcessModel> orderProcessList) {
		this.orderProcessList = orderProcessList;
	}

	public PhotoModel getOrderPhoto() {
		return orderPhoto;
	}

	public void setOrderPhoto(PhotoModel orderPhoto) {
		this.orderPhoto = orderPhoto;
	}

	public String getOrderCommentFlag() {
		return orderCommentFlag;
	}

	public void setOrderCommentFlag(String orderCommentFlag) {
		this.orderCommentFlag = orderCommentFlag;
	}

	public OrderCommentModel getOrderComment() {
		return orderComment;
	}

	public void setOrderComment(OrderCommentModel orderComment) {
		this.orderComment = orderComment;
	}
}
