/*
 * Lists ServiceItemModel comments, each row showing a name, content, time and avatar in a row
 * layout chosen by the caller. The row's views are looked up by fixed ids, so any layoutId passed
 * in needs list_user_name, list_comment_content, list_comment_time and list_user_image_view. The
 * list is held by reference: setItems replaces it, appendItems adds to it in place, and both
 * trigger a redraw.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.ServiceItemModel;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context                mContext      = null;
    private List<ServiceItemModel> commentList   = null;
    public ImageLoader             imageLoader   = null;
    /**
     * Avatar used when a comment has no icon URL. It is loaded once in the constructor.
     */
    private Drawable               defaultDrawable = null;
	private int                    layoutId;

    public CommentAdapter(Context context,int layoutId, List<ServiceItemModel> commentList) {
	mContext = context;
	this.layoutId = layoutId;
	this.commentList = commentList;
	imageLoader = ImageLoader.getInstance();
	defaultDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xin_jiao_you_mo_ren_tou_xiang);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	CommentHolder holder = null;
	ServiceItemModel model = (ServiceItemModel) getItem(position);

	if (convertView == null) {
	    holder = new CommentHolder();
	    convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
	    holder.nameText = (TextView) convertView.findViewById(R.id.list_user_name);
	    holder.contentText = (TextView) convertView.findViewById(R.id.list_comment_content);
	    holder.timeText = (TextView) convertView.findViewById(R.id.list_comment_time);
	    holder.avatarView = ((ImageView) convertView.findViewById(R.id.list_user_image_view));

	    convertView.setTag(holder);
	} else {
	    holder = (CommentHolder) convertView.getTag();
	}
	if (model != null) {
	    holder.nameText.setText(model.getName());
	    holder.contentText.setText(model.getContent());
	    holder.timeText.setText(model.getTime());
	    // Only a non-empty icon URL goes to ImageLoader, after passing through
	    // NetWorkUtil.getPicUrl. The same avatar drawable is handed to the loader as its
	    // placeholder.
	    if (model.getIconUrl() != null && model.getIconUrl().length() > 0) {
	    	imageLoader.display(NetWorkUtil.getPicUrl(model.getIconUrl()), holder.avatarView,QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xin_jiao_you_mo_ren_tou_xiang), false);
	    } else {
	    	// Setting the default here keeps a recycled row from holding the previous comment's
	    	// avatar.
	    	holder.avatarView.setImageDrawable(defaultDrawable);
	    }
	}
	return convertView;
    }

    @Override
    public int getCount() {
	// A null list shows as an empty list, and getItem returns null in the same case.
	return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int index) {
	return commentList == null ? null : (ServiceItemModel) commentList.get(index);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    class CommentHolder {
		public ImageView avatarView;
		public TextView nameText;
		public TextView contentText;
		public TextView timeText;
    }

    public void appendItems(ArrayList<ServiceItemModel> list) {
	boolean isModify = false;
	for (ServiceItemModel item : list) {
	    // Duplicates are judged by ServiceItemModel.equals through contains, so an item already
	    // present is skipped. For n current and m new items this is up to n times m comparisons.
	    if (!commentList.contains(item)) {
	    	commentList.add(item);
			isModify = true;
	    }
	}

	// Redraws only when at least one item was added. An empty or all-duplicate list changes
	// nothing.
	if (isModify) {
	    notifyDataSetChanged();
	}
    }

    public void setItems(ArrayList<ServiceItemModel> list) {
    	commentList = list;
	notifyDataSetChanged();
    }
}
