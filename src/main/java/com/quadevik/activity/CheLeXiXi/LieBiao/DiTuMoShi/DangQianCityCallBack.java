/*
 * Callback contract through which a caller is handed a city name as a string.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

public interface DangQianCityCallBack {

    public void myCityCallBack(String strCity);

}
