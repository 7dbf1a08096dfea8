/*
 * Inflates and prepares one row of a personal post list. getView calls inflateView for the row
 * layout, looks up every child view into fields, gathers the nine grid ImageViews into picViews in
 * display order, resets the row through bindData and tags the root with this object. bindData
 * hides all optional parts. bindPics then shows either one large image or one to three grid rows,
 * depending on the picture count. bindPics acts on whichever row the latest getView built, since
 * each getView call overwrites the view fields.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.callback.BaseItemAdapter;

import java.util.ArrayList;
import java.util.Map;

public class WeiBoItemView extends BaseItemAdapter {
    protected ImageView commentIcon;
    protected TextView commentText;
    protected TextView fullTextHint;

    protected LinearLayout picRow1Layout;
    protected LinearLayout picRow2Layout;
    protected LinearLayout picRow3Layout;
    protected RelativeLayout picsLayout;
    protected ImageView praiseIcon;
    /**
     * Grid image views in order pic1 to pic9, so index i holds the view for picture i; the list is
     * rebuilt on every getView.
     */
    protected ArrayList<ImageView> picViews = new ArrayList();
    protected TextView addressText;
    protected TextView bottomText;
    protected ImageView pic1Image;
    protected ImageView pic2Image;
    protected ImageView pic3Image;
    protected ImageView pic4Image;
    protected ImageView pic5Image;
    protected ImageView pic6Image;
    protected ImageView pic7Image;
    protected ImageView pic8Image;
    protected ImageView pic9Image;
    protected ImageLoader imageLoader = null;
    protected ImageView middleImage1;
    protected ImageView middleImage2;
    protected TextView secretOrOpenText;
    protected ImageView singlePicImage;
    protected TextView timeText;
    protected TextView zanText;
    protected RelativeLayout zanLayout;

    /**
     * The shared ImageLoader instance is fetched once per item view and used by bindPics for every
     * image.
     */
    public WeiBoItemView(Context context) {
        super(context);
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView) {
        // convertView is ignored; each call takes a new row from inflateView, and the fields below
        // are reassigned to that row.
        View root = inflateView(R.layout.item_self_or_friend_home_page);

        this.timeText = (TextView) root.findViewById(R.id.item_self_or_friend_home_page_time);
        this.addressText = (TextView) root.findViewById(R.id.item_self_or_friend_home_page_address);
        this.secretOrOpenText = (TextView) root.findViewById(R.id.item_self_or_friend_home_page_secret_or_open);

        this.middleImage1 = (ImageView) root.findViewById(R.id.item_self_or_friend_home_page_middle_iv1);
        this.middleImage2 = (ImageView) root.findViewById(R.id.item_self_or_friend_home_page_middle_iv2);
        this.singlePicImage = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_tupian_1);
        this.picsLayout = (RelativeLayout) root.findViewById(R.id.include_wei_bo_9_pic_item_rl_pics);
        this.picRow1Layout = (LinearLayout) root.findViewById(R.id.include_wei_bo_9_pic_item_ll_row1);
        this.picRow2Layout = (LinearLayout) root.findViewById(R.id.include_wei_bo_9_pic_item_ll_row2);
        this.picRow3Layout = (LinearLayout) root.findViewById(R.id.include_wei_bo_9_pic_item_ll_row3);
        this.pic1Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_1);
        this.pic2Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_2);
        this.pic3Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_3);
        this.pic4Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_4);
        this.pic5Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_5);
        this.pic6Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_6);
        this.pic7Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_7);
        this.pic8Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_8);
        this.pic9Image = (ImageView) root.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_9);
        this.bottomText = (TextView) root.findViewById(R.id.item_self_or_friend_home_page_bottom_textView);
        this.fullTextHint = (TextView) root.findViewById(R.id.item_self_or_friend_home_page_tv_quanwenxianshi);
        this.fullTextHint.setVisibility(View.GONE);
        this.commentText = (TextView) root.findViewById(R.id.item_self_or_friend_home_page_Comment);
        this.commentIcon = (ImageView) root.findViewById(R.id.item_self_or_friend_home_page_icon_comments_iv);
        this.zanLayout = (RelativeLayout) root.findViewById(R.id.item_self_or_friend_home_page_zan_Relativity);
        this.zanText = (TextView) root.findViewById(R.id.item_self_or_friend_home_page_Zan);
        this.praiseIcon = (ImageView) root.findViewById(R.id.item_self_or_friend_home_page_icon_praise_iv);

        // Cleared before refilling because the list is a field that outlives each call; without
        // the clear, the indices would keep pointing at views of earlier rows.
        this.picViews.clear();
        this.picViews.add(this.pic1Image);
        this.picViews.add(this.pic2Image);
        this.picViews.add(this.pic3Image);
        this.picViews.add(this.pic4Image);
        this.picViews.add(this.pic5Image);
        this.picViews.add(this.pic6Image);
        this.picViews.add(this.pic7Image);
        this.picViews.add(this.pic8Image);
        this.picViews.add(this.pic9Image);

        // bindData runs only after all lookups, since it dereferences every view field.
        bindData();
        // Tagging the root with this object lets holders of the view get back to its fields.
        root.setTag(this);
        return root;
    }

    @Override
    public void bindData() {
        hideText(timeText);
        hideText(addressText);
        hideImage(middleImage1);
        hideImage(middleImage2);
        hideText(bottomText);
        fullTextHint.setVisibility(View.GONE);
        hideImage(singlePicImage);
        // The grid rows and their outer layout start hidden; layoutPicRows reopens only the rows
        // that the picture count needs.
        picsLayout.setVisibility(View.GONE);
        picRow1Layout.setVisibility(View.GONE);
        hideImage(pic1Image);
        hideImage(pic2Image);
        hideImage(pic3Image);
        picRow2Layout.setVisibility(View.GONE);
        hideImage(pic4Image);
        hideImage(pic5Image);
        hideImage(pic6Image);
        picRow3Layout.setVisibility(View.GONE);
        hideImage(pic7Image);
        hideImage(pic8Image);
        hideImage(pic9Image);
        hideText(commentText);
        commentIcon.setVisibility(View.GONE);
        zanLayout.setVisibility(View.GONE);
        praiseIcon.setVisibility(View.GONE);
        hideText(zanText);
        hideText(secretOrOpenText);
    }

    /**
     * Chooses a layout from the picture count: exactly 1 shows middleImage1, 2–3 use one grid row,
     * 4–6 two rows and 7–9 three rows, while 0 or more than 9 show nothing. For example, 5
     * pictures open rows 1 and 2, and pictures 0–4 fill pic1Image to pic5Image, leaving pic6Image
     * hidden. Each map needs a non-null pic entry, or toString throws.
     */
    public void bindPics(ArrayList<Map<String, Object>> allPics) {
        int picCount = allPics.size();
        switch (picCount) {
            case 1:
                middleImage1.setVisibility(View.VISIBLE);
                imageLoader.display(NetWorkUtil.getPicUrl(allPics.get(0).get("pic").toString()), middleImage1, null, false);
                return;
            case 2:
            case 3:
                layoutPicRows(allPics, 1);
                return;
            case 4:
            case 5:
            case 6:
                layoutPicRows(allPics, 2);
                return;
            case 7:
            case 8:
            case 9:
                layoutPicRows(allPics, 3);
                return;
            default:
                return;
        }
    }

    /**
     * rowCount only decides which row containers become visible. The loop then shows and loads
     * exactly allPics.size() views from picViews, so the list must hold at most nine entries.
     */
    private void layoutPicRows(ArrayList<Map<String, Object>> allPics, int rowCount) {
        switch (rowCount) {
            case 1:
                picsLayout.setVisibility(View.VISIBLE);
                picRow1Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                picsLayout.setVisibility(View.VISIBLE);
                picRow1Layout.setVisibility(View.VISIBLE);
                picRow2Layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                picsLayout.setVisibility(View.VISIBLE);
                picRow1Layout.setVisibility(View.VISIBLE);
                picRow2Layout.setVisibility(View.VISIBLE);
                picRow3Layout.setVisibility(View.VISIBLE);
                break;
        }
        // Image i is loaded from the picture URL built by NetWorkUtil.getPicUrl; the icon URL is
        // only logged.
        for (int i = 0; i < allPics.size(); i++) {
            picViews.get(i).setVisibility(View.VISIBLE);
            LogUtils.logDebugFor(this, "myListPics[" + i + "] = " + NetWorkUtil.getIconUrl(allPics.get(i).get("pic").toString()) + ";");
            LogUtils.logDebugFor(this, "myListPics[" + i + "] ===== " + NetWorkUtil.getPicUrl(allPics.get(i).get("pic").toString()) + ";");
            imageLoader.display(NetWorkUtil.getPicUrl(allPics.get(i).get("pic").toString()), picViews.get(i), null, false);
        }
    }
}
