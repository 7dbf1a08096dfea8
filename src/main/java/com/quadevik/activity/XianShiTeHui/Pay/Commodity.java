/*
 * Mutable holder for the item being bought and its order data, filled and read step by step by
 * HuoDongPayActivity.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

public class Commodity {
    private String id;
    private String title;
    /**
     * Prices and balance are kept as text. HuoDongPayActivity parses them with Double.parseDouble,
     * so they must be numeric strings such as "19.9" before showCommodity or updateBalanceState
     * runs.
     */
    private String oldPrice;
    private String newPrice;
    private String balance;
    /**
     * Pay password taken from the password screen's result in onActivityResult and sent as
     * payPassword by submitBuy.
     */
    private String password;
    private String orderName;
    /**
     * Order id that queryCoupon sends to fetch the voucher after payment.
     */
    private String orderId;
    private String buyTime;
    private String voucherCode;

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String aBuyTime) {
        buyTime = aBuyTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String aOrderId) {
        orderId = aOrderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String aOrderName) {
        orderName = aOrderName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String aBalance) {
        this.balance = aBalance;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherCode() {
        return this.voucherCode;
    }

}
