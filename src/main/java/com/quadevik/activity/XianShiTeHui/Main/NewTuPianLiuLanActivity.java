/*
 * Full-screen picture browser. The intent extras give a list of maps with a picture path and an
 * optional remark, a start position, and a flag saying whether each path is already a complete
 * URL. onCreate finds the views, reads the extras, builds the URL list, adds one indicator dot per
 * URL and sets up the pager, then registers picHandler, whose messages show or hide the progress
 * bar. Page changes go through showPage to update the remark and dots. Back, or a tap on the root
 * or bottom layout, closes the viewer with a zoom exit, and onDestroy recycles the cached bitmaps
 * and clears the data.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.NewtuPianLiuLanAdapter;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.BitmapCache;
import com.quadevik.views.photoview.ScrollViewPager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 图片流览
 */

public class NewTuPianLiuLanActivity extends BaseActivity {
	private String tag = "NewTuPianLiuLanActivity";
	private RelativeLayout rootLayout;
	private TextView introText;
	private LinearLayout dotLayout;
	private Bundle extras;

	// 图片加载，显示
	ScrollViewPager viewPager;
	private ArrayList<ImageView> dotViews;
	/**
	 * A map may hold "pic" and "remark". Entries without "pic" add no URL, so picUrls can be
	 * shorter than picData, and dots are counted from picUrls.
	 */
	private ArrayList<Map<String, Object>> picData = null;
	private NewtuPianLiuLanAdapter adapter = null;
	private ArrayList<String> picUrls = null;
	ProgressBar progressBar;
	private BitmapCache imageCache;
	/**
	 * True means each "pic" value is used as it stands. False means it goes through
	 * NetWorkUtil.getPicServerUrl first.
	 */
	private boolean upYun = false;
	private RelativeLayout bottomLayout;

	/**
	 * Package-private so PicPageChangeListener can write the current page into it.
	 */
	int selectPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guang_gao_pic_liu_lan);

		initViews();
		initData();
		bindListeners();

		// picHandler is created when the activity is constructed, so it exists before it is
		// registered here.
		MessageHandler.setPrimaryHandler(picHandler);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isReturn = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.zoom_exit);
		} else {
			isReturn = super.onKeyDown(keyCode, event);
		}
		return isReturn;
	}

	/**
	 * 读取传入的图片数据并初始化页面
	 */
	private void initData() {
		// picUrls is built from picData, so the extras must be read first. initDots runs before
		// the pager setup because showPage indexes dotViews.
		if (getIntent().getExtras() != null) {
			// Without extras none of the setup runs, so picUrls, imageCache and dotViews stay
			// null. releaseImages checks for those nulls.
			extras = getIntent().getExtras();
			if (extras.containsKey("selectPosition")) {// 位置
				selectPosition = extras.getInt("selectPosition");
			}
			if (extras.containsKey("isUpYun")) {// 是否其他链接；
				upYun = extras.getBoolean("isUpYun");
			}
			if (extras.containsKey("listDate")) {// 数据源
				// Unchecked cast: the "listDate" extra must be a serializable ArrayList of maps,
				// or this line throws ClassCastException.
				picData = (ArrayList<Map<String, Object>>) extras.getSerializable("listDate");
			}
			picUrls = buildPicUrls();
			imageCache = new BitmapCache();
			if (picData != null && picData.size() != 0) {
				/*
				 * 初始化布局
				 */
				initDots();
				initPager();
			} else {
				ToastUtils.showToast("图片未找到！");
				LogUtils.logDebugFor(this, "数据错误：" + (picData == null ? "mListPicData = null " : "mListPicData.size() = 0"));
				introText.setText("图片没找到！");
			}
		}
	}

	/**
	 * Fills the field and returns the same list. Each "pic" value is turned into a string first.
	 * Example: with upYun false, a value "a/b.jpg" becomes getPicServerUrl("a/b.jpg"). A null
	 * picData gives an empty list.
	 */
	private ArrayList<String> buildPicUrls() {
		picUrls = new ArrayList<String>();
		String url;
		if (picData != null) {
			for (int i = 0; i < picData.size(); i++) {
				Map<String, Object> data = picData.get(i);
				if (data.containsKey("pic")) {

					if (upYun) {
						// 其他链接
						url = data.get("pic").toString();
					} else {
						// 拼接链接
						url = NetWorkUtil.getPicServerUrl(data.get("pic").toString());
					}
					picUrls.add(url);
					LogUtils.logDebugFor(this, "图片地址：url = " + url);
				}
			}
			return picUrls;
		} else {
			LogUtils.logDebugFor(this, "数据为空");
			return picUrls;
		}
	}

	/**
	 * Must run before initData, which writes to introText and dotLayout.
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.activity_guang_gao_pic_liu_lan_all_rl);
		viewPager = (ScrollViewPager) findViewById(R.id.activity_guang_gao_pic_liu_lan_view_pager);
		progressBar = (ProgressBar) findViewById(R.id.activity_guang_gao_pic_liu_lan_progress);
		bottomLayout = (RelativeLayout) findViewById(R.id.activity_guang_gao_pic_liu_lan_bottom_rl);

		introText = (TextView) findViewById(R.id.activity_guang_gao_pic_liu_lan_jie_shao_textView);
		dotLayout = (LinearLayout) findViewById(R.id.activity_guang_gao_pic_liu_lan_dian_ll);
	}

	private void bindListeners() {
		rootLayout.setOnClickListener(new TopCloseListener(this));
		bottomLayout.setOnClickListener(new BottomCloseListener(this));
	}

	/**
	 * The first call creates the adapter over picUrls, and later calls only notify it. The
	 * page-change listener is attached after setCurrentItem, so the first showPage is called
	 * directly here.
	 */
	private void initPager() {
		if (adapter == null) {
			// The activity is passed twice: once as the owner that onFinish closes, and once as
			// the base adapter's Activity argument.
			adapter = new PicPagerAdapter(this, context, NewTuPianLiuLanActivity.this, picUrls);
			viewPager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		viewPager.setCurrentItem(selectPosition);
		showPage(selectPosition);
		viewPager.setOnPageChangeListener(new PicPageChangeListener(this));
		viewPager.setOnTouchListener(new PicTouchListener(this));
	}

	/**
	 * 初始化布局
	 */
	private void initDots() {
		// On a repeat call both the list and the layout are emptied, so dots are not added twice.
		if (dotViews == null) {
			// 保存页码
			dotViews = new ArrayList<ImageView>();
		} else {
			// 清空
			dotViews.clear();
			dotLayout.removeAllViews();
		}
		ImageView dotImageView = null;
		// 设置页码
		for (int i = 0; i < picUrls.size(); i++) {
			dotImageView = new ImageView(context);
			dotImageView.setBackgroundResource(R.drawable.indicator_pager);
			LinearLayout.LayoutParams two2params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// LayoutParams sizes are raw pixels: an 8 by 8 dot with 10 px on each side.
			two2params.leftMargin = 10;
			two2params.rightMargin = 10;
			two2params.width = 8;
			two2params.height = 8;
			dotLayout.addView(dotImageView, two2params);
			// Dot 0 is marked current at first. showPage then re-marks the page actually selected.
			if (i == 0) {
				dotImageView.setBackgroundResource(R.drawable.indicator_pager_current);
			}
			dotViews.add(dotImageView);
		}
		{
			// One picture hides the indicator row, since there are no pages to tell apart.
			if (picUrls.size() == 1) {
				dotLayout.setVisibility(View.GONE);
			} else {
				dotLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 显示当前页码
	 * 
	 * @param position
	 */
	public void showPage(int position) {
		// 滑动页面下一页码
		introText.setText("");
		if (picData.get(position).containsKey("remark")) {
			introText.setVisibility(View.VISIBLE);
			introText.setText(picData.get(position).get("remark").toString());
		} else {
			introText.setVisibility(View.GONE);
		}
		for (int i = 0; i < dotViews.size(); i++) {
			if (position == i) {
				dotViews.get(i).setBackgroundResource(R.drawable.indicator_pager_current);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.indicator_pager);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Resources are released before super.onDestroy.
		releaseImages();
		super.onDestroy();
	}

	/**
	 * Recycles each cached bitmap under its URL, then clears the lists and extras and empties the
	 * pager. The null checks sit in the loop condition, so the loop is skipped when initData never
	 * built the lists. System.gc only asks for a collection.
	 */
	private void releaseImages() {
		for (int i = 0; picUrls != null && imageCache != null && i < picUrls.size(); i++) {
			Bitmap bitmap = imageCache.get(picUrls.get(i));
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		if (picUrls != null) {
			picUrls.clear();
		}
		System.gc();
		if (picData != null) {
			picData.clear();
			picData = null;
		}
		if (extras != null) {
			extras.clear();
			extras = null;
		}
		if (viewPager != null) {
			viewPager.removeAllViews();
		}

	}

	/**
	 * A field initializer, so it runs while the activity is constructed, before onCreate registers
	 * it.
	 */
	private BaseHandler picHandler = new PicHandler(this);

}
