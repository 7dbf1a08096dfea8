/*
 * Generic list adapter that binds each item's text to a TextView in an inflated row and supports
 * text filtering. It keeps the shown list, items, and, once the filter first runs, a full backup,
 * originalItems; from then on add, insert, remove and clear change only the backup, and the shown
 * list changes only when a filter pass publishes new results. The lock guards the backup because
 * filtering reads it off the UI thread, and notifyOnChange decides whether each change triggers a
 * redraw.
 */
package com.quadevik.activity.paonanxiche.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ObjectArrayAdapter<T> extends BaseAdapter implements Filterable {
	/**
	 * 上下文对象，用于布局解析创建
	 */
	private Context context;

	/**
	 * 布局解析对象
	 */
	private LayoutInflater inflater;

	/**
	 * 适配对象列表
	 */
	private List<T> items;

	/**
	 * 用于过滤的原列表
	 */
	private ArrayList<T> originalItems;

	/**
	 * 控制更改时是否立即刷新
	 */
	private boolean notifyOnChange = true;

	/**
	 * 每项的布局id
	 */
	private int itemResourceId;

	/**
	 * 下拉列表每项的布局id
	 */
	private int dropDownResourceId;

	/**
	 * 内部同步锁
	 */
	private final Object lock = new Object();

	/**
	 * 包含文本的控件id
	 */
	private int textViewResourceId = 0;

	/**
	 * 过滤器，用于过滤数据
	 */
	private ArrayFilter filter;

	/**
	 * 创建一个Object的ArrayObjectAdapter对象
	 *
	 * @param context
	 *            上下文对象
	 * @param textViewResourceId
	 *            该项的布局id
	 */
	public ObjectArrayAdapter(final Context context, final int textViewResourceId) {
		// The single int is used as the row layout with text view id 0, so the inflated row itself
		// must be a TextView.
		init(context, textViewResourceId, 0, new ArrayList<T>());
	}

	/**
	 * 创建一个Object的ArrayObjectAdapter对象
	 *
	 * @param context
	 *            上下文对象
	 * @param resource
	 *            该项的布局id
	 * @param textViewResourceId
	 *            包含文本的控件id
	 */
	public ObjectArrayAdapter(final Context context, final int resource, final int textViewResourceId) {
		init(context, resource, textViewResourceId, new ArrayList<T>());
	}

	/**
	 * 创建一个Object的ArrayObjectAdapter对象
	 *
	 * @param context
	 *            上下文对象
	 * @param resource
	 *            该项的布局id
	 * @param textViewResourceId
	 *            包含文本的控件id
	 * @param objects
	 *            适配的数据集合
	 */
	public ObjectArrayAdapter(final Context context, final int resource, final int textViewResourceId,
			final List<T> objects) {
		// The caller's list is kept as is, not copied, so outside changes to it are what getCount
		// and getItem read.
		init(context, resource, textViewResourceId, objects);
	}

	/**
	 * 创建一个Object的ArrayObjectAdapter对象
	 *
	 * @param context
	 *            上下文对象
	 * @param textViewResourceId
	 *            该项的布局id
	 * @param objects
	 *            适配的数据集合
	 */
	public ObjectArrayAdapter(final Context context, final int textViewResourceId, final List<T> objects) {
		init(context, textViewResourceId, 0, objects);
	}

	/**
	 * 创建一个Object的ArrayObjectAdapter对象
	 *
	 * @param context
	 *            上下文对象
	 * @param resource
	 *            该项的布局id
	 * @param textViewResourceId
	 *            包含文本的控件id
	 * @param objects
	 *            适配的数据集合
	 */
	public ObjectArrayAdapter(final Context context, final int resource, final int textViewResourceId,
			final T[] objects) {
		// Arrays.asList gives a fixed-size view of the array, so add, insert, remove and clear on
		// it throw UnsupportedOperationException until filtering has created the backup list.
		init(context, resource, textViewResourceId, Arrays.asList(objects));
	}

	/**
	 * 创建一个Object的ArrayObjectAdapter对象
	 *
	 * @param context
	 *            上下文对象
	 * @param textViewResourceId
	 *            该项的布局id
	 * @param objects
	 *            适配的数据集合
	 */
	public ObjectArrayAdapter(final Context context, final int textViewResourceId, final T[] objects) {
		init(context, textViewResourceId, 0, Arrays.asList(objects));
	}

	/**
	 * 添加一个新的项实例
	 *
	 * @param object
	 *            新项实例对象
	 */
	public void add(final T object) {
		if (originalItems != null) {
			synchronized (lock) {
				originalItems.add(object);
				if (notifyOnChange) {
					notifyDataSetChanged();
				}
			}
		} else {
			items.add(object);
			if (notifyOnChange) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 在指定的位置插入新的项实例
	 *
	 * @param object
	 *            新项实例对象
	 * @param index
	 *            要插入的位置
	 */
	public void insert(final T object, final int index) {
		if (originalItems != null) {
			synchronized (lock) {
				// Once filtering has run, the index counts positions in the full backup, not in
				// the filtered list the user sees.
				originalItems.add(index, object);
				if (notifyOnChange) {
					notifyDataSetChanged();
				}
			}
		} else {
			items.add(index, object);
			if (notifyOnChange) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 移除项实例
	 *
	 * @param object
	 *            项实例对象
	 */
	public void remove(final T object) {
		if (originalItems != null) {
			synchronized (lock) {
				originalItems.remove(object);
			}
		} else {
			items.remove(object);
		}
		if (notifyOnChange) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 清除所有项实例
	 */
	public void clear() {
		if (originalItems != null) {
			synchronized (lock) {
				originalItems.clear();
			}
		} else {
			items.clear();
		}
		if (notifyOnChange) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 对所有项进行排序
	 *
	 * @param comparator
	 *            要使用的比较器
	 */
	public void sort(final Comparator<? super T> comparator) {
		// Sorts only the shown list; after filtering, the backup keeps its order, so the next
		// filter pass publishes results in the backup's order.
		Collections.sort(items, comparator);
		if (notifyOnChange) {
			notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Restoring true here makes setNotifyOnChange(false) last only until the next
		// notification, so a batch of changes ends with one explicit notifyDataSetChanged.
		notifyOnChange = true;
	}

	/**
	 * 控制对列表的更改时是否立即刷新
	 *
	 * @param notifyOnChange
	 *            若要在更改后立即刷新，则为 true；否则为 false。
	 */
	public void setNotifyOnChange(final boolean notifyOnChange) {
		this.notifyOnChange = notifyOnChange;
	}

	/**
	 * 初始构造后进行初始化
	 *
	 * @param context
	 *            上下文
	 * @param resource
	 *            资源ID，用于获取布局
	 * @param textViewResourceId
	 *            子项中只显示文本的View的ID，可以为 0，如果row只有这一个子项View
	 * @param objects
	 *            要显示的对象列表
	 */
	private void init(final Context context, final int resource, final int textViewResourceId, final List<T> objects) {
		this.context = context;
		// The string equals Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		// Drop-down rows use the item layout until setDropDownViewResource sets another.
		itemResourceId = dropDownResourceId = resource;
		items = objects;
		this.textViewResourceId = textViewResourceId;
	}

	/**
	 * 获取此 ArrayObjectAdapter 当前使用的上下文
	 *
	 * @return 上下文
	 */
	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(final int position) {
		// Positions refer to the current, possibly filtered, list; an out-of-range position throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	/**
	 * 根据项获取位置
	 *
	 * @param item
	 *            项对象
	 * @return 位置
	 */
	public int getPosition(final T item) {
		// Uses equals and returns -1 when the item is not in the shown list.
		return items.indexOf(item);
	}

	@Override
	public long getItemId(final int position) {
		// The id is just the position, so ids change when filtering or inserting shifts items.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, itemResourceId);
	}

	/**
	 * 从资源文件创建视图
	 *
	 * @param position
	 *            要实例化项的位置
	 * @param resource
	 *            要解析的布局资源
	 * @param convertView
	 *            可以利用的旧的视图，也可以为null
	 * @param parent
	 *            此视图的父视图
	 *
	 * @return 一个视图对应于指定位置的数据
	 */
	private View createViewFromResource(final int position, final View convertView, final ViewGroup parent,
			final int resource) {
		View view;
		TextView text;

		// A recycled convertView is reused without inflating; its text is always overwritten
		// below.
		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			if (textViewResourceId == 0) {
				// 如果未指定，请使用项 View 中的 TextView
				text = (TextView) view;
			} else {
				// 否则，通过复合View 查找 TextView
				text = (TextView) view.findViewById(textViewResourceId);
			}
		} catch (final ClassCastException e) {
			Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
			// A row whose view, or found child, is not a TextView fails fast with
			// IllegalStateException, keeping the cast error as its cause.
			throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
		}

		final T item = getItem(position);
		// CharSequence items are set directly, so styled text keeps its spans; other items show
		// their toString.
		if (item instanceof CharSequence) {
			text.setText((CharSequence) item);
		} else {
			text.setText(item.toString());
		}

		return view;
	}

	/**
	 * 设置在显示下拉列表的展开选项时使用的布局资源。
	 *
	 * @param resource
	 *            布局资源标识符。
	 */
	public void setDropDownViewResource(final int resource) {
		this.dropDownResourceId = resource;
	}

	@Override
	public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, dropDownResourceId);
	}

	/**
	 * 在给定的CharSequence的数组中创建新的ArrayAdapter。
	 *
	 * @param context
	 *            与ArrayAdapter相关联的上下文。
	 * @param textArrayResId
	 *            数组资源id。
	 * @param textViewResId
	 *            包含数组中字符串文本的视图ID。
	 * @return 一个ArrayAdapter <CharSequence>
	 */
	public static ObjectArrayAdapter<CharSequence> createFromResource(final Context context, final int textArrayResId,
			final int textViewResId) {
		// Text comes from the application's resources rather than the passed context, and
		// textViewResId goes to the two-argument array constructor, so it is used as the row
		// layout.
		final CharSequence[] strings = QuadevikApplication.getInstance().getResources().getTextArray(textArrayResId);
		return new ObjectArrayAdapter<CharSequence>(context, textViewResId, strings);
	}

	@Override
	public Filter getFilter() {
		// One filter is created on first request and reused.
		if (filter == null) {
			filter = new ArrayFilter();
		}
		return filter;
	}

	/**
	 * 用于过滤的类
	 */
	private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(final CharSequence prefix) {
			final FilterResults results = new FilterResults();

			// The first pass snapshots the shown list as the full backup; all later passes filter
			// from that backup.
			if (originalItems == null) {
				synchronized (lock) {
					originalItems = new ArrayList<T>(items);
				}
			}

			// Filtering runs on the Filter's worker thread, so it works on a copy taken under the
			// lock; a null or empty prefix returns every item.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<T> list;
				synchronized (lock) {
					list = new ArrayList<T>(originalItems);
				}
				results.values = list;
				results.count = list.size();
			} else {
				// Both prefix and item text are lower-cased with the default locale, so matching
				// ignores case.
				final String prefixString = prefix.toString().toLowerCase();

				final ArrayList<T> values;
				synchronized (lock) {
					values = new ArrayList<T>(originalItems);
				}
				final int count = values.size();

				final ArrayList<T> newValues = new ArrayList<T>(count);

				// An item is kept if its whole text starts with the prefix or any space-separated
				// word contains it anywhere; for example prefix "an" keeps "Big Banana" through
				// "banana" but drops "Plain".
				for (int i = 0; i < count; i++) {
					final T value = values.get(i);
					final String valueText = value.toString().toLowerCase();

					// 首先将空格间隔处理
					// 如果有一个单词满足条件了，将该值加入
					if (valueText.startsWith(prefixString)) {
						newValues.add(value);
					} else {
						final String[] words = valueText.split(" ");

						for (final String word : words) {
							if (word.indexOf(prefixString) != -1) {
								newValues.add(value);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(final CharSequence constraint, final FilterResults results) {
			// Runs on the UI thread and replaces the shown list with the filter result, so
			// getCount and getItem see only matches.
			items = (List<T>) results.values;
			// No matches invalidates the adapter instead of just reporting a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
