/*
 * Holds the header fields that WeiBoHeadPart.bind reads and displays. Every field defaults to the
 * empty string, which keeps the length calls in bind from failing unless a caller stores null.
 */
package com.quadevik.activity.GeRenWeiBo;

public class MyListViewHeadData {
    protected String headIcon = "";
    protected String headNickName = "";
    protected String headCarBrandType = "";
    protected String personalDiscrip = "";
    protected String certificationStatus = "";
    protected String headCarIcon = "";

    @Override
    public String toString() {
        return "MyListViewHeadData = [ mHeadIcon ：" + this.headIcon + "、mHeadNickName ：" + this.headNickName + "、mHeadCarBrandType ：" + this.headCarBrandType + "、mPersonalDiscrip ：" + this.personalDiscrip + "、mCertificationStatus ：" + this.certificationStatus + "、mHeadCarIcon ：" + this.headCarIcon + "]";
    }
}
