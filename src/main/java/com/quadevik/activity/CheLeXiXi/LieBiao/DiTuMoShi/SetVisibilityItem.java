/*
 * Holds one ListView, one RelativeLayout, one LinearLayout, two ImageViews, one TextView and two
 * strings, so a caller can pass them around as a group with plain getters and setters and no other
 * logic.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SetVisibilityItem {

    /**
     * Each view field starts null and stays null until its setter is called; this holder neither
     * inflates nor checks them.
     */
    private ListView LieBiaoListView = null;
    private RelativeLayout LieBiaoMoShiRelativeLayout = null;
    private LinearLayout DiTuMoShiLinearLayout = null;
    private ImageView GuangGaoImageView = null;
    private ImageView XiangXiaImageView = null;
    private TextView PaiXuTextView = null;

    /**
     * Both strings start empty rather than null, so a read before any setter returns "". The
     * setters still accept null.
     */
    private String PaiXuFangShi = "";
    private String GuangGaoTitleUrl = "";

    public RelativeLayout getLieBiaoMoShiRelativeLayout() {
        return LieBiaoMoShiRelativeLayout;
    }

    public void setLieBiaoMoShiRelativeLayout(RelativeLayout lieBiaoMoShiRelativeLayout) {
        LieBiaoMoShiRelativeLayout = lieBiaoMoShiRelativeLayout;
    }

    public LinearLayout getDiTuMoShiLinearLayout() {
        return DiTuMoShiLinearLayout;
    }

    public void setDiTuMoShiLinearLayout(LinearLayout diTuMoShiLinearLayout) {
        DiTuMoShiLinearLayout = diTuMoShiLinearLayout;
    }

    public ListView getLieBiaoListView() {
        return LieBiaoListView;
    }

    public void setLieBiaoListView(ListView lieBiaoListView) {
        LieBiaoListView = lieBiaoListView;
    }

    public ImageView getGuangGaoImageView() {
        return GuangGaoImageView;
    }

    public void setGuangGaoImageView(ImageView guangGaoImageView) {
        GuangGaoImageView = guangGaoImageView;
    }

    public ImageView getXiangXiaImageView() {
        return XiangXiaImageView;
    }

    public void setXiangXiaImageView(ImageView xiangXiaImageView) {
        XiangXiaImageView = xiangXiaImageView;
    }

    public TextView getPaiXuTextView() {
        return PaiXuTextView;
    }

    public void setPaiXuTextView(TextView paiXuTextView) {
        PaiXuTextView = paiXuTextView;
    }

    public String getPaiXuFangShi() {
        return PaiXuFangShi;
    }

    public void setPaiXuFangShi(String paiXuFangShi) {
        PaiXuFangShi = paiXuFangShi;
    }

    public String getGuangGaoTitleUrl() {
        return GuangGaoTitleUrl;
    }

    public void setGuangGaoTitleUrl(String guangGaoTitleUrl) {
        GuangGaoTitleUrl = guangGaoTitleUrl;
    }

}
