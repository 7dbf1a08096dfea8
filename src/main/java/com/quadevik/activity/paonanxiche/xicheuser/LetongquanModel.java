/*
 * Holds one record of this type as plain fields, each with a getter and setter pair, and inherits
 * whatever BaseRespBean declares. No method validates, converts or derives anything. Every setter
 * stores its argument unchanged, and every getter returns the field as stored. Times such as
 * consumeTime, createTime, activeStart and activeEnd stay as strings, so any parsing or comparing
 * of them happens in the caller.
 */
package com.quadevik.activity.paonanxiche.xicheuser;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

/**
 * Extends BaseRespBean, so the fields below sit beside whatever BaseRespBean declares.
 */
public class LetongquanModel extends BaseRespBean {

    /**
     * ownerTypeStr and ownerType are separate fields that nothing here keeps in step; setting one
     * leaves the other as it was.
     */
    private String ownerTypeStr;
    private String id;
    private String type;
    private String name;

    private String ownerType;
    private String owner;
    private String consumerType;
    private String consumer;
    /**
     * The time fields are raw strings, and no format is enforced by this class.
     */
    private String consumeTime;
    private String createTime;
    private String activeTime;
    private String activeStart;
    private String activeEnd;

    /**
     * amt is a primitive double, so it reads 0.0 until set and can never be null.
     */
    private double amt;

    private String orderId;
    private String contributor;
    private String contributorNickName;
    private String contributorPhone;

    /**
     * valid is an int, not a boolean, and reads 0 until set; nothing here limits it to particular
     * values.
     */
    private int valid;


    public String getOwnerTypeStr() {
        return ownerTypeStr;
    }

    public void setOwnerTypeStr(String ownerTypeStr) {
        this.ownerTypeStr = ownerTypeStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getActiveStart() {
        return activeStart;
    }

    public void setActiveStart(String activeStart) {
        this.activeStart = activeStart;
    }

    public String getActiveEnd() {
        return activeEnd;
    }

    public void setActiveEnd(String activeEnd) {
        this.activeEnd = activeEnd;
    }

    public double getAmt() {
        return amt;
    }

    /**
     * No range check is made, so negative amounts are stored exactly as given.
     */
    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContributor() {
        return contributor;
    }

    public void setContributor(String contributor) {
        this.contributor = contributor;
    }

    public String getContributorNickName() {
        return contributorNickName;
    }

    public void setContributorNickName(String contributorNickName) {
        this.contributorNickName = contributorNickName;
    }

    public String getContributorPhone() {
        return contributorPhone;
    }

    public void setContributorPhone(String contributorPhone) {
        this.contributorPhone = contributorPhone;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
