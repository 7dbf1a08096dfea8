/*
 * Pops up a full-window list under a parent view that offers either car brands grouped by initial
 * letter or sort options, and hands the chosen text to the subclass's itemClick. The constructor
 * parses the raw cars plist into a sorted map and builds the popup. setDataType then fills the
 * list for type 1 or 2 and must run before popShow, since the list has no adapter until then.
 * onItemClick turns a row position back into its text according to the same type.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.R;
import com.quadevik.location.MyBaiduLocationInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public abstract class ShangJiaFuWuLieBiaoPop implements
		android.widget.AdapterView.OnItemClickListener {

	private static final String IMAGE_KEY = "Image";
	private Activity mActivity = null;
	private Context mContext = null;
	private PopupWindow popupWindow = null;
	private View popView = null;
	private View parentView = null;
	private ListView mListView = null;
	/**
	 * Nested map of letter to brand name to per-brand map, as mGetData reads it; it stays null if
	 * parsing fails.
	 */
	private TreeMap<String, Object> data = null;
	private PinPaiAdapter adapter = null;
	/**
	 * Stays -1 until setDataType runs; for any type other than 1 or 2, onItemClick passes an empty
	 * string.
	 */
	private int mIntType = -1;
	private List<Map<String, Object>> mListData = null;
	private List<String> mList = null;

	public ShangJiaFuWuLieBiaoPop(Activity activity, Context context,
			View parent) {

		this.mActivity = activity;
		this.mContext = context;
		this.parentView = parent;

		myInit();
		createPop();
	}

	private void createPop() {

		if (popupWindow == null) {

			popView = mActivity.getLayoutInflater().inflate(
					R.layout.item_pin_pai_list_view, null);
			popView.findViewById(R.id.item_pin_pai_list_rl).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							popDismiss();
						}
					});
			mListView = (ListView) popView
					.findViewById(R.id.item_pin_pai_list_view_lv);
			mListView.setOnItemClickListener(this);
			popupWindow = new PopupWindow(popView,
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
			// With a background set and focus and outside touch enabled, a tap outside or the back
			// key dismisses the popup. The inner layout's click listener also dismisses it.
			popupWindow.setBackgroundDrawable(cd);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
		}
	}

	public void setDataType(int type, String cityName) {

		this.mIntType = type;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mListView
				.getLayoutParams();

		if (mIntType == 1) {

			mListData = mGetData();
			adapter = new PinPaiAdapter(mActivity, mListData);
			mListView.setAdapter(adapter);
			params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		} else if (mIntType == 2) {

			mList = new ArrayList<String>();
			// The nearest option is offered only when the requested city equals the located city,
			// and cityName must not be null.
			if (cityName.equals(MyBaiduLocationInfo.mStrCity)) {
				mList.add("离我最近");
			}
			mList.add("最新发布");
			mList.add("人气最高");
			mList.add("价格最低");
			mList.add("价格最高");

			mListView.setAdapter(new ArrayAdapter<String>(mContext,
					R.layout.item_shai_xuan, mList));
			// The height fits the rows at 40 scaled units each, rounded; five rows at textScale
			// 1.5 give 300 + 0.5, which is cast to 300.
			params.height = (int) (mList.size() * 40
					* QuadevikApplication.textScale + 0.5f);
		}

		mListView.setLayoutParams(params);
	}

	public void popShow() {
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAsDropDown(parentView);
		}
	}

	public void popDismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String car = "";

		if (mIntType == 1) {

			// Row 0 is the adapter's extra all-brands row, so other positions are shifted down by
			// one before getItem, which applies no offset itself.
			if (position > 0) {
				Map<String, Object> tempMap = (Map<String, Object>) adapter
						.getItem(position - 1);
				car = tempMap.get("title").toString();
			} else {
				car = "全部品牌";
			}
		} else if (mIntType == 2) {

			car = mList.get(position);
		}

		// The popup is still showing at this point; dismissing it after a choice is left to
		// itemClick.
		itemClick(mIntType, car);
	}

	private void myInit() {

		SAXParserFactory factory = SAXParserFactory.newInstance();

		try {
			SAXParser saxparser = factory.newSAXParser();
			PlistHandler plistHandler = new PlistHandler();
			InputStream in = mActivity.getResources().openRawResource(
					R.raw.cars);
			// The stream is closed in finally whether or not parsing throws.
			try {
				saxparser.parse(in, plistHandler);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			data = (TreeMap<String, Object>) plistHandler.getMapResult();

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private List<Map<String, Object>> mGetData() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		TreeMap<String, Object> innerMap = null;
		Map<String, Object> mapItem = null;

		// TreeMap iteration yields letters, and the brand names within each letter, in ascending
		// key order.
		for (String key : data.keySet()) {
			mapItem = new HashMap<String, Object>();
			mapItem.put("letter", key);
			innerMap = (TreeMap<String, Object>) data.get(key);
			for (String innerKey : innerMap.keySet()) {
				if (mapItem == null)
					mapItem = new HashMap<String, Object>();
				mapItem.put("fristLetter", key);
				mapItem.put("title", innerKey);
				mapItem.put("img", ((TreeMap<String, Object>) innerMap
						.get(innerKey)).get(IMAGE_KEY));
				list.add(mapItem);
				// Clearing mapItem means only the first brand of each letter keeps the letter key,
				// giving it four entries, which the adapter tests to draw the letter bar. A letter
				// with no brands adds no row.
				mapItem = null;
			}
		}

		return list;
	}

	public abstract void itemClick(int type, String item);
}
