/*
 * Holds one gift record as plain fields with getters and setters, and bases its identity on giftId
 * alone. Because equals and hashCode both use only giftId, two instances with the same giftId
 * count as one in a HashSet, or as one HashMap key, even when their price or status differ.
 */
package com.quadevik.activity.paonanxiche.xicheuser;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

public class UserGiftModel extends BaseRespBean {

    private String marketName;
    private String createTime;
    private String desc;
    private String giftId;
    private String marketId;
    private String userPhone;
    private int valid;

    private double price;

    /**
     * status is an int and statusStr is a separate String; neither setter updates the other.
     */
    private int status;
    private String statusStr;

    private String dueDate;

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }


    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns giftId's hash so that it agrees with equals. giftId must be set before the object is
     * hashed, and changing giftId after the object is put in a hash collection leaves it in the
     * wrong bucket.
     */
    @Override
    public int hashCode() {
        return giftId.hashCode();
    }

    /**
     * Equal only to the same object, or to another object of exactly this class with an equal
     * giftId, so a subclass instance never equals a plain UserGiftModel.
     */
    @Override
    public boolean equals(Object gift) {
        return this == gift || (gift != null && getClass() == gift.getClass() && giftId.equals(((UserGiftModel) gift).giftId));
    }
}
