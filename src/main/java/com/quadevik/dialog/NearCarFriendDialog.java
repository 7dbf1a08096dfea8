/*
 * Shows a filter panel for the nearby car-friend search with two separate choices, who to show
 * (all, women, men) and which cars (all, same brand, same model, custom), plus a refresh button.
 * The constructor looks up the car id for the given user. onCreate inflates the layout, binds the
 * buttons in findView, and then runs setViewStyle. setViewStyle marks the starting choice from
 * theme and works out the two flags that lock the same-brand and same-model buttons. Each click
 * sends a numeric code to the shared SetEditMyFriendPageDialog listener and repaints the buttons
 * of its row, so the highlight follows the last accepted pick.
 */
package com.quadevik.Dialog;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.common.log.LogUtils;

/**
 * 搜索车友dialog
 */
public class NearCarFriendDialog extends Dialog implements View.OnClickListener {
	private String PAGETAG = "NearCarFriendDialog";
	private Context mContext = null;
	/**
	 * Set in setViewStyle and read in onClick. While it is true, same-brand and same-model clicks
	 * only show a login toast.
	 */
	private boolean mIsYouKe = false;					//用户是否为游客账号
	/**
	 * Filled once by the constructor and tested with MyCarDbInfo.hasCarId in setViewStyle to
	 * decide mIsNotCar.
	 */
	private String mStrCaiId = "";						//车辆车id
	/**
	 * Decided in setViewStyle, like mIsYouKe. While it is true, same-brand and same-model clicks
	 * only show an add-a-car toast, and the other car-type buttons leave those two grey.
	 */
	private boolean mIsNotCar = false;					//用户是否有车
	
	/**
	 * The starting selection index 1 to 12, not a window style. Values come in rows of four:
	 * (theme - 1) / 4 picks the sex button (0 all, 1 women, 2 men) and (theme - 1) % 4 picks the
	 * car-type button (0 all, 1 brand, 2 model, 3 custom). For example 7 gives 6 / 4 = 1, women,
	 * and 6 % 4 = 2, same model. It stays -1 with the two-argument constructor, which highlights
	 * nothing.
	 */
	private int theme = -1; // 主题类型
	
	private Button mSeeAllSex = null; // 全部
	private Button mSeeGirl = null; // 女
	private Button mSeeMan = null; // 男

	private Button mAllCarType = null; // 全部车型
	private Button mSameBrand = null; // 同品牌
	private Button mSameModel = null; // 同车型

	private Button mOtherType = null; // 其他自定义

	private Button mRefresh = null; // 刷新
	
	/**
	 * Assigned in setViewStyle and reused by onClick, so clicks rely on onCreate having run first.
	 */
	private Resources mResourcesGet = null; //图片获取
	
	private TextView mTopTextView = null;    //顶部显示文字
	private TextView mMiddleTextView = null; //中间显示文字

	/**
	 * Receives one code per action: 15 to 17 for the sex row, 18 to 21 for car type, 22 for
	 * refresh and 23 for back. It may stay null, and every call is guarded.
	 */
	private SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener = null;

	/**
	 * Here theme is kept as the selection index and is not passed to super, so the dialog uses the
	 * default style.
	 */
	public NearCarFriendDialog(Context context, int theme,String strUserId) {
		super(context);
		mContext = context;
		this.theme = theme;
		// mStrCaiId is only assigned in the constructors, so the car check in setViewStyle uses
		// the value from construction time.
		mStrCaiId = MyCarDbInfo.myGetCarId(context, strUserId);
	}

	public NearCarFriendDialog(Context context,String strUserId) {
		super(context);
		mContext = context;
		mStrCaiId = MyCarDbInfo.myGetCarId(context, strUserId);
	}

	public void setOnButtonClickListener(SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.near_carfriend_dialog);
		// findView has to run before setViewStyle, which uses every button and both labels.
		findView();
		
		setViewStyle();
	}

	private void setViewStyle() {
		mResourcesGet = getContext().getResources();
		// Only the pressed states are set here, and untouched buttons keep the layout's own
		// backgrounds. Values outside 1 to 12 fall to default, which marks nothing and leaves both
		// labels with their layout text.
		switch (theme) {
		case 1: // 看全部，全部
			mTopTextView.setText("看全部");
			mMiddleTextView.setText("全部");
			mSeeAllSex.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			mAllCarType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			break;
		case 2: // 看全部，同品牌
			mTopTextView.setText("看全部");
			mMiddleTextView.setText("同品牌");
			mSeeAllSex.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			break;
		case 3: // 看全部，同型号
			mTopTextView.setText("看全部");
			mMiddleTextView.setText("同型号");
			mSeeAllSex.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			break;
		case 4: // 看全部，自定义
			mTopTextView.setText("看全部");
			mMiddleTextView.setText("自定义");
			mSeeAllSex.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			mOtherType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			break;
		case 5: // 只看女，全部
			mTopTextView.setText("只看女");
			mMiddleTextView.setText("全部");
			mSeeGirl.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			mAllCarType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			break;
		case 6: // 只看女，同品牌
			mTopTextView.setText("只看女");
			mMiddleTextView.setText("同品牌");
			mSeeGirl.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			break;
		case 7: // 只看女，同型号
			mTopTextView.setText("只看女");
			mMiddleTextView.setText("同型号");
			mSeeGirl.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			break;
		case 8: // 只看女，自定义
			mTopTextView.setText("只看女");
			mMiddleTextView.setText("自定义");
			mSeeGirl.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			mOtherType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			break;
		case 9: // 只看男，全部
			mTopTextView.setText("只看男");
			mMiddleTextView.setText("全部");
			mSeeMan.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			mAllCarType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			break;
		case 10: // 只看男，同品牌
			mTopTextView.setText("只看男");
			mMiddleTextView.setText("同品牌");
			mSeeMan.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			break;
		case 11: // 只看男，同型号
			mTopTextView.setText("只看男");
			mMiddleTextView.setText("同型号");
			mSeeMan.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			break;
		case 12: // 只看男，自定义
			mTopTextView.setText("只看男");
			mMiddleTextView.setText("自定义");
			mSeeMan.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			mOtherType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			break;
		default:
			break;
		}
		
		//判断用户是否为游客账号
		if (YouKeInfoUtils.mStrUserId.equals(QuadevikApplication.loginUserId)) {
			mIsYouKe = true;
			mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.color.DimGray));
			mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.color.DimGray));
		}else {
			mIsYouKe = false;
		}
		
		//判断用户是否有车辆
		LogUtils.logDebug(PAGETAG, "mStrCaiId = "+mStrCaiId+";");
		// This check does not depend on the guest check. Either one alone greys both buttons, and
		// onClick reads the two flags separately.
		if (!MyCarDbInfo.hasCarId(mStrCaiId)) {
			mIsNotCar = true;
			mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.color.DimGray));
			mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.color.DimGray));
		}else {
			mIsNotCar = false;
		}
	}

	/** 获取控件 */
	private void findView() {
		mSeeAllSex = (Button) findViewById(R.id.near_carfriend_dialog_seeallsex);
		mSeeAllSex.setOnClickListener(this); // 看全部
		mSeeGirl = (Button) findViewById(R.id.near_carfriend_dialog_seegirl);
		mSeeGirl.setOnClickListener(this); // 只看女
		mSeeMan = (Button) findViewById(R.id.near_carfriend_dialog_seeman);
		mSeeMan.setOnClickListener(this); // 只看男

		mAllCarType = (Button) findViewById(R.id.near_carfriend_dialog_allcartype);
		mAllCarType.setOnClickListener(this); // 全部
		mSameBrand = (Button) findViewById(R.id.near_carfriend_dialog_samebrand);
		mSameBrand.setOnClickListener(this); // 同品牌
		mSameModel = (Button) findViewById(R.id.near_carfriend_dialog_samemodel);
		mSameModel.setOnClickListener(this); // 同车型

		mOtherType = (Button) findViewById(R.id.near_carfriend_dialog_othertype);
		mOtherType.setOnClickListener(this); // 其他

		mRefresh = (Button) findViewById(R.id.near_carfriend_dialog_refresh);
		mRefresh.setOnClickListener(this); // 刷新
		
		mTopTextView = (TextView) findViewById(R.id.near_carfriend_dialog_top_tv2);
		mMiddleTextView = (TextView) findViewById(R.id.near_carfriend_dialog_middle_tv2);
	}

	/**
	 * Sex-row clicks always go through: they send the code, change the top label and set exactly
	 * one of the three sex buttons to its hit drawable. Car-type clicks change the middle label
	 * and repaint that row, unless a flag blocks them.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.near_carfriend_dialog_seeallsex:
			if (onButtonClickListener != null) {
				onButtonClickListener.onClick(15);
			}
			// The top label wording here differs from the one setViewStyle writes for the same
			// choice (全部车友 versus 看全部).
			mTopTextView.setText("全部车友");
			mSeeAllSex.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			mSeeGirl.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
			mSeeMan.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3));
			break;
		case R.id.near_carfriend_dialog_seegirl:
			if (onButtonClickListener != null) {
				onButtonClickListener.onClick(16);
			}
			mTopTextView.setText("女车友");
			mSeeAllSex.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1));
			mSeeGirl.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
			mSeeMan.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3));
			break;
		case R.id.near_carfriend_dialog_seeman:
			if (onButtonClickListener != null) {
				onButtonClickListener.onClick(17);
			}
			mTopTextView.setText("男车友");
			mSeeAllSex.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1));
			mSeeGirl.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
			mSeeMan.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			break;

		case R.id.near_carfriend_dialog_allcartype:
			if (onButtonClickListener != null) {
				onButtonClickListener.onClick(18);
			}
			mMiddleTextView.setText("全部");
			mAllCarType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1_hit));
			mOtherType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3));
			// Same brand and same model are reset only when neither flag is set, so a greyed
			// button stays DimGray instead of getting its normal drawable back.
			if (!mIsYouKe&&!mIsNotCar) {
				mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
				mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
			}
			break;
		case R.id.near_carfriend_dialog_samebrand:
			// The guest flag is checked before car ownership, so a guest with no car sees only the
			// login toast. No code is sent and nothing is repainted.
			if (mIsYouKe) {
				ToastUtils.showToast("请先登录后再使用！");
			}else if (mIsNotCar) {//判断用户是否有车辆
				ToastUtils.showToast("请先添加车辆后再使用！");
			}else{
				if (onButtonClickListener != null) {
					onButtonClickListener.onClick(19);
				}
				mMiddleTextView.setText("同品牌");
				mAllCarType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1));
				mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
				mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
				mOtherType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3));
			}
			break;
		case R.id.near_carfriend_dialog_samemodel:
			if (mIsYouKe) {
				ToastUtils.showToast("请先登录后再使用！");
			}else if (mIsNotCar) {//判断用户是否有车辆
				ToastUtils.showToast("请先添加车辆后再使用！");
			}else{
				if (onButtonClickListener != null) {
					onButtonClickListener.onClick(20);
				}
				mMiddleTextView.setText("同车型");
				mAllCarType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1));
				mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
				mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2_hit));
				mOtherType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3));
			}
			break;

		case R.id.near_carfriend_dialog_othertype:
			if (onButtonClickListener != null) {
				onButtonClickListener.onClick(21);
			}
			mMiddleTextView.setText("自定义");
			mAllCarType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_1));
			mOtherType.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_3_hit));
			if (!mIsYouKe&&!mIsNotCar) {
				mSameBrand.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
				mSameModel.setBackgroundDrawable(mResourcesGet.getDrawable(R.drawable.btn_select_2));
			}
			break;

		case R.id.near_carfriend_dialog_refresh:
			if (onButtonClickListener != null) {
				onButtonClickListener.onClick(22);
			}
			// Refresh sends 22 before cancel, so the listener acts while the dialog is still
			// showing.
			cancel();
			break;

		default:
			break;
		}
	}

	/**
	 * The back key sends 23 and cancels, then still passes the event on to the base Dialog
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (onButtonClickListener != null) {
				onButtonClickListener.onClick(23);
			}
			cancel();
		}
		return super.onKeyDown(keyCode, event);
	}
}
