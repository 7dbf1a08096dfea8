/*
 * Holds the app's server base addresses and request path constants as public static, non-final
 * strings. Each path starts with '/' and no http base address ends with one, so joining a base and
 * a path by plain concatenation gives exactly one slash. MyServletYuMing.setYuMing overwrites
 * XianShiTeHuiAddress, DataAddress, DaiJia and DataAddressZhiFu, and in two of its three cases
 * WeiZhang_ChaXun, so those hold the defaults below only until it runs. The remaining fields keep
 * their initial values unless other code assigns them.
 */
package com.quadevik.common.MyServletUtil;

public class MyNewServletUtils {

	// 当前项目包名
	public static String ProjectPageName = "com.quadevik";
	/**
	 * Every branch of setYuMing assigns DaiJia, so this initial value survives only where the
	 * production branch writes the same string back.
	 */
	public static String DaiJia = "http://driving.app.example";
	/**
	 * YouKeErQi, WebAddress and ImAddress are not touched by setYuMing, so they stay the same
	 * whichever environment is selected.
	 */
	public static String YouKeErQi = "http://phone.app.example";
	public static String WebAddress = "http://mobileapp.app.example";
	public static String ImAddress = "http://imapp.app.example";
	/**
	 * OpenFireChat begins with '@' and OpenFireAddress is a bare host with no scheme, so neither
	 * can be joined with a path like the http addresses. setYuMing writes the same-named fields on
	 * ServletUtils, not these two.
	 */
	public static String OpenFireChat = "@openfire.chat.example";
	public static String OpenFireAddress = "openfire.app.example";
	public static String WebViewAddress = "http://xc.app.example";
	/**
	 * setYuMing switches ServletUtils.WebCheLeXiXiAdress, not this copy, so this one keeps its
	 * initial value in every environment.
	 */
	public static String WebCheLeXiXiAdress = "http://clxx.app.example";

	/**
	 * From here on the values are relative paths only; none carries a host or a query string.
	 */
	public static String MOBILENEWS_CLTADVERT = "/mobilenews/cltadvert"; // 根据位置得到的广告
	public static String CLTACTIVITY_RECOMMEND = "/cltactivity/recommend";// 推荐活动
	public static String CLTACTIVITY_SECTION = "/cltactivity/section";
	public static String SEARCH_ALLSEARCH = "/search/allsearch";
	/**
	 * Despite its name, SEARCH_WORDS points under /washservice rather than /search.
	 */
	public static String SEARCH_WORDS = "/washservice/content/search";

	// 洗车服务
	public static String OWNER_GETDRIVERS = "/owner/getdrivers";// 获取洗车技师
	public static String OWNER_GETCITYCHARGESTANDARD = "/owner/getcitychargestandard";// 获取洗车站收费标准
	public static String OWNER_GETDRIVERASSESSLIST = "/owner/getdriverassesslist"; // 获取技师评论列表
	public static String OWNER_GETORDERS = "/owner/getorders"; // 获取订单列表
	public static String OWNER_ORDER_REMOVE = "/owner/order/remove"; // 删除订单
	public static String OWNER_GETORDERDETAIL = "/owner/getorderdetail"; // 获取订单详情
	/**
	 * OWNER_ADDASSESS and OWNER_ADDCOMPLAIN keep camel-case segments while the rest of this group
	 * is lowercase, so copy them exactly.
	 */
	public static String OWNER_ADDASSESS = "/owner/addAssess"; // 评论
	public static String OWNER_GETSERVICEORDERLIST = "/owner/getserviceorderlist";
	public static String OWNER_DRIVERADD = "/owner/driverorder/add";// 技师洗车
	public static String OWNER_ORDERADD = "/owner/order/add";// 交车、取车
	/**
	 * This path and the next differ only in their last segment, get versus check.
	 */
	public static String OWNER_VISITORCODE = "/owner/visitorcode/get";// 获取验证码
	public static String OWNER_VISITORCODECHECK = "/owner/visitorcode/check";// 校验验证码
	public static String OWNER_ADDCOMPLAIN = "/owner/addComplain";// 投诉订单
	public static String OWNER_ORDERBACK = "/owner/order/back";
	public static String OWNER_ORDERSTATUS = "/owner/order/status";
	/**
	 * PUSH_SAVEPUSH sits under /push, unlike the /owner paths around it.
	 */
	public static String PUSH_SAVEPUSH = "/push/savepush";// 车主是否收到推送

	// 限时特惠系列接口
	public static String XianShiTeHuiAddress = "http://mobile.offers.example";
	/**
	 * All of the following limited-activity paths live under /limitedactivity. setYuMing switches
	 * XianShiTeHuiAddress per environment while these suffixes stay fixed.
	 */
	public static String Limitedactivity_Activityshopobject = "/limitedactivity/activityshopobject";
	public static String Limitedactivity_Activityshopinfo = "/limitedactivity/activityshopinfo";
	/**
	 * GetShopActivityTwoList maps to /limitedactivity/maplist and ShopMapList to
	 * /limitedactivity/activityshopmap. The names do not mirror the paths, so look these up by
	 * value.
	 */
	public static String GetShopActivityTwoList = "/limitedactivity/maplist";
	public static String ShopMapList = "/limitedactivity/activityshopmap";
	public static String Limitedactivity_Activitypiclist = "/limitedactivity/activitypiclist";
	public static String Limitedactivity_Activityassesscount = "/limitedactivity/activityassesscount";
	public static String Limitedactivity_Activityassesslist = "/limitedactivity/activityassesslist";
	public static String Limitedactivity_Searchactivity = "/limitedactivity/searchactivity";
	/**
	 * This default equals the string the production branch of setYuMing assigns, so it changes
	 * only when another environment is selected.
	 */
	public static String DataAddress = "http://mobile.app.example";
	// 违章查询地址
	public static String WeiZhang_ChaXun = "http://apptest.app.example";
	/**
	 * WeiZhang_ChaXun above starts at the same host that setNewWaiWangCeShi assigns, and
	 * setNewNeiWang leaves it alone. With index -1 it therefore keeps that test host unless an
	 * earlier call changed it.
	 */
	public static String WeiZhangChengshi = "/peccancy/city_info";

	public static String Accountappeal_Addaccountappeal = "/accountappeal/addaccountappeal";
	public static String Bugupload_Addbugupload = "/bugupload/addbugupload";
	public static String Carinfo_Addcarinfo = "/carinfo/addcarinfo";
	public static String Carinfo_Getcarbininfo = "/carinfo/getcarbininfo";
	public static String Carinfo_Getcar = "/carinfo/getcar";
	public static String Carinfo_Getcarinfo = "/carinfo/getcarinfo";
	public static String Feedback_Addfeedback = "/feedback/addfeedback";
	public static String Identifcode_Getidentifcode = "/identifcode/getidentifcode";
	public static String identifcode_Phonecheck = "/identifcode/phonecheck";
	/**
	 * The messagechat list paths are numbered one to eleven, except that seven and ten share the
	 * single messagesevenorten path.
	 */
	public static String Messagechat_Messageeight_List = "/messagechat/messageeight/list";
	public static String Messagechat_Messageeleven_List = "/messagechat/messageeleven/list";
	public static String Messagechat_Messagefive_List = "/messagechat/messagefive/list";
	public static String Messagechat_Messagefour_List = "/messagechat/messagefour/list";
	public static String Messagechat_Messagenine_List = "/messagechat/messagenine/list";
	public static String Messagechat_Messageone_List = "/messagechat/messageone/list";
	public static String Messagechat_Messagesevenorten_List = "/messagechat/messagesevenorten/list";
	public static String Messagechat_Messagesix_List = "/messagechat/messagesix/list";
	public static String Messagechat_Messagethree_List = "/messagechat/messagethree/list";
	public static String Messagechat_Messagetwo_List = "/messagechat/messagetwo/list";
	public static String Mobilenews_Getnews = "/mobilenews/getnews";
	public static String Pic_Addpic = "/pic/addpic";
	public static String Pic_Delpic = "/pic/delpic";
	public static String Pic_Getpiccount = "/pic/getpiccount";
	public static String Pic_Getpiclist = "/pic/getpiclist";
	public static String Pic_Updatepic = "/pic/updatepic";
	public static String Updateuserhead = "/pic/updateuserhead";
	public static String Sainfo_Getemployeepic = "/sainfo/getemployeepic";
	public static String Sainfo_Getcompanypic = "/sainfo/getcompanypic";
	public static String Softversion_Selectmobiletype = "/softversion/selectmobiletype";
	public static String Temptransaction_Addtemptransaction = "/temptransaction/addtemptransaction";
	public static String Trafficviolationscar_Addtrafficviolationscar = "/trafficviolationscar/addtrafficviolationscar";
	public static String Trafficviolationscar_Deletecar = "/trafficviolationscar/deletecar";
	/**
	 * Editcar sits under /trafficviolationscar and is a separate endpoint from CarInfo_Edit's
	 * /carinfo/edit.
	 */
	public static String Editcar = "/trafficviolationscar/editcar";
	public static String Trafficviolationsrecord_Addtrafficviolationsrecord = "/trafficviolationsrecord/addtrafficviolationsrecord";
	public static String Trafficviolationsrecord_Gettrafficrecord = "/trafficviolationsrecord/gettrafficrecord";
	public static String User_Adduser = "/user/adduser";
	public static String User_Companyinfo = "/user/companyinfo";
	public static String User_Friend_Add = "/user/friend/add";
	public static String User_Friend_Black = "/user/friend/black";
	public static String User_Friend_List = "/user/friend/list";
	/**
	 * The path spells fensfriend; keep the string exactly as written.
	 */
	public static String User_Fans_List = "/user/fensfriend/list";
	public static String User_Friend_Near = "/user/friend/near";
	public static String User_Friend_Remove = "/user/friend/remove";
	public static String User_Frienddetail_Get = "/user/frienddetail/get";
	public static String User_Friendpetname_Edit = "/user/friendpetname/edit";
	public static String User_Getcheckreset = "/user/getcheckreset";
	public static String User_Getregcheck = "/user/getregcheck";
	public static String User_Head_Edit = "/user/head/edit";
	public static String User_Userdetail_Get = "/user/userdetail/get";
	public static String User_Infomation_Edit = "/user/infomation/edit";
	/**
	 * Holds the same path as Updateuserhead, so both names reach one endpoint, and reassigning one
	 * does not change the other.
	 */
	public static String User_Background = "/pic/updateuserhead";
	public static String User_Loginout = "/user/loginout";
	public static String User_Loginuser = "/user/loginuser";
	public static String User_People_Search = "/user/people/search";
	public static String User_Petname_Edit = "/user/petname/edit";
	public static String User_ResetPassWord = "/user/resetpassword";
	public static String User_Resetphone = "/user/resetphone";
	public static String User_Updateinfodeviceid = "/user/updateinfodeviceid";
	public static String User_User_Report = "/user/user/report";
	public static String User_Userpetname_Get = "/user/userpetname/get";
	public static String User_UpdatePwdById = "/user/updatepwdbyid";

	public static String Weibo_Comment_Add = "/weibo/comment/add";
	public static String Weibo_Comment_Get = "/weibo/comment/get";
	public static String Weibo_FriendZan_Get = "/weibo/friendzan/get";
	public static String Weibo_FriendZanList_Get = "/weibo/friendzanlist/get";
	public static String Weibo_Comment_Zan = "/weibo/comment/zan";
	public static String Weibo_Friendmain_Get = "/weibo/friendmain/get";
	/**
	 * Several weibo endpoints come in pairs, a plain form and a "new" form such as /weibo/main/get
	 * and /weibo/newmain/get. These are separate paths, not aliases.
	 */
	public static String Weibo_New_Friendmain_Get = "/weibo/newfriendmain/get";
	public static String Weibo_Main_Add = "/weibo/main/add";
	public static String Weibo_New_Main_Add = "/weibo/newmain/add";
	public static String Weibo_Main_Get = "/weibo/main/get";
	public static String Weibo_NewMain_Get = "/weibo/newmain/get";
	public static String Weibo_Main_Isnew = "/weibo/main/isnew";
	public static String Weibo_Detail_Get = "/weibo/detail/get";
	public static String Weibo_Main_Remove = "/weibo/main/remove";

	public static String Info_Getcompanyprofile = "/info/getcompanyprofile";
	public static String WeiZhang_Addticketscount = "/ticketscityurl/addticketscount";
	public static String CarInfo_Edit = "/carinfo/edit";
	/**
	 * AddCarMark, GetMarkDetial and CarMarkCancal all point under /certification, and the last
	 * segment tells them apart.
	 */
	public static String AddCarMark = "/certification/addcacertification";
	public static String GetMarkDetial = "/certification/getcertification";
	public static String CarMarkCancal = "/certification/cancelcertification";
	/**
	 * GetActivityType maps to area_advertpic and GetAllKaiTongCityInfo to area_advert; the two
	 * paths differ only by the pic suffix.
	 */
	public static String GetActivityType = "/limitedactivity/area_advertpic";
	public static String GetAllKaiTongCityInfo = "/limitedactivity/area_advert";
	public static String GetAllShopHUoDongList = "/limitedactivity/activityshopinfolist";
	public static String Get_Order_Info = "/newactivity/order/info";
	/**
	 * Same path as Limitedactivity_Activityassess further down.
	 */
	public static String HuoDongPingJia = "/limitedactivity/activityassess";
	// 支付地址
	public static String DataAddressZhiFu = "http://mobile.app.example";
	/**
	 * DataAddressZhiFu above starts equal to DataAddress, but setYuMing gives the two different
	 * hosts in every environment, so they cannot be treated as one once it has run. The
	 * verification-code paths that follow come in pairs that differ only by a trailing /get.
	 */
	public static String Paycheck_Verificationcode_Setorfind_get = "/paycheck/verificationcode/setorfind/get";
	public static String Paycheck_Verificationcode_Setorfind = "/paycheck/verificationcode/setorfind";
	public static String Paycheck_Verificationcode_Update_Get = "/paycheck/verificationcode/update/get";
	public static String Paycheck_Verificationcode_Update = "/paycheck/verificationcode/update";
	public static String Payorder_Buy = "/payorder/buy";
	public static String Payorder_Give = "/payorder/give";
	public static String Payorder_Order = "/payorder/order";
	public static String Payorder_Pay = "/payorder/pay";
	public static String Payorder_Info = "/payorder/info";
	/**
	 * Ends in /set, while the next two end in setorfind and update under the same
	 * /setting/paypassword prefix.
	 */
	public static String Setting_SetPaypassword = "/setting/paypassword/set";
	public static String Setting_Paypassword_Setorfind = "/setting/paypassword/setorfind";
	public static String Setting_Paypassword_Update = "/setting/paypassword/update";
	public static String MyWallet_Info = "/mywallet/info";
	public static String MyWallet_Record = "/mywallet/record";
	/**
	 * Paycheck_Password and Paycheck_PayPassword are distinct paths that differ only in the last
	 * segment.
	 */
	public static String Paycheck_Password = "/paycheck/password";
	public static String Paycheck_PayPassword = "/paycheck/paypassword";
	public static String Paycheck_Verificationcode_Give_Get = "/paycheck/verificationcode/give/get";
	public static String Paycheck_Verificationcode_Give = "/paycheck/verificationcode/give";
	// 获得userId根据手机号
	public static String Paycheck_getUserIDByphone = "/user/getuseridbyphone";
	// 限时订单列表
	public static String NewActivity_Order_List = "/newactivity/order/list";
	// 获取订单数量
	public static String NewActivity_Order_No_Evaluation = "/newactivity/orderstatus/count";

	// 限时订单删除
	public static String Newactivity_Delete_Order = "/newactivity/delete/order";
	// 删除我的更多订单
	public static String Newactivity_Delete_Moreorder = "/newactivity/delete/moreorder";
	// 删除汽车服务 订单
	public static String Owner_Ordermore_Remove = "/owner/ordermore/remove";
	// 评价活动的接口
	public static String Limitedactivity_Activityassess = "/limitedactivity/activityassess";
	// 限时活动码券使用
	public static String Newactivity_Number_Use = "/newactivity/number/use";
	// 申请退单
	public static String Newactivity_Apply_Back = "/newactivity/apply/back";
	/**
	 * Resolves under /user, not /newactivity as the name suggests.
	 */
	public static String Newactivity_All_Count = "/user/allcount";
	// AI代驾
	public static String AiDaiJia_PlaceOrder = "/adj/placeOrder";
	public static String AiDaiJia_CityPrice = "/adj/city_price";
	public static String AiDaiJia_DriverInfo = "/adj/driver_info";
	public static String AiDaiJia_OrderStatus = "/adj/get_order_status";
	public static String AiDaiJia_AllMoney = "/adj/all_money";
	public static String AiDaiJia_cancel = "/adj/cancel";
}
