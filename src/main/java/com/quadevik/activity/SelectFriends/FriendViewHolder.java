/*
 * Holds the avatar and name views of one select-friend row. getView inflates the row layout, looks
 * up both views, clears the name, and stores the holder as the view's tag. FriendListAdapter reads
 * that tag back when the row is recycled.
 */
package com.quadevik.activity.SelectFriends;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class FriendViewHolder extends BaseItemAdapter {
  
  public ImageView headImageView;
  public TextView nickNameTextView;
  
  public FriendViewHolder(Context context){
    super(context);
  }
  
  @Override
  public View getView(int position, View contentView) {
    // 获取主布局
    contentView = inflateView(R.layout.item_select_friends);
    // 获取控件
    headImageView = (ImageView) contentView.findViewById(R.id.item_select_friends_head_imageView);
    nickNameTextView = (TextView) contentView.findViewById(R.id.item_select_friends_nickName_textView);

    // 数据
    this.bindData();
    // 写入tag
    contentView.setTag(this);
    return contentView;
  }

  // 清空显示内容
  @Override
  public void bindData() {
    nickNameTextView.setText("");
  }

}
