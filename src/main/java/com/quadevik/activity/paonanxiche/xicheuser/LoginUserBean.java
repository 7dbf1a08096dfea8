/*
 * Carries one user's account, profile, car, address and messaging fields as a flat set of private
 * fields, each reached through a plain getter and setter pair. LoginUserRespBean wraps one
 * instance of this class, and like the other models it extends BaseRespBean. Setters store
 * arguments unchanged and getters return them as stored. No field is derived from another,
 * checked, or given a default beyond Java's zero and null.
 */
package com.quadevik.activity.paonanxiche.xicheuser;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

/**
 * Extends BaseRespBean, so these fields sit next to whatever BaseRespBean declares.
 */
public class LoginUserBean extends BaseRespBean {

    /**
     * userId, carId and hisAddrId are primitive longs, so an unset id reads 0 rather than null,
     * and callers cannot tell an unset id from an id of 0.
     */
    private long userId;
    private String userNickName;
    private String userName;
    private String userAccount;
    private String userSex;
    private String userBirthday;
    private String userAvatar;

    private String userPassword;
    private String userSignature;

    private String updateTime;
    private String createTime;

    /**
     * This class holds a single car as a long carId plus a plate string, while UserCarInfoModel
     * keeps carId as a String; nothing in these classes converts one form into the other.
     */
    private long carId;
    private String carPlateNum;

    /**
     * hisAddrId and hisAddrContent are independent; setting one does not update the other.
     */
    private long hisAddrId;
    private String hisAddrContent;

    private String wechatUrl;
    private String userUuid;
    private String userEncrypt;

    private String userPhone;
    private String openid;
    /**
     * firstOrderFlag and userWechatBindFlag are Strings, not booleans, so callers must compare
     * them as strings and handle null when they are unset.
     */
    private String firstOrderFlag;

    private String userWechatBindFlag;

    /**
     * giftPriceSum and giftCount are stored independently; nothing here recomputes either one from
     * the other or from UserGiftModel prices.
     */
    private double giftPriceSum;
    private int giftCount;

    /**
     * emAccount and emPassword form a separate pair from userAccount and userPassword; each field
     * has its own setter, and none is copied into another.
     */
    private String emAccount;
    private String emPassword;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public long getHisAddrId() {
        return hisAddrId;
    }

    public void setHisAddrId(long hisAddrId) {
        this.hisAddrId = hisAddrId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }

    public String getHisAddrContent() {
        return hisAddrContent;
    }

    public void setHisAddrContent(String hisAddrContent) {
        this.hisAddrContent = hisAddrContent;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserEncrypt() {
        return userEncrypt;
    }

    public void setUserEncrypt(String userEncrypt) {
        this.userEncrypt = userEncrypt;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getFirstOrderFlag() {
        return firstOrderFlag;
    }

    public void setFirstOrderFlag(String firstOrderFlag) {
        this.firstOrderFlag = firstOrderFlag;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserWechatBindFlag() {
        return userWechatBindFlag;
    }

    public void setUserWechatBindFlag(String userWechatBindFlag) {
        this.userWechatBindFlag = userWechatBindFlag;
    }

    public double getGiftPriceSum() {
        return giftPriceSum;
    }

    public void setGiftPriceSum(double giftPriceSum) {
        this.giftPriceSum = giftPriceSum;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getEmAccount() {
        return emAccount;
    }

    public void setEmAccount(String emAccount) {
        this.emAccount = emAccount;
    }

    public String getEmPassword() {
        return emPassword;
    }

    public void setEmPassword(String emPassword) {
        this.emPassword = emPassword;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }
}
