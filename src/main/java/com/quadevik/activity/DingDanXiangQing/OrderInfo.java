package com.quadevik.activity.DingDanXiangQing;

/**
 * Holds one order's detail fields for the listeners in this package. Strings start empty rather
 * than null, and numbers start at 0. A serviceId or activityId of -1 decides which id opens the
 * product page. Status 5 or offlineState 1 blocks that page.
 */
public class OrderInfo {

	/** 订单id */
	protected long orderId = 0;

	/** 服务ID */
	protected long serviceId = 0;
	/** 不等于”-1”时，该服务为活动 */
	protected long activityId = 0;
	/** 服务名称 */
	protected String serviceName = "";
	/** 消费金额 */
	protected double price = 0;
	/** 标题 */
	protected String title = "";
	/** 订单号 */
	protected String orderNumber = "";
	/** 优惠劵券号 */
	protected String couponNumber = "";
	/** 下单时间 */
	protected String orderTime = "";
	/** 服务类型 */
	protected int orderType = 0;
	/** 服务到期时间 */
	protected long serviceTime = 0;
	/** 服务地址 */
	protected String serviceAddress = "";
	/** 结束时间 */
	protected String endTime = "";
	/** 公司名称 */
	protected String companyName = "";
	/** 有效期始 */
	protected String useBeginTime = "";
	/** 有效期至 */
	protected String useEndTime = "";
	/** 联系电话 */
	protected String phone = "";
	/** 距离（公里） */
	protected String distance = "";
	/** 商家地址 */
	protected String shopAddress = "";
	/** 添加服务的商家所在的区域 */
	protected String shopCity = "";
	// '优惠券状态，0未消费，1已消费，3已退款, 4, 使用中, 5已过期, 6审核中'
	protected int status = 0;
	// 服务上下架状态 0表示上架，1表示下架
	protected int offlineState = 0;
	// 评价状态，0表示未评价
	protected int assessStatus = 0;
	// 服务内容
	protected String serviceContent  = "";
	
	// 商家ID
	protected String shopId  = "";
	
	// 商家坐标
	protected String shopLatitude = "";
	protected String shopLongitude= "";
	
	// 下单的用户、帐户名
	protected long userId = 0;
	protected String accountName = "";
	// 订单状态
	protected int orderState = 0;
	// 服务开始时间
	protected String beginTime = "";
}
