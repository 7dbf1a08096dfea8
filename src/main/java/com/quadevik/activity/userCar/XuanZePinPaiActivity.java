/*
 * Shows a brand picker that lists car brands grouped by initial letter, with a side index bar.
 * onCreate parses the brand data once from a raw plist into a letter-keyed TreeMap, flattens it
 * into brandList and binds it through BrandAdapter. titles holds the same brand names in list
 * order so the side bar's section lookup can map a letter to a row. Clicks on the default row and
 * on list items go to separate listener classes.
 */
package com.quadevik.activity.userCar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.handler.BaseHandler;
import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.sortUtil.PinyinUtils;
import com.quadevik.sortUtil.SideBar;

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

public class XuanZePinPaiActivity extends BaseActivity {
	private final String tag = "XuanZePinPaiActivity";
	//上下文引用
	private Context mContext = XuanZePinPaiActivity.this;
	//默认选项
	private RelativeLayout defaultLayout;
	private ListView listView;
	private SideBar sideBar = null;
	/**
	 * parseBrandPlist fills this map. Each key is a group letter that maps to a TreeMap of brand
	 * name to a TreeMap, whose "Image" entry names the logo asset. The map stays null if parsing
	 * fails.
	 */
	private TreeMap<String, Object> brandMap = null;
	private BrandAdapter adapter = null;
	/**
	 * This list runs parallel to brandList: index i holds row i's title, which
	 * getPositionForSection scans.
	 */
	private ArrayList<String> titles = null;//品牌名称list
	/**
	 * initBrandList passes these letters to the side bar as its letter set.
	 */
	private char[] sectionLetters = new char[] { 'A', 'B', 'C', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };
	
	//传递SideBar数据作为区分指标，显示右侧索引SideBar
	private final int mode = 1;
	private final static String IMAGE_KEY = "Image";
	/**
	 * This is a field because BrandAdapter reads it on every getCount and getView call;
	 * initBrandList assigns it.
	 */
	List<Map<String, Object>> brandList;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The steps below must stay in this order: initBrandList reads brandMap from
		// parseBrandPlist and the views found by initViews.
		setContentView(R.layout.activity_xuan_ze_pin_pai);
		// 1:解析品牌数据
		parseBrandPlist();
		// 2:初始化界面控件
		initViews();
		// 3:加载列表数据
		initBrandList();
		// 4:绑定点击事件
		bindListeners();
	}

	// 从raw资源解析品牌数据
	private void parseBrandPlist() {
		// The raw stream is closed in finally even when parsing throws. Any parser, resource or IO
		// error is only printed and leaves brandMap unset.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser parser;
			parser = factory.newSAXParser();
			PlistHandler pp = new PlistHandler();
			InputStream in = QuadevikApplication.getInstance().getResources().openRawResource(R.raw.cars);
			try {
				parser.parse(in, pp);
			} finally {
				in.close();
			}
			this.brandMap = pp.getMapResult();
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

	/**
	 * 构建品牌列表数据，每个字母分组的第一项带有"letter"
	 * @return brandList
	 */
	private List<Map<String, Object>> buildBrandList() {
		// TreeMap key order sorts the rows by letter and, within a letter, by brand name. Only the
		// first row of each letter carries the "letter" key, giving it four entries; later rows
		// get a fresh map with three. For example, letter A with brands P and Q yields {letter,
		// fristLetter, title P, img} and then {fristLetter, title Q, img}. A letter with no brands
		// adds no row.
		List<Map<String, Object>> brandList = new ArrayList<Map<String, Object>>();
		for (String key : brandMap.keySet()) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("letter", key);
			TreeMap<String, Object> cities = (TreeMap<String, Object>) brandMap.get(key);
			for (String city : cities.keySet()) {
				if (listItem == null) {
					listItem = new HashMap<String, Object>();
				}
				listItem.put("fristLetter", key);
				listItem.put("title", city);
				listItem.put("img", ((TreeMap<String, Object>) cities.get(city)).get(IMAGE_KEY));
				brandList.add(listItem);
				// Setting listItem to null makes the check above create a fresh map for the next
				// brand, so no two rows share a map.
				listItem = null;
			}
		}
		return brandList;
	}

	@SuppressLint("DefaultLocale")
	private class BrandAdapter extends BaseAdapter implements SectionIndexer {
		private LayoutInflater mInflater;

		public BrandAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return brandList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.xuan_ze_pin_pai_item, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.xuan_ze_pin_pai_select_car_logo);
				holder.brandName = (TextView) convertView.findViewById(R.id.xuan_ze_pin_pai_select_car_brand);
				holder.letterView = (TextView) convertView.findViewById(R.id.xuan_ze_pin_pai_list_item_letter);
				holder.letterBg = (LinearLayout) convertView.findViewById(R.id.xuan_ze_pin_pai_item_bg_letter);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Map<String, Object> data = brandList.get(position);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.letterBg.getLayoutParams();
			// Four-entry rows head their letter group and get a 22 dp header; a density of 2.0,
			// for example, gives 44 px. All other rows set the height to 0, which also hides a
			// header left on a recycled view.
			if (data.size() == 4) {
				params.height = (int) (22 * QuadevikApplication.getInstance().getResources().getDisplayMetrics().density);
				holder.letterView.setText(data.get("letter").toString());
			} else {
				
				params.height = 0;
			}
			holder.letterBg.setLayoutParams(params);
			Bitmap bm = null;
			try {
				// The logo is decoded from assets under car/ on every call. Any failure is printed
				// and leaves bm null, so the ImageView is cleared rather than keeping a recycled
				// logo.
				holder.carImageName = data.get("img") + "";
				InputStream is = getAssets().open("car/" + holder.carImageName);
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				bm = BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.logo.setImageBitmap(bm);
			holder.brandName.setText((String) data.get("title"));
			return convertView;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int section) {
			// Section 52 maps straight to the first row. Any other section is compared as a
			// character code with the uppercase pinyin first letter of each title, and the first
			// match is returned. For example, section 'C' (67) returns the first row whose title's
			// pinyin starts with C; -1 is returned when no title matches.
			if (section == 52) return 0;
			for (int i = 0; i < titles.size(); i++) {
				String l = PinyinUtils.toPinyin(titles.get(i).toString()).toUpperCase();
				char firstChar = l.charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

	}

	/**
	 * Caches a row's child views on the convertView tag so recycled rows skip findViewById.
	 */
	final class ViewHolder {
		private ImageView logo;
		TextView brandName;
		private TextView letterView;
		private LinearLayout letterBg;
		private String carImageName;

		private ViewHolder() {
		}
	}

	@SuppressWarnings("unchecked")
	private void initBrandList() {
		// initViews must already have found sideBar. sideBarHandler is a field initializer, so it
		// already exists at this point.
		sideBar.setListView(listView, sectionLetters);
		sideBar.setHandler(sideBarHandler, mode);
		brandList = buildBrandList();
		// titles is rebuilt after brandList so that the two lists match one to one.
		titles = new ArrayList<String>();
		titles.clear();
		for (int i = 0; i < brandList.size(); i++) {
			titles.add(brandList.get(i).get("title").toString());
		}
		adapter = new XuanZePinPaiActivity.BrandAdapter(mContext);
		listView.setAdapter(adapter);
	}
	
	private void initViews() {
		TextView mTitleTv = (TextView) findViewById(R.id.common_title_tv);
		mTitleTv.setText("选择品牌");
		defaultLayout = (RelativeLayout) findViewById(R.id.activity_xuan_ze_pin_pai_mo_ren_rl);
		listView = (ListView) findViewById(R.id.activity_xuan_ze_pin_pai_data_listView);
		sideBar = (SideBar) findViewById(R.id.activity_xuan_ze_pin_pai_sideBar);
	}
	
	/**
	 * Interactive issues (binding events)
	 */
	private void bindListeners() {
		// AllBrandSelectListener handles the default row and BrandItemSelectListener handles list
		// rows; both get this activity.
		defaultLayout.setOnClickListener(new AllBrandSelectListener(this));
		listView.setOnItemClickListener(new BrandItemSelectListener(this));
	}
	

	
	/**
	 * SideBar使用的消息处理器
	 */
	private BaseHandler sideBarHandler = new BrandMessageHandler(this);

}
