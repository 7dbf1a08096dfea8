/*
 * On submit it hides the keyboard and the licence image, then builds the plate from the cityText
 * prefix plus the typed number. The plate must be exactly 7 characters and pass isValidPlate. The
 * cleaned plate must equal oldChePaiHao unless isFromCity is set. The two length strings then pick
 * a rule for each field: -1 means not needed, 0 means complete (frame exactly 17, engine at least
 * 6), and a positive n means exactly n characters.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.weizhang.ViolationQuery;

/**
 * Checks the plate, frame number (cheJiaHao) and engine number (faDongJiHao) from the form. It
 * calls showUpdateConfirmDialog only when all three pass; any failure ends in a single toast.
 */
class PlateSubmitClickListener implements View.OnClickListener {
    private final WeiZhangCheLiangXiuGaiNewActivity host;

    PlateSubmitClickListener(WeiZhangCheLiangXiuGaiNewActivity host) {
        this.host = host;
    }
    public void onClick(View v) {
        View mCurrentFocus;
        InputMethodManager mInputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null, so the keyboard is hidden only when the IME is active and a
        // view has focus.
        if (mInputMethodManager.isActive() && host.getCurrentFocus()!=null) {
            mCurrentFocus = host.getCurrentFocus();
            mInputMethodManager.hideSoftInputFromWindow(mCurrentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if(host.xingShiZhengImage.isShown())
            host.xingShiZhengImage.setVisibility(View.INVISIBLE);
        //这里做提交处理

        host.chePaiHaoNew = "小型汽车";
        // chePaiHaoNew gets a fixed vehicle-type string whatever the input. Each part of the plate
        // is trimmed before joining, so a one-character prefix plus a six-character number gives
        // length 7.
        host.chePaiHaoTemp = host.cityText.getText().toString().trim()+host.chePaiEdit.getText().toString().trim();
        host.cheJiaHaoNew = host.cheJiaHaoEdit.getText().toString().trim(); //车架号
        host.faDongJiHaoNew = host.faDongJiHaoEdit.getText().toString().trim(); //发动机号

        LogUtils.logVerbose("WeiZhangCheLiangXiuGaiNewActivity", "mStrChengShi = = = = "+host.cityName);

        //车牌号校验
        if(StringUtils2.isNullOrPlaceholder(host.chePaiHaoTemp)) { //判空
            ToastUtils.showToast("请填写完整信息！");
        }
        else { if(!ViolationQuery.isValidPlate(host.chePaiHaoTemp) || host.chePaiHaoTemp.length() != 7) {
            ToastUtils.showToast("请输入规范的车牌号码！");
        }
        else { host.chePaiHao = ViolationQuery.sanitizeQueryText(host.chePaiHaoTemp);
            //判断该车牌号码是否添加
            if(host.isFromCity||host.oldChePaiHao.equals(host.chePaiHao)) {

                //车辆信息的校验
                if(StringUtils2.isNullOrPlaceholder(host.faDongJiHaoLength) || StringUtils2.isNullOrPlaceholder(host.cheJiaHaoLength)) {
                    //表示未获取到车架号和发动机号信息
                    host.faDongJiHaoLength = "-1";
                    // If either length string is missing, both become "-1", so neither field is
                    // required.
                    host.cheJiaHaoLength = "-1";
                }
                // A non-numeric length string makes Integer.valueOf throw a NumberFormatException,
                // which is not caught here.
                int iFaDongJiHaoLength = Integer.valueOf(host.faDongJiHaoLength.trim());
                int iCheJiaHaoLength = Integer.valueOf(host.cheJiaHaoLength.trim());
                // Plain & evaluates both comparisons, but for these booleans it gives the same
                // result as &&.
                if((iFaDongJiHaoLength==0 & iCheJiaHaoLength==0 )) { //当发动机号和车架号都要求输入完整时
                    // Example: a 17-character frame number with engine "123456" passes; the same
                    // frame with engine "12345" gets the engine toast.
                    if(host.cheJiaHaoNew.length()==17 & host.faDongJiHaoNew.length()>=6) {
                        host.showUpdateConfirmDialog();
                    }
                    else { if(host.cheJiaHaoNew.length()!=17 & host.faDongJiHaoNew.length()>=6) {
                        ToastUtils.showToast("请输入完整的车架号");
                    }
                    else { if(host.cheJiaHaoNew.length()==17 & host.faDongJiHaoNew.length()<6) {
                        ToastUtils.showToast("请输入完整的发动机号");
                    }
                    else { if(host.cheJiaHaoNew.length()!=17 & host.faDongJiHaoNew.length()<6) {
                        ToastUtils.showToast("请输入完整的车架号和发动机号");
                    }
                    }
                    }
                    }
                }
                else { if((iFaDongJiHaoLength==-1 & iCheJiaHaoLength==0 )) { //发动机号不用填写，车架号输入完整即可
                    // Engine not needed, frame complete: only a frame length of 17 is checked.
                    if(host.cheJiaHaoNew.length()==17) {
                        host.showUpdateConfirmDialog();
                    }
                    else{
                        ToastUtils.showToast("请输入完整的车架号");
                    }
                }
                else {if((iFaDongJiHaoLength==0 & iCheJiaHaoLength==-1 )) { //车架号不用填写，发动机号输入完整即可
                    // Frame not needed, engine complete: any engine number of 6 or more characters
                    // passes.
                    if(host.faDongJiHaoNew.length()>=6) {
                        host.showUpdateConfirmDialog();
                    }
                    else{
                        ToastUtils.showToast("请输入完整的发动机号");
                    }
                }
                else {if((iFaDongJiHaoLength>0 & iCheJiaHaoLength==0 )) { //车架号输入完整，发动机号只能输入规定的位数
                    // Engine fixed at n: with n = 6, a 17-character frame and engine "123456"
                    // pass. Engine "1234567" gets the "last 6 digits" toast.
                    if(host.cheJiaHaoNew.length()==17 & host.faDongJiHaoNew.length()==iFaDongJiHaoLength) {
                        host.showUpdateConfirmDialog();
                    }
                    else{
                        if(host.cheJiaHaoNew.length()!=17 & host.faDongJiHaoNew.length()==iFaDongJiHaoLength) {
                            ToastUtils.showToast("请输入完整的车架号");
                        }
                        else { if(host.cheJiaHaoNew.length()==17 & host.faDongJiHaoNew.length()!=iFaDongJiHaoLength){
                            // The toast shows the raw length string, not the parsed int.
                            ToastUtils.showToast("请输入发动机号后"+host.faDongJiHaoLength+"位");
                        }
                        else { if(host.cheJiaHaoNew.length()!=17 & host.faDongJiHaoNew.length()!=iFaDongJiHaoLength) {
                            ToastUtils.showToast("请输入完整的车架号和发动机号后"+host.faDongJiHaoLength+"位");
                        }
                        }
                        }
                    }
                }
                else {if((iFaDongJiHaoLength==0 & iCheJiaHaoLength>0 )) { //发动机号输入完整，车架号只能输入规定的位数
                    // Engine complete, frame fixed at n: the frame must be exactly n characters
                    // and the engine at least 6.
                    if(host.cheJiaHaoNew.length()==iCheJiaHaoLength & host.faDongJiHaoNew.length()>=6) {
                        host.showUpdateConfirmDialog();
                    }
                    else{
                        if(host.cheJiaHaoNew.length()!=iCheJiaHaoLength & host.faDongJiHaoNew.length()>=6) {
                            ToastUtils.showToast("请输入车架号后"+iCheJiaHaoLength+"位");
                        }
                        else { if(host.cheJiaHaoNew.length()==iCheJiaHaoLength & host.faDongJiHaoNew.length()<6){
                            ToastUtils.showToast("请输入完整的发动机号");
                        }
                        else { if(host.cheJiaHaoNew.length()!=iCheJiaHaoLength & host.faDongJiHaoNew.length()<6) {
                            ToastUtils.showToast("请输入车架号后"+iCheJiaHaoLength+"位和完整的发动机号");
                        }
                        }
                        }
                    }
                }
                else {if((iFaDongJiHaoLength>0 & iCheJiaHaoLength>0 )) { //车架号和发动机号都只能输入规定的位数
                    // Both fixed: each field must match its own parsed length exactly, and each of
                    // the three failure mixes has its own toast.
                    if(host.cheJiaHaoNew.length()==iCheJiaHaoLength & host.faDongJiHaoNew.length()==iFaDongJiHaoLength) {
                        host.showUpdateConfirmDialog();
                    }
                    else{
                        if(host.cheJiaHaoNew.length()!=iCheJiaHaoLength & host.faDongJiHaoNew.length()==iFaDongJiHaoLength) {
                            ToastUtils.showToast("请输入车架号后"+host.cheJiaHaoLength+"位");
                        }
                        else { if(host.cheJiaHaoNew.length()==iCheJiaHaoLength & host.faDongJiHaoNew.length()!=iFaDongJiHaoLength) {
                            ToastUtils.showToast("请输入发动机号后"+host.faDongJiHaoLength+"位");
                        }
                        else { if(host.cheJiaHaoNew.length()!=iCheJiaHaoLength & host.faDongJiHaoNew.length()!=iFaDongJiHaoLength){
                            ToastUtils.showToast("请输入车架号后"+host.cheJiaHaoLength+"位和发动机号后"+host.faDongJiHaoLength+"位");
                        }
                        }
                        }
                    }
                }
                else { if((iFaDongJiHaoLength==-1 & iCheJiaHaoLength>0 )) { //发动机号不用填写，车架号输入规定的位数即可
                    // Engine not needed: only the frame's exact length is checked.
                    if(host.cheJiaHaoNew.length()==iCheJiaHaoLength) {
                        host.showUpdateConfirmDialog();
                    }
                    else{
                        ToastUtils.showToast("请输入车架号后"+host.cheJiaHaoLength+"位");
                    }
                }
                else {if((iCheJiaHaoLength==-1 & iFaDongJiHaoLength>0 )) { //车架号不用填写，发动机号输入规定的位数即可
                    // Frame not needed: only the engine's exact length is checked.
                    if(host.faDongJiHaoNew.length()==iFaDongJiHaoLength) {
                        host.showUpdateConfirmDialog();
                    }
                    else{
                        ToastUtils.showToast("请输入发动机号后"+iFaDongJiHaoLength+"位");
                    }
                }
                else {if(iCheJiaHaoLength==-1 & iFaDongJiHaoLength==-1) { //车架号和发动机号都不用填写
                    // Neither field is required, so the dialog opens straight away. A pair
                    // matching no branch, such as a value below -1, does nothing and shows no
                    // toast.
                    host.showUpdateConfirmDialog();
                }
                }
                }
                }
                }
                }
                }
                }
                }

            }
            else {
                // Reached when isFromCity is false and the cleaned plate differs from
                // oldChePaiHao.
                ToastUtils.showToast("该车牌号码您已添加！");
            }

        }
        }
    }
}
