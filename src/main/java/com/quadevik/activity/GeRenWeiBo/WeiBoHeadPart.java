/*
 * Builds and fills the profile header shown above a user's post list. The constructor inflates the
 * header layout, looks up its child views and attaches a HeadClickListener, so getHeadView is
 * usable right away. bind must then be called with a MyListViewHeadData to show the avatar,
 * nickname, car brand, introduction, certification badge and brand icon. The context, activity and
 * both user ids are package-visible so the click listener can read them.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.views.RoundAngleImageView;

import java.io.InputStream;

public class WeiBoHeadPart {
    Activity activity = null;
    private TextView carNameText = null;
    private ImageView carBrandIcon = null;
    Context context = null;
    /**
     * Id of the signed-in user; HeadClickListener compares it with weiBoUserId to decide whether
     * tapping the header opens a profile.
     */
    String currentUserId = null;
    private RoundAngleImageView headIcon = null;
    private RelativeLayout headView = null;
    private TextView introText = null;
    private ImageLoader imageLoader = null;
    private TextView nickNameText = null;
    private TextView certificationText = null;
    String weiBoUserId = null;

    public WeiBoHeadPart(Context context, Activity activity, String weiBoUserId, String currentUserId) {
        this.currentUserId = currentUserId;
        this.context = context;
        this.activity = activity;
        this.weiBoUserId = weiBoUserId;
        this.imageLoader = ImageLoader.getInstance();
        initViews();
        bindListeners();
    }

    private void initViews() {
        // Inflated with no parent, so the view is attached nowhere until the caller adds the view
        // returned by getHeadView.
        this.headView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.item_self_or_friend_home_page_head_part, null);
        this.headIcon = (RoundAngleImageView) this.headView.findViewById(R.id.item_self_or_friend_home_page_head_part_headIcon);
        this.nickNameText = (TextView) this.headView.findViewById(R.id.item_self_or_friend_home_page_head_part_nickName);
        this.carNameText = (TextView) this.headView.findViewById(R.id.item_self_or_friend_home_page_head_part_carName);
        this.carBrandIcon = (ImageView) this.headView.findViewById(R.id.item_self_or_friend_home_page_head_part_carBrand);
        this.certificationText = (TextView) this.headView.findViewById(R.id.item_self_or_friend_home_page_head_part_tv_renzheng);
        this.introText = (TextView) this.headView.findViewById(R.id.item_self_or_friend_home_page_head_part_self_introduce);
    }

    public RelativeLayout getHeadView() {
        return this.headView;
    }

    public void bind(MyListViewHeadData myListViewHeadData) {
        LogUtils.logDebugFor(this, "myListViewHeadData = " + myListViewHeadData + ";");
        // The placeholder avatar is set first so it stays when headIcon is empty, and the loader
        // replaces it otherwise.
        this.headIcon.setImageResource(R.drawable.bg_avatar_160);
        if (!StringUtils2.isNullOrPlaceholder(myListViewHeadData.headIcon)) {
            this.imageLoader.display(NetWorkUtil.getPicUrl(myListViewHeadData.headIcon), this.headIcon, null, false);
        }
        // Nicknames longer than 10 characters are cut to the first 10 plus an ellipsis; for
        // example, a 12-character name shows 10 characters followed by three dots.
        if (myListViewHeadData.headNickName.length() > 10) {
            this.nickNameText.setText(myListViewHeadData.headNickName.substring(0, 10) + "...");
        } else {
            this.nickNameText.setText(myListViewHeadData.headNickName);
        }
        this.carNameText.setText(myListViewHeadData.headCarBrandType);
        if (!TextUtils.isEmpty(myListViewHeadData.personalDiscrip)) {
            // Introductions are limited the same way at 13 characters; a null or empty one clears
            // the text.
            if (myListViewHeadData.personalDiscrip.length() > 13) {
                this.introText.setText(myListViewHeadData.personalDiscrip.substring(0, 13) + "...");
            } else {
                this.introText.setText(myListViewHeadData.personalDiscrip);
            }
        } else {
            this.introText.setText("");
        }
        this.certificationText.setVisibility(View.GONE);
        // The badge appears only when certificationStatus is exactly "0"; any other value,
        // including empty, keeps it hidden.
        if ("0".equals(myListViewHeadData.certificationStatus)) {
            this.certificationText.setVisibility(View.VISIBLE);
        }
        loadCarBrandIcon(myListViewHeadData.headCarIcon);
    }

    private void loadCarBrandIcon(String iconPath) {
        // The icon is read by file name from the car/ folder in assets. A null name leaves the
        // previous icon untouched, while a failed open or decode sets a null bitmap, which clears
        // the icon.
        if (iconPath != null) {
            Bitmap bitmap = null;
            try {
                InputStream is = this.activity.getAssets().open("car/" + iconPath);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(is, null, opts);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.carBrandIcon.setImageBitmap(bitmap);
        }
    }

    private void bindListeners() {
        this.headView.setOnClickListener(new HeadClickListener(this));
    }

}
