/*
 * Builds one row of a nearby-posts list and then reveals only the parts a post needs. getView
 * inflates a fresh row and stores each child view in a field. It calls bindData to hide every
 * section and tags the row with this adapter. setPics then shows the pictures through the shared
 * ImageLoader: one entry uses the large firstPic, and 2 to 9 entries fill a grid of three pictures
 * per row. The view fields and picViews are overwritten on every getView, so setPics always acts
 * on the most recently built row and must follow the getView call for that row.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.callback.BaseItemAdapter;
import com.quadevik.views.RoundAngleImageView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 附近动态列表项
 */
public class NearbyInfoAdapter extends BaseItemAdapter {

    /**
     * Set once by the constructor and used by both setPics paths, so every picture in every row
     * goes through this one loader.
     */
    private ImageLoader imageLoader = null;

    /**
     * item根布局
     */
    protected RelativeLayout itemLayout = null;
    /**
     * 用户头像
     */
    protected RoundAngleImageView headIcon = null;
    /**
     * 用户昵称
     */
    protected TextView nickNameText = null;
    /**
     * 发表时间
     */
    protected TextView timeText = null;
    /**
     * 地址
     */
    protected TextView addressText = null;
    /**
     * 车品牌名称
     */
    protected TextView carBrandTypeText = null;
    /**
     * 车品牌logo
     */
    protected ImageView carLogo = null;
    /**
     * 用户签名布局
     */
    protected RelativeLayout nickNameSignatureLayout = null;
    /**
     * 心情说说
     */
    protected TextView moodText = null;
    /**
     * 全文  展开  文字
     */
    protected TextView fullTextViewText = null;
    /**
     * 第一张图
     */
    protected ImageView firstPic = null;

    /**
     * 图片父布局
     */
    protected RelativeLayout picsLayout = null;
    /**
     * 图片集合
     */
    protected ArrayList<ImageView> picViews = null;
    /**
     * 图片第一行
     */
    protected LinearLayout picRow1 = null;
    /**
     * 第一行中的第一张图
     */
    protected ImageView pic1 = null;
    /**
     * 第一行中的第二张图
     */
    protected ImageView pic2 = null;
    /**
     * 第一行中的第三张图
     */
    protected ImageView pic3 = null;
    /**
     * 图片第二行
     */
    protected LinearLayout picRow2 = null;
    /**
     * 第二行中的第一张图
     */
    protected ImageView pic4 = null;
    /**
     * 第二行中的第二张图
     */
    protected ImageView pic5 = null;
    /**
     * 第二行中的第三张图
     */
    protected ImageView pic6 = null;
    /**
     * 图片第三行
     */
    protected LinearLayout picRow3 = null;
    /**
     * 第三行中的第一张图
     */
    protected ImageView pic7 = null;
    /**
     * 第三行中的第二张图
     */
    protected ImageView pic8 = null;
    /**
     * 第三行中的第三张图
     */
    protected ImageView pic9 = null;

    /**
     * 赞的状态父布局
     */
    protected RelativeLayout praiseStatusLayout = null;
    /**
     * 赞的状态图标
     */
    protected ImageView praiseIcon = null;
    /**
     * 赞的状态文字
     */
    protected TextView praiseStatusText = null;
    /**
     * 评论父布局
     */
    protected RelativeLayout commentLayout = null;
    /**
     * 评论数
     */
    protected TextView commentsCountText = null;

    public NearbyInfoAdapter(Context context, ImageLoader imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        // Created once and refilled on each getView call. Its nine entries therefore always refer
        // to the pictures of the latest row.
        this.picViews = new ArrayList<ImageView>();
    }

    @Override
    public View getView(int position, View convertView) {

        // convertView is never reused: a new row is inflated on every call, and all the fields
        // below are re-pointed at that new row.
        View result = inflateView(R.layout.nearbyinfolist_adapter_item);

        this.itemLayout = (RelativeLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_rl_layout);
        this.headIcon = (RoundAngleImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_head_icon);
        this.nickNameText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_nick_name);
        this.timeText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_time);
        this.addressText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_address);
        this.carBrandTypeText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_carBrandType);
        this.carLogo = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_car_logo);

        this.nickNameSignatureLayout = (RelativeLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_rl_nickname_signature);
        this.moodText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_mood);
        this.fullTextViewText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_quanwenxianshi);
        this.firstPic = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_tupian_1);
        //图片父布局
        this.picsLayout = (RelativeLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_rl_pics);
        //图片第一行
        this.picRow1 = (LinearLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_ll_row1);
        //第一行的第一张图
        this.pic1 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_1);
        //第一行的第二张图
        this.pic2 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_2);
        //第一行的第三张图
        this.pic3 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_3);

        //图片第二行
        this.picRow2 = (LinearLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_ll_row2);
        //第二行的第一张图
        this.pic4 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_4);
        //第二行的第二张图
        this.pic5 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_5);
        //第二行的第三张图
        this.pic6 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_6);

        //图片第三行
        this.picRow3 = (LinearLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_ll_row3);
        //第三行的第一张图
        this.pic7 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_7);
        //第三行的第二张图
        this.pic8 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_8);
        //第三行的第三张图
        this.pic9 = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_9);

        // Clearing first keeps the list at exactly nine entries. Without it the list would grow by
        // nine on each call, and indexes 0 to 8 would still point at the first row's views. The
        // add order makes index i sit in grid row i/3 at column i%3, so index 4 is the middle
        // picture of the second row.
        this.picViews.clear();
        this.picViews.add(this.pic1);
        this.picViews.add(this.pic2);
        this.picViews.add(this.pic3);
        this.picViews.add(this.pic4);
        this.picViews.add(this.pic5);
        this.picViews.add(this.pic6);
        this.picViews.add(this.pic7);
        this.picViews.add(this.pic8);
        this.picViews.add(this.pic9);

        //赞的状态父布局
        this.praiseStatusLayout = (RelativeLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_rl_praise_status);
        //赞的状态图标
        this.praiseIcon = (ImageView) result.findViewById(R.id.nearbyinfolist_adapter_item_iv_praise);
        //赞的状态文字
        this.praiseStatusText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_praise_status);
        //评论父布局
        this.commentLayout = (RelativeLayout) result.findViewById(R.id.nearbyinfolist_adapter_item_rl_comment);
        //评论数
        this.commentsCountText = (TextView) result.findViewById(R.id.nearbyinfolist_adapter_item_tv_comments_count);

        // Every row starts fully hidden. The caller then reveals content, for example through
        // setPics.
        bindData();

        // The tag lets whoever holds the returned view get back to this adapter and its view
        // fields.
        result.setTag(this);

        return result;

    }

    /**
     * Only resets the current row: each section is hidden and the address text is cleared, so
     * nothing from an earlier post stays visible.
     */
    @Override
    public void bindData() {

        hideImage(headIcon);
        nickNameText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        addressText.setText("");
        addressText.setVisibility(View.GONE);
        carBrandTypeText.setVisibility(View.GONE);
        hideImage(carLogo);

        nickNameSignatureLayout.setVisibility(View.GONE);
        // Sets the mood text back to a cap of six lines on every reset.
        moodText.setMaxLines(6);
        moodText.setVisibility(View.GONE);
        fullTextViewText.setVisibility(View.GONE);

        hideImage(firstPic);


        picsLayout.setVisibility(View.GONE);


        //第一行
        picRow1.setVisibility(View.GONE);
        hideImage(pic1);
        hideImage(pic2);
        hideImage(pic3);

        picRow2.setVisibility(View.GONE);
        hideImage(pic4);
        hideImage(pic5);
        hideImage(pic6);

        picRow3.setVisibility(View.GONE);
        hideImage(pic7);
        hideImage(pic8);
        hideImage(pic9);

        hideImage(carLogo);
        hideImage(praiseIcon);
        praiseStatusLayout.setVisibility(View.GONE);
        praiseStatusText.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        commentsCountText.setVisibility(View.GONE);

    }

    /**
     * 设置图片
     *
     * @param imagePathList 图片集合
     */
    public void setPics(ArrayList<Map<String, Object>> imagePathList) {
        // The count of entries picks the layout. A size above 9 matches no case and shows nothing.
        // A null list throws before the switch.
        switch (imagePathList.size()) {
            case 0:
                break;
            case 1:
                // A single picture uses the separate firstPic view, not the grid.
                firstPic.setVisibility(View.VISIBLE);
                try {
                    // The picture URL is built from the entry's "pic" value. If the key is missing
                    // or its value is null, toString throws. The exception is caught and printed,
                    // and firstPic is left visible with nothing loaded.
                    imageLoader.display(NetWorkUtil.getPicUrl(imagePathList.get(0).get("pic").toString()), firstPic, null, true);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
            case 3:
                // The number of rows is the count divided by three, rounded up. For example, 2 or
                // 3 pictures need 1 row, and 5 pictures need 2 rows.
                showPicRows(imagePathList, 1);
                break;
            case 4:
            case 5:
            case 6:
                showPicRows(imagePathList, 2);
                break;
            case 7:
            case 8:
            case 9:
                showPicRows(imagePathList, 3);
                break;
        }
    }

    /**
     * 显示图片
     *
     * @param list 图片集合
     * @param row  行数
     */
    private void showPicRows(ArrayList<Map<String, Object>> list, int row) {
        // Rows are revealed cumulatively, and the parent layout is always shown first. A visible
        // row inside a hidden parent would still not appear.
        switch (row) {
            case 1:
                //先显示主父布局，再显示行布局，最后显示具体图片
                picsLayout.setVisibility(View.VISIBLE);
                picRow1.setVisibility(View.VISIBLE);
                break;
            case 2:
                picsLayout.setVisibility(View.VISIBLE);
                picRow1.setVisibility(View.VISIBLE);
                picRow2.setVisibility(View.VISIBLE);
                break;
            case 3:
                picsLayout.setVisibility(View.VISIBLE);
                picRow1.setVisibility(View.VISIBLE);
                picRow2.setVisibility(View.VISIBLE);
                picRow3.setVisibility(View.VISIBLE);
                break;
        }
        // Shows and loads one grid cell per entry. setPics only calls this for 2 to 9 entries, so
        // picViews.get(i) stays in range. For example, with 5 pictures, rows 1 and 2 are visible,
        // pic1 to pic5 load, and pic6 stays hidden inside the visible second row.
        for (int i = 0; i < list.size(); i++) {
            picViews.get(i).setVisibility(View.VISIBLE);
            imageLoader.display(NetWorkUtil.getPicUrl(list.get(i).get("pic").toString()), picViews.get(i), null, true);

        }
    }

}
