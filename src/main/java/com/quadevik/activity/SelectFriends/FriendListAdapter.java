/*
 * List adapter that draws each friend map as an avatar and a display name, reusing
 * FriendViewHolder instances through each row view's tag. createItemView stores the holder for the
 * current row in the viewHolder field, and bindItemInfo writes into that field. So bindItemInfo
 * relies on being called after createItemView for the same position.
 */
package com.quadevik.activity.SelectFriends;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;

public class FriendListAdapter extends MapListAdapter {
  private Context context;
  private FriendViewHolder viewHolder;
  

  public FriendListAdapter(Context context, Activity activity) {
    super(context, activity);
    this.context=context;
  }

  @Override
  protected View createItemView(int position, View convertView) {
    // A new row inflates its layout through a new holder; a recycled row takes its holder from the
    // view tag and clears the old name before new data is bound.
    if (convertView == null) {
      viewHolder = new FriendViewHolder(context);
      convertView = viewHolder.getView(position, convertView);
    } else {
      viewHolder = (FriendViewHolder) convertView.getTag();
      viewHolder.bindData();
    }
    return convertView;
  }

  @Override
  protected void bindItemDetail(final int position) {
    
  }

  // 按固定顺序生成显示项目
  @Override
  protected void bindItemInfo(final int position) {
    if (dataList == null) {
      return;
    }
    //图片
    if(hasValue(position,"friend_headIcon_url")){
      String headiConUrl=dataList.get(position).get("friend_headIcon_url").toString().trim();
      // When offline, the default avatar is set without starting a load; when online, the same
      // drawable is the placeholder for the image loader.
      if (!NetWorkUtil.isNetworkAvailable()) {//判断网络连接情况
        viewHolder.headImageView.setImageResource(R.drawable.bg_avatar_160);
      } else{
        imageLoader.loadImage(NetWorkUtil.getPicUrl(headiConUrl), viewHolder.headImageView,QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_avatar_160), false);
      }
    }else{
      viewHolder.headImageView.setImageResource(R.drawable.bg_avatar_160);
    }
    //昵称
    String nickName="";
    if(hasValue(position,"friend_remark")){
      nickName=dataList.get(position).get("friend_remark").toString();
    }else{
      nickName=dataList.get(position).get("friend_nickname").toString();
    }
    viewHolder.nickNameTextView.setText(nickName);
  }

  @Override
  public void loadPage(int pageIndex) {
    
  }

}
