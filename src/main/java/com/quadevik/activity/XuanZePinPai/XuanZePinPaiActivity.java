/*
 * Lets the user pick a car brand and returns it to the calling screen. onCreate parses a plist raw
 * resource into a nested letter-to-brand TreeMap and flattens it into row maps. A ListView shows
 * those rows, and its adapter adds a section header above the first brand under each letter. A
 * side bar is tied to the list for letter jumps, which go through the adapter's
 * getPositionForSection over the brand names. Tapping the default row returns "全部" and tapping a
 * brand returns its name, both as the "CarBrand" extra with RESULT_OK.
 */
package com.quadevik.activity.XuanZePinPai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.sortUtil.SideBar;
import com.quadevik.sortUtil.PinyinUtils;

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
 * 选择品牌
 */
public class XuanZePinPaiActivity extends BaseActivity {

	private final String PAGETAG = "XuanZePinPaiActivity";// 便于调试打标签

	private Context mContext = this;

	private Button mBtnBack;// 返回

	private RelativeLayout mRlMoRen;// 默认，全部

	private ListView mListViewPinPai;// 品牌列表

	private SideBar sideBar = null;// 字母索引

	/**
	 * Filled by myInit. Keys are first letters, and each value is a TreeMap from brand name to a
	 * TreeMap that holds the logo file name under IMAGE_KEY. It stays null if parsing fails.
	 */
	private TreeMap<String, Object> data = null;// 车型数据

	/**
	 * One map per brand, in TreeMap key order; mGetData decides which rows carry a header.
	 */
	List<Map<String, Object>> mListData;// 显示车辆数据

	private SelectCarTypeAdapter adapterSelectCarType = null;// 列表Adapter

	/**
	 * Brand names in the same order as mListData, so an index found here is also a list position.
	 */
	private ArrayList<String> mArrayList = null;// 名字数据

	private char[] letters = new char[] { 'A', 'B', 'C', 'D', 'F', 'G', 'H',
			'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X',
			'Y', 'Z' };// 快速排序的字母

	private static final String IMAGE_KEY = "Image";// 车图片

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuan_ze_pin_pai);
		// Must run first because mGetData, called from init, reads data. myFindview must come
		// before init and myOnClick, which use the views it finds.
		myInit();

		myFindview();
		init();
		myOnClick();
	}

	/**
	 * 初始化全部的XML对象
	 * 
	 */
	private void myFindview() {
		mBtnBack = (Button) findViewById(R.id.activity_xuan_ze_pin_pai_btn_back);
		mRlMoRen = (RelativeLayout) findViewById(R.id.activity_xuan_ze_pin_pai_mo_ren_rl);
		mListViewPinPai = (ListView) findViewById(R.id.activity_xuan_ze_pin_pai_data_listView);

		sideBar = (SideBar) findViewById(R.id.activity_xuan_ze_pin_pai_sideBar);

	}

	/**
	 * 所有的点击事件写这里
	 * 
	 */
	private void myOnClick() {
		// 返回
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// 默认全部
		mRlMoRen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("CarBrand", "全部");// 品牌名称
				LogUtils.logDebug(PAGETAG, "onActivityResult_1CarBrand = " + "全部" + " ;");
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// 品牌列表
		mListViewPinPai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// This is the clicked row's own holder, set in getView, so the returned name is
				// the text the row shows.
				ViewHolder holder = (ViewHolder) arg1.getTag();
				Bundle bundle = new Bundle();
				bundle.putString("CarBrand", holder.title.getText().toString());// 品牌名称
				LogUtils.logDebug(PAGETAG, "onActivityResult_2CarBrand = "
						+ holder.title.getText().toString() + ";");
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * 品牌列表
	 * 
	 */
	private void init() {
		sideBar.setListView(mListViewPinPai, letters);// 设置字母导航
		// mHandler's handleMessage ignores every what value, so messages the side bar sends have
		// no effect here.
		sideBar.setHandler(mHandler, UPDATE_VIEW_TIPS);
		mListData = mGetData();
		// 适配器
		mArrayList = new ArrayList<String>();
		mArrayList.clear();
		for (int i = 0; i < mListData.size(); i++) {
			mArrayList.add(mListData.get(i).get("title").toString());
		}
		adapterSelectCarType = new SelectCarTypeAdapter(mContext);
		mListViewPinPai.setAdapter(adapterSelectCarType);
	}

	/**
	 * Parses the raw plist resource into data with PlistHandler. Any parser, resource or I/O error
	 * is printed and leaves data null. The stream is closed in finally whether or not parsing
	 * succeeded.
	 */
	private void myInit() {

		SAXParserFactory factory = SAXParserFactory.newInstance();
		InputStream in = null;
		try {
			SAXParser saxparser = factory.newSAXParser();
			PlistHandler plistHandler = new PlistHandler();
			in = getResources().openRawResource(R.raw.cars);
			saxparser.parse(in, plistHandler);
			// 返回
			data = plistHandler.getMapResult();

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * A map is created per letter holding "letter", and the first brand under that letter is added
	 * to it, giving 4 entries. Later brands under the same letter get fresh maps with only
	 * "fristLetter", "title" and "img", which is 3 entries. For example, letter "B" with brands
	 * "B1" and "B2" gives the rows {letter,fristLetter,title,img} and {fristLetter,title,img}. A
	 * letter with no brands adds no row.
	 */
	private List<Map<String, Object>> mGetData() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = null;

		// 一级字典 字母
		for (String key : data.keySet()) {
			// 得到所有字母
			map = new HashMap<String, Object>();
			map.put("letter", key);

			// 二级字典 品牌
			TreeMap<String, Object> child = (TreeMap<String, Object>) data
					.get(key);
			for (String key2 : child.keySet()) {
				if (map == null) {
					map = new HashMap<String, Object>();
				}
				map.put("fristLetter", key);
				map.put("title", key2);
				map.put("img", ((TreeMap<String, Object>) child.get(key2)).get(IMAGE_KEY));
				list.add(map);
				// Clearing map makes the next brand build a fresh map without "letter".
				map = null;
			}
		}
		return list;
	}

	private final class ViewHolder {
		private TextView title;
		private TextView letter;
		private ImageView img;
		private String typeImageName;// 车型图片名字
		private LinearLayout letterBag;// 是否显示 Section
	}

	private class SelectCarTypeAdapter extends BaseAdapter implements
			SectionIndexer {

		private LayoutInflater mInflater;

		public SelectCarTypeAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mListData.size();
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
				convertView = mInflater.inflate(R.layout.xuan_ze_pin_pai_item,
						null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.xuan_ze_pin_pai_select_car_logo);
				holder.title = (TextView) convertView
						.findViewById(R.id.xuan_ze_pin_pai_select_car_brand);

				// 作类似分组显示效果
				holder.letter = (TextView) convertView
						.findViewById(R.id.xuan_ze_pin_pai_list_item_letter);
				holder.letterBag = (LinearLayout) convertView
						.findViewById(R.id.xuan_ze_pin_pai_item_bg_letter);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Map<String, Object> map = mListData.get(position);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.letterBag
					.getLayoutParams();
			// 作类似分组显示效果
			if (map.size() == 4) {
				lp.height = (int) (22 * (QuadevikApplication.textScale));
				// 字母
				holder.letter.setText(map.get("letter").toString());
			} else {
				lp.height = 0;
			}
			holder.letterBag.setLayoutParams(lp);

			// 品牌logo
			Bitmap resault = null;
			try {
				holder.typeImageName = map.get("img") + "";
				// The logo is read from assets under car/ on every bind. If "img" is missing, the
				// name becomes "null". Any failure leaves resault null, so setImageBitmap clears
				// the recycled view's old logo.
				InputStream is = getAssets().open("car/" + holder.typeImageName);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				resault = BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.img.setImageBitmap(resault);
			// 品牌名
			holder.title.setText((String) map.get("title"));
			return convertView;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int section) {

			// The section is compared as a character code with the uppercased first letter of each
			// brand's pinyin. For example, 'B' (66) matches the first name whose pinyin starts
			// with B. Section 52 goes to the top, and no match gives -1.
			if (section != 52)

			{
				for (int i = 0; i < mArrayList.size(); i++) {
					String l = mArrayList.get(i).toString();
					char firstChar = PinyinUtils.toPinyin(l).toUpperCase()
							.charAt(0);
					if (firstChar == section) {
						return i;
					}
				}
			} else {
				return 0;
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int arg0) {
			return 0;
		}

	} // list 结束

	/**
	 * Message code handed to the side bar together with mHandler.
	 */
	private final int UPDATE_VIEW_TIPS = 1;

	/**
	 * 字母索引栏使用的Handler
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private BaseHandler mHandler = new BaseHandler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}

	};

}
