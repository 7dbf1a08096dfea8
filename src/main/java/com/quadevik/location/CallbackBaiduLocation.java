package com.quadevik.location;

import com.baidu.location.BDLocation;

/**
 *
 * @Description 通过百度地图获取地位的接口
 * @see com.quadevik.location.GetBaiduLocation
 */
public interface CallbackBaiduLocation {
    /**
     * Called from GetBaiduLocation's listener. bdLocation may be null when no fix was obtained.
     */
    void hasMyDBLocation(BDLocation bdLocation);// 获取到DB位置信息
}
