/*
 * Reads carId and the plate from the launching intent, titles the screen with the plate and starts
 * CityRecordLoader once the list and its listeners are set. cityList and recordGroups are
 * package-visible, so the loader, handler and click listeners can fill and read them. CityAdapter
 * pairs the two lists by index. selectedGroup decides which city row is drawn highlighted, and
 * loginHandler answers message 101 by sending the user to log in and closing this screen.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.handler.BaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史违章记录：按城市分组显示本车上传过的违章记录（CityRecordLoader 从服务器读取）
 */
public class WeiZhangCheLiangNewJiLuChengShiActivity extends BaseActivity {
	Context context = this;
	String userId = null;
	String carLicense = null;
	private String carId = null;

	TextView titleView = null;
	View emptyView = null;
	ExpandableListView listView = null;
	CityAdapter adapter = null;
	/**
	 * Index of the highlighted city group; -1 highlights none.
	 */
	int selectedGroup = -1;

	/** 每个城市一项：Province、City、Record */
	List<HashMap<String, Object>> cityList = new ArrayList<HashMap<String, Object>>();
	List<HashMap<String, Object>> recordList = new ArrayList<HashMap<String, Object>>();
	/** 与 cityList 同下标的每个城市的记录 */
	List<List<HashMap<String, Object>>> recordGroups = new ArrayList<List<HashMap<String, Object>>>();
	List<HashMap<String, Object>> currentRecords = null;

	BaseHandler handler = new CityListHandler(this);
	BaseHandler loginHandler = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			// Base handling runs first; only code 101 gets the extra login step here.
			super.handleMessage(msg);
			if (msg.what == 101) {
				ToastUtils.showToast("登录已过期，请重新登录");
				startActivity(new Intent(context, UserLoginActivity.class));
				// Finishing after starting login removes this screen, so Back from the login
				// screen does not return here.
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weizhangcheliangjiluchengshi);
		Intent intent = getIntent();
		// Either extra may be absent; the title then shows empty text.
		carId = intent.getStringExtra("carId");
		carLicense = intent.getStringExtra("ChePai");
		// The user id is read once here; a login after this screen opens is not picked up.
		userId = QuadevikApplication.loginUserId;

		titleView = (TextView) findViewById(R.id.common_title_back_tv);
		titleView.setText(carLicense);
		findViewById(R.id.common_title_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		emptyView = findViewById(R.id.activity_weizhangcheliangjiluchengshi_empty);
		listView = (ExpandableListView) findViewById(R.id.activity_weizhangcheliangjiluchengshi_listview);
		// Drops the default expand arrow; the group background (lsjl_xz or lsjl_wxz) marks the
		// selected city instead.
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(new CityGroupClickListener(this));
		listView.setOnChildClickListener(new CityChildClickListener(this));

		// Started last, after the views and listeners are set, so that results have a list to
		// fill.
		new CityRecordLoader(this, context).execute("");
	}

	/**
	 * Reads the activity's lists on every call, so after they change the adapter must be told
	 * through notifyDataSetChanged before the list redraws.
	 */
	class CityAdapter extends BaseExpandableListAdapter {
		private final LayoutInflater inflater;

		CityAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return cityList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Guards against cityList growing before recordGroups: a city without its record list
			// shows zero children instead of throwing.
			return groupPosition < recordGroups.size() ? recordGroups.get(groupPosition).size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return cityList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Unlike getChildrenCount this has no bounds check; the list asks only for positions
			// that count allowed.
			return recordGroups.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions and hasStableIds is false, so they shift whenever the lists
			// are rebuilt.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Reuses the recycled row when one is given; inflating with a null parent skips the
			// parent's layout params.
			View view = convertView != null ? convertView
					: inflater.inflate(R.layout.item_weizhangcheliangjiluchengshi_title, null);
			// String.valueOf shows a missing City as the text null; the count is the group's
			// children, so a city with 3 records shows 3条.
			Map<String, Object> city = cityList.get(groupPosition);
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_title_tv_chengshi))
					.setText(String.valueOf(city.get("City")));
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_title_tv_count))
					.setText(getChildrenCount(groupPosition) + "条");
			// The background is set on every bind, so a recycled row never keeps another group's
			// highlight.
			view.setBackgroundResource(groupPosition == selectedGroup ? R.drawable.lsjl_xz : R.drawable.lsjl_wxz);
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View view = convertView != null ? convertView
					: inflater.inflate(R.layout.item_weizhangcheliangjiluchengshi, null);
			// Records are numbered from 1 within each city: childPosition 0 shows 1.
			Map<String, Object> record = recordGroups.get(groupPosition).get(childPosition);
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_shijian)).setText(text(record, "CreateTime"));
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_didian)).setText(text(record, "Address"));
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_miaoshu)).setText(text(record, "Description"));
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_fakuanyuan)).setText(text(record, "Penalty"));
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_koufenshu)).setText(text(record, "DeductPoint"));
			((TextView) view.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_xiabiao)).setText(String.valueOf(childPosition + 1));
			return view;
		}

		/**
		 * A missing key gives empty text rather than null.
		 */
		private String text(Map<String, Object> record, String key) {
			Object v = record.get(key);
			return v == null ? "" : v.toString();
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable for CityChildClickListener to receive their clicks.
			return true;
		}
	}
}
