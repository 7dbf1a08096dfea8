/*
 * Builds the province list handed to callback. It parses the raw plist resource into a
 * letter-keyed TreeMap through PlistHandler, then keeps only the provinces found in the list given
 * to the constructor. Letter "A" is processed first, and the other letters follow in the TreeMap's
 * sorted key order. All of this runs inside the constructor, so callback fires during super
 * construction, before any subclass field initializers or constructor body have run.
 */
package com.quadevik.MyBaseAdapter;

import android.content.Context;
import android.content.res.Resources;

import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 
 * 返回有省份数据工具类
 */
public abstract class OpenProvincesDataUtils {

	private Context mContext = null;
	
	//当前数据库已有所有省份数据
	private ArrayList<String> mListHasProvinces = new ArrayList<String>();

	private List<Map<String, Object>> mListSelectProvinces = new ArrayList<Map<String, Object>>();
	
	public OpenProvincesDataUtils(Context context,ArrayList<String> listHasProvinces) {
		mContext = context;
		mListHasProvinces = listHasProvinces;
		mListSelectProvinces = getListSelectProvincesData();
		
		callback(mListSelectProvinces);
	}
	
	/**
	 * 得到带省份的数据
	 * 
	 * @return
	 */
	private TreeMap<String, Object> getMapProvincesPlistData() {
		// If parsing fails before the handler result is taken, this empty map is returned; every
		// exception is only printed.
		TreeMap<String, Object> mMapSheng = new TreeMap<String, Object>();
		// 解析SheNg。plist到TreeMap
		SAXParserFactory factory = SAXParserFactory.newInstance();
		InputStream is = null;
		try {
			SAXParser saxparser = factory.newSAXParser();
			PlistHandler plistHandler = new PlistHandler();
			is = mContext.getResources().openRawResource(R.raw.sheng);
			saxparser.parse(is, plistHandler);
			mMapSheng = plistHandler.getMapResult();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mMapSheng;
	}
	
	/**
	 * 得到临时列表
	 * 
	 * @return
	 */
	private List<Map<String, Object>> getListSelectProvincesData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		TreeMap<String, Object> mMapSheng = getMapProvincesPlistData();
		// Each letter starts with one map that carries "letter". The first matching province fills
		// it with "title" and tag "0" and adds it; the next match then gets a fresh map without
		// "letter". Example: if only the first and third names under a letter match, the first
		// entry has letter, title and tag, and the third has only title and tag. A letter with no
		// match adds nothing.
		ArrayList subdata = (ArrayList) mMapSheng.get("A");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("letter", "A");
		for (Object iterable_element : subdata) {
			if (map == null) {
				map = new HashMap<String, Object>();
			}
			if (hasProvince(iterable_element.toString())) {
				//只有有数据的情况才添加到字典
				map.put("title", iterable_element.toString());
				map.put("tag", "0");
				list.add(map);
				map = null;
			}
		}
		Set<String> set = mMapSheng.keySet();
		for (String strLetter : set) {
			// Skips "A", which was already added above.
			if (!"A".endsWith(strLetter)) {
				Map<String, Object> map2 = new HashMap<String, Object>();
				map2.put("letter", strLetter);
				ArrayList subdata2 = (ArrayList) mMapSheng.get(strLetter);
				for (Object object2 : subdata2) {
					if (map2 == null) {
						map2 = new HashMap<String, Object>();
					}
					if (hasProvince(object2.toString())) {
						//只有有数据的情况才添加到字典
						map2.put("title", object2.toString());
						map2.put("tag", "0");
						list.add(map2);
						map2 = null;
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Does a linear, exact-match search of the constructor's list; null or empty names never
	 * match.
	 */
	private boolean hasProvince(String strProvince) {
		if (strProvince == null || strProvince.length() == 0) {
			return false;
		}
		boolean hasData = false;
		for (int i = 0; i < mListHasProvinces.size(); i++) {
			if (strProvince.equals(mListHasProvinces.get(i))) {
				hasData = true;
				break;
			}
		}
		return hasData;
	}
	
	protected abstract void callback(List<Map<String, Object>> mListSelectProvinces);
}
