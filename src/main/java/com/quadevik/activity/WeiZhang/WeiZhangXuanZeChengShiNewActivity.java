/*
 * Lets the user pick a province and then a city for a car's violation lookup. onCreate parses two
 * raw plist files into a province map and a city map, builds letter-grouped province rows for the
 * left list, and shows the located city; onResume reloads the cities already saved for this car
 * and user. CityItemClickListener is bound to the province rows, and loadCitiesOfSheng fills the
 * right list from the city map. The right list's scroll and fling callbacks slide both panels
 * sideways through scrollPanel, while PanelSlideTask animates them back. Depending on the intent
 * extras, a chosen city is returned as a result, inserted into the WEIZHANGCHENGSHI table, or
 * passed to saveSelectedCity.
 */
package com.quadevik.activity.WeiZhang;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaHeaderView;
import com.quadevik.common.MyListView;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.DBAdapter;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationInfo;
import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.sortUtil.PinyinUtils;
import com.quadevik.sortUtil.SideBar;
import com.quadevik.weizhang.ViolationQuery;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class WeiZhangXuanZeChengShiNewActivity extends BaseMapActivity implements GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, MyListView.MyListViewFling {
    public static final int MODE_PROVINCE = 2;
    public static final int MODE_CITY = 1;
    /**
     * Milliseconds that PanelSlideTask sleeps between two animation steps.
     */
    private static final int SCROLL_MARGIN = 5;
    /**
     * Pixels per animation step. A positive step slides the city panel back out to the right.
     */
    private static final int ANIM_STEP = 30;

    /**
     * Width the panels are laid out against. It starts at 0, and both scrollPanel and
     * PanelSlideTask place and clamp margins relative to it.
     */
    int panelWidth;
    private String[] cityNames;
    SideBar sideBar;
    TextView letterOverlay;
    TimerTask scrollTask;
    Timer scrollTimer;
    private ListView leftListView;
    CityListAdapter cityAdapter;
    private ImageView backButton;
    private GestureDetector gestureDetector;
    private float scrollDistance;
    String logTag = "选择城市";
    private int anchorIndex = 0;
    Context context = this;
    /**
     * Maps each letter key to a list of province names. The left list is built from it.
     */
    private TreeMap<String, Object> shengMap = null;
    /**
     * Maps each province name to a list of its city names. loadCitiesOfSheng reads it.
     */
    private TreeMap<String, Object> shiMap = null;
    /**
     * One map per left-list row. Every row has a title, and only the first row of a letter group
     * also has a letter, so a map of size 2 marks a group header.
     */
    List<Map<String, Object>> cityRows = null;
    private ArrayList<String> titleList = null;
    TextView currentCityText = null;
    MyListView rightListView = null;
    boolean isFlagged = false;
    RelativeLayout rightLayout = null;
    RelativeLayout leftLayout = null;
    private RelativeLayout currentCityLayout = null;
    /**
     * How far, in pixels, the panels may shift left. The left margin stays within -maxScroll and
     * 0, and the right panel's margin stays within panelWidth - maxScroll and panelWidth.
     */
    int maxScroll = 0;
    private boolean isScrolling = false;
    /**
     * Replaced by the side bar's laid-out width in initCityList.
     */
    int sideBarWidth = 80;
    long durationMs = 1500L;
    /**
     * Row that is highlighted while the city panel is open. It is reset to white whenever the
     * panel slides back.
     */
    View selectedView = null;
    /**
     * Province whose cities fill the right list. It is written into results and database rows
     * together with the chosen city, and bindCityItem uses it to highlight that province's row.
     */
    String selectedSheng = "";
    String carId = null;
    String userAccount = null;
    private String userUuid = null;

    /**
     * When the NextActivity extra is present, a chosen city is stored directly and the record
     * screen is opened; otherwise saveSelectedCity handles it.
     */
    String nextActivity = null;
    private final int REQUEST_CODE = 1010;
    private boolean isFromPersonal = false;
    /**
     * Order matters here. The plists must be parsed before buildCityRows reads shengMap, and the
     * views must be bound before initCityList and showCurrentCity use them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xuanzechengshi);

        parseCityPlists();
        initViews();
        initCityList();
        showCurrentCity();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rechecked on every resume, using the intent the activity currently holds.
        checkFromPersonal();
        // Reloaded on each resume so the duplicate check in onItemClick uses the current table
        // contents. addedCities already exists at this point because onCreate runs before
        // onResume.
        loadAddedCities();
    }

    // 是否从个人页面进入
    private void checkFromPersonal() {
        // Only the presence of the geRen extra matters, not its value.
        if (getIntent().hasExtra("geRen")) {
            isFromPersonal = true;
        } else {
            isFromPersonal = false;
        }
    }

    /**
     * One PlistHandler serves both files, and each root map is read right after its own parse. If
     * parsing throws, the maps stay null, and every later step that reads them needs them set.
     */
    private void parseCityPlists() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser saxParser = factory.newSAXParser();
            PlistHandler parser = new PlistHandler();
            InputStream shengInputStream = QuadevikApplication.getInstance().getResources().openRawResource(R.raw.shengnew);
            saxParser.parse(shengInputStream, parser);
            shengInputStream.close();
            shengMap = parser.getMapResult();
            LogUtils.logDebug(logTag, "mMapSheng = " + shengMap.toString());
            InputStream shiInputStream = QuadevikApplication.getInstance().getResources().openRawResource(R.raw.chengshinew);
            saxParser.parse(shiInputStream, parser);
            shiInputStream.close();
            shiMap = parser.getMapResult();
            LogUtils.logDebug(logTag, "mMapShi = " + shiMap.toString());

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
     * Besides binding views, this reads the logged-in uuid and account once at creation.
     * userAccount later filters and tags the rows in WEIZHANGCHENGSHI.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.common_title_back_tv)).setText("选择城市");
        backButton = (ImageView) findViewById(R.id.common_title_back_btn);

        userUuid = QuadevikApplication.loginUuid;
        userAccount = QuadevikApplication.loginUserId;

        leftLayout = (RelativeLayout) findViewById(R.id.layout_left);
        rightLayout = (RelativeLayout) findViewById(R.id.layout_right);
        leftListView = (ListView) findViewById(R.id.select_car_productor_list);
        currentCityText = (TextView) findViewById(R.id.xuanzechengshi_chengshi);
        currentCityLayout = (RelativeLayout) findViewById(R.id.xuanzechengshi_rl_dangqianchengshi);
        rightListView = (MyListView) findViewById(R.id.listview_right);
        letterOverlay = (TextView) findViewById(R.id.tvScrollSectionShow);
        letterOverlay.setVisibility(View.INVISIBLE);
        sideBar = (SideBar) findViewById(R.id.sideBar);
    }

    /**
     * Reads carId and NextActivity from the intent, creates addedCities, wires the side bar to the
     * province list with letterIndex and sideBarHandler, then builds the rows and the adapter.
     * titleList mirrors each row's title in order so that getPositionForSection can map a letter
     * to a row index.
     */
    private void initCityList() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        nextActivity = intent.getStringExtra("NextActivity");
        LogUtils.logDebug(logTag, "mStrCarId = " + carId);

        // Created here, before onResume runs, so that loadAddedCities can clear and refill it.
        addedCities = new ArrayList<String>();

        sideBarWidth = sideBar.getLayoutParams().width;
        sideBar.setListView(leftListView, letterIndex);
        sideBar.setHandler(sideBarHandler, 1);
        cityRows = buildCityRows();

        titleList = new ArrayList<String>();
        titleList.clear();

        for (int i = 0; i < cityRows.size(); i++) {
            titleList.add(cityRows.get(i).get("title").toString());
        }
        LogUtils.logDebug(logTag, "mArrayList = " + titleList.toString());
        cityAdapter = new CityListAdapter(this);
        leftListView.setAdapter(cityAdapter);

        rightListView.setOnItemClickListener(this);
        rightListView.setMyListViewFling(this);
        // This activity is the gesture listener. Long press is turned off, so onLongPress does not
        // fire.
        gestureDetector = new GestureDetector(this);
        gestureDetector.setIsLongpressEnabled(false);

        // Registered as a pre-draw listener on the left layout, so it runs after layout, when
        // widths are measured.
        setupScrollListener();
    }

    // 读取该车辆已添加的城市
    private void loadAddedCities() {
        DBAdapter dbAdapter = new DBAdapter();
        dbAdapter.open();

        LogUtils.logDebug("aa", "mStrCarId = " + carId);

        addedCities.clear();
        // Binds carId and the account as query parameters. String.valueOf turns a null value into
        // the text "null".
        Cursor cursor = dbAdapter.rawQuery("select " + "ChengShi" + " from " + "WEIZHANGCHENGSHI" +
                " where " + "car_id" + "=?" + " AND " + "user" + " = ?",
                new String[]{String.valueOf(carId), String.valueOf(userAccount)});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String city = cursor.getString(0);
                // A null name is stored as an empty string, so contains checks on this list only
                // ever compare non-null values.
                addedCities.add(city == null ? "" : city);
                cursor.moveToNext();
            }
        }

        cursor.close();
        dbAdapter.close();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new CloseClickListener(this));

        leftListView.setOnItemClickListener(new CityItemClickListener(this));

        currentCityLayout.setOnClickListener(new LocateConfirmClickListener(this));
    }
    
    String currentCity = null;                 // 当前城市
    String provinceName = null;                // 当前省

    private void showCurrentCity() {
        currentCity = LocationInfo.city;
        provinceName = LocationInfo.province;
        // Drops the last character when the name contains 省. For example, 广东省 becomes 广东.
        provinceName = provinceName.contains("省") ? provinceName.substring(0, provinceName.length() - 1) : provinceName;
        LogUtils.logDebug(logTag, "city = " + currentCity + ", sheng = " + provinceName);
        // A missing or placeholder city shows the failure text. The layout's click listener is
        // bound either way.
        if (StringUtils2.isNullOrPlaceholder(currentCity)) {
            currentCityText.setText("当前城市：定位失败");
        } else {
            currentCityText.setText("点击选择当前城市：" + currentCity);
            LogUtils.logDebug(logTag, "mCityArrayList = " + cityCandidates.toString());
        }
    }


    private void setupScrollListener() {
        leftLayout.getViewTreeObserver().addOnPreDrawListener(new LayoutWidthPreDrawListener(this));
    }

    /**
     * Moves the left panel by -f and keeps the right panel attached to its right edge, clamping
     * the left margin between -maxScroll and 0. Example with panelWidth 480 and maxScroll 240:
     * from margin 0, f = 50 gives left -50 and right 430, while f = 300 gives -300, which is
     * clamped to -240 with right 240. isScrolling is cleared at either limit.
     */
    private void scrollPanel(float f) {
        isScrolling = true;
        scrollDistance += f;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        layoutParams.leftMargin = (int) (layoutParams.leftMargin - f);
        layoutParams_1.leftMargin = panelWidth + layoutParams.leftMargin;
        if (layoutParams.leftMargin >= 0) {
            isScrolling = false;
            layoutParams.leftMargin = 0;
            layoutParams_1.leftMargin = panelWidth;
        } else if (layoutParams.leftMargin <= -maxScroll) {
            isScrolling = false;
            layoutParams.leftMargin = -maxScroll;
            layoutParams_1.leftMargin = panelWidth - maxScroll;
        }
        LogUtils.logVerbose("yd", "layoutParams.leftMargin=" + layoutParams.leftMargin + ",layoutParams_1.leftMargin =" + layoutParams_1.leftMargin);
        leftLayout.setLayoutParams(layoutParams);
        rightLayout.setLayoutParams(layoutParams_1);
    }

    /**
     * Key code 4 is the back key. When the right panel's margin is not panelWidth, so the city
     * panel is not fully closed, back slides it closed instead of leaving. Otherwise the case
     * falls through to the default back handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case 4:
                if ((keyEvent.getRepeatCount() == 0) && ((RelativeLayout.LayoutParams) rightLayout.getLayoutParams()).leftMargin != panelWidth) {
                    new PanelSlideTask().execute(new Integer[]{Integer.valueOf(ANIM_STEP)});
                    sideBar.setVisibility(View.VISIBLE);
                    if (selectedView != null) {
                        selectedView.setBackgroundColor(Color.WHITE);
                    }
                    return false;
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Builds the left-list rows from shengMap. Group A is emitted first, then every other key in
     * the TreeMap's sorted order. Example: {A:[安徽, 澳门], B:[北京]} gives {letter A, title 安徽}, {title
     * 澳门}, {letter B, title 北京}. Setting row to null after each add is what leaves later rows
     * without a letter.
     */
    private List<Map<String, Object>> buildCityRows() {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        ArrayList shengList = (ArrayList) shengMap.get("A");
        Iterator iterator = shengList.iterator();
        Map<String, Object> row = null;
        for (row = new HashMap<String, Object>(), row.put("letter", "A"); iterator.hasNext();) {
            if (row == null) {
                row = new HashMap<String, Object>();
            }
            row.put("title", iterator.next().toString());
            data.add(row);
            row = null;
        }//~~A

        Iterator<String> keyIterator = shengMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            // Skips group A, which was already emitted above.
            if ("A".endsWith(key)) {
                continue;
            }
            row = new HashMap<String, Object>();
            row.put("letter", key);
            iterator = ((ArrayList) shengMap.get(key)).iterator();
            while (iterator.hasNext()) {
                if (row == null) {
                    row = new HashMap<String, Object>();
                }
                row.put("title", iterator.next().toString());
                data.add(row);
                row = null;
            }
        }
        return data;
    }

    /**
     * Static entry point that forwards the given province to loadCitiesOfSheng.
     */
    static void access$6400(WeiZhangXuanZeChengShiNewActivity activity, String sheng) {
        activity.loadCitiesOfSheng(sheng);
    }

    /**
     * Copies the province's city list from shiMap into cityNames and shows it in the right list.
     * cityNames keeps the same order, so a click position on the right list indexes it directly.
     */
    void loadCitiesOfSheng(String sheng) {
        ArrayList elements = (ArrayList) shiMap.get(sheng);
        cityNames = new String[elements.size()];
        for (int i = 0; i < elements.size(); i++) {
            cityNames[i] = elements.get(i).toString();
        }

        LogUtils.logDebug(logTag, "data = " + cityNames.toString());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item, R.id.tv_item, cityNames);
        rightListView.setAdapter(adapter);
    }

    /**
     * Handles a city tap on the right list. From the personal page, the province and city go back
     * with result code 11. Otherwise, a city already in addedCities is refused with a dialog. The
     * tap only proceeds while the right panel's left margin is exactly panelWidth / 2; in any
     * other position nothing happens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.logDebug("aa", "mCitylist = " + addedCities.toString() + ", mData[arg2] = " + cityNames[position]);

        Intent personalIntent = null;
        if(isFromPersonal){
        	// 从个人页面进入，直接返回所选城市
        	 personalIntent = new Intent();
        	 personalIntent.putExtra("sheng", selectedSheng);
        	 personalIntent.putExtra("chengshi", cityNames[position]);
        	 setResult(11, personalIntent);
        	 finish();
        	 
        }else{
        
        // When ViolationQuery.skipDuplicateCheck is set, an already saved city can be picked
        // again.
        if (!ViolationQuery.skipDuplicateCheck && addedCities.contains(cityNames[position])) {
            new ConfirmDialog.ConfirmDialogBuilder(context).setTitle("提示").setMessage("该城市已经添加")
                    .setPositiveButton("确定", null).create().show();
        } else if (((RelativeLayout.LayoutParams) rightLayout.getLayoutParams()).leftMargin == panelWidth / 2) {
            // Closes the city panel and restores the side bar and the highlighted province row
            // before the city is used.
            new PanelSlideTask().execute(new Integer[]{Integer.valueOf(ANIM_STEP)});
            sideBar.setVisibility(View.VISIBLE);
            if (selectedView != null) {
                selectedView.setBackgroundColor(Color.WHITE);
            }
            // With NextActivity set, the city is inserted for this user and car, then the record
            // screen opens with carId, or with an empty id when CarInfoDao.isValidCarId rejects
            // it.
            if (nextActivity != null) {
                DBAdapter dbAdapter = new DBAdapter();
                try {
                    dbAdapter.open();
                    ContentValues args = new ContentValues();
                    args.put("user", userAccount);
                    args.put("car_id", carId);
                    args.put("ChengShi", cityNames[position]);
                    args.put("Sheng", selectedSheng);
                    LogUtils.logDebug(logTag, "args = " + args.toString());
                    dbAdapter.insert2("WEIZHANGCHENGSHI", args);
                    dbAdapter.close();
                    args.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (dbAdapter != null) {
                        dbAdapter.close();
                    }
                }
                ViolationQuery.cityAdded = true;
                // 返回违章车辆记录界面
                Intent intent = new Intent(context, WeiZhangCheLiangNewJiLuActivity.class);
                intent.putExtra("carId", CarInfoDao.isValidCarId(carId) ? carId : "");
                startActivity(intent);
                finish();
            } else {
                saveSelectedCity(selectedSheng, cityNames[position]);
            }
        }
        }
    }

    /**
     * Clears ViolationQuery.cityAdded, prepares a result intent holding sheng and chengshi, and
     * constructs a CityCodeQuery for the city and account whose CityQueryCallback holds that
     * intent. This method itself neither sets a result nor finishes.
     */
    final void saveSelectedCity(String sheng, String city) {
        ViolationQuery.cityAdded = false;
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("sheng", sheng);
        resultIntent.putExtra("chengshi", city);
        CityQueryCallback callback = new CityQueryCallback(this, city, resultIntent);

        new CityCodeQuery(context, city, userAccount, callback);
    }


    /**
     * Scroll distances reported by the right list move the panels the same way onScroll does.
     */
    @Override
    public void onListScroll(float f) {
        scrollPanel(f);
    }

    @Override
    public void onListFling(float f) {
        // A velocity is positive toward the right, a scroll distance toward the left, so the
        // sign is turned: a fling goes on the way the finger moved.
        scrollPanel(-f);
    }

    @Override
    public void onListTouch(MotionEvent motionEvent) {
    }

    /**
     * pointToPosition returns an adapter position, so the first visible position is subtracted to
     * find the child view; for example, position 12 with first visible position 10 is child 2.
     * Scroll tracking is reset for the new gesture, and true is returned so the detector keeps
     * following it.
     */
    public boolean onDown(MotionEvent motionEvent) {
        int touchedIndex = rightListView.pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
        if (touchedIndex != android.widget.AdapterView.INVALID_POSITION) {
            View itemView = rightListView.getChildAt(touchedIndex - rightListView.getFirstVisiblePosition());
            if (itemView != null) {
                itemView.setPressed(true);
            }
        }
        scrollDistance = 0.0f;
        isScrolling = false;
        return true;
    }

    /**
     * Returns false; flings move the panels only through onListFling.
     */
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    /**
     * distanceX is positive when the finger moves left, which shifts the panels left in
     * scrollPanel.
     */
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        scrollPanel(distanceX);
        return false;
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    //侧滑--start
    class CityListAdapter extends  BaseAdapter implements SectionIndexer {
        private LayoutInflater inflater;

        public CityListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return cityRows.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }


        @SuppressWarnings("deprecation")
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder = null;
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = inflater.inflate(R.layout.select_city_item, null);
                holder.cityNameView = (TextView) convertView.findViewById(R.id.select_car_brand);
                holder.letterView = (TextView) convertView.findViewById(R.id.select_city_item_letter);
                holder.flagView = (ImageView) convertView.findViewById(R.id.select_city_list_item_iv);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.select_city_Rl_item);
                holder.letterBackground = (LinearLayout) convertView.findViewById(R.id.select_city_item_bg_letter);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            holder.flagView.setVisibility(View.VISIBLE);
            bindCityItem(holder, position, convertView, parent);
            return convertView;
        }


        /**
         * A size-2 row is a group header, so its letter strip is 28 dp high and shows the letter.
         * Other rows set the strip height to 0, which also resets recycled views that were
         * headers. While the left layout is at full panelWidth every row is white; otherwise the
         * row whose title equals selectedSheng is highlighted.
         */
        private void bindCityItem(CityViewHolder holder, int position, View convertView, ViewGroup parent) {
            Map<String, Object> rowData = cityRows.get(position);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.letterBackground.getLayoutParams();
            if (rowData.size() == 2) {
                params.height = PingJiaHeaderView.dpToPx(context, 28.0f);
                holder.letterView.setText(rowData.get("letter").toString());
            } else {
                params.height = 0;
            }
            holder.letterBackground.setLayoutParams(params);
            holder.cityNameView.setText(rowData.get("title").toString());
            LogUtils.logDebug(logTag, "title = " + rowData.get("title").toString());
            if (((RelativeLayout.LayoutParams) leftLayout.getLayoutParams()).width == panelWidth) {
                holder.itemLayout.setBackgroundColor(Color.WHITE);
            } else if (selectedSheng.equals(rowData.get("title").toString())) {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#4E80B1"));
            } else {
                holder.itemLayout.setBackgroundColor(Color.WHITE);
            }
        }


        /**
         * section is compared, as a char code, with the uppercase first pinyin letter of each
         * title. The first matching row index is returned; for example, 'B' (66) finds the first
         * province whose pinyin starts with B. The result is -1 when no title matches.
         */
        public int getPositionForSection(int section) {
            if (section == 45) { // '-' 符号
                return 0;
            }
            for (int i = 0; i < WeiZhangXuanZeChengShiNewActivity.this.titleList.size(); i++) {
                String l = PinyinUtils.toPinyin(WeiZhangXuanZeChengShiNewActivity.this.titleList.get(i).toString()).toUpperCase();
                char firstChar = l.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        public int getSectionForPosition(int position) {
            return 0;
        }

        public Object[] getSections() {
            return null;
        }

    }

    private class CityViewHolder {
        public TextView cityNameView;
        public TextView letterView;
        public ImageView flagView;
        public RelativeLayout itemLayout;
        public LinearLayout letterBackground;
    }


    /**
     * Animates the panels in steps. doInBackground publishes the step repeatedly, and
     * onProgressUpdate applies each step to the layouts on the UI thread.
     */
    class PanelSlideTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            return animatePanel((Integer[]) params);
        }

        @Override
        protected void onProgressUpdate(Object... v) {
            updatePanelLayout((Integer[]) v);
        }


        /**
         * Repeats ceil(maxScroll / |step|) times, so maxScroll 240 with step 30 gives 8 updates
         * and 250 gives 9. Only the step's absolute value sets the count, so a negative step
         * slides the same distance the other way.
         */
        protected Void animatePanel(Integer... params) {
            Integer step = params[0];
            int repeatCount = ((maxScroll % Math.abs(step.intValue())) == 0) ?
                    (maxScroll / Math.abs(step.intValue())) :
                    (1 + maxScroll / Math.abs(step.intValue()));

            int i = 0;
            while (i < repeatCount) {
                publishProgress(new Integer[]{step});

                try {
                    Thread.sleep(SCROLL_MARGIN);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i++;
            }
            return null;
        }

        /**
         * A positive step widens the left panel to panelWidth and moves the right panel right,
         * capped at panelWidth. A negative step halves the left width and moves the right panel
         * left, floored at panelWidth - maxScroll. The caps absorb the overshoot of the last step,
         * as in 9 steps of 30 over 250.
         */
        protected void updatePanelLayout(Integer... params) {
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            if (params[0].intValue() > 0) {
                leftParams.width = panelWidth;
                rightParams.leftMargin = Math.min(rightParams.leftMargin + params[0].intValue(), panelWidth);
                LogUtils.logVerbose("yd", "layout_left右" + leftParams.leftMargin + ",layout_right右" + rightParams.leftMargin);
            } else {
                leftParams.width = panelWidth / 2;
                rightParams.leftMargin = Math.max(rightParams.leftMargin + params[0].intValue(), panelWidth - maxScroll);
                LogUtils.logVerbose("yd", "layout_left左" + leftParams.leftMargin + ",layout_right左" + rightParams.leftMargin);
            }
            rightLayout.setLayoutParams(rightParams);
            leftLayout.setLayoutParams(leftParams);
        }
    }

    // ---- 侧滑 --end

    ArrayList<String> addedCities = null;
    /**
     * Letters handed to the side bar together with the province list in initCityList.
     */
    private char[] letterIndex = new char[]{
            'A', 'B', 'C', 'F',
            'G', 'H', 'J', 'L',
            'N', 'Q', 'S', 'T',
            'X', 'Y', 'Z'};
    /**
     * Only logged, in showCurrentCity.
     */
    private ArrayList<String> cityCandidates = new ArrayList<String>();

    /**
     * Given to the side bar with code 1 in initCityList. It is built at field initialization,
     * before onCreate runs.
     */
    BaseHandler sideBarHandler = new CityHandler(this);

}
