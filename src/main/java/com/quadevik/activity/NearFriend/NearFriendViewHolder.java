/*
 * Holds the child views of one friend row. getView inflates friend_list_item, finds each child,
 * tags the avatar with the position as text and tags the row with this holder, so
 * NearFriendAdapter can get the holder back from a recycled view. bindData blanks every view
 * before a reused row is filled again. The carBrandType text is fixed to the certified label, and
 * the adapter only changes whether it is visible.
 */
package com.quadevik.activity.NearFriend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.views.RoundAngleImageView;

/**
 * <p>附近车友吧ListView界面布局</p>
 *
 */
public class NearFriendViewHolder extends com.quadevik.model.callback.BaseItemAdapter{
    public ImageView carLogo; /*车标*/
    public TextView nickName;/*昵称*/
    public TextView signature;/*签名*/
    public TextView carBrandType;/*车辆品牌型号*/
    public ImageView sexIcon;/*性别图标*/
    public TextView distanceText;/*距离*/
    public RelativeLayout msgLayout;/*消息区域*/
    public RoundAngleImageView headIcon;/*头像*/
    
    public NearFriendViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view) {
        LogUtils.logDebugFor(this, "myFindView(position = "+position + "、"+"View"+ view +");");
        //获取对应的布局；
        view = this.inflateView(R.layout.friend_list_item);
        //找到对应控件的ID；
        carLogo = (ImageView) view.findViewById(R.id.friend_list_item_car_logo);/*车标*/
        nickName = (TextView) view.findViewById(R.id.friend_list_item_nick_name);/*昵称*/
        signature = (TextView) view.findViewById(R.id.friend_list_item_signature);/*签名*/
        carBrandType = (TextView) view.findViewById(R.id.friend_list_item_carBrandType);/*品牌型号*/
        headIcon = (RoundAngleImageView) view.findViewById(R.id.friend_list_item_head_icon);/*头像*/
        msgLayout = (RelativeLayout) view.findViewById(R.id.friend_list_item_msg);/*消息*/
        // The tag is set only when the row is first inflated. bindData does not update it, so a
        // recycled row keeps the position it was first built for.
        headIcon.setTag(new StringBuilder().append(position).toString());
        sexIcon = (ImageView) view.findViewById(R.id.friend_list_item_icon_sex);/*性别图标*/
        distanceText = (TextView) view.findViewById(R.id.friend_list_item_distance);/*距离*/
        // NearFriendAdapter.createItemView reads this tag back to reuse the holder.
        view.setTag(this);
        return view;
    }

    @Override
    public void bindData() {
        LogUtils.logDebugFor(this, "myFormatView();");
        // 更改控件上信息；
        headIcon.setImageBitmap(null);
        carLogo.setImageBitmap(null);
        nickName.setText("");
        signature.setText("");
        // Reset to the certified label and hidden. bindItemInfo shows it only when
        // certificationStatus is 0.
        carBrandType.setText("（认证车主）");
        carBrandType.setVisibility(View.GONE);/*品牌型号*/
        sexIcon.setImageDrawable(null);
        distanceText.setText("");
    }
    
}
