/*
 * Holds the app's service base addresses, chat server names, endpoint paths and share links as
 * public static strings. None of them is final, so any code can reassign a value at run time and
 * every later reader sees the change. Base addresses carry a scheme and host with no trailing
 * slash, and every path starts with a slash, so a base followed by a path joins into a full
 * address. The chat domain keeps its leading '@', so a bare user name can go straight in front of
 * it. The first share link ends in "?id=", waiting for an id to be appended.
 */
package com.quadevik.common;

/**
 * url 常量
 * 
 */
public class UrlConstants {

	/** 包名 */
	public static String packageName = "com.quadevik";
	
	/** xmpp 域名 */
	public static String xmppDomain = "@openfire.app.example";

	/** xmpp 服务器 */
	public static String xmppServer = "openfire.server.example";
	
	/** 车辆信息服务基本URL */
	public static String clxxBaseUrl = "http://clxx.server.example";
	
	/**
	 * A second service root. This class does not record which paths belong to which root.
	 */
	public static String drivingBaseUrl = "http://driving.server.example";
	
	/** 广告 */
	public static String couponAdvertisementPath = "/coupon/advertisement";
	
	/**
	 * Sits under the same /coupon prefix as the advertisement, map and carwash paths around it.
	 */
	public static String couponShopServicePath = "/coupon/shopservice";
	
	/** 地图 */
	public static String couponMapPath = "/coupon/map";
	
	/** 洗车 */
	public static String couponCarwashPath = "/coupon/carwash";
	
	/**
	 * Nested one level deeper than its neighbours, under /coupon/shop.
	 */
	public static String couponShopInfoPath = "/coupon/shop/info";

	/** 增加删除关注 */
	public static String couponAttentionPath = "/coupon/attention";
	
	/** 获得用户关注的商家 */
	public static String couponUserShopAttentionPath = "/coupon/user/shopofattention";

	/** 获取驾照信息 */
	public static String ownerDriverDetailsPath = "/owner/getdriverdetails";

	/**
	 * First of the lower-case /carinfo/ paths. The CamelCase paths that follow are single-segment
	 * names with no module prefix.
	 */
	public static String carinfoUserAttentionCompanyPath = "/carinfo/getuserattentioncompany";

	public static String display4sPath = "/Display4s";

	public static String near4sPath = "/Near4s";

	public static String search4sPath = "/Serch4s";

	public static String companyDetailPath = "/CompanyDetail";

	public static String bindCarPath = "/BindCar";

	public static String dealCarPath = "/DealCar";

	public static String fileUploadPath = "/FileUpload";

	public static String regAddCarPath = "/RegAddCar";

	public static String regCheckPath = "/RegCheck";

	public static String regIdentifyCodePath = "/RegIdentifdCode";

	public static String regServletPath = "/RegServlet";

	public static String companyAdDetailPath = "/CompanyAdDetail";

	public static String companyAttendPath = "/CompanyAaAttend";

	public static String userUpdateCarPath = "/UserUpdateCar";

	public static String userFeedbackPath = "/UserFeedback";

	public static String checkUpdatePath = "/CheckUpdate";

	public static String resetPasswordPath = "/ResetPassword";

	public static String loginUserPath = "/LoginUser";

	public static String resetPhonePath = "/ResetPhone";

	/**
	 * Holds the same string as regCheckPath, but the two fields are separate, so reassigning one
	 * leaves the other unchanged.
	 */
	public static String regCheckAltPath = "/RegCheck";

	public static String loginUserMainPath = "/loginUserMain";

	public static String companyAdPath = "/CompanyAD";

	public static String addCarCheckPath = "/AddCarCheck";

	public static String loginAdCheckPath = "/LoginAdCheck";

	public static String carTicketSearchPath = "/CarTicketSearch";

	public static String recordBeginPath = "/RecordBegin";

	public static String carProblemRecordPath = "/CarProblemRecord";

	public static String carRemindInfoPath = "/CarRemindInfo";

	public static String carRemindSetPath = "/CarRemindSet";

	public static String carInquireRecordPath = "/CarInquireRecord";

	public static String carProblemResolvePath = "/CarProblemResovle";

	public static String carInquireResolvePath = "/CarInquireResovle";

	public static String carinfoCompanyMapPath = "/carinfo/getcompanymap";

	public static String carinfoGetCarPath = "/carinfo/getcar";

	public static String carinfoGetInsurePath = "/carinfo/getcarinsure";

	public static String carinfoEditInsureDatePath = "/carinfo/editcarinsuredate";
	
	public static String carinfoGetMaintainPath = "/carinfo/getcarmaintain";

	public static String carinfoEditMaintainDatePath = "/carinfo/editcarmaintaindate";

	public static String carinfoAddAttentionPath = "/carinfo/addattention";

	public static String carinfoDeleteAttentionPath = "/carinfo/deleteattention";

	public static String carinfoCompanyDetailPath = "/carinfo/getcompanydetail";

	public static String carinfoAddInspectAgencyPath = "/carinfo/addinspecagency";

	public static String carinfoEditInspectDatePath = "/carinfo/editcarinspcdate";
	
	public static String carinfoGetInspectPath = "/carinfo/getcarinspc";

	public static String carinfoCompanyPath = "/carinfo/getcompany";

	// ********************车辆违章查询********************
	public static String addTrafficViolationsCarPath = "/AddTrafficViolationsCar";

	/**
	 * One of five traffic-violation paths, all single segments with no module prefix, like the
	 * CamelCase group above.
	 */
	public static String editTrafficViolationsCarPath = "/EditTrafficViolationsCar";

	public static String deleteTrafficViolationsCarPath = "/DeleteTrafficViolationsCar";

	public static String addTrafficViolationsRecordPath = "/AddTrafficViolationsRecord";

	public static String viewTrafficViolationsRecordPath = "/ViewTrafficViolationsRecord";

	/**
	 * Declared just before the two /daily paths, though nothing here binds those paths to it.
	 */
	public static String dailyBaseUrl = "http://daily.server.example";

	public static String dailyControlPath = "/daily/control";

	public static String dailyWeatherPath = "/daily/weather";

	public static String addCarPath = "/AddCar";

	public static String carinfoAddPath = "/carinfo/add";
	
	/**
	 * Same string as carinfoGetCarPath, kept in its own field, so each must be changed on its own.
	 */
	public static String carinfoGetCarAltPath = "/carinfo/getcar";
	
	public static String carinfoEditPath = "/carinfo/edit";

	public static String checkResetPswdPath ="/CheckResetPswd";

	public static String carRepairOrderPath = "/CarRepairOrder";

	public static String carFeedbackPath = "/CarFeedback";

	public static String recordDetailPath ="/RecordDetail";

	public static String tempTransactionPath = "/TempTransaction";
	
	public static String ticketsCityUrlPath = "/TiketsCityUrl";

	/**
	 * Both violationagent paths share the /violationagent/ prefix and differ only by the trailing
	 * "list".
	 */
	public static String violationAgentListPath = "/violationagent/getviolationagentlist";

	public static String violationAgentPath = "/violationagent/getviolationagent";

	public static String saUserManagerPath = "/SaUserManager";

	public static String userPicManagerPath = "/UserPicManager";

	public static String userServerEvaluationPath = "/UserServerEvaluation";

	public static String lookAlbumPath = "/LookAlbum";

	public static String saUserDetailPath = "/SaUserDetail";

	public static String carInquireFindPath = "/CarInquireFind";

	public static String carInquireProjectPicPath = "/CarInquireProjectPic";

	public static String matDetailPath = "/MatDetail";

	/**
	 * Same string as userUpdateCarPath, held in a separate field.
	 */
	public static String userUpdateCarAltPath = "/UserUpdateCar";

	public static String phoneCheckPath = "/PhoneCheck";

	public static String carInquireMaintainSelectPath = "/CarInquireMaintainSelect";

	public static String carInquireMatOrderPath = "/CarInquireMatOrder";

	public static String carInquireProjectMatDetailPath = "/CarInquireProjectMatDetail";

	/**
	 * The next field's value is this one followed by "Company".
	 */
	public static String getAllUsedPath = "/GetAllUsed";
	
	public static String getAllUsedCompanyPath = "/GetAllUsedCompany";

	public static String imUserDetailsPath = "/ImUserDetails";

	public static String userDetailPath = "/UserDetail";

	/**
	 * Not the same string as imUserDetailsPath: it has a lower-case d and no trailing s.
	 */
	public static String imUserDetailPath = "/ImUserdetail";

	public static String imUpdatePath = "/ImUpdate";

	/**
	 * Same string as imUserDetailPath, held in a separate field.
	 */
	public static String imUserDetailAltPath = "/ImUserdetail";

	public static String imFriendPath = "/Imfriend";

	public static String seePeoplePath = "/SeePeople";

	public static String userManagerPath = "/UserManager";

	public static String reportUserPath = "/ReportUser";

	public static String addPetNamePath = "/AddPetName";

	public static String addHeadPicPath = "/AddHeadPic";

	public static String searchPeoplePath = "/SearchPeople";

	public static String weiboMainPath = "/WeiboMain";

	public static String weiboManagePath = "/WeiboManage";

	public static String weiboCommentPath = "/WeiboComment";

	/**
	 * Its value is weiboCommentPath's value with "ZanSend" appended.
	 */
	public static String weiboCommentZanSendPath = "/WeiboCommentZanSend";

	public static String editFriendPetNamePath = "/EditFriendPetName";

	/**
	 * Equals couponCarwashPath's value followed by "/index".
	 */
	public static String couponCarwashIndexPath = "/coupon/carwash/index";

	public static String couponUsePath = "/CouponUse";

	public static String userRegisterPath = "/UserRegister";

	public static String resetPswdPath = "/ResetPswd";

	public static String accountAppealPath="/AccountAppeal";

	public static String weiboMainPromptPath = "/WeiboMainPrompt";

	/** 微信分享 */
	public static String weixinShareUrl = "http://192.168.1.133:9999/sns/WeixinShare.html?id=";

	/** 活动分享 */
	public static String activityShareUrl = "http://192.168.1.62:9999/sns/ActivityShare.html";
}
