/*
 * Draws the given letters evenly down its height and maps a touch's y position to one of them. On
 * DOWN or MOVE the letter goes to the handler first. The list then jumps to the adapter's position
 * for it, reached by unwrapping a HeaderViewListAdapter to find the SectionIndexer. With no
 * letters it draws nothing but still consumes touches.
 */
package com.quadevik.sortUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 右侧字母索引条:按下或滑过某个字母时,列表跳到以该字母开头的第一项,并把字母发给页面的Handler显示
 */
public class SideBar extends View {

	private char[] letters = new char[0];
	private ListView listView;
	private Handler handler;
	/**
	 * Message code the page's handler uses to recognise letters coming from this bar.
	 */
	private int what;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
	}

	/**
	 * The list's adapter answers getPositionForSection(letter) for the letters shown here.
	 */
	public void setListView(ListView listView, char[] letters) {
		this.listView = listView;
		this.letters = letters;
		invalidate();
	}

	/**
	 * Each touched letter goes to the handler as message what, with the letter as obj.
	 */
	public void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (letters.length == 0 || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
			return true;
		}
		// The fraction of the height is scaled to the letter count: with 26 letters on 520 px, y
		// 130 gives 6.5, truncated to 6. A touch past either end is clamped to the first or last
		// letter.
		int index = (int) (event.getY() / getHeight() * letters.length);
		index = Math.max(0, Math.min(letters.length - 1, index));
		selectLetter(letters[index]);
		return true;
	}

	private void selectLetter(char letter) {
		if (handler != null) {
			// The handler is told even when no list is set or the list cannot move.
			Message.obtain(handler, what, String.valueOf(letter)).sendToTarget();
		}
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof SectionIndexer) {
			// The char widens to an int section index, so the adapter must read sections as
			// character codes; a result of -1 leaves the list where it is.
			int position = ((SectionIndexer) adapter).getPositionForSection(letter);
			if (position != -1) {
				listView.setSelection(position);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0) {
			return;
		}
		float itemHeight = (float) getHeight() / letters.length;
		float x = getWidth() / 2f;
		for (int i = 0; i < letters.length; i++) {
			// Each letter gets its own band; subtracting half of descent plus ascent centres the
			// text on the band's middle.
			float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(String.valueOf(letters[i]), x, y, paint);
		}
	}
}
