/*
 * Names the SharedPreferences files and keys used by the cache classes: cityInfoKey, walletKey and
 * searchHistoryKey are the preference file names opened by CityManager, WalletStore and
 * SearchHistoryStore. The fields are static and not final, so reassigning one changes what every
 * later store opens.
 */
package com.quadevik.data.cache;

public class CacheKeys {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 用户缓存的KEY
    public static String usersKey = "users";

    public static String weiZhangTiShiKey = "WeiZhangTiShi";
    public static String weiCheUrlKey = "WeiCheUrl";

    public static String myLogKey = "MyLog";// log缓存的key
    public static String walletKey = "MyQianBaoInfo";// 钱包信息缓存的sharedPreferemce的key
    public static String cityInfoKey = "MyKaiTongCityInfo";
    public static String searchHistoryKey = "MySearchHistoryInfo";

    public static String fristBaiduCityKey = "isFristBaiduCity";
    public static String lastChooseCityKey = "MyLastChooseCity";
    public static String aidaijiaLastOrderKey = "MyAidaijiaLastOrder";

    public static String firstAddDefaultCarKey = "firstAddDefaultCar";
    public static String firstInShopDetailKey = "firstInShopDetail";


}
