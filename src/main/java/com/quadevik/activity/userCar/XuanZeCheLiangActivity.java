/*
 * Shows a two-level car picker read from the raw plist resource cars, which PlistHandler parses
 * into brandTree, a map from first letter to brand to model entries. buildBrandList flattens that
 * tree into rows for ProductorAdapter, and the first row under each letter carries an extra
 * "letter" key that the adapter shows as a header. The side bar jumps through the brand list using
 * getPositionForSection. buildModelItems turns one brand's models into rows for ModelAdapter,
 * which reads them from modelItems. That field starts as null, so it must be filled before the
 * model list asks for its count.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaHeaderView;
import com.quadevik.common.text.StringUtils2;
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

public class XuanZeCheLiangActivity extends BaseActivity {

	ListView modelListView;// 型号ListView
	ViewSwitcher switcher;
	private Context context = this;

	private static final String imageKey = "Image";
	private List<Map<String, Object>> productorItems = null; // 品牌集合
	ModelAdapter modelAdapter; // 型号Adapter

	List<Map<String, Object>> modelItems = null; // 型号集合
	private ProductorAdapter productorAdapter; // 品牌Adapter
	private ImageView productorCancel, modelCancel;
	private TreeMap<String, Object> brandTree = null;
	private View rootView = null;
	private SideBar sideBar;

	/**
	 * Read from the mVisibleAllBtn extra. Only the value 1 shows the "no car type limit" button
	 * and binds its listener.
	 */
	private int visibleAllBtn = 0;// 值为1的时候显示不限车型按钮
	private Button allButton = null;// 不限车型

	/**
	 * Holds 22 letters for the side bar and leaves out E, I, U and V.
	 */
	private char[] letters = new char[] { 'A', 'B', 'C', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };
	private final int initialValue = 1;
	/**
	 * 字母索引栏使用的Handler
	 */
	BaseHandler sideBarHandler = new CarListMessageHandler(this);
	private ListView productorListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car_productor);

		// initIntentData looks up its own button and can run first. loadBrandTree needs the list
		// view and side bar that initViews binds.
		initIntentData();
		initViews();
		loadBrandTree();
		bindListeners();
	}

	private void initIntentData() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			visibleAllBtn = bundle.getInt("mVisibleAllBtn");
		}
		if (visibleAllBtn == 1) {
			allButton = (Button) findViewById(R.id.select_car_productor_allBtn);
			allButton.setVisibility(View.VISIBLE);
			allButton.setOnClickListener(new CarTypeResetListener(this));
		}
	}

	private void initViews() {
		productorCancel = (ImageView) findViewById(R.id.select_car_product_cancel);
		modelCancel = (ImageView) findViewById(R.id.select_car_modle_cancel);

		switcher = (ViewSwitcher) findViewById(R.id.select_car_switcher);
		rootView = findViewById(R.id.select_car_root);
		sideBar = (SideBar) findViewById(R.id.select_car_productor_sideBar);
		// 品牌ListView初始化绑定、品牌列表的控件
		productorListView = (ListView) findViewById(R.id.select_car_productor_back_list);
		// 型号ListView
		modelListView = (ListView) findViewById(R.id.select_car_modle_back_list);

	}

	/**
	 * If parsing fails the exception is only printed, and brandTree keeps the value it had, which
	 * is null on first load. buildBrandList then iterates it regardless.
	 */
	private void loadBrandTree() {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser;

		try {
			parser = factory.newSAXParser();
			PlistHandler plistparser = new PlistHandler();
			parser.parse(QuadevikApplication.getInstance().getResources().openRawResource(R.raw.cars), plistparser);
			brandTree = plistparser.getMapResult();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		productorItems = buildBrandList(); // 品牌集合

		// 品牌适配器
		productorAdapter = new ProductorAdapter(this);
		// 型号适配器
		modelAdapter = new ModelAdapter(this);

		// 为品牌列表关联适配器
		productorListView.setAdapter(productorAdapter);
		// 为滑动索引绑定字母，在按下相应字母的时候，让选定项为相应字母的选项
		sideBar.setListView(productorListView, letters);
		sideBar.setHandler(sideBarHandler, initialValue);
	}

	/**
	 * 绑定各个控件的监听事件
	 */
	private void bindListeners() {
		// 取消 按钮监听事件
		View.OnClickListener cancelListener = new FinishActivityListener(this);
		productorCancel.setOnClickListener(cancelListener);
		modelCancel.setOnClickListener(new ViewFlipperBackListener(this));

		// 品牌item监听器
		productorListView.setOnItemClickListener(new BrandItemClickListener(this));
		// listview子项点击 响应事件
		modelListView.setOnItemClickListener(new CarTypeItemClickListener(this));
	}

	/**
	 * 生成品牌列表，每个首字母的第一项带有首字母
	 */
	private List<Map<String, Object>> buildBrandList() {
		// Both TreeMap levels iterate in key order, so rows come out sorted by letter and then by
		// brand. For example, letter "A" with brands X and Y gives {letter, fristLetter, title,
		// img} for X and {fristLetter, title, img} for Y. That size of 4 versus 3 is the header
		// test in ProductorAdapter.
		List<Map<String, Object>> brandList = new ArrayList<Map<String, Object>>();
		Map<String, Object> t = null;
		for (String f : brandTree.keySet()) {
			// f 为首字母
			t = new HashMap<String, Object>();
			t.put("letter", f); // letter 第一个字母
			TreeMap<String, Object> tot = (TreeMap<String, Object>) brandTree.get(f);

			for (String ff : tot.keySet()) {
				// ff 为品牌名
				if (t == null) {
					t = new HashMap<String, Object>();
				}
				t.put("fristLetter", f);
				t.put("title", ff);
				TreeMap<String, Object> treeMap = (TreeMap<String, Object>) tot.get(ff);
				t.put("img", treeMap.get(imageKey));
				brandList.add(t);
				// Clearing t makes every later brand under the same letter start a fresh map
				// without the "letter" key.
				t = null;
			}
		}
		return brandList;
	}

	/**
	 * 型号集合 1.准备一个集合 2.将品牌树的Map转换为Set 3.遍历set。封map 4.集合.add(map)
	 */
	final List<Map<String, Object>> buildModelItems(String bName, String kName) {

		List<Map<String, Object>> modelList = new ArrayList<Map<String, Object>>();
		// 得到bName下的kName的品牌树
		TreeMap<String, Object> treeMap = (TreeMap<String, Object>) ((TreeMap<String, Object>) brandTree.get(bName)).get(kName);
		for (String trName : treeMap.keySet()) {
			// Skips every key that "Image" ends with, which covers the brand's own image entry
			// stored under imageKey.
			if (!imageKey.endsWith(trName)) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				Object key = treeMap.get(trName);
				// A model whose image value is "ngqiche.jpg" is shown with "beijingqiche.jpg"
				// instead.
				if("ngqiche.jpg".equals(key)){
					map.put("img", "beijingqiche.jpg");
				}else{
					map.put("img", treeMap.get(trName));
				}
				map.put("title", trName);
				modelList.add(map);
			}
		}

		return modelList;
	}

	class ModelAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ModelAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return modelItems.size();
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
				convertView = inflater.inflate(R.layout.select_car_modle_item, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.select_car_logo);
				holder.brand = (TextView) convertView.findViewById(R.id.select_car_brand);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Appending "" turns a null image into the text "null", which is then tested with
			// isNullOrPlaceholder.
			holder.imageUrl = modelItems.get(position).get("img") + "";
			if (StringUtils2.isNullOrPlaceholder(holder.imageUrl)) {
				// Recycled rows keep their old logo, so every branch sets the image, clearing it
				// when there is no name or no network.
				holder.logo.setImageBitmap(null);
			} else {
				if (NetWorkUtil.isNetworkAvailable()) {
					final String url = "/quadevik/Resource/Car/" + holder.imageUrl;
					session.loadImage(NetWorkUtil.getPicUrl(url), holder.logo, null, false);
				} else {
					holder.logo.setImageBitmap(null);
				}
			}
			holder.brand.setText((String) modelItems.get(position).get("title"));
			return convertView;
		}

	}

	/**
	 * Both adapters share this holder. Only brand rows fill letter, letterBg, firstLetter and
	 * imageName, and only model rows fill imageUrl.
	 */
	public final class ViewHolder {
		public ImageView logo; // 车标
		public TextView brand; // 车型
		public TextView letter; // 首个字母
		public LinearLayout letterBg;
		public String firstLetter;
		public String imageName;
		public String imageUrl;
	}

	/**
	 * 品牌列表
	 */
	private class ProductorAdapter extends BaseAdapter implements SectionIndexer {
		private LayoutInflater inflater;

		public ProductorAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// 获取品牌列表的大小
			return productorItems.size();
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
				convertView = inflater.inflate(R.layout.select_car_productor_item, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.select_car_logo);
				holder.brand = (TextView) convertView.findViewById(R.id.select_car_brand);
				holder.letter = (TextView) convertView.findViewById(R.id.select_city_list_item_letter);
				holder.letterBg = (LinearLayout) convertView.findViewById(R.id.select_city_list_item_bg_letter);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Map<String, Object> map = productorItems.get(position);
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) holder.letterBg.getLayoutParams();

			// A four-key map is the first brand under its letter. Its header strip gets a height
			// of 28 dp and shows the letter, while every other row collapses the strip to height
			// 0.
			if (map.size() == 4) {
				layoutParams.height = PingJiaHeaderView.dpToPx(context, 28.0f);
				holder.letter.setText(map.get("letter").toString());
			} else {
				layoutParams.height = 0;
			}
			holder.letterBg.setLayoutParams(layoutParams);
			Bitmap bitmap = null;

			try {
				holder.imageName = map.get("img") + "";
				// Logos load from the car/ assets folder. Any failure leaves bitmap null, so a
				// missing asset clears the logo instead of keeping a recycled one.
				InputStream is = 
						getAssets().open("car/" + holder.imageName);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(is, null, opts);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			holder.logo.setImageBitmap(bitmap);

			holder.firstLetter = map.get("fristLetter").toString();

			holder.brand.setText((String) map.get("title"));
			return convertView;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		/**
		 * The section is compared as a character code against the first letter of each brand's
		 * pinyin in upper case. For example, section 'B' (66) returns the first brand whose pinyin
		 * starts with B. The value 52 always returns 0, and a letter with no brand returns -1.
		 */
		@Override
		public int getPositionForSection(int section) {

			if (section == 52) {
				return 0;
			}

			for (int i = 0; i < productorItems.size(); i++) {
				String l = PinyinUtils.toPinyin(productorItems.get(i).get("title").toString()).toUpperCase();
				char firstChar = l.charAt(0);
				if (firstChar == section) {

					return i;
				}
			}

			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Every position reports section 0, and getSections returns null.
			return 0;
		}

	}

}
