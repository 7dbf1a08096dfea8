/*
 * Keeps the provider list data and page number and supplies the adapter that renders each provider
 * row. setData replaces the rows and refreshes the adapter, so getAdapter must have been called
 * first. While rendering, the adapter asks the PageLoadListener for the next page when a row near
 * the end of the current page is drawn. It advances its own page counter at once, so each page is
 * requested once. Each row shows a logo, sign and status icons, name, brands, address and a
 * formatted distance.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.views.RoundAngleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 服务列表
 */
public class ServiceListController {
	private String logTag = "FuWuShangLieBiaoAdapter";
	/**
	 * Receives next-page requests from getView; it must be set before the list reaches the trigger
	 * row.
	 */
	private PageLoadListener pageListener = null;
	public ServiceListAdapter adapter = null;
	private List<Map<String, Object>> dataList = null;// 数据源
	/**
	 * Places the prefetch trigger row; setData overwrites it and getView increments it.
	 */
	private int pageNo = 0;// 当前是第几页
	/**
	 * When false, the distance text is hidden but still takes up its space, because it is set
	 * INVISIBLE.
	 */
	public boolean showDistance = true;

	public ServiceListController() {
		dataList = new ArrayList<Map<String, Object>>();
	}
	
	public void setPageListener(PageLoadListener pageListener){
		this.pageListener = pageListener;
	}

	public boolean isShowDistance() {
		return showDistance;
	}

	public void setShowDistance(boolean showDistance) {
		this.showDistance = showDistance;
	}

	/**
	 * The given list becomes the data source as is, not appended to, so it must hold every row to
	 * show, because getCount and getView read it directly.
	 */
	public void setData(int pageNo,List<Map<String, Object>> list) {
		this.pageNo = pageNo;
		dataList = list;
		LogUtils.logDebug(logTag, "mIntYeMa = " + pageNo + ";");
		LogUtils.logDebug(logTag, "mList.size() = " + dataList.size() + ";");
		LogUtils.logDebug(logTag, "mList="+ dataList +";");
		adapter.notifyDataSetChanged();
	}

	/**
	 * Creates the adapter once with the first context passed; later calls return the same instance
	 * whatever context they pass.
	 */
	public ServiceListAdapter getAdapter(Context context) {
		if (adapter == null) {
			adapter = new ServiceListAdapter(context);
		}
		return adapter;
	}

	public class ServiceListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ImageLoader imageLoader;
		private Context context = null;

		public ServiceListAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.imageLoader = ImageLoader.getInstance();
		}

		public int getCount() {
			return dataList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ViewHolder pattern: an inflated row keeps its holder as the view tag, so recycled
			// rows skip the findViewById lookups.
			WeiXiuBaoYangViewHolder holder = null;
			if (convertView == null) {
				LogUtils.logDebug(logTag, "convertView == null、position = "
						+ position + ";");
				holder = new WeiXiuBaoYangViewHolder();
				convertView = inflater.inflate(R.layout.wei_xiu_bao_yang_tiem,
						null);
				holder.shopLogo = (RoundAngleImageView) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_RcIv_head);
				holder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_rl_info);
				holder.starIcon = (ImageView) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_iv_vBiao);
				holder.phoneIcon = (ImageView) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_iv_guan_zhu);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_tv_name);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_tv_fu_wu_che_xing);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_tv_address);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.wei_xiu_bao_yang_item_tv_ju_li);
				convertView.setTag(holder); // 绑定ViewHolder对象
			} else {
				LogUtils.logDebug(logTag, "convertView != null、position = "
						+ position + ";");
				holder = (WeiXiuBaoYangViewHolder) convertView.getTag();
			}
			// Recycled rows keep the values of their previous item, so icons are made visible and
			// texts cleared before binding.
			holder.starIcon.setVisibility(View.VISIBLE);
			holder.phoneIcon.setVisibility(View.VISIBLE);
			holder.nameText.setText("");
			holder.addressText.setText("");
			holder.distanceText.setText("");
			holder.priceText.setText("");

			// 接近当前页末尾时加载下一页
			if (position == (pageNo-1)*20 + 17) {
				pageNo++;
				pageListener.loadPage(pageNo);
			}

			bindItem(holder, position, convertView, parent);
			return convertView;
		}

		private void bindItem(WeiXiuBaoYangViewHolder holder, int position,
				View convertView, ViewGroup parent) {
			holder.itemData = dataList.get(position);
			LogUtils.logDebug(logTag, "position = " + position + "、holder.myMap = "
					+ holder.itemData + ";");
			String headUrl = "";
			// A missing icon key leaves headUrl empty, which takes the bundled-icon branch below.
			if (holder.itemData.containsKey("icon")) {
				headUrl = holder.itemData.get("icon").toString().trim();
			}
			LogUtils.logDebug(logTag, "headUrl = " + headUrl + "、position = " + position + ";");
			// A blank or placeholder URL shows the bundled icon. Otherwise that icon is the
			// loader's placeholder, and it is shown directly while offline.
			if (!StringUtils2.isNullOrPlaceholder(headUrl)) {
				if (NetWorkUtil.isNetworkAvailable()) {
					imageLoader.display(NetWorkUtil.getPicUrl(headUrl), holder.shopLogo,
							QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.fuwushang_icon_yy), false);
				} else {
					holder.shopLogo.setImageResource(R.drawable.fuwushang_icon_yy);
				}
			} else {
				LogUtils.logDebug(logTag, "position = " + position
						+ ", headUrl = " + headUrl + ";");
				Bitmap bm = BitmapFactory.decodeResource(QuadevikApplication
						.getInstance().getResources(),
						R.drawable.fuwushang_icon_yy);
				holder.shopLogo.setImageBitmap(bm);
			}
			// Only an isSign of 1 keeps the star icon; a missing key gives -1 and hides it, and a
			// non-numeric value throws NumberFormatException.
			int star = -1;
			if (holder.itemData.containsKey("isSign")) {
				star = Integer.valueOf(holder.itemData.get("isSign").toString())
						.intValue();
			}
			if (star != 1) {
				holder.starIcon.setVisibility(View.GONE);
			}
			// Only a status of 0 keeps the phone icon visible; any other or missing value hides
			// it.
			int tel = -1;
			if (holder.itemData.containsKey("status")) {
				tel = Integer.valueOf(holder.itemData.get("status").toString())
						.intValue();
			}
			if (tel != 0) {
				holder.phoneIcon.setVisibility(View.GONE);
			}
			String companyName = "";
			if (holder.itemData.containsKey("companyName")) {
				companyName = holder.itemData.get("companyName").toString();
			}
			holder.nameText.setText(companyName);

			String carName = "服务品牌：";
			if (holder.itemData.containsKey("brands")) {
				carName = "服务品牌："
						+ holder.itemData.get("brands").toString();
			}
			holder.addressText.setText(carName);
			String address = "";
			if (holder.itemData.containsKey("address")) {
				address = holder.itemData.get("address").toString();
			}
			holder.distanceText.setText(address);
			// The distance is read from the key distince; when it is absent the text stays empty,
			// because setDistanceText returns early on an empty string.
			String distanceString = "";
			if (holder.itemData.containsKey("distince")) {
				distanceString = holder.itemData.get("distince").toString();
			}
			if (showDistance) {
				holder.priceText.setVisibility(View.VISIBLE);
				setDistanceText(distanceString, holder.priceText);
			} else {
				holder.priceText.setVisibility(View.INVISIBLE);
			}

		}

		/**
		 * Formats a distance given in km: below 1 as whole meters (0.456 gives 456m), below 10 and
		 * below 100 with two decimals (3.5 gives 3.50km), below 1000 with one decimal (123.46
		 * gives 123.5km), and above 1000 as whole km. Distances up to 5 are colored OliveDrab and
		 * farther ones dkgray. Empty input returns early, leaving the text as getView cleared it.
		 */
		private void setDistanceText(String distanceString, TextView distance) {
			if (distanceString.length() == 0) {
				return;
			}
			double dis = Double.valueOf(distanceString);
			DecimalFormat df = new DecimalFormat("###.00");
			if (dis < 1) {
				DecimalFormat df0 = new DecimalFormat("###");
				String dw = df0.format(dis * 1000);
				distance.setText(dw + "m");
				distance.setTextColor(QuadevikApplication.getInstance()
						.getResources().getColor(R.color.OliveDrab));
			} else if (dis < 10) {
				String dw = df.format(dis);
				distance.setText(dw + "km");
				distance.setTextColor(QuadevikApplication.getInstance()
						.getResources().getColor(R.color.OliveDrab));
				if (dis > 5) {
					distance.setTextColor(QuadevikApplication.getInstance()
							.getResources().getColor(R.color.dkgray));
				}
			} else if (dis < 100) {
				String dw = df.format(dis);
				distance.setText(dw + "km");
				distance.setTextColor(QuadevikApplication.getInstance()
						.getResources().getColor(R.color.dkgray));
			} else if (dis < 1000) {
				DecimalFormat df0 = new DecimalFormat("###.0");
				String dw = df0.format(dis);
				distance.setText(dw + "km");
				distance.setTextColor(QuadevikApplication.getInstance()
						.getResources().getColor(R.color.dkgray));
			} else if (dis > 1000) {
				DecimalFormat df0 = new DecimalFormat("###");
				String dw = df0.format(dis);
				distance.setText(dw + "km");
				distance.setTextColor(QuadevikApplication.getInstance()
						.getResources().getColor(R.color.dkgray));
			}
		}

	}
}
