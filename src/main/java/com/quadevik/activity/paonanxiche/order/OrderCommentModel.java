package com.quadevik.activity.paonanxiche.order;

/**
 * 用户对订单的评价（订单详情 orderCommentFlag 为 "Yes" 时返回）
 */
public class OrderCommentModel {
}
