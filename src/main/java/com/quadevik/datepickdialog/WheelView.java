/*
 * Draws a column of adapter items centred on currentItem, shifted by scrollOffset pixels while the
 * wheel moves. Movement arrives through scrollBy as pixel deltas. doScroll turns each whole row
 * height of offset into a change of currentItem and keeps the remainder. When a gesture ends,
 * notifyScrollingFinished starts a justify animation run by the Scroller and WheelMessageHandler.
 * Changing listeners hear each change of currentItem; scrolling listeners hear once when movement
 * starts and once when it finishes.
 */
package com.quadevik.datepickdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 日期选择对话框的滚轮:上下拖动或甩动选择一项,松手后停在最近的一项上;数值后可带单位(年/月/日)
 */
public class WheelView extends View {

	/** 默认可见行数 */
	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	/** 回到整行位置的动画时长 */
	private static final int JUSTIFY_DURATION = 400;

	WheelAdapter adapter = null;
	int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/**
	 * Zero means not yet computed; getItemHeight fills it in, and setVisibleItems and
	 * onSizeChanged clear it.
	 */
	private int itemHeight = 0;
	boolean cyclic = false;
	/** 文字左右留白(像素) */
	public int padding = 0;
	private String label;

	/** 正在拖动或动画中 */
	boolean isScrolling;
	/** 当前项相对整行位置的偏移(像素),向下为正 */
	int scrollOffset;
	/** 甩动和回位动画 */
	Scroller scroller;
	/**
	 * Scroller position at the previous animation step; scroll starts it at the current offset,
	 * and notifyScrollingFinished starts it at 0.
	 */
	int lastScrollY;
	/** 逐帧推动scroller:消息0为甩动,结束后回位;消息1为回位,结束后完成 */
	WheelMessageHandler scrollHandler;
	private GestureDetector gestureDetector;

	private TextPaint itemsPaint;
	private TextPaint valuePaint;
	private Paint linePaint;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		// With long press off, a finger held still before dragging still produces scroll events.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		scrollHandler = new WheelMessageHandler(this);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		itemsPaint.setTextSize(textSize);
		itemsPaint.setColor(Color.GRAY);
		valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setFakeBoldText(true);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scrollOffset = 0;
		// A shorter list keeps the selection inside it.
		if (adapter != null && currentItem >= adapter.getItemCount()) {
			// Example: currentItem 30 with a new 28-item list becomes 27; an empty list gives 0.
			currentItem = Math.max(0, adapter.getItemCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onValueChanged(this, oldValue, newValue);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. Listeners hear of
	 * every change.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int count = adapter.getItemCount();
		if (index < 0 || index >= count) {
			// Example with 12 items: -1 becomes 11 and 14 becomes 2.
			if (cyclic) {
				while (index < 0) {
					index += count;
				}
				index %= count;
			} else {
				return;
			}
		}
		if (index == currentItem) {
			return;
		}
		if (animated) {
			scroll(index - currentItem, JUSTIFY_DURATION);
		} else {
			scrollOffset = 0;
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	/**
	 * Scrolls by a number of items with an animation.
	 */
	public void scroll(int itemsToScroll, int time) {
		scroller.forceFinished(true);
		// Runs from the current offset to whole rows: with offset 20, row height 50 and 2 items,
		// the scroller covers 100 - 20 = 80 px.
		lastScrollY = scrollOffset;
		int offset = itemsToScroll * getItemHeight();
		scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
		sendScrollMessage(this, 0);
		startScrolling();
	}

	int getItemHeight() {
		// Cached once the view has a height: 250 px with 5 rows gives 50. Before layout, twice the
		// text size is returned but not cached, so the height is worked out again once sizes
		// exist.
		if (itemHeight != 0) {
			return itemHeight;
		}
		if (getHeight() > 0 && visibleItems > 0) {
			itemHeight = getHeight() / visibleItems;
			return itemHeight;
		}
		return (int) (itemsPaint.getTextSize() * 2);
	}

	void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	void finishScrolling() {
		if (isScrolling) {
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			isScrolling = false;
		}
		invalidate();
	}

	void stopScrolling() {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(1);
	}

	static void sendScrollMessage(WheelView wheel, int message) {
		wheel.stopScrolling();
		wheel.scrollHandler.sendEmptyMessage(message);
	}

	/**
	 * Moves the items by delta pixels (down when positive); whole items passed change the
	 * current item.
	 */
	static void scrollBy(WheelView wheel, int delta) {
		wheel.doScroll(delta);
	}

	private void doScroll(int delta) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		// Example: row height 50, currentItem 5, offset 0 and delta +120 give offset 120, count 2
		// and pos 3. setCurrentItem zeroes the offset, so it is saved first and then set to 120 -
		// 2 × 50 = 20.
		scrollOffset += delta;
		int height = getItemHeight();
		int count = scrollOffset / height;
		int pos = currentItem - count;
		int itemsCount = adapter.getItemCount();
		if (cyclic) {
			while (pos < 0) {
				pos += itemsCount;
			}
			pos %= itemsCount;
		} else if (isScrolling) {
			// Past either end the wheel stops at the end item.
			if (pos < 0) {
				// Example: currentItem 1, offset 150, height 50 give a pos of -2, so count becomes
				// 1 and pos 0, leaving 150 - 50 = 100 px for notifyScrollingFinished to animate.
				count = currentItem;
				pos = 0;
			} else if (pos >= itemsCount) {
				count = currentItem - itemsCount + 1;
				pos = itemsCount - 1;
			}
		} else {
			// When not scrolling, pos is clamped but count is kept, so the whole distance moved is
			// still taken out of the offset.
			pos = Math.max(pos, 0);
			pos = Math.min(pos, itemsCount - 1);
		}
		int offset = scrollOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollOffset = offset - count * height;
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	/**
	 * After a drag or fling, moves to the nearest whole item (message 1), then finishes.
	 */
	void notifyScrollingFinished() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollOffset;
		int height = getItemHeight();
		// Checks whether a neighbour exists in the direction of the shift: a positive offset needs
		// an earlier item, a negative one a later item.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemCount() - 1;
		if ((cyclic || canMove) && Math.abs((float) offset) > (float) height / 2) {
			// Past half a row the target becomes the neighbour: with height 50, an offset of 30
			// becomes 30 - 50 = -20, while 10 stays 10.
			offset += offset < 0 ? height : -height;
		}
		// Within one pixel the wheel counts as aligned and finishes without animating.
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, JUSTIFY_DURATION);
			sendScrollMessage(this, 1);
		} else {
			scrollOffset = 0;
			finishScrolling();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = widthSize;
		// Unless the parent fixes it, width is the widest item plus the label and both kinds of
		// padding; AT_MOST caps it at the size offered.
		if (widthMode != MeasureSpec.EXACTLY) {
			float textWidth = 0;
			if (adapter != null) {
				for (int i = 0; i < adapter.getItemCount(); i++) {
					String item = adapter.getItem(i);
					if (item != null) {
						textWidth = Math.max(textWidth, itemsPaint.measureText(item));
					}
				}
			}
			if (label != null) {
				textWidth += valuePaint.measureText(label);
			}
			width = (int) textWidth + getPaddingLeft() + getPaddingRight() + 2 * padding;
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}
		int height = heightSize;
		if (heightMode != MeasureSpec.EXACTLY) {
			// Two text heights per row: 18sp at density 2 with 5 rows gives 72 × 5 = 360 px.
			height = (int) (itemsPaint.getTextSize() * 2) * visibleItems;
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		itemHeight = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, linePaint);
		canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, linePaint);
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int count = adapter.getItemCount();
		// One extra row is drawn on each side so rows sliding in during a scroll are already
		// there; 5 visible rows draw indexes -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				// Wraps negatives too: with 12 items, index -2 gives ((-2 % 12) + 12) % 12 = 10.
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			TextPaint paint = i == 0 ? valuePaint : itemsPaint;
			if (i == 0 && label != null) {
				text = text + label;
			}
			// Rows sit one row height apart, moved by scrollOffset; subtracting half of descent
			// plus ascent puts the text's visual centre on the row line.
			float y = centerY + i * height + scrollOffset - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, centerX - paint.measureText(text) / 2, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// An ACTION_UP that the detector did not consume, such as the end of a plain drag,
		// triggers the snap to the nearest row.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			notifyScrollingFinished();
		}
		return true;
	}
}
