/*
 * Adapter for the chat's function grid. It has four fixed cells (photo, camera, location, card)
 * plus a fifth invisible placeholder. getView sets each cell's icon and label by position and
 * attaches a FunctionClickListener that carries out that cell's action. The activity and grid view
 * are copied from the ChatContext once, in the constructor, so they must already be set there;
 * FunctionClickListener reads them and the context through package-private fields.
 */
package com.quadevik.activity.LiaoTian;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 功能列表图标适配器实现
 * 
 */
public class FunctionGridAdapter extends BaseAdapter {
	/** 上下文 */
	Context context = null;
	/** 布局填充器 */
	private LayoutInflater inflater = null;
	/** 表情容器 */
	GridView gridView = null;
	/** 聊天状态 */
	ChatContext state = null;
	/** Activity */
	Activity activity = null;
	/** 文本内容 */
	private String label = "";

	/**
	 * 功能列表图标适配器构造函数
	 * 
	 * @param context 上下文
	 * @param state 聊天状态
	 */
	public FunctionGridAdapter(Context context, ChatContext state) {
		super();
		this.context = context;
		this.state = state;
		activity = state.getActivity();
		gridView = state.getGridView();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Five cells: the switch in getView and FunctionClickListener both key on positions 0 to
		// 4, so adding a cell means changing all three together.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		// Items carry no data: every position returns null here and id 0 below.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		// 新建布局
		if (convertView == null) {
			layout = (LinearLayout) inflater.inflate(
					R.layout.item_liao_tian_new_guo_gong_neng,
					null);
		} else {
			layout = (LinearLayout) convertView;
		}
		// 实例化组件
		Button button = (Button) layout
				.findViewById(R.id.item_liao_tian_new_btn_gong_neng);
		TextView textView = (TextView) layout
				.findViewById(R.id.item_liao_tian_new_textView_gong_neng);
		// Both views are made visible first because a recycled view may be the one hidden for
		// position 4.
		button.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		switch (position) {
		case 0:
			// 相册
			button.setBackgroundResource(R.drawable.liao_tian_new_photo);
			textView.setText("照片");
			break;
		case 1:
			// 拍照
			button.setBackgroundResource(R.drawable.liao_tian_new_pai_zhao);
			textView.setText("拍摄");
			break;
		case 2:
			// 位置
			button.setBackgroundResource(R.drawable.liao_tian_new_loaction);
			textView.setText("位置");
			break;
		case 3:
			// 名片
			button.setBackgroundResource(R.drawable.liao_tian_new_ming_pian);
			textView.setText("名片");
			break;
		case 4:
			// 隐藏空白占位
			button.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.INVISIBLE);
			break;
		}
		// Set on every bind so a recycled view's click always matches its current position;
		// position 4 also gets a listener, but its click does nothing.
		onClick(layout, position);
		return layout;
	}

	/**
	 * 点击事件
	 * 
	 * @param layout 条目布局
	 * @param position 条目位置
	 */
	private void onClick(View layout, final int position) {
		layout.setOnClickListener(new FunctionClickListener(this, position));
	}
}
