/*
 * Drives a drop-down list shown below an anchor view, in one of two modes chosen by updateList:
 * type 1 lists car brands, which the constructor reads once from a raw plist resource, and type 2
 * lists sort options. The constructor parses the data and builds the window. updateList then fills
 * the list for a mode, and showPopup shows it. A tap reports the row's text and the current type
 * to the subclass through onItemSelected. A tap on the item_pin_pai_list_rl view closes the window
 * through PopupDismissListener.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout.LayoutParams;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.adapter.BrandListAdapter;
import com.quadevik.location.LocationInfo;
import com.quadevik.PlistUtil.PlistHandler;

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

/**
 * 品牌/筛选弹出菜单
 */
public abstract class BrandFilterPopup implements AdapterView.OnItemClickListener {

	private static final String IMAGE_KEY = "Image";

	private Activity activity = null;
	private Context context = null;
	private PopupWindow popupWindow = null;
	private View contentView = null;
	private View anchorView = null;
	private ListView listView = null;

	/**
	 * Letter-to-brand map as parsed from the plist; each value is a TreeMap from brand name to
	 * that brand's properties. It stays null if loading fails.
	 */
	private TreeMap<String, Object> letterBrandMap = null;

	private BrandListAdapter adapter = null;

	/**
	 * Mode from the last updateList call. It is -1 until then, and a tap in that state reports
	 * type -1 with an empty string.
	 */
	private int type = -1;
	/**
	 * Rows for type 1, rebuilt on each updateList call.
	 */
	private List<Map<String, Object>> itemList = null;
	/**
	 * Option labels for type 2, indexed the same way as list positions in onItemClick.
	 */
	private List<String> filterItems = null;

	public BrandFilterPopup(Activity parent, Context context, View anchor) {
		activity = parent;
		this.context = context;
		this.anchorView = anchor;

		// Data is loaded before the window is built, and both run synchronously on the calling
		// thread.
		loadCarData();
		initPopup();
	}

	private void initPopup() {
		// The guard keeps a single window, list and listener even if this runs again.
		if (popupWindow == null) {
			contentView = activity.getLayoutInflater().inflate(R.layout.item_pin_pai_list_view, null);
			contentView.findViewById(R.id.item_pin_pai_list_rl).setOnClickListener(new PopupDismissListener(this));

			listView = (ListView) contentView.findViewById(R.id.item_pin_pai_list_view_lv);
			listView.setOnItemClickListener(this);

			popupWindow = new PopupWindow(this.contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			// A background drawable together with setOutsideTouchable lets touches outside the
			// window dismiss it.
			ColorDrawable ColorDrawable = new ColorDrawable(Color.TRANSPARENT);
			popupWindow.setBackgroundDrawable(ColorDrawable);

			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
		}
	}

	public void updateList(int type, String city) {
		this.type = type;

		// The height is chosen per mode and written back to the list at the end.
		LayoutParams params = (LayoutParams) listView.getLayoutParams();
		if (this.type == 1) {
			// A fresh item list and adapter are made on each call, so rows always come from the
			// parsed map.
			itemList = buildBrandItems();

			adapter = new BrandListAdapter(activity, itemList);
			listView.setAdapter(adapter);

			// 刷新高度
			params.height = LayoutParams.MATCH_PARENT;
		} else if (this.type == 2) {
			filterItems = new ArrayList<String>();
			// city must be non-null here. The nearest-first option is offered only for the default
			// city, which gives five options there and four elsewhere.
			if (city.equals(LocationInfo.DEFAULT_CITY)) {
				filterItems.add("离我最近");
			}
			filterItems.add("最新发布");
			filterItems.add("人气最高");
			filterItems.add("价格最低");
			filterItems.add("价格最高");

			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.item_shai_xuan, filterItems);
			listView.setAdapter(arrayAdapter);

			// 刷新高度
			DisplayMetrics dm = QuadevikApplication.getInstance().getResources().getDisplayMetrics();
			// Height is 40 dp per option, rounded to pixels: five options at density 2.0 give 5 x
			// 40 x 2 + 0.5 = 400.5, which is cast to 400 px.
			params.height = (int) (filterItems.size() * 40 * dm.density + 0.5f);
		}

		// Any other type value leaves the adapter as it was but still reapplies the params.
		listView.setLayoutParams(params);
	}

	/**
	 * 显示PopPupWindow(出现在anchor的底部)
	 */
	public void showPopup() {
		// No-op if the window is already showing.
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchorView);
		}

	}

	/**
	 * 隐藏窗口
	 */
	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String content = "";
		if (type == 1) {
			// Position 0 reports 全部品牌. Any position p above 0 reads adapter item p - 1, so
			// position 3 gives the title of item 2.
			content = position > 0 ? ((Map) adapter.getItem(position - 1)).get("title").toString() : "全部品牌";
		} else if (type == 2) {
			// Option text is taken straight from filterItems by position.
			content = filterItems.get(position);
		}

		onItemSelected(type, content);
	}

	/**
	 * 由调用者自已实现
	 */
	public abstract void onItemSelected(int type, String item);

	private void loadCarData() {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser parser = factory.newSAXParser();
			PlistHandler handler = new PlistHandler();

			// 从raw里读取文件
			InputStream is = QuadevikApplication.getInstance().getResources().openRawResource(R.raw.cars);
			// The stream is closed in finally whether or not parsing throws.
			try {
				parser.parse(is, handler);
				letterBrandMap = handler.getMapResult();
			} finally {
				is.close();
			}
		} catch (ParserConfigurationException e) {
			// Each failure is only printed and leaves letterBrandMap null.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flattens the letter map into one row per brand, in the TreeMaps' key order, each row holding
	 * fristLetter, title and img. Only the first brand under each letter also carries a letter
	 * key, because the map created before the inner loop holds it and later brands get fresh maps.
	 */
	private List<Map<String, Object>> buildBrandItems() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;

		for (String letter : letterBrandMap.keySet()) {
			map = new HashMap<String, Object>();
			map.put("letter", letter);

			TreeMap<String, Object> brandMap = (TreeMap<String, Object>) letterBrandMap.get(letter);
			for (String brand : brandMap.keySet()) {
				if (map == null) {
					map = new HashMap<String, Object>();
				}

				map.put("fristLetter", letter);
				map.put("title", brand);
				// img is the brand's Image entry; a brand whose value is not a TreeMap throws
				// ClassCastException.
				map.put("img", ((TreeMap<String, Object>) brandMap.get(brand)).get(IMAGE_KEY));
				list.add(map);
				// Cleared so the next brand under the same letter starts a new map without the
				// letter key.
				map = null;
			}
		}

		return list;
	}
}
