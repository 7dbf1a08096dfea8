/*
 * Shared constants: status codes, order types kept as strings, numeric request, event, page,
 * location and chat codes, preference and user-info key names, service codes and limits.
 */
package com.quadevik.activity.paonanxiche.base;

public class AppConstants {
	public static final int STATUS_NONE = 0;

	/**
	 * Same value as STATUS_NONE, so a check on one also matches the other.
	 */
	public static final int STATUS_IDLE = STATUS_NONE;

	public static final int STATUS_FINISHED = 3;

	/**
	 * Order types are strings, so compare them with equals, not ==.
	 */
	public static final String ORDER_TYPE_NORMAL = "0";

	public static final String ORDER_TYPE_URGENT = "1";

	public static final String ORDER_TYPE_SCHEDULED = "2";

	public static final int CODE_REQUEST_BASE = 1000;

	/**
	 * Works out to 1010; ERROR_SERVER works out to 1020, and both move if CODE_REQUEST_BASE
	 * changes.
	 */
	public static final int ERROR_NETWORK = CODE_REQUEST_BASE + 10;

	public static final int ERROR_SERVER = CODE_REQUEST_BASE + 20;

	/**
	 * Order event codes rise in steps of 10, from 2000 (create) to 2050 (refund).
	 */
	public static final int EVENT_ORDER_CREATE = 2000;

	public static final int EVENT_ORDER_UPDATE = 2010;

	public static final int EVENT_ORDER_PAY = 2020;

	public static final int EVENT_ORDER_CANCEL = 2030;

	public static final int EVENT_ORDER_DONE = 2040;

	public static final int EVENT_ORDER_REFUND = 2050;

	public static final int CODE_PAGE_ORDER = 3000;

	public static final int CODE_PAGE_PAY = 4000;

	public static final int CODE_PAGE_DETAIL = 5000;

	/**
	 * 4610 falls between CODE_PAGE_PAY (4000) and CODE_PAGE_DETAIL (5000), and the location codes
	 * 4662 to 4665 sit in the same range, so a new code needs a check that it does not collide
	 * with them.
	 */
	public static final int CODE_PAGE_OTHER = 4610;

	public static final int CODE_LOCATION_UPDATE = 4662;

	public static final int CODE_LOCATION_STOP = 4663;

	public static final int CODE_LOCATION_ERROR = 4665;

	public static final int CODE_CHAT_READ = 5122;

	public static final int CODE_CHAT_SEND = 5123;

	/**
	 * The receive code 5121 is below read (5122) and send (5123).
	 */
	public static final int CODE_CHAT_RECEIVE = 5121;

	public static final int CODE_PUSH_MESSAGE = 5890;

	public static final String APP_PREF_PREFIX = "quadevik_xiche";

	/**
	 * Equal to FLAG_ENABLED, since both are 1.
	 */
	public static final int LEVEL_ONE = 1;
	// 共享文本名称
	public static final String SHARE_PREF_NAME = "quadevik_xiche_SharePrefence";

	/**
	 * These key names are plain strings, so renaming one loses access to any value already stored
	 * under the old key.
	 */
	public static final String KEY_LAST_ORDER_INFO = "lastPaoNanOrderInfo";
	public static final String KEY_DETAIL_FIRST_USE = "detailfirstUseFlag";

	public static final int FLAG_ENABLED = 1;
	// 用户的基本信息
	public static final String KEY_USER_UUID = "userUUID";
	public static final String KEY_USER_PHONE = "userPhone";
	public static final String KEY_USER_AVATAR = "userAvatar";
	public static final String KEY_USER_NICK_NAME = "userNickName";
	public static final String KEY_USER_NAME = "userName";
	public static final String KEY_CAR_PLATE_NUM = "carPlateNum";
	public static final String KEY_SERVICE_TIME = "serviceTime";
	public static final String KEY_USER_ENCRYPT = "userEncrypt";
	public static final String KEY_USER_SEX = "userSex";
	public static final String KEY_USE_SIGN = "useSign";
	public static final String KEY_EM_ACCOUNT = "emAccount";

	public static final String KEY_EM_PASSWORD = "emPassword";
	public static final String KEY_WECHAT_URL = "wechatUrl";

	public static final String KEY_PUSH_CLIENT_ID = "gexinClientId";

	public static final String SERVICE_CODE_WASH = "1004003";

	public static final String SERVICE_CODE_WASH_EXTRA = "1004004";

	public static final String SUPPORT_EMAIL = "payment@service.example";

	// 微信AppId
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	// 服务名称
	public static final String SERVICE_NAME = "示例上门洗车服务";

	/**
	 * Five retries and a default page size of 4 are plain numbers with no checks attached to them
	 * here.
	 */
	public static final int MAX_RETRY_COUNT = 5;

	public static final int DEFAULT_PAGE_SIZE = 4;
}
