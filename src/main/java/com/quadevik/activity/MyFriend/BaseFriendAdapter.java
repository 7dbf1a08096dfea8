/*
 * Base list adapter for friend rows, built on MapListAdapter. createItemView makes or reuses a
 * FriendListItem holder, bindItemInfo fills its avatar and name from dataList, and bindItemDetail
 * wires click listeners that lead back into the abstract loadMoreIfNeeded and openChat. The holder
 * is kept in a single field, so both bind methods work on whichever row createItemView handled
 * last. loadPage does nothing here, so paging is left to subclasses.
 */
package com.quadevik.activity.MyFriend;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;

public abstract class BaseFriendAdapter extends MapListAdapter{

    private Context context = null;
    private Activity activity = null;
    private FriendListItem itemHolder = null;
    public BaseFriendAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected View createItemView(int position, View view) {
        // A new row builds its view through a new holder. A recycled view carries its holder as
        // the tag, and that holder is reused and rebound.
        if (null == view) {
            itemHolder = new FriendListItem(context);
            view = itemHolder.getView(position, view);
        } else {
            itemHolder = (FriendListItem) view.getTag();
            itemHolder.bindData();
        }
        return view;
    }

    @Override
    protected void bindItemInfo(int position) {
        FriendListItem item = this.itemHolder;
        if (dataList != null) {
            // Without a head icon URL the default avatar is set directly, so a recycled row never
            // keeps the previous person's picture.
            if (hasValue(position, "friend_headIcon_url")) {
                imageLoader.loadImage(
                        NetWorkUtil.getPicUrl(dataList.get(position).get("friend_headIcon_url").toString()),
                        item.headImage,
                        QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_avatar_160), false);
            } else {
                item.headImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_avatar_160));
            }

            // The remark is preferred over the nickname. With neither, the name text is
            // cleared.
            if (hasValue(position, "friend_remark")) {
                item.nickNameView.setText(dataList.get(position).get("friend_remark").toString());
            } else if (hasValue(position, "friend_nickname")) {
                item.nickNameView.setText(dataList.get(position).get("friend_nickname").toString());
            } else {
                item.nickNameView.setText("");
            }
        }
    }

    @Override
    protected void bindItemDetail(int position) {
        FriendListItem item = this.itemHolder;
        // Listeners are rebuilt on every bind so each one captures the current position. The
        // avatar and the name both lead to loadMoreIfNeeded, and the message icon leads to
        // openChat.
        item.headImage.setOnClickListener(
                new AvatarClickListener(this, position));
        item.nickNameView.setOnClickListener(
                new NameClickListener(this, position));
        item.messageIcon.setOnClickListener(
                new ChatClickListener(this, position));
    }

    @Override
    public void loadPage(int page) {}

    protected abstract void loadMoreIfNeeded(int position);

    protected abstract void openChat(int position);
}
