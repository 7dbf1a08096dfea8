/*
 * Holds the network locations used by the app as public static String fields: a few full base
 * addresses with a scheme and host, and many relative endpoint paths. Each path begins with a
 * slash, so it can be appended directly to a base address. The fields are not final, so any code
 * may reassign one at runtime, and every later reader then sees the new value. Several fields hold
 * the same path under different names, and changing one does not change its twin. The class has no
 * methods and holds no other state.
 */
package com.quadevik.common;

public class ServletUtils {
	/**
	 * 项目的包名
	 */
	public static String ProjectPageName = "com.quadevik";

	// 封装工具【服务器】【服务商】【web地址】
	public static String OpenFireChat = "@openfire.app.example"; // OpenFirehtml5聊天【聊天室的后缀名】
	/**
	 * The chat suffix above starts with @ and follows a name, while this value is a bare host name
	 * with no scheme, unlike the http addresses on the next lines.
	 */
	public static String OpenFireAddress = "openfire.service.example"; // OpenFire
	/**
	 * Full base addresses with a scheme and no trailing slash: appending a path such as
	 * "/coupon/map" puts exactly one slash between the host and the path.
	 */
	public static String WebCheLeXiXiAdress = "http://info.service.example"; // 车乐信息系统
	public static String WebDaiJiaAdress = "http://driving.service.example";
	// 点约代驾

	//-------------------接口地址-----------------
	public static String CheLeXiXiGuangGao = "/coupon/advertisement"; // 车乐信息系主页广告
	public static String WebShopCouponList = "/coupon/shopservice"; // 车乐信息系维修店优惠券列表
	public static String  WebCheLeXiXiMap= "/coupon/map"; 										//车乐信息系主页
	public static String  WebCheLeXiXiYouHuiJuan= "/coupon/carwash";							//洗车店优惠卷详情
	public static String  WebXiCheDianXiangQing= "/coupon/shop/info";							//活动详情
	public static String  GuanZhuDiCheDian= "/coupon/attention";								//关注门店
	public static String  GuanZhuDeCheDianLieBiao= "/coupon/user/shopofattention";				// APP关注的车店列表
	/**
	 * This path and the next sit under /owner/ and /carinfo/ rather than /coupon/, even though
	 * they are listed among the coupon endpoints.
	 */
	public static String HuoQuSiJiXiangQing = "/owner/getdriverdetails";							// APP关注、获取司机详情接口
	public static String WebGuanZhuDeFuWuShang = "/carinfo/getuserattentioncompany";				// APP我关注的服务商列表
	// 4S店 【Service】
	public static String WebDisplay4S = "/Display4s";									// 4S店展示所有4S店列表
	public static String WebNear4S = "/Near4s";											// 4S店附近 4S店
	public static String WebSearch4S = "/Serch4s";										// 4S店搜索

	public static String WebCompanyDetail = "/CompanyDetail";							// 服务商详情

	public static String WebBindCar = "/BindCar";										// 绑定车辆

	public static String WebDealCar = "/DealCar";										// 交易

	// 上传图片
	public static String WebFileUpload = "/FileUpload";

	// 注册
	public static String WebRegAddCar = "/RegAddCar";								// 手机绑车，注册绑定车辆
	/**
	 * Holds the same "/RegCheck" path as WebRegUrl further down.
	 */
	public static String WebRegCheck = "/RegCheck";									// 手机注册账号
	public static String WebRegIdentifdCode = "/RegIdentifdCode";					// 手机注册账号—重发
	public static String WebRegServlet = "/RegServlet";								// 手机注册 第四步

	public static String WebCompanyAdDetail = "/CompanyAdDetail";					// 公司广告详情
	public static String WebCompanyAaAttend = "/CompanyAaAttend";					// 公司活动关注
	/**
	 * Holds the same "/UserUpdateCar" path as WebUserUpdateCarVin below.
	 */
	public static String WebUserUpdateCar = "/UserUpdateCar";						// 用户绑定车辆
	public static String WebUserFeedback = "/UserFeedback";							// 用户投诉
	public static String WebCheckUpdate = "/CheckUpdate";							// 查询最新版本库
	// 登录
	public static String WebResetPassword = "/ResetPassword";						// 首页登录密码重置

	public static String WebLoginUser = "/LoginUser";								// 点击登录按钮发送地址//总登录地址
	public static String WebResetPhone = "/ResetPhone";								// 请求重置密码地址
	/**
	 * Shares "/RegCheck" with WebRegCheck: these are two separate fields holding one path, so
	 * reassigning either leaves the other unchanged.
	 */
	public static String WebRegUrl = "/RegCheck";									// 重置页面请求地址
	public static String WebLoginUserMain = "/loginUserMain";						// 等陆成功跳转页面

	public static String WebCompanyAD = "/CompanyAD";								// 活动列表数据

	public static String WebAddNewCheck = "/AddCarCheck";							// 添加新车辆--初步验证后发中间1页面
	public static String WebLoginAdCheck = "/LoginAdCheck";

	/**
	 * Each of these five paths repeats its field name after the slash, without the Web prefix.
	 */
	public static String WebAddTrafficViolationsCar = "/AddTrafficViolationsCar";			// 车辆添加分支【未注册用户】
	public static String WebEditTrafficViolationsCar = "/EditTrafficViolationsCar";			// 车辆编辑分支【未注册用户】
	public static String WebDeleteTrafficViolationsCar = "/DeleteTrafficViolationsCar";		// 车辆删除分支【未注册用户】
	public static String WebAddTrafficViolationsRecord = "/AddTrafficViolationsRecord";		// 车辆违章记录添加分支【未注册用户】
	public static String WebViewTrafficViolationsRecord = "/ViewTrafficViolationsRecord";	// 查看车辆违章记录【未注册用户】

	//-------------------接口地址-----------------代驾


	public static String WebCarTicketSearch="/CarTicketSearch";						//违章查询
	public static String WebRecordBegin="/RecordBegin";								//查询车辆

	public static String WebCarProblemRecord="/CarProblemRecord";					//故障排除
	public static String WebCarRemindInfo="/CarRemindInfo";							//调退保险提醒


	public static String WebCarRemindSet="/CarRemindSet";							//保险执行情况提醒

	public static String WebCarInquireRecord="/CarInquireRecord";					//故障提交

	public static String WebCarProblemResovle="/CarProblemResovle";					//故障查询

	public static String WebCarInquireResovle="/CarInquireResovle";					//故障回复

	// 游客接口
	public static String YouKeHuoQuFuWuShangDiTuLieBiao = "/carinfo/getcompanymap";		//获取服务商地图列表
	public static String YouKeGetCarInfo = "/carinfo/getcar";							//获取车辆信息
	public static String YouKeGetBaoXianXiangQing = "/carinfo/getcarinsure";			//获取保险详情
	public static String YouKeXiuGaiBaoXianRiQi = "/carinfo/editcarinsuredate";			//修改保险日期
	public static String YouKeGetBaoYangXiangQing = "/carinfo/getcarmaintain";			//获取保养详情
	public static String YouKeXiuGaiBaoYangRiQi = "/carinfo/editcarmaintaindate";		//修改保养日期
	public static String YouKeGuanZhuFuWuShang = "/carinfo/addattention";				//关注服务商
	public static String YouKeQuXiaoGuanZhuFuWuShang = "/carinfo/deleteattention";		//取消关注服务商
	public static String YouKeGetFuWuShangXiangQing = "/carinfo/getcompanydetail";		//获取服务商详情
	public static String YouKeNianJianDaiBan = "/carinfo/addinspecagency";				//年检代办
	public static String YouKeXiuGaiNianJianShiJian = "/carinfo/editcarinspcdate";		//修改年检时间
	public static String YouKeGetNianJianXiangQing = "/carinfo/getcarinspc";			//获取年检详情
	public static String YouKeGetFuWuShangLieBiao = "/carinfo/getcompany";				//获取服务商列表


	/**
	 * Another complete base address; the next two paths sit under /daily/.
	 */
	public static String WebNewAddress = "http://daily.service.example";								//新服务器地址
	public static String WebControl= "/daily/control";								//控制
	public static String WebWeather= "/daily/weather";								//天气

	public static String WebAddCar = "/AddCar";									// 增加车辆
	public static String AddCarInfo = "/carinfo/add";								//添加车辆信息
	/**
	 * Identical in value to YouKeGetCarInfo, so the two names reach one endpoint.
	 */
	public static String GetCarInfo = "/carinfo/getcar";								//获取车辆信息
	public static String EditCarInfo = "/carinfo/edit";								//编辑车辆信息



	public static String CheckResetPswd = "/CheckResetPswd";
	public static String WebCarRepairOrder ="/CarRepairOrder";


	public static String WebCarFeedback = "/CarFeedback";							// 用户投诉

	public static String WebRecordDetail ="/RecordDetail";
	public static String WebTempTransaction =  "/TempTransaction";
	/**
	 * The field name and the path differ; the value in use is "/TiketsCityUrl".
	 */
	public static String WebIllegalQuery = "/TiketsCityUrl";							//违章查询

	public static String WeiZhangChuLiDianLieBiao="/violationagent/getviolationagentlist";		//获取违章处理点列表
	public static String WeiZhangChuLiDianXiangQing="/violationagent/getviolationagent";			//获取违章处理点详情

	public static String WebSaUserManager="/SaUserManager";							//用户信息
	public static String WebUserPicManager="/UserPicManager";						//用户头像
	public static String WebUserServerEvaluation="/UserServerEvaluation";			//用户评价服务
	public static String WebLookAlbum="/LookAlbum";									//查寻图片

	public static String WebSaUserDetail="/SaUserDetail";							//公众账号详情

	public static String WebCarInquireFind="/CarInquireFind";						//故障查询

	public static String WebCarInquireProjectPic="/CarInquireProjectPic";			//故障处理信息
	public static String WebMatDetail="/MatDetail";									//故障零件
	public static String WebUserUpdateCarVin="/UserUpdateCar";						//修改VIN码
	public static String WebPhoneCheck="/PhoneCheck";								//发送验证码

	public static String WebCarInquireMaintainSelect="/CarInquireMaintainSelect";	//保养查询

	public static String WebCarInquireMatOrder="/CarInquireMatOrder";				//零件详情

	public static String WebCarInquireProjectMatDetail="/CarInquireProjectMatDetail";//维修零件

	// 交易机制
	public static String WebGetAllUsed= "/GetAllUsed";        										//交易机制发布-信息推荐

	public static String WebGetAllUsedCompany = "/GetAllUsedCompany";        						//交易业务


	/**
	 * ImUserDetails, ImUserDetail and ImUserdetail differ only by a trailing s or by letter case,
	 * yet hold three different paths.
	 */
	public static String ImUserDetails = "/ImUserDetails";                         /* IM查看用户信息 */
	public static String ImUserDetail = "/UserDetail";                         /* IM查看用户信息 */
	public static String ImUserdetail = "/ImUserdetail";                         //IM 查看用户信息
	public static String ImUpdate = "/ImUpdate";							    //更新IM用户信息
	/**
	 * Same value as ImUserdetail two lines up.
	 */
	public static String ImGetFriendsInfo = "/ImUserdetail";                     // IM查看好友信息
	public static String ImGetFriendsList = "/Imfriend"; 						//IM 获取朋友列表
	public static String ImGetNearbyFriendsList = "/SeePeople";					//IM 附近的人列表
	/**
	 * The add-friend path is "/UserManager" and does not echo the field name.
	 */
	public static String ImAddFriend = "/UserManager"; 							//IM 添加好友
	public static String ImReportUser = "/ReportUser"; 							//IM 举报好友接口
	public static String ImUpdateNickName = "/AddPetName"; 							//IM 更新昵称接口
	public static String ImUpdateHeadPic = "/AddHeadPic"; 							//IM 更新头像接口
	public static String ImSearchPeople = "/SearchPeople"; 							//IM 搜索人



	/**
	 * Each path in these five lines is the field name without its Im prefix.
	 */
	public static String ImWeiboMain = "/WeiboMain"; 							//微博主界面
	public static String ImWeiboManage = "/WeiboManage"; 							//微博管理
	public static String ImWeiboComment = "/WeiboComment"; 							//微博评论
	public static String ImWeiboCommentZanSend = "/WeiboCommentZanSend"; 			//微博评论点赞
	public static String ImEditFriendPetName = "/EditFriendPetName";				//修改请求备注名称

	/**
	 * Nested under "/coupon/carwash", which is the value WebCheLeXiXiYouHuiJuan holds.
	 */
	public static String GetXiCheDianLieBiao = "/coupon/carwash/index";		//洗车店列表

	public static String WebCouponUse = "/CouponUse"; 				//优惠卷使用
	public static String WebUserRegister = "/UserRegister"; 				//用户注册
	public static String WebResetPswd = "/ResetPswd"; 				//用户重置密码
	public static String WebAccountAppeal = "/AccountAppeal"; 				//账户申诉
	public static String WeiboMainPrompt = "/WeiboMainPrompt"; 				//微博点赞，评论提示
	/**
	 * A complete page address rather than a relative path. It ends in "?id=", so a caller appends
	 * the id directly; appending 42, for example, gives a query of id=42.
	 */
	public static String WeiXinShareWeb = "http://192.168.1.133:9999/sns/WeixinShare.html?id=";			//微信统一分享网页
	/**
	 * Also complete, but it ends at the page name with no query string.
	 */
	public static String WeiXinActivityShareWeb = "http://192.168.1.62:9999/sns/ActivityShare.html";			//展示自己的，评论的
}
