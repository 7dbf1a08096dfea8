/*
 * Keeps session and per-user values as strings in the shared preferences file
 * "quadevik_xiche_SharePrefence" and turns app data into display values: order state codes become
 * icons and labels, and network info becomes a code. Gift and coupon lists are turned into
 * OrderGiftModel items, marked within an order price by applyGiftSelection, checked by
 * hasUnusedGift and flattened into ID strings by buildGiftIds. Payment-method lists are built by
 * createPayways, and addExperPay and removeExperPay change them only at index 0. Search history is
 * kept as one ";"-joined preference value. clearPrefs wipes the shared file, but the two
 * first-time counters live in other files.
 */
package com.quadevik.ToolUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.paonanxiche.order.OrderGiftModel;
import com.quadevik.activity.paonanxiche.xicheuser.LetongquanModel;
import com.quadevik.activity.paonanxiche.xicheuser.LoginUserBean;
import com.quadevik.activity.paonanxiche.xicheuser.UserGiftModel;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.database.UserInfo;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.p.AppState;
import com.quadevik.model.CarInfoModel;
import com.quadevik.popupwindow.model.PaywayModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only. Most session values live in the one preferences file
 * "quadevik_xiche_SharePrefence", and a missing key reads back as "".
 */
public class DensityUtils {

	/**
	 * Private constructor, so the class cannot be created; every member is static.
	 */
	private DensityUtils() {
		super();
	}
	
	/**
	 * Returns "" when no user has been saved, which isUserVerified treats as logged out.
	 */
	public static final String getUserUuid(Context ctx){
		return getPrefString(ctx, "userUUID");
	}
	
	public static final void setUserUuid(Context ctx,String userUuidString){
		putPrefString(ctx, "userUUID",userUuidString);
	}
	
	public static final void setUserEncrypt(Context ctx,String userEncrypt){
		putPrefString(ctx, "userEncrypt",userEncrypt);
	}
	
	/**
	 * The key is "carPlateNum" followed by the phone with no separator, the same key saveUserInfo
	 * writes, so each phone number has its own plate.
	 */
	public static String getCarPlateNum(Context ctx,String userPhone){
		return getPrefString(ctx, "carPlateNum" + userPhone);
	}
	
	public static void setCarPlateNum(Context ctx,String userPhone,String carPlateNum) {
		putPrefString(ctx, "carPlateNum" + userPhone, carPlateNum);
	}

	public static String getServiceTime(Context ctx,String userPhone) {
		return getPrefString(ctx, "serviceTime_" + userPhone );
	}

	public static void setServiceTime(Context ctx,String serviceTime,  String userPhone) {
		putPrefString(ctx, "serviceTime_" + userPhone , serviceTime);
	}
	
	public static String getUserPhone(Context ctx){
		return getPrefString(ctx, "userPhone");
	}
	
	public static void setUserAvatar(Context ctx, String userAvatarString) {
		putPrefString(ctx, "userAvatar", userAvatarString);
	}
	
	public static String getUserAvatar(Context ctx){
		return getPrefString(ctx, "userAvatar");
	}
	public static void setUserPhone(Context ctx, String userPhone) {
		putPrefString(ctx, "userPhone",userPhone);
	}
	
	/**
	 * A random UUID with its hyphens removed and upper-cased gives 32 hex characters.
	 */
	public static final String newUuid() {
		String uuidString = UUID.randomUUID().toString().replaceAll("-", "");
		return uuidString.toUpperCase();
	}

	/**
	 * Debug mode is on only when the R.string.isDebug resource, passed through
	 * StringUtils2.trimOrDefault with "0" as the fallback, equals "1".
	 */
	public static final boolean isDebugMode() {
		String checkValue = "0";
		String prof = QuadevikApplication.getInstance().getResources().getString(R.string.isDebug);

		return "1".equals(StringUtils2.trimOrDefault(prof,checkValue));
	}
	
	/**
	 * Preferences come from the application instance, not from ctx, so the result does not depend
	 * on which Context is passed.
	 */
	public static final String getPrefString(Context ctx,String key) {
		SharedPreferences sharedPreferences = QuadevikApplication.getInstance().getSharedPreferences("quadevik_xiche_SharePrefence", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, "");
	}
	
	/**
	 * commit writes synchronously on the calling thread, so call this off the main thread if it is
	 * slow.
	 */
	public static final void putPrefString(Context ctx, String key,String value) {
		SharedPreferences sharedPreferences = QuadevikApplication.getInstance().getSharedPreferences("quadevik_xiche_SharePrefence", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * A null context or an empty id writes nothing, so the previously stored id stays in place.
	 */
	public static void saveGexinClientId(String cliendId, Context context) {
		if(context!=null){
			if(StringUtils2.isEmpty(cliendId)){
				return;
			}
			putPrefString(context, "gexinClientId", StringUtils2.trimOrEmpty(cliendId));
		}
	}
	
	public static String getGexinClientId(Context context) {
		return getPrefString(context, "gexinClientId");
	}
	
	/**
	 * Only the exact codes 1000, 2000, 3000, 4000 and 5000 and the range 2001–2999 change the
	 * icon; any other value, such as 1500, keeps the default order_succ_icon.
	 */
	public static final int getOrderIcon(int orderState, int commentStatus){
		int orderBgIcon=R.drawable.order_succ_icon;
		if(orderState==1000 ){
			//订单已下单
			orderBgIcon=R.drawable.order_succ_icon;
		}else if(orderState==2000){
			// 接单
			orderBgIcon=R.drawable.order_accepted_icon;
		}else if(orderState>2000 && orderState<3000){
			//订单进行中
			orderBgIcon=R.drawable.order_ongoing_icon;
		}else if(orderState==3000){
			// 下单未真实
			orderBgIcon=R.drawable.order_untrue_icon;
		}else if(orderState==4000){
			//订单完成
			orderBgIcon=R.drawable.order_finished_icon;
		}else if(orderState==5000){
			//订单取消
			orderBgIcon=R.drawable.order_canceled_icon;
		}
		
		return orderBgIcon;
	}
	
	/**
	 * Uses ranges where getOrderIcon mostly uses exact codes. For example, 1500 gives the first
	 * label, 2020 the "arrived" label and 3000 the "wash finished" label. Codes 2001–2009, 2999 <
	 * x < 4000 except 3000, and unknown values return "".
	 */
	public static final String getOrderStatusText(int orderState, int commentStatus) {
		String orderStateText = "";
		if (1000 <= orderState && orderState < 2000) {
			orderStateText = "下单成功";
		} else if (orderState == 2000) {
			orderStateText = "已接单";
		}  else if (2010 <= orderState && orderState < 2030) {
			orderStateText = "已到达停车点";
		}  else if (2030 <= orderState && orderState < 2050) {
			orderStateText = "正在洗车";
		}  else if (2050 <= orderState && orderState <= 3000) {
			orderStateText = "洗车完成";
		} else if (orderState == 4000) {
			orderStateText = "订单已确认";
		} else if (orderState == 5000) {
			orderStateText = "订单已撤消";
		}
		return orderStateText;
	}
	
	

	/**
	 * Returns "2" for a connected Wi-Fi network. For mobile networks, subtypes 1, 2, 4, 7 and 11
	 * give "0", and subtypes 3, 5, 6, 8–10 and 12–15 give "1". Subtype 0, unlisted subtypes and no
	 * connection return "UNKOWN".
	 */
	public static final String getNetworkType() {
		String netType = "UNKOWN";

		ConnectivityManager cMgr = (ConnectivityManager) QuadevikApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// -1: not a mobile network
		int typeCode = -1;
		NetworkInfo info = cMgr.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			// getType 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. Only the mobile
			// case sets typeCode.
			if (info.getType() == 1) {
				 netType = "2";
			} else if (info.getType() == 0) {
				netType = "UNKOWN";
				typeCode = info.getSubtype();
			}
		}
		// 0: 2G, 1: 3G or better
		switch (typeCode) {
		case 1:
			netType = "0";
			break;
		case 2:
			netType = "0";
			break;
		case 3:
			netType = "1";
			break;
		case 4:
			netType = "0";
			break;
		case 5:
			netType = "1";
			break;
		case 6:
			netType = "1";
			break;
		case 7:
			netType = "0";
			break;
		case 8:
			netType = "1";
			break;
		case 9:
			netType = "1";
			break;
		case 10:
			netType = "1";
			break;
		case 11:
			netType = "0";
			break;
		case 12:
			netType = "1";
			break;
		case 13:
			netType = "1";
			break;
		case 14:
			netType = "1";
			break;
		case 15:
			netType = "1";
			break;
		case 0:
			netType = "UNKOWN";
			break;
		}
		

		// On Wi-Fi, typeCode stays -1, no case matches, and "2" is returned unchanged.
		return netType;
	}

	/**
	 * Both conditions must hold: a stored UUID, and the last login user loaded through UserInfo
	 * having the same phone as the stored "userPhone".
	 */
	public static boolean isUserVerified(Context that) {
		boolean currentUserLogedIn = false;
		if(!StringUtils2.isEmpty(getUserUuid(that))){
			UserInfo usInfo = new UserInfo();
			usInfo.loadLastLoginUser();
			if(usInfo.phone.equals(getUserPhone(that))){
				currentUserLogedIn = true;
			}
		}
		return currentUserLogedIn;
	}
	public static final String getUserEncrypt(Context ctx){
		return getPrefString(ctx, "userEncrypt");
	}
	
	// 保存登录用户信息
	public static final void saveUserInfo(Context that,LoginUserBean userBean){
		// Keys here must match loadUserInfo. The plate shares setCarPlateNum's per-phone key, while
		// setServiceTime uses a different key.
		SharedPreferences sharedPreferences = that.getSharedPreferences("quadevik_xiche_SharePrefence", Context.MODE_PRIVATE);
		
		// Every value is trimmed to "" when empty, so loadUserInfo reads back "" rather than its
		// own defaults for fields that were saved empty.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("userUUID",StringUtils2.trimOrEmpty(userBean.getUserUuid()));
		editor.putString("userEncrypt",StringUtils2.trimOrEmpty(userBean.getUserEncrypt()));
		editor.putString("userPhone",StringUtils2.trimOrEmpty(userBean.getUserPhone()));
		editor.putString("userName",StringUtils2.trimOrEmpty(userBean.getUserName()));
		editor.putString("userNickName",StringUtils2.trimOrEmpty(userBean.getUserNickName()));
		editor.putString("userSex",StringUtils2.trimOrEmpty(userBean.getUserSex()));
		// The key uses the trimmed phone, and loadUserInfo rebuilds it from the stored,
		// already-trimmed phone, so both sides produce the same key.
		editor.putString("carPlateNum"+StringUtils2.trimOrEmpty(userBean.getUserPhone()),StringUtils2.trimOrEmpty(userBean.getCarPlateNum()));
		editor.putString("serviceTime",StringUtils2.trimOrEmpty(userBean.getCreateTime()));
		editor.putString("userAvatar",StringUtils2.trimOrEmpty(userBean.getUserAvatar()));
		editor.putString("emAccount",StringUtils2.trimOrEmpty(userBean.getEmAccount()));
		editor.putString("emPassword",StringUtils2.trimOrEmpty(userBean.getEmPassword()));
		editor.putString("useSign",StringUtils2.trimOrEmpty(userBean.getUserSignature()));//签名
		editor.putString("wechatUrl",StringUtils2.trimOrEmpty(userBean.getWechatUrl()));//微信头像url
		editor.commit();
	}

	// 获得用户登陆信息
	public static final LoginUserBean loadUserInfo(Context that){
		// Keys that are missing give "", except userSex, which defaults to "2". That default only
		// applies before any saveUserInfo call, because saving writes "" for an empty sex.
		LoginUserBean userBean = new LoginUserBean();
		SharedPreferences sharedPreferences = that.getSharedPreferences("quadevik_xiche_SharePrefence", Context.MODE_PRIVATE);
		userBean.setUserName(sharedPreferences.getString("userName", ""));
		userBean.setUserNickName(sharedPreferences.getString("userNickName", ""));
		userBean.setUserSex(sharedPreferences.getString("userSex", "2"));
		userBean.setUserUuid(sharedPreferences.getString("userUUID", ""));
		userBean.setUserPhone(sharedPreferences.getString("userPhone", ""));
		userBean.setUserEncrypt(sharedPreferences.getString("userEncrypt",""));
		// Must run after setUserPhone, because the plate key is built from the phone just loaded.
		userBean.setCarPlateNum(sharedPreferences.getString("carPlateNum"+userBean.getUserPhone(),""));
		userBean.setCreateTime(sharedPreferences.getString("serviceTime", ""));
		userBean.setUserAvatar(sharedPreferences.getString("userAvatar", ""));
		userBean.setEmAccount(sharedPreferences.getString("emAccount", ""));
		userBean.setEmPassword(sharedPreferences.getString("emPassword", ""));
		userBean.setUserSignature(sharedPreferences.getString("useSign", ""));//签名
		userBean.setWechatUrl(sharedPreferences.getString("wechatUrl", ""));//微信头像url
		return userBean;
	}

	/**
	 * 将UserGift转成OrderGift
	 * 
	 * @param list
	 *            UserGiftList
	 * @return
	 */
	public static List<OrderGiftModel> convertUserGifts(List<UserGiftModel> list) {
		// Gifts become type 0 and unchecked. Type 0 is the kind that applyGiftSelection lets only
		// one of be checked, and that buildGiftIds puts under "0". The list must not be null.
		List<OrderGiftModel> orderList = new ArrayList<OrderGiftModel>();
		for (UserGiftModel gift : list) {
			OrderGiftModel order = new OrderGiftModel();
			order.setGiftId(gift.getGiftId());
			order.setCheckeFlag(false);
			order.setGiftType(0);
			order.setDueDate(gift.getDueDate());
			order.setPrice(gift.getPrice());
			orderList.add(order);
		}
		return orderList;
	}

	/**
	 * 将Coupon转成OrderGift
	 * 
	 * @param list
	 *            乐桶券List
	 * @return
	 */
	public static List<OrderGiftModel> convertCoupons(List<LetongquanModel> list) {
		// Coupons become type 1 and unchecked, with their end date and amount as due date and
		// price. buildGiftIds reports them under "1".
		List<OrderGiftModel> orderGiftList = new ArrayList<OrderGiftModel>();
		for (LetongquanModel coupon : list) {
			OrderGiftModel ogModel = new OrderGiftModel();
			ogModel.setGiftId(coupon.getId());
			ogModel.setCheckeFlag(false);
			ogModel.setGiftType(1);
			ogModel.setDueDate(coupon.getActiveEnd());
			ogModel.setPrice(coupon.getAmt());
			orderGiftList.add(ogModel);
		}
		return orderGiftList;
	}

	/**
	 * 洗车下单界面(选择礼物不能大于订单价格)
	 * 
	 * @param orderGlist
	 *            初次进入需要的列表
	 * @param orderFinalPrice
	 *            订单最终价格
	 * @return
	 */
	public static List<OrderGiftModel> applyGiftSelection(List<OrderGiftModel> orderGlist, int orderFinalPrice) {
		// Greedy, in list order, changing the passed items in place: an item is checked if it
		// still fits under orderFinalPrice. Only the first fitting type 0 item is taken, while
		// every fitting type 1 item is. Example with price 30 and [gift 20, gift 15, coupon 5,
		// coupon 10]: 20 is checked, 15 is skipped because a gift is already taken, 5 brings the
		// total to 25, and 10 would make 35, so it stays unchecked.
		double useCarWash = 0.0;
		boolean flag = false;
		for (OrderGiftModel img : orderGlist) {
			if ((img.getPrice() + useCarWash) <= orderFinalPrice) {
				if (img.getGiftType() == 0 && !flag) {
					img.setCheckeFlag(true);
					useCarWash += img.getPrice();
					// 先选中一个洗车，下次就选不了。
					flag = true;
				} else if (img.getGiftType() == 1) {
					img.setCheckeFlag(true);
					useCarWash += img.getPrice();
				}
			}
		}
		return orderGlist;
	}

	/**
	 * 判断洗车礼物还有没有得选
	 * 
	 * @param gList
	 *            列表
	 * @param totalCost
	 *            总花费
	 * @param orderGiftPrice
	 *            礼物总价格
	 * @return
	 */
	public static boolean hasUnusedGift(List<OrderGiftModel> gList, double totalCost, int orderGiftPrice) {
		// True as soon as any unchecked item would still fit, meaning totalCost plus its price is
		// at most orderGiftPrice. Only price is tested, not the one-gift rule of
		// applyGiftSelection.
		for (OrderGiftModel giftModel : gList) {
			if (!giftModel.isCheckeFlag() && (totalCost + giftModel.getPrice()) <= orderGiftPrice) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 返回选中洗车礼物的ID列表和选中乐桶券的ID列表
	 * 
	 * @param list
	 *            列表
	 * @return
	 */
	public static Map<String, String> buildGiftIds(List<OrderGiftModel> list) {
		// Checked type 0 IDs are comma-joined under key "0", and checked type 1 IDs under "1". For
		// example, gifts 7 and 9 give "7,9". A kind with nothing checked maps to "". Items of
		// other types are ignored.
		Map<String, String> giftIdsMap = new HashMap<String, String>();
		StringBuffer giftIds = new StringBuffer();
		StringBuffer couponIds = new StringBuffer();
		for (OrderGiftModel img : list) {
			if (img.isCheckeFlag() && img.getGiftType() == 0) {
				giftIds.append(img.getGiftId()).append(",");

			} else if (img.isCheckeFlag() && img.getGiftType() == 1) {
				couponIds.append(img.getGiftId()).append(",");
			}
		}
		// 处理一下以逗号","结尾的字符串(礼物ID)
		String aa = giftIds.toString();
		if (aa.endsWith(",")) {
			aa = aa.substring(0, aa.length() - 1);
		}

		// 处理一下以逗号","结尾的字符串(乐桶券ID)
		String bb = couponIds.toString();
		if (bb.endsWith(",")) {
			bb = bb.substring(0, bb.length() - 1);
		}

		giftIdsMap.put("0", aa);
		giftIdsMap.put("1", bb);
		return giftIdsMap;
	}

	/**
	 * 解析province,city获取该地区车牌号的拼写与该地区的车牌号代码
	 * 
	 * @param province
	 * @param city
	 * 
	 */
	public static String getPlateCode(String province, String city) {
		// Reads the whole plate_number.json asset as UTF-8 and parses it on every call. Nothing is
		// cached.
		String carPlateCode = "";// 根据城市查询到的车牌号拼写
		String plateCode = "";// 根据城市查询到的车牌号代码

		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = QuadevikApplication.getInstance().getAssets().open("plate_number.json");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len = -1;
			while ((len = is.read(buff)) != -1) {
				bos.write(buff, 0, len);
			}
			is.close();
			sb.append(new String(bos.toByteArray(), "utf-8"));

			JSONObject jsonNodeObj = new JSONObject(sb.toString());
			JSONArray provicelistArr = jsonNodeObj.getJSONArray("provicelist");
			for (int i = 0; i < provicelistArr.length(); i++) {
				JSONObject provicelistObj = provicelistArr.getJSONObject(i);
				// Matching is by substring: the first province whose "p" contains the argument
				// wins, its "jc" is taken, and then the first city in its "citylist" whose "city"
				// contains the city argument supplies "bh".
				if (provicelistObj.getString("p").indexOf(province) != -1) {
					carPlateCode = provicelistObj.getString("jc");

					JSONArray citylistArr = provicelistObj.getJSONArray("citylist");
					for (int j = 0; j < citylistArr.length(); j++) {
						JSONObject cityObj = citylistArr.getJSONObject(j);
						if (cityObj.getString("city").indexOf(city) != -1) {
							plateCode = cityObj.getString("bh");
							break;
						}
					}

					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Always "jc,bh". A part that is unmatched, or an IO or JSON error, leaves that part
		// empty, so the worst case is ",".
		return carPlateCode + "," + plateCode;
	}
	
	
	public static void clearPrefs(Context context){
		// Removes every key in the shared file, including login data, search keys and the
		// first-use flag. The first-time counters in the CacheKeys files are kept.
		SharedPreferences settings = context.getSharedPreferences("quadevik_xiche_SharePrefence", Context.MODE_PRIVATE);
		settings.edit().clear().commit();	
	}
	
	
	/**
	 * activity开启界面带切换路线
	 * @param intentClass 传入需要跳转的类
	 * @param bundle 传参bundle
	 * @param direct 切换方向
	 * @param context 用于开启界面的context
	 */
	public static void startActivityWithDirect(Class<? extends Activity> intentClass,
			Bundle bundle, SwipeDirect direct, Context context) {
		
		// The target class is resolved against the application context, and a null bundle is
		// replaced so extras are always attached.
		Intent intent = new Intent();
		intent.setClass(QuadevikApplication.getInstance(), intentClass);
		if (bundle == null) {
			bundle = new Bundle();
		}
		intent.putExtras(bundle);
		// The transition call comes right after startActivity. direct must not be null, because a
		// switch on a null enum throws NullPointerException.
		context.startActivity(intent);
		//动画效果
		switch (direct) {
		case DIRECT_UP:
			ActivityUtil.enterFromBottom();
			break;
		case DIRECT_DOWN:
			ActivityUtil.enterFromTop();
			break;
		case DIRECT_LEFT:
			ActivityUtil.transitionForward();
			break;
		case DIRECT_RIGHT:
			ActivityUtil.transitionBack();
			break;

		default:
			ActivityUtil.transitionForward();
			break;
		}
	}
	
	

	public static boolean isNetworkConnected(Context context) {
		// True if any network reports CONNECTED. A missing service or network array gives false.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager != null) {
			NetworkInfo[] infos = mConnectivityManager.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; i++)
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
			}
		}
		return false;
	}
	
	
	/**
	 * 将dp转成pixel
	 * 
	 * @param dpValue
	 * @return
	 */
	public static final int dpToPx(Context context,float dpValue) {
		// Adding 0.5 before truncation rounds to the nearest pixel. For example, 5dp at density
		// 1.5 gives 7.5 + 0.5 = 8.0, so the result is 8.
		final float scale = QuadevikApplication.getInstance().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	

	/**
	 * Stores "true" so that isDetailFirstUse returns false from then on, until clearPrefs empties
	 * the file.
	 */
	public static final void setDetailFirstUse(Context ctx) {
		putPrefString(ctx, "detailfirstUseFlag", "true");
	}

	/**
	 * True only while the flag key is empty or missing.
	 */
	public static final boolean isDetailFirstUse(Context ctx) {
		String bFirst = getPrefString(ctx, "detailfirstUseFlag");
		return StringUtils2.isEmpty(bFirst);
	}
	
	public static Intent createLoginIntent(Context applicationContext, Activity currentActivity) {
		// Stores both contexts in AppState static fields before the intent is built. The caller
		// still has to start the returned intent.
		AppState.appContext = applicationContext;
		AppState.currentActivity = currentActivity;
		return new Intent(applicationContext, UserLoginActivity.class);
	}

	public static final void saveLastOrder(Context ctx, String lastOrderId, String shopName, String shopMethod) {
		// Joins id, shop name and method with commas. String.valueOf turns a null id into "null".
		String lastOrderMd5Info = new StringBuilder(String.valueOf(lastOrderId)).append(",").append(shopName).append(",").append(shopMethod).toString();
		putPrefString(ctx, "lastPaoNanOrderInfo", lastOrderMd5Info);
	}
	
	

	public static final String getLastOrderInfo(Context ctx) {
		String lastOrderMd5Info = getPrefString(ctx, "lastPaoNanOrderInfo");
		// Gives null instead of "" when nothing has been saved, so callers test for null.
		return StringUtils2.isEmpty(lastOrderMd5Info) ? null : lastOrderMd5Info;
	}

	public static ArrayList<PaywayModel> createPayways(Context context) {
		// Order is WeChat (type 5), Alipay (type 4), cash (type 0), all unselected. Only cash gets
		// an explain text.
		ArrayList<PaywayModel> datas = new ArrayList<PaywayModel>();

		PaywayModel navBackpay = new PaywayModel();
		navBackpay.setDesc(QuadevikApplication.getInstance().getResources().getString(R.string.ali_pay_desc));
		navBackpay.setType(4);
		navBackpay.setSelected(false);
		navBackpay.setExplain("");

		PaywayModel navSubpay = new PaywayModel();
		navSubpay.setDesc(QuadevikApplication.getInstance().getResources().getString(R.string.cash_pay_desc));
		navSubpay.setType(0);
		navSubpay.setSelected(false);
		navSubpay.setExplain(QuadevikApplication.getInstance().getResources().getString(R.string.cash_pay_explain));

		PaywayModel weixinpay = new PaywayModel();
		weixinpay.setDesc(QuadevikApplication.getInstance().getResources().getString(R.string.webchat_pay_desc));
		weixinpay.setType(5);
		weixinpay.setSelected(false);
		weixinpay.setExplain("");

		datas.add(weixinpay);
		datas.add(navBackpay);
		datas.add(navSubpay);

		return datas;
	}

	/**
	 * 支持体验卡支付
	 */
	public static ArrayList<PaywayModel> addExperPay(ArrayList<PaywayModel> mPayModels) {

		// A null or empty list is replaced by createPayways defaults, so callers must use the
		// returned list. The experience card (type 3) is inserted at index 0, preselected, and
		// only index 0 is checked, so repeated calls add it once.
		if (mPayModels == null || mPayModels.size() <= 0) {
			mPayModels = createPayways(QuadevikApplication.getInstance());
		}

		// 判断第一个付款方式是否为3(3代表体验卡)，如果不是则将体验卡付款方式插入该集合
		if (3 != mPayModels.get(0).getType()) {
			PaywayModel experpay = new PaywayModel();
			experpay.setDesc(QuadevikApplication.getInstance().getResources().getString(R.string.exper_pay_desc));
			experpay.setType(3);
			experpay.setSelected(true);
			experpay.setExplain("");

			mPayModels.add(0, experpay);
		}
		return mPayModels;
	}

	/**
	 * 去掉体验卡付款方式
	 */
	public static ArrayList<PaywayModel> removeExperPay(ArrayList<PaywayModel> mPayModels) {

		// Like addExperPay: a null or empty list is replaced by the defaults, and only index 0 is
		// tested and removed when it is type 3.
		if (mPayModels == null || mPayModels.size() <= 0) {
			mPayModels = createPayways(QuadevikApplication.getInstance());
		}

		// 判断第一个付款方式是否为3(3代表体验卡)，如果是则将体验卡付款方式删除
		if (3 == mPayModels.get(0).getType()) {
			mPayModels.remove(0);
		}
		return mPayModels;
	}

	
	public static List<String> loadEmojiList(Context that) {
		// One entry per line of the asset "biaoqing/emoji". An empty asset gives an empty list,
		// but an IOException gives null, so callers must handle both.
		List<String> list = null;
		try {

			list = new ArrayList<String>();

			AssetManager assetManager = QuadevikApplication.getInstance().getResources().getAssets();
			InputStream inputStream = assetManager.open("biaoqing/emoji");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
			String line = "";
			try {
				while ((line = bufferedReader.readLine()) != null) {
					list.add(line);
				}
			} finally {
				bufferedReader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			list = null;
		}

		return list;
	}
	
	
	public static String getZodiacCode(String zodiac){
		// The eleven listed names map to "1"–"11" in the order they are tested. Any other name
		// maps to "12". A null argument throws NullPointerException from equals.
		String returnString = "12";
		
		if (zodiac.equals("白羊座")){
			returnString = "1";
		} else if (zodiac.equals("处女座")){
			returnString = "2";
		} else if (zodiac.equals("金牛座")){
			returnString = "3";
		} else if (zodiac.equals("巨蟹座")){
			returnString = "4";
		} else if (zodiac.equals("摩羯座")){
			returnString = "5";
		} else if (zodiac.equals("射手座")){
			returnString = "6";
		} else if (zodiac.equals("狮子座")){
			returnString = "7";
		} else if (zodiac.equals("双鱼座")){
			returnString = "8";
		} else if (zodiac.equals("双子座")){
			returnString = "9";
		} else if (zodiac.equals("水瓶座")){
			returnString = "10";
		} else if (zodiac.equals("天秤座")){
			returnString = "11";
		} else {
			returnString = "12";
		}
		return returnString;
	}
	
	/**
	 * 校验汽车信息是否已经完善
	 * 
	 * 
	 * @return
	 */
	public static boolean isCarInfoComplete(CarInfoModel carModel) {
		// False for a null model or when any of the nine fields is empty per StringUtils2.isEmpty.
		// The first empty field ends the check.
		boolean returnFlag = true;
		if(carModel == null){
			returnFlag = false;
		} else {
			if (StringUtils2.isEmpty(carModel.getCarId())) {
				returnFlag = false;
			} else if (StringUtils2.isEmpty(carModel.getPingPai())) {
				returnFlag = false;
			} else if (StringUtils2.isEmpty(carModel.getPingPaiIcon())) {
				returnFlag = false; 
			} else if (StringUtils2.isEmpty(carModel.getCarEngineId())) {
				returnFlag = false; 
			} else if (StringUtils2.isEmpty(carModel.getCheJiaHao())) {
				returnFlag = false; 
			} else if (StringUtils2.isEmpty(carModel.getChePaiHao())) {
				returnFlag = false; 
			} else if (StringUtils2.isEmpty(carModel.getKuangShi())) {
				returnFlag = false; 
			} else if (StringUtils2.isEmpty(carModel.getCarColor())) {
				returnFlag = false; 
			} else if (StringUtils2.isEmpty(carModel.getVehicleLicenseTime())) {
				returnFlag = false; 
			} 
		}
		
		return returnFlag;
	}
	
	/**
	 * 获取第一次进入添加默认车辆的标识
	 * 
	 * @param context
	 * @return
	 */
	public static int getFirstAddCarFlag(Context context) {
		// Uses its own preferences file named by CacheKeys, so clearPrefs does not reset it.
		// Defaults to 0 before the first set.
		SharedPreferences sPreferences = QuadevikApplication.getInstance().getSharedPreferences(CacheKeys.firstAddDefaultCarKey,
				Context.MODE_PRIVATE);
		return sPreferences.getInt("first_time_add_car", 0);
	}
	
	/**
	 * 设置第一次进入添加默认车辆的标识
	 * 
	 * @param context
	 * @param num
	 */
	public static void setFirstAddCarFlag(Context context, int num) {
		SharedPreferences sPreferences = QuadevikApplication.getInstance().getSharedPreferences(CacheKeys.firstAddDefaultCarKey,
                Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putInt("first_time_add_car", num);

		editor.commit();
	}
	
	
	/**
	 * 获取第一次进入店铺详情的标识
	 * 
	 * @param context
	 * @return
	 */
	public static int getFirstShopDetailFlag(Context context) {
		// Same pattern as getFirstAddCarFlag, with a separate CacheKeys file and key, defaulting
		// to 0.
		SharedPreferences sPreferences = QuadevikApplication.getInstance().getSharedPreferences(CacheKeys.firstInShopDetailKey,
				Context.MODE_PRIVATE);
		return sPreferences.getInt("first_in_shopdetail", 0);
	}
	/**
	 * 设置第一次进入店铺详情的标识
	 * 
	 * @param context
	 * @param num
	 */
	public static void setFirstShopDetailFlag(Context context, int num) {
		SharedPreferences sPreferences = QuadevikApplication.getInstance().getSharedPreferences(CacheKeys.firstInShopDetailKey,
                Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putInt("first_in_shopdetail", num);

		editor.commit();
	}
	
	/**
	 * 获取搜索的关键字
	 * 
	 * @param context
	 * @return
	 */
	public static List<String> getSearchKeys(Context context){
		// Keys are stored as one ";"-joined string. Nothing stored gives null rather than an empty
		// list. Segments that are blank after trimming are dropped, while the rest are kept
		// untrimmed.
		List<String> keys = null;
		String value = getPrefString(context, "searchkeys");
		if(StringUtils2.isEmpty(value)){
			return keys;
		}
		if(value.length()>0){
			keys = new ArrayList<String>();
			String[] keyList = value.split(";");
			
			for(int i=0;i<keyList.length;i++){
				if(keyList[i].trim().length()>0){
					keys.add(keyList[i]);	
				}
			}
			
			return keys;
		}
		
		return keys;
	}
	
	
	/**
	 * 添加搜索的关键字
	 * 
	 * @param context
	 * @param skey
	 */
	public static void addSearchKey(Context context, String skey){
		if(StringUtils2.isEmpty(skey)){
			return;
		}

		// Rebuilds the stored string from getSearchKeys. A key that is already present causes no
		// write. Example: "a;b;c" plus "d" becomes "a;b;c;d".
		List<String> keyList = getSearchKeys(context);
		StringBuffer sBuffer = new StringBuffer();
		boolean isNew = true;
		String tempValue = "";
		if(keyList!=null && keyList.size()>0){
			for(int i=0;i<keyList.size();i++){
				if(skey.equals(keyList.get(i))){
					isNew = false;	
				} 
				
				// The first, oldest key is held in tempValue, and sBuffer collects keys 1 to n-1
				// with ";" only between them.
				if(i == 0){
					tempValue = keyList.get(i);
					continue;
				}
				
				if(i>1){
					sBuffer.append(";");
				}
				sBuffer.append(keyList.get(i));
			}
			
			if(isNew){
				if(sBuffer.length()>0){
					sBuffer.append(";"+skey);	
				} else {
					sBuffer.append(skey);
				}
				
				String svalue = sBuffer.toString();
				// At ten or more stored keys the oldest one is not put back, so the history stops
				// growing. For example, k1…k10 plus x becomes k2…k10;x.
				if(keyList.size()<10){
					svalue = tempValue+";"+svalue;
				}
				
				putPrefString(context, "searchkeys", svalue);
				
			}
			return;
		}
		// Reached when no keys are stored, so the new key becomes the whole value.
		putPrefString(context, "searchkeys", skey);
	}
	
	
	/**
	 * 清空所有的搜索关键字
	 * 
	 * @param context 
	 */
	public static void clearSearchKeys(Context context){
		// Writes "" instead of removing the key, which getSearchKeys reads as no keys and returns
		// null.
		putPrefString(context, "searchkeys", "");
	}
	
	
}
