/*
 * Backs an alphabetical list whose rows are grouped by the uppercased first letter of each item's
 * pinyin. getView puts a letter header above a row when its letter differs from the previous
 * row's. getPositionForSection jumps to the first row of a letter, and getSectionChars lists the
 * distinct letters in sorted order.
 */
package com.quadevik.sortUtil;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadevik.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class SectionAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Used for inflating rows and for toasts; getView casts it to Activity, so it must be one.
	 */
	Context context;
	private LinearLayout sectionLayout = null;
	private ArrayList<String> items;

	public SectionAdapter(Context context, ArrayList<String> items) {
		this.items = items;
		this.context = context;
	}

	/**
	 * The TreeSet drops duplicate letters and sorts the rest. E.g. items whose pinyin starts with
	 * z, l and l give ['L', 'Z'].
	 */
	public char[] getSectionChars() {
		char tmp;
		Iterator<Character> iterator;
		char[] chars;
		int i = 0;
		SortedSet<Character> index = new TreeSet<Character>();

		for (String name : items) {
			tmp = PinyinUtils.toPinyin(name).toUpperCase().charAt(0);
			index.add(tmp);
		}
		chars = new char[index.size()];
		iterator = index.iterator();
		while (iterator.hasNext()) {
			chars[i] = iterator.next();
			i++;
		}
		return chars;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// A new row is inflated on every call instead of reusing convertView, so the section
		// layout starts empty and holds only the header added below.
		convertView = inflater.inflate(R.layout.listview_row, null);
		sectionLayout = (LinearLayout) convertView.findViewById(R.id.section);

		String item = items.get(position);

		char next = PinyinUtils.toPinyin(item).toUpperCase().charAt(0);

		// Headers mark changes of first letter, so each letter gets exactly one header only when
		// the items are already ordered by it.
		if (position == 0) {
			addSectionHeader(sectionLayout, item);
		} else {
			String nextitem = items.get(position - 1);
			char given = PinyinUtils.toPinyin(nextitem).toUpperCase().charAt(0);
			if (next != given) {
				addSectionHeader(sectionLayout, item);
			} else {
				sectionLayout.setVisibility(View.GONE);// 首字母和上一项一样
			}
		}
		((TextView) convertView.findViewById(R.id.textView)).setText(item);

		setItemClick(position, convertView, parent);
		return convertView;
	}

	private void setItemClick(int position, View convertView, ViewGroup parent) {
		convertView.setOnClickListener(new ItemClickListener(this, position));
	}

	private void addSectionHeader(LinearLayout sectionLayout, String item) {
		TextView textView = new TextView(context);
		LinearLayout sectionItem = sectionLayout;
		sectionItem.setBackgroundColor(0xffaabbcc);
		textView.setTextColor(0xff000000);
		textView.setText(PinyinUtils.toPinyin(item).toUpperCase().substring(0, 1));
		textView.setTextSize(20);
		textView.setPadding(5, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		sectionItem.addView(textView);
	}

	@Override
	public int getPositionForSection(int section) {
		// The int section is compared with characters by their code, so callers pass a letter such
		// as 'L' (76) or '#' (35).
		if (section == '#') { // '#' 对应列表开头
			return 0;
		}
		// Returns the first row whose letter matches, or -1 when no row does.
		for (int i = 0; i < this.items.size(); i++) {
			char ii = (PinyinUtils.toPinyin(this.items.get(i)).toUpperCase()
					.charAt(0));
			if (ii == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
