/*
 * Bottom popup with three linked wheels for province, city and area, filled from the address plist
 * resource. parseAddressData turns that resource into a TreeMap from province to a list whose
 * first element maps each city to its area list. fillProvinces, fillCities and fillAreas copy the
 * relevant entries into the provinces, cities and areas lists that back the wheels. A province
 * change rebuilds the city wheel and a city change rebuilds the area wheel, either from onChanged
 * or, after a fling, from the scroll listeners that share the scrolling flag.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.wheelview.ArrayWheelAdapter;
import com.quadevik.wheelview.OnWheelChangedListener;
import com.quadevik.wheelview.WheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class ProvinceCityAreaPicker extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

    private Context context;
    private ProvinceCityAreaCallback callback;
    /**
     * Kept so ProvinceCityAreaTouchListener can find the picker block inside it.
     */
    View contentView;

    /**
     * Package-private because the scroll listeners look up the resting item's name here. Each list
     * must match its wheel's adapter, since positions from the wheels index straight into these
     * lists.
     */
    List<String> provinces = new ArrayList<String>();
    List<String> cities = new ArrayList<String>();
    /**
     * Replaced rather than refilled by fillAreas: it becomes the list stored in cityTree for the
     * city.
     */
    private List<String> areas = new ArrayList<String>();

    private TreeMap<String, Object> addressTree = null;
    /**
     * City-to-areas map of the province last matched in fillCities; it is null until the first
     * match.
     */
    private TreeMap<String, Object> cityTree = null;

    private TextView cancelTextView;
    private TextView sureTextView;

    private WheelView provincePicker;
    private WheelView cityPicker;
    private WheelView areaPicker;

    /**
     * Number of rows shown at once on each wheel.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * True between the start and the finish of a scroll. onChanged ignores changes while it is
     * true, so each fling rebuilds the next wheel once, at the end.
     */
    boolean scrolling = false;

    public interface ProvinceCityAreaCallback {
        public void onAddressSelected(String province, String city, String area);
        public void onCancel();
    }

    public ProvinceCityAreaPicker(Context context, ProvinceCityAreaCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        // initViews comes first because bindListeners and parseAddressData use the wheels and
        // buttons it looks up.
        initViews();
        bindListeners();
        parseAddressData();
    }

    private void initViews() {

        View rootView = LayoutInflater.from(context).inflate(R.layout.province_city_area_picker_layout, null);
        this.contentView = rootView;
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popWindowStyle);
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        // Lifts above the picker block dismiss the popup; see ProvinceCityAreaTouchListener.
        rootView.setOnTouchListener(new ProvinceCityAreaTouchListener(this));

        this.cancelTextView = (TextView) rootView.findViewById(R.id.province_city_area_cancel_tv);
        this.sureTextView = (TextView) rootView.findViewById(R.id.province_city_area_sure_tv);

        this.provincePicker = (WheelView) rootView.findViewById(R.id.province_picker_one);
        this.cityPicker = (WheelView) rootView.findViewById(R.id.city_picker_two);
        this.areaPicker = (WheelView) rootView.findViewById(R.id.area_picker_three);

        provincePicker.setVisibleItems(VISIBLE_ITEMS);
        cityPicker.setVisibleItems(VISIBLE_ITEMS);
        areaPicker.setVisibleItems(VISIBLE_ITEMS);

    }

    public void hide() {
        dismiss();
    }

    private void bindListeners() {


        cancelTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);

        provincePicker.addChangingListener(this);
        cityPicker.addChangingListener(this);
        areaPicker.addChangingListener(this);

        provincePicker.addScrollingListener(new ProvinceWheelScrollListener(this));
        cityPicker.addScrollingListener(new CityWheelScrollListener(this));

    }

    private void setupProvinceWheel(String currentProvince) {

        if (provinces == null) return;

        // ArrayWheelAdapter takes an array, so the list is copied into a new one on each rebuild.
        String[] provinceArray = new String[provinces.size()];
        provinceArray = this.provinces.toArray(provinceArray);
        ArrayWheelAdapter<String> provincePickerArrayWheelAdapter
                = new ArrayWheelAdapter<String>(provinceArray, provinces.size(), true);

        provincePicker.setAdapter(provincePickerArrayWheelAdapter);
        provincePicker.setCyclic(false);

        int provincePositionInArray = 0;  // default select first item

        if (!StringUtils2.isEmpty(currentProvince)) {
            // With provinces [A, B, C], the name B selects index 1, while Z or an empty name keeps
            // index 0.
            int p = provinces.indexOf(currentProvince);
            if (p != -1) {
                provincePositionInArray = p;
            }
        }
        provincePicker.setCurrentItem(provincePositionInArray);

    }

    /**
     * A null or unmatched province leaves cities and cityTree as they were.
     */
    final void setupCityWheel(String currentProvince, String currentCity) {

        // Refills cities and cityTree from addressTree before the adapter is rebuilt from cities.
        fillCities(currentProvince);

        if (cities == null) return;

        String[] cityArray = new String[cities.size()];
        cityArray = this.cities.toArray(cityArray);
        ArrayWheelAdapter<String> cityPickerArrayWheelAdapter
                = new ArrayWheelAdapter<String>(cityArray, cities.size(), true);

        cityPicker.setAdapter(cityPickerArrayWheelAdapter);
        cityPicker.setCyclic(false);

        int cityPositionInArray = 0; // default select first item
        if (!StringUtils2.isEmpty(currentCity)) {
            int c = cities.indexOf(currentCity);
            if (c != -1) {
                cityPositionInArray = c;
            }
        }

        cityPicker.setCurrentItem(cityPositionInArray);
    }

    final void setupAreaWheel(String currentCity, String currentArea) {

        // For a city missing from cityTree, fillAreas sets areas to null, so the early return
        // below keeps the previous area adapter.
        fillAreas(currentCity);

        if (areas == null) return;

        String[] areaArray = new String[areas.size()];
        areaArray = this.areas.toArray(areaArray);
        ArrayWheelAdapter<String> areaPickerArrayWheelAdapter
                = new ArrayWheelAdapter<String>(areaArray, areas.size(), true);

        areaPicker.setAdapter(areaPickerArrayWheelAdapter);
        areaPicker.setCyclic(false);

        int areaPositionInArray = 0;  // default select the first item
        if (!StringUtils2.isEmpty(currentArea)) {
            int a = areas.indexOf(currentArea);
            if (a != -1) {
                areaPositionInArray = a;
            }
        }

        areaPicker.setCurrentItem(areaPositionInArray);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.province_city_area_cancel_tv:
                // Both buttons hide the popup before calling back.
                this.hide();
                if (this.callback != null) {
                    this.callback.onCancel();
                }
                break;

            case R.id.province_city_area_sure_tv:
                this.hide();
                if (this.callback != null) {
                    // Each wheel's current position is an index into the list that built its
                    // adapter.
                    this.callback.onAddressSelected(this.provinces.get(provincePicker.getCurrentItem()),
                            this.cities.get(cityPicker.getCurrentItem()),
                            this.areas.get(areaPicker.getCurrentItem())    );
                }
                break;

            default:
                break;
        }
    }

    public void show(View view, String province, String city, String area) {
        // Order matters: the city wheel needs the cityTree from the province step, and the area
        // wheel takes the city actually selected on cityPicker. An unmatched city therefore falls
        // back to the first city's areas.
        setupProvinceWheel(province);
        setupCityWheel(province, city);
        setupAreaWheel(cities.get(cityPicker.getCurrentItem()), area);
        // 显示在屏幕底部
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only province and city changes cascade, and changes during a fling are left to the
        // scroll listeners.
        if (wheel == this.provincePicker && scrolling != true) {
            String province = this.provinces.get(newValue);
            setupCityWheel(province, null);
        } else if (wheel == this.cityPicker && scrolling != true) {
            String city = this.cities.get(newValue);
            setupAreaWheel(city, null);
        }
    }

    /**
     * 默认地址，初始化pickerView使用。
     */

    private void parseAddressData() {

        // Runs once, from the constructor. It parses the raw plist with a SAX parser and
        // PlistHandler, then fills the lists and wheels with the first province and its first
        // city. Parser and resource errors are only printed, leaving whatever was filled so far.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            PlistHandler plp = new PlistHandler();
            Context applicationContext = QuadevikApplication.getInstance();
            parser.parse(applicationContext.getResources().openRawResource(R.raw.address), plp);
            this.addressTree = plp.getMapResult();
            fillProvinces();
            // Needs at least one province with at least one city, since get(0) on an empty list
            // throws an exception that none of the catch blocks below handle.
            fillCities(provinces.get(0));
            fillAreas(cities.get(0));
            setupProvinceWheel(provinces.get(0));
            setupCityWheel(provinces.get(0), cities.get(0));
            setupAreaWheel(cities.get(0), null);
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

    private void fillProvinces(){
        // Appends without clearing, so it relies on running once; TreeMap keys come in ascending
        // string order.
        this.provinces.addAll(this.addressTree.keySet());
    }

    private void fillCities(String province) {
        // Scans every key for an equal one. On a match, cityTree becomes the first map in that
        // province's list, and cities is cleared and refilled with its keys in ascending order.
        Iterator<String> iterator = this.addressTree.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals(province)) {
                ArrayList<TreeMap<String,Object>> cityTreeOfProvince =  (ArrayList<TreeMap<String,Object>>)this.addressTree.get(province);
                this.cityTree = cityTreeOfProvince.get(0);
                if (cities != null) cities.clear();
                this.cities.addAll(this.cityTree.keySet());
            }
        }
    }

    private void fillAreas(String city) {
        if (this.cityTree != null) {
            if(this.cityTree.size() > 0) {
                // TreeMap.get returns null for a city that is not in cityTree.
                this.areas = (List<String>)this.cityTree.get(city);
            }
        }
    }

}
